/*
 * Fetches and saves the user's car list over the network and reports the outcomes to one
 * ResponseListener. Both calls subscribe to the Observable from ApiUtil.getStringDataToken and
 * sort the reply by its state field into error, token error or success. Every report is tagged
 * with the request path so the listener can tell the two requests apart. setResponseListener must
 * run before either call, because the callbacks use the field without a null check.
 */
package com.selrobex.chargepile.ui.mycar;

import com.selrobex.chargepile.base.util.ApiUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.MyCarEntity;
import com.selrobex.chargepile.data.entity.MyCarUpdateEntity;
import com.selrobex.chargepile.data.entity.ReturnCallEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class MyCarModel implements MyCarContract.Model {
    private ResponseListener responseListener;

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void getMyCars() {
        // The path is also the identify value the presenter compares against, so both must change
        // together.
        final String path = "user/getMyCars";
        Observable<ReturnCallEntity> observable = ApiUtil.getStringDataToken(path, "");
        observable.subscribe(new Action1<ReturnCallEntity>() {
            @Override
            public void call(ReturnCallEntity callEntity) {
                // An empty state counts as an error, and result is passed on as the message text.
                if (ToosUtils.isStringEmpty(callEntity.state) || "123456789-error".equals(callEntity.state)) {
                    responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                } else if ("123456789-tokenerror".equals(callEntity.state)) {
                    responseListener.OnTokenError(new CallListerErrEntity(path, callEntity.result));
                } else {
                    try {
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic element type, so Gson builds MyCarEntity
                        // objects rather than untyped maps.
                        List<MyCarEntity> carEntities = gson.fromJson(callEntity.result, new TypeToken<List<MyCarEntity>>() {
                        }.getType());
                        // Gson yields null for an empty result, e.g. a reply with no body text;
                        // one blank default row is substituted.
                        if (carEntities == null) {
                            carEntities = new ArrayList<>();
                            MyCarEntity myCarEntity = new MyCarEntity();
                            myCarEntity.isDefault = 1;
                            myCarEntity.brandId = "";
                            myCarEntity.brandName = "";
                            myCarEntity.modelName = "";
                            myCarEntity.modelId = "";
                            carEntities.add(myCarEntity);
                        }
                        responseListener.onSucess(new CallListerEntity(path, carEntities));
                    } catch (Exception e) {
                        responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                responseListener.onError(new CallListerErrEntity(path, "请求失败"));
            }
        });
    }

    @Override
    public void updateMyCars(List<MyCarEntity> myCarEntities) {
        final String path = "user/addMyCars";
        Gson gson = new Gson();
        // If the list is null, an empty string is passed as the data argument.
        String data = "";
        MyCarUpdateEntity myCarUpdateEntity = new MyCarUpdateEntity();
        // The list is wrapped, so the serialized JSON carries it under the wrapper's data field.
        myCarUpdateEntity.data = myCarEntities;
        if (myCarEntities != null) {
            data = gson.toJson(myCarUpdateEntity);
        }
        Observable<ReturnCallEntity> observable = ApiUtil.getStringDataToken(path, data);
        observable.subscribe(new Action1<ReturnCallEntity>() {
            @Override
            public void call(ReturnCallEntity callEntity) {
                if (ToosUtils.isStringEmpty(callEntity.state) || "123456789-error".equals(callEntity.state)) {
                    responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                } else if ("123456789-tokenerror".equals(callEntity.state)) {
                    responseListener.OnTokenError(new CallListerErrEntity(path, callEntity.result));
                } else {
                    try {
                        // The success payload is a fixed message string, which the presenter casts
                        // to String for updateMyCarsSuc.
                        responseListener.onSucess(new CallListerEntity(path, "保存成功"));
                    } catch (Exception e) {
                        responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                responseListener.onError(new CallListerErrEntity(path, "请求失败"));
            }
        });
    }
}
