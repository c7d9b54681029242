/*
 * Lists the models of one car brand and returns the tapped one to its caller, reusing the brand
 * screen's layout and list id. initView reads the brand id from the "brandId" extra, shows the
 * loading dialog and asks the presenter for that brand's models. Each callback closes the dialog.
 * Success stores the list and shows it through CarModelAdapter, and a tap sets a RESULT_OK Intent
 * holding the chosen CarModelEntity under "model" before finishing.
 */
package com.selrobex.chargepile.ui.carmodel;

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
import com.selrobex.chargepile.data.entity.CarModelEntity;
import com.selrobex.chargepile.ui.mycar.MyCarActivity;

import java.io.Serializable;
import java.util.List;

public class CarModelActivity extends BaseActivity<CarModelPresenter, CarModelModel> implements CarModelContract.View {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_title)
    TextView titleTitle;
    @Bind(R.id.carbrand_list)
    ListView carbrandList;

    private CarModelAdapter carModelAdapter;

    private List<CarModelEntity> entities;

    /**
     * Brand id read from the launching Intent; null if the caller sent no "brandId" extra.
     */
    private String carBrandId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_carbrand;
    }

    @Override
    public void initView() {
        titleTitle.setText("选择型号");
        carbrandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CarModelActivity.this, MyCarActivity.class);
                // The cast to Serializable needs CarModelEntity to implement it; entities is the
                // list the adapter shows.
                intent.putExtra("model", (Serializable) entities.get(position));
                setResult(RESULT_OK, intent);
                // 返回值赋值出去
                finish();
            }
        });
        showDialog();
        carBrandId = getIntent().getStringExtra("brandId");
        mPresenter.getCarModels(carBrandId);
    }

    @OnClick({R.id.title_back})
    public void onClick() {
        finish();
    }

    @Override
    public void getCarModelsSuc(List<CarModelEntity> sentities) {
        dissDialog();
        entities = sentities;
        carModelAdapter = new CarModelAdapter(this,entities);
        carbrandList.setAdapter(carModelAdapter);
    }

    @Override
    public void getCarModelsError(String s) {
        dissDialog();
        ToastUtil.show(s);
    }

    @Override
    public void getCarModelsTokenError(String s) {
        dissDialog();
        ToastUtil.show(s);
        // After a token error the user is sent to log in again and this screen closes without a
        // result.
        ToosUtils.goReLogin(this);
        finish();
    }
}
