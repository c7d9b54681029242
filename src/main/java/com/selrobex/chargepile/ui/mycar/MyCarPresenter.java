/*
 * Bridges the activity and MyCarModel. The two request methods only delegate to the model, and the
 * three listener callbacks route each reply to the matching View method by the path stored in
 * identify.
 */
package com.selrobex.chargepile.ui.mycar;

import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.MyCarEntity;

import java.util.List;

public class MyCarPresenter extends MyCarContract.Presenter implements ResponseListener {
    /**
     * Registers this presenter as the model's listener; the cast assumes mModel is a MyCarModel.
     */
    @Override
    public void onStart() {
        ((MyCarModel) mModel).setResponseListener(this);
    }

    @Override
    public void getMyCars() {
        mModel.getMyCars();
    }

    @Override
    public void updateMyCars(List<MyCarEntity> myCarEntities) {
        mModel.updateMyCars(myCarEntities);
    }

    @Override
    public void onSucess(CallListerEntity entity) {
        // Any identify other than the load path is treated as the save reply, and data is cast to
        // the type that path produces: a list for the load, a String for the save.
        if (entity.identify.equals("user/getMyCars")) {
            mView.getMyCarsSuc((List<MyCarEntity>) entity.data);
        } else {
            mView.updateMyCarsSuc((String) entity.data);
        }
    }

    @Override
    public void OnTokenError(CallListerErrEntity errEntity) {
        if (errEntity.identify.equals("user/getMyCars")) {
            mView.getMyCarTokenError(errEntity.msg);
        } else {
            mView.updateMyCarsTokenError(errEntity.msg);
        }
    }

    @Override
    public void onError(CallListerErrEntity errEntity) {
        if (errEntity.identify.equals("user/getMyCars")) {
            mView.getMyCarError(errEntity.msg);
        } else {
            mView.updateMyCarsError(errEntity.msg);
        }
    }
}
