/*
 * Shows a list of car brands and returns the tapped one to its caller. initView sets the title,
 * opens the loading dialog and asks the presenter for brands. The presenter answers through one of
 * three View callbacks, each of which closes the dialog first. On success the list is kept in
 * entities and shown through CarBrandAdapter; a tap puts the chosen CarBrandEntity in a result
 * Intent under "brand" and finishes.
 */
package com.selrobex.chargepile.ui.carbrand;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.BaseActivity;
import com.selrobex.chargepile.base.util.ToastUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.entity.CarBrandEntity;
import com.selrobex.chargepile.ui.mycar.MyCarActivity;

import java.io.Serializable;
import java.util.List;

public class CarBrandActivity extends BaseActivity<CarBrandPresenter, CarBrandModel> implements CarBrandContract.View {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_title)
    TextView titleTitle;
    @Bind(R.id.carbrand_list)
    ListView carbrandList;

    private CarBrandAdapter carBrandAdapter;

    private List<CarBrandEntity> entities;

    @Override
    public int getLayoutId() {
        return R.layout.activity_carbrand;
    }

    @Override
    public void initView() {
        titleTitle.setText("选择品牌");
        carbrandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CarBrandActivity.this, MyCarActivity.class);
                // entities is only set in getCarBrandsSuc, and position indexes the same list the
                // adapter was built from.
                intent.putExtra("brand", (Serializable) entities.get(position));
                setResult(RESULT_OK, intent);
                // 返回值赋值出去
                finish();
            }
        });
        showDialog();
        mPresenter.getCarBrands();
    }

    @OnClick({R.id.title_back})
    public void onClick() {
        finish();
    }
    @Override
    public void getCarBrandsSuc(List<CarBrandEntity> sentities) {
        dissDialog();
        entities = sentities;
        carBrandAdapter = new CarBrandAdapter(this,entities);
        carbrandList.setAdapter(carBrandAdapter);
    }

    @Override
    public void getCarbrandsError(String s) {
        dissDialog();
        ToastUtil.show(s);
    }

    @Override
    public void getCarbrandsTokenError(String s) {
        dissDialog();
        ToastUtil.show(s);
        // A token error sends the user to log in again and closes this screen without calling
        // setResult, so the caller receives no brand.
        ToosUtils.goReLogin(this);
        finish();
    }
}
