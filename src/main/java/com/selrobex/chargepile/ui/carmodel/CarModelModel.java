/*
 * Requests the models of one brand with the user's token and reports through a ResponseListener
 * set beforehand. It sends the brand id as a JSON body, then branches on the reply's state. The
 * token-error marker calls OnTokenError, and an empty or error state calls onError with the
 * server's result. Any other state is parsed as a list of CarModelEntity for onSucess.
 */
package com.selrobex.chargepile.ui.carmodel;

import com.selrobex.chargepile.base.util.ApiUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.CarModelEntity;
import com.selrobex.chargepile.data.entity.ReturnCallEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class CarModelModel implements CarModelContract.Model {

    private ResponseListener responseListener;

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void getCarModels(String brandId) {
        final String path = "car/getCarModelByBrandId";
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed, and the request is still sent with the body as it
        // stands.
        try {
            jsonObject.put("brandId", brandId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiUtil.getStringDataToken(path,jsonObject.toString()).subscribe(new Action1<ReturnCallEntity>() {
            @Override
            public void call(ReturnCallEntity callEntity) {
                // For instance a state of "1" passes both checks here and reaches the parse, while
                // "123456789-error" skips to the final else.
                if (!ToosUtils.isStringEmpty(callEntity.state) && !"123456789-error".equals(callEntity.state)) {
                    if ("123456789-tokenerror".equals(callEntity.state)) {
                        responseListener.OnTokenError(new CallListerErrEntity(path,callEntity.result));
                    } else {
                        try {
                            List<CarModelEntity> carModels = new Gson().fromJson(callEntity.result,new TypeToken<List<CarModelEntity>>(){}.getType());
                            responseListener.onSucess(new CallListerEntity(path,carModels));
                        } catch (Exception ex) {
                            responseListener.onError(new CallListerErrEntity(path,callEntity.result));
                        }
                    }
                } else {
                    responseListener.onError(new CallListerErrEntity(path,callEntity.result));
                }
            }
        }, new Action1<Throwable>() {
            // Transport failures report a fixed message, since there is no server result text to
            // pass on.
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                responseListener.onError(new CallListerErrEntity(path,"请求失败"));
            }
        });
    }
}
