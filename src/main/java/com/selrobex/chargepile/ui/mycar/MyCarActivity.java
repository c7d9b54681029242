/*
 * Edits the user's list of cars on one screen. initView seeds the list with one blank row, shows a
 * progress dialog and asks the presenter for the saved cars, whose result replaces the rows. Row
 * taps in MyCarAdapter arrive as Handler messages that pick a brand or model through another
 * activity, set the default, delete a row or append one; picked values come back through
 * onActivityResult to the row held in curPoi. Save validates with checkInput and hands the list to
 * the presenter, whose replies reach the View methods below, each of which first dismisses the
 * dialog.
 */
package com.selrobex.chargepile.ui.mycar;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.selrobex.chargepile.data.entity.CarModelEntity;
import com.selrobex.chargepile.data.entity.MyCarEntity;
import com.selrobex.chargepile.ui.carbrand.CarBrandActivity;
import com.selrobex.chargepile.ui.carmodel.CarModelActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCarActivity extends BaseActivity<MyCarPresenter, MyCarModel> implements MyCarContract.View {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_title)
    TextView titleTitle;
    @Bind(R.id.mycar_save)
    TextView mycarSave;
    @Bind(R.id.mycar_tip)
    TextView mycarTip;
    @Bind(R.id.mycar_listview)
    ListView mycarListview;

    /**
     * The adapter reads this same list instance, so edits made here show once notifyDataSetChanged
     * is called.
     */
    private List<MyCarEntity> entities;
    private MyCarAdapter adapter;

    /**
     * Row index of the last brand or model request; onActivityResult writes the picked value into
     * this row, so it must be set before startActivityForResult.
     */
    private int curPoi;

    /**
     * Receives row actions posted by MyCarAdapter; the codes 1005 to 1009 match the values the
     * adapter sends, and 1005 and 1006 double as the request codes checked in onActivityResult.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int poi = 0;
            // The add message concerns no existing row, so its arg1 is ignored and poi stays 0.
            if (msg.what != 1009) {
                poi = msg.arg1;
            }
            switch (msg.what) {

                case 1005:
                    //选择品牌
                    Intent intent = new Intent(MyCarActivity.this, CarBrandActivity.class);
                    curPoi = poi;
                    startActivityForResult(intent, 1005);
                    break;
                case 1006:
                    //选择车型
                    curPoi = poi;
                    // The model screen receives the row's brandId, so it is opened only once the
                    // row has a brand; otherwise a toast is shown.
                    if (ToosUtils.isStringEmpty(entities.get(poi).brandId)) {
                        ToastUtil.show("请先选择品牌");
                    } else {
                        Intent intent1 = new Intent(MyCarActivity.this, CarModelActivity.class);
                        intent1.putExtra("brandId", entities.get(poi).brandId);
                        startActivityForResult(intent1, 1006);
                    }
                    break;
                case 1007:
                    //设置默认
                    for (MyCarEntity entity : entities) {
                        entity.isDefault = 0;
                    }
                    entities.get(poi).isDefault = 1;
                    adapter.notifyDataSetChanged();
                    break;
                case 1008:
                    //删除
                    if (entities.size() == 1) {
                        MyCarEntity myCarEntity = entities.get(0);
                        myCarEntity.brandId = "";
                        myCarEntity.brandName = "";
                        myCarEntity.modelName = "";
                        myCarEntity.modelId = "";
                        myCarEntity.isDefault = 1;
                    }
                    if (entities.size() > 1) {
                        // Removing the default row passes the flag to whichever row is now first,
                        // e.g. deleting row 0 of three makes the former row 1 the default.
                        if (entities.get(poi).isDefault == 1) {
                            entities.remove(poi);
                            entities.get(0).isDefault = 1;
                        } else {
                            entities.remove(poi);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 1009:
                    //添加
                    MyCarEntity myCarEntity = new MyCarEntity();
                    myCarEntity.isDefault = 0;
                    myCarEntity.brandId = "";
                    myCarEntity.brandName = "";
                    myCarEntity.modelName = "";
                    myCarEntity.modelId = "";
                    entities.add(myCarEntity);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycar;
    }

    @Override
    public void initView() {
        titleTitle.setText("我的爱车");
        entities = new ArrayList<>();
        MyCarEntity myCarEntity = new MyCarEntity();
        myCarEntity.isDefault = 1;
        myCarEntity.brandId = "";
        myCarEntity.brandName = "";
        myCarEntity.modelName = "";
        myCarEntity.modelId = "";
        entities.add(myCarEntity);
        adapter = new MyCarAdapter(this, entities, handler);
        mycarListview.setAdapter(adapter);
        // The dialog stays up until getMyCarsSuc or one of the error callbacks dismisses it.
        showDialog();
        mPresenter.getMyCars();
    }

    @OnClick({R.id.title_back, R.id.mycar_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.mycar_save:
                if (checkInput()) {
                    showDialog();
                    // A lone blank row means no cars, so an empty list is sent instead of a row
                    // with empty ids.
                    if (entities.size() == 1 && ToosUtils.isStringEmpty(entities.get(0).brandId) && ToosUtils.isStringEmpty(entities.get(0).modelId)) {
                        mPresenter.updateMyCars(new ArrayList<MyCarEntity>());
                    } else {
                        mPresenter.updateMyCars(entities);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1005) {
                // On RESULT_OK the brand picker is expected to return a CarBrandEntity under the
                // extra "brand".
                CarBrandEntity carBrandEntity = (CarBrandEntity) data.getSerializableExtra("brand");
                entities.get(curPoi).brandId = carBrandEntity.brandId;
                entities.get(curPoi).brandName = carBrandEntity.brandName;
                // A new brand makes any model chosen under the old one meaningless, so the model
                // is cleared.
                entities.get(curPoi).modelId = "";
                entities.get(curPoi).modelName = "";
                adapter.notifyDataSetChanged();
            } else if (requestCode == 1006) {
                CarModelEntity modelEntity = (CarModelEntity) data.getSerializableExtra("model");
                entities.get(curPoi).modelId = modelEntity.id;
                entities.get(curPoi).modelName = modelEntity.name;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Accepts either the single blank row, which is saved as an empty list, or a list in which
     * every row has both brand and model. Any row missing either shows a toast and returns false,
     * e.g. two rows where the second lacks a model.
     */
    public boolean checkInput() {
        if (entities.size() == 1 && ToosUtils.isStringEmpty(entities.get(0).brandId) && ToosUtils.isStringEmpty(entities.get(0).modelId)) {
            return true;
        } else {
            for (MyCarEntity carEntity : entities) {
                if (ToosUtils.isStringEmpty(carEntity.modelId) || ToosUtils.isStringEmpty(carEntity.brandId)) {
                    ToastUtil.show("请完善信息！");
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void getMyCarsSuc(List<MyCarEntity> myentities) {
        dissDialog();
        entities.clear();
        // An empty server list still gets one blank default row, added to the passed list itself,
        // so the screen keeps an editable row.
        if (myentities.size() == 0) {
            MyCarEntity myCarEntity = new MyCarEntity();
            myCarEntity.isDefault = 1;
            myCarEntity.brandId = "";
            myCarEntity.brandName = "";
            myCarEntity.modelName = "";
            myCarEntity.modelId = "";
            myentities.add(myCarEntity);
        }
        for (MyCarEntity carEntity : myentities) {
            entities.add(carEntity);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getMyCarError(String msg) {
        dissDialog();
        ToastUtil.show(msg);
    }

    /**
     * After a token error on load, the user is sent to log in again and this screen closes; the
     * save variant below leaves the screen open.
     */
    @Override
    public void getMyCarTokenError(String msg) {
        dissDialog();
        ToastUtil.show(msg);
        ToosUtils.goReLogin(this);
        finish();
    }

    @Override
    public void updateMyCarsSuc(String msg) {
        dissDialog();
        ToastUtil.show(msg);
        // The screen closes only after the server confirms the save.
        finish();
    }

    @Override
    public void updateMyCarsError(String msg) {
        dissDialog();
        ToastUtil.show(msg);
    }

    @Override
    public void updateMyCarsTokenError(String msg) {
        dissDialog();
        ToastUtil.show(msg);
        ToosUtils.goReLogin(this);
    }
}
