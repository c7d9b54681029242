/*
 * Fetches the user profile from the "user/getUserInfo" endpoint and reports the result to a
 * ResponseListener. The response state picks the path: an empty or error state goes to onError, a
 * token error goes to OnTokenError, and anything else is parsed as JSON into a UserEntity for
 * onSucess. Parse failures and transport failures also end in onError. setResponseListener must be
 * called before getUserInfo, because every branch uses the listener.
 */
package com.selrobex.chargepile.ui.main;

import com.selrobex.chargepile.base.util.ApiUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.ReturnCallEntity;
import com.selrobex.chargepile.data.entity.UserEntity;
import com.google.gson.Gson;

import rx.functions.Action1;

public class MainModel implements MainContract.Model {
    private ResponseListener responseListener;

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void getUserInfo() {
        // The key travels in every callback entity, so the listener can tell which request
        // produced it.
        final String key = "user/getUserInfo";
        ApiUtil.getStringDataToken(key, "").subscribe(new Action1<ReturnCallEntity>() {
            @Override
            public void call(ReturnCallEntity responseBody)  {
                // An empty state counts as an error. It is checked before the token-error state,
                // so only a non-empty state can reach OnTokenError.
                if (ToosUtils.isStringEmpty(responseBody.state) || "123456789-error".equals(responseBody.state)) {
                    responseListener.onError(new CallListerErrEntity(key, responseBody.result));
                } else if ("123456789-tokenerror".equals(responseBody.state)) {
                    responseListener.OnTokenError(new CallListerErrEntity(key, responseBody.result));
                } else {
                    try {
                        // Gson returns null for a null result string. userEntity.mobile then
                        // throws, and the catch below turns that into onError.
                        UserEntity userEntity = new Gson().fromJson(responseBody.result, UserEntity.class);
                        // The mobile number is also kept in a static field on UserEntity for code
                        // outside this listener.
                        UserEntity.userMobile = userEntity.mobile;
                        responseListener.onSucess(new CallListerEntity(key, userEntity));
                    } catch (Exception e) {
                        responseListener.onError(new CallListerErrEntity(key, responseBody.result));
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Network or stream failures report a fixed message instead of the server's
                // result.
                throwable.printStackTrace();
                responseListener.onError(new CallListerErrEntity(key, "请求失败"));
            }
        });
    }
}
