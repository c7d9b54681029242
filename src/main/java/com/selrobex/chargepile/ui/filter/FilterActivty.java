/*
 * Filter screen: it asks the presenter for the available options, then either resets them or marks
 * them to match the choice passed in under "comfilter". It shows connector standards, charging
 * speeds and operators in three grids. The reset control resets the loaded options and refreshes
 * the grids. Confirm turns the options back into a ComFilterEntity and returns it to the caller
 * with RESULT_OK.
 */
package com.selrobex.chargepile.ui.filter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;
import com.selrobex.chargepile.base.util.LogManager;
import com.selrobex.chargepile.base.util.ToastUtil;
import com.selrobex.chargepile.data.entity.ComFilterEntity;
import com.selrobex.chargepile.data.entity.FilterEntity;
import com.selrobex.chargepile.view.widget.WrapHeightGridView;
import com.google.gson.Gson;

public class FilterActivty extends BaseActivity<FilterPresenter, FilterModel> implements FilterContract.View {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_title)
    TextView titleTitle;
    @Bind(R.id.title_rig)
    TextView titleRig;
    @Bind(R.id.filter_ok)
    TextView filterOk;
    @Bind(R.id.filter_stand)
    WrapHeightGridView filterStand;
    @Bind(R.id.filter_speed)
    WrapHeightGridView filterSpeed;
    @Bind(R.id.filter_operator)
    WrapHeightGridView filterOperator;
    private SpeedAdapter speedAdapter;
    private StandardAdapter standardAdapter;
    private OperatorAdapter operatorAdapter;
    /**
     * Null until getFiltersSuc runs; reset and confirm check for null before using it.
     */
    private FilterEntity filterEntity;
    /**
     * The caller's current choice, null when none was passed. Confirm replaces it with the one
     * built from the loaded options.
     */
    private ComFilterEntity comFilterEntity;

    @Override
    public int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    public void initView() {
        titleTitle.setText("筛选");
        titleRig.setVisibility(View.VISIBLE);
        titleRig.setText("重置选项");
        // With no "comfilter" extra this stays null, which later picks the reset path in
        // getFiltersSuc.
        comFilterEntity = (ComFilterEntity) getIntent().getSerializableExtra("comfilter");
        // The dialog is hidden by whichever callback arrives, success or error.
        showDialog();
        mPresenter.getFilters();

    }

    @Override
    public void getFiltersSuc(FilterEntity entity) {
        dissDialog();
        LogManager.LogShow("-----------++**-", new Gson().toJson(entity),112);
        // With no incoming choice every option starts reset. Otherwise matchFilter uses the
        // incoming choice to decide which loaded options are marked.
        if(comFilterEntity==null){
            filterEntity=mPresenter.resertFilter(entity);
        }else {
            filterEntity= mPresenter.matchFilter(entity,comFilterEntity);
        }
        LogManager.LogShow("-----------++**-", new Gson().toJson(filterEntity),112);
        // The three adapters are created only here, one per option list, and each is tied to its
        // grid.
        speedAdapter = new SpeedAdapter(this, filterEntity.chargingSpeed);
        standardAdapter = new StandardAdapter(this, filterEntity.connectorStandards);
        operatorAdapter = new OperatorAdapter(this, filterEntity.operators);
        filterStand.setAdapter(standardAdapter);
        filterSpeed.setAdapter(speedAdapter);
        filterOperator.setAdapter(operatorAdapter);
    }

    @Override
    public void getFilterError(String errmsg) {
        dissDialog();
        ToastUtil.show(errmsg);
    }

    @OnClick({R.id.title_back, R.id.title_rig, R.id.filter_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_rig:
                if (filterEntity != null) {
                    // Reset works on the loaded options themselves, not on the choice the caller
                    // passed in.
                    filterEntity=mPresenter.resertFilter(filterEntity);
                }
                // adapters exist only after the filters have loaded
                if (standardAdapter != null) {
                    standardAdapter.notifyDataSetChanged();
                    speedAdapter.notifyDataSetChanged();
                    operatorAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.filter_ok:
                // Returns the chosen options to the caller with RESULT_OK, then closes; before the
                // filters have loaded that is the choice the caller passed in.
                if (filterEntity != null) {
                    comFilterEntity=mPresenter.getComFilter(filterEntity);
                }
                Intent intent=new Intent();
                // If nothing has loaded and no choice was passed in, the result carries a null
                // extra.
                intent.putExtra("comfilter",comFilterEntity);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
