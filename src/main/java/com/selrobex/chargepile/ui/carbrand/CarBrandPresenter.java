/*
 * Connects CarBrandModel to the brand view: getCarBrands passes the request on, and each listener
 * callback hands the brand list or message to the matching view method.
 */
package com.selrobex.chargepile.ui.carbrand;

import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.CarBrandEntity;

import java.util.List;

public class CarBrandPresenter extends CarBrandContract.Presenter implements ResponseListener {
    /**
     * Registers this presenter as the model's listener; this must happen before getCarBrands,
     * since every outcome is delivered through it.
     */
    @Override
    public void onStart() {
        ((CarBrandModel) mModel).setResponseListener(this);
    }

    @Override
    public void getCarBrands() {
        mModel.getCarBrands();
    }

    @Override
    public void onSucess(CallListerEntity entity) {
        mView.getCarBrandsSuc((List<CarBrandEntity>) entity.data);
    }

    @Override
    public void OnTokenError(CallListerErrEntity errEntity) {
        mView.getCarbrandsTokenError(errEntity.msg);
    }

    @Override
    public void onError(CallListerErrEntity errEntity) {
        mView.getCarbrandsError(errEntity.msg);
    }
}
