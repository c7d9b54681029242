/*
 * Connects CarModelModel to the model view: getCarModels passes the brand id on, and each listener
 * callback forwards the model list or message to the matching view method.
 */
package com.selrobex.chargepile.ui.carmodel;

import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.CarModelEntity;

import java.util.List;

public class CarModelPresenter extends CarModelContract.Presenter implements ResponseListener {
    /**
     * Registers this presenter as the model's listener; this must happen before getCarModels,
     * since every outcome is delivered through it.
     */
    @Override
    public void onStart() {
        ((CarModelModel) mModel).setResponseListener(this);
    }

    @Override
    public void getCarModels(String brandId) {
        mModel.getCarModels(brandId);
    }

    @Override
    public void onSucess(CallListerEntity entity) {
        mView.getCarModelsSuc((List<CarModelEntity>) entity.data);
    }

    @Override
    public void OnTokenError(CallListerErrEntity errEntity) {
        mView.getCarModelsTokenError(errEntity.msg);
    }

    @Override
    public void onError(CallListerErrEntity errEntity) {
        mView.getCarModelsError(errEntity.msg);
    }
}
