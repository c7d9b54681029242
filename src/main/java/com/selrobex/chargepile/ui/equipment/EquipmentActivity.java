/*
 * Screen that lists the charging equipment of one station. initView reads the station id from the
 * launching intent, shows a progress dialog and asks the presenter to load. The presenter answers
 * through getEquipmentsSuc or getEquipmentsErr, and each of these closes the dialog before
 * updating the list and the empty-state layout.
 */
package com.selrobex.chargepile.ui.equipment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;
import com.selrobex.chargepile.base.util.ToastUtil;
import com.selrobex.chargepile.data.entity.EquipmentReturn;

public class EquipmentActivity extends BaseActivity<EquipmentPresenter, EquipmentModel> implements EquipmentContract.View {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_title)
    TextView titleTitle;
    @Bind(R.id.equipment_list)
    ListView equipmentList;
    @Bind(R.id.equipment_empty)
    LinearLayout equipmentEmpty;
    private EquipmentAdapter adapter;
    private String stationId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment;
    }

    @Override
    public void initView() {
        // This extra is the only input to the request; a missing extra yields null, which is
        // passed on unchanged.
        stationId = getIntent().getStringExtra("id");
        titleTitle.setText("充电桩列表");
        showDialog();
        mPresenter.getEquipmentsByStationId(stationId);
    }

    @Override
    public void getEquipmentsSuc(EquipmentReturn equipmentReturn) {
        dissDialog();
        if (equipmentReturn != null) {
            adapter = new EquipmentAdapter(EquipmentActivity.this, equipmentReturn);
            equipmentList.setAdapter(adapter);
            // The adapter constructor has already replaced null lists with empty ones, so this
            // only checks whether either list has items. Because && binds before ||, it reads as
            // (slow non-empty) or (fast non-empty); for example, 0 fast and 2 slow hides the empty
            // layout.
            if (equipmentReturn.slowChargings != null && equipmentReturn.slowChargings.size() != 0 || equipmentReturn.fastChargings != null && equipmentReturn.fastChargings.size() != 0) {
                //隐藏空布局
                equipmentEmpty.setVisibility(View.GONE);
            } else {
                equipmentEmpty.setVisibility(View.VISIBLE);
            }

        } else {
            equipmentEmpty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void getEquipmentsErr(String err) {
        dissDialog();
        ToastUtil.show(err);
        equipmentEmpty.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.title_back)
    public void onClick() {
        finish();
    }
}
