/*
 * Requests the car brand list with the user's token and reports the outcome through a
 * ResponseListener set beforehand. The reply's state chooses the branch. A token-error marker goes
 * to OnTokenError, and an empty or error state goes to onError with the server's result text. Any
 * other state has its result parsed as a list of CarBrandEntity and passed to onSucess.
 */
package com.selrobex.chargepile.ui.carbrand;

import com.selrobex.chargepile.base.util.ApiUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.CarBrandEntity;
import com.selrobex.chargepile.data.entity.ReturnCallEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.functions.Action1;

public class CarBrandModel implements CarBrandContract.Model {

    private ResponseListener responseListener;

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void getCarBrands() {
        final String path = "car/getCarBrand";
        // The brand list takes no parameters, so the body is an empty string.
        ApiUtil.getStringDataToken(path,"").subscribe(new Action1<ReturnCallEntity>() {
            @Override
            public void call(ReturnCallEntity callEntity) {
                if (!ToosUtils.isStringEmpty(callEntity.state) && !"123456789-error".equals(callEntity.state)) {
                    if ("123456789-tokenerror".equals(callEntity.state)) {
                        responseListener.OnTokenError(new CallListerErrEntity(path,callEntity.result));
                    } else {
                        // A parse failure is reported as a normal error carrying the raw result,
                        // not thrown to the subscriber.
                        try {
                            List<CarBrandEntity> carBrands = new Gson().fromJson(callEntity.result,new TypeToken<List<CarBrandEntity>>(){}.getType());
                            responseListener.onSucess(new CallListerEntity(path,carBrands));
                        } catch (Exception ex) {
                            responseListener.onError(new CallListerErrEntity(path,callEntity.result));
                        }
                    }
                } else {
                    responseListener.onError(new CallListerErrEntity(path,callEntity.result));
                }
            }
        }, new Action1<Throwable>() {
            // A failed request reaches this error action and reports a fixed message instead of
            // server text.
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                responseListener.onError(new CallListerErrEntity(path,"请求失败"));
            }
        });
    }
}
