/*
 * Sends the login request without a token and turns the reply into ResponseListener callbacks
 * tagged with the "user/login" path. setResponseListener must be called before login, since every
 * outcome calls the listener directly.
 */
package com.selrobex.chargepile.ui.login;

import com.selrobex.chargepile.base.util.ApiUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.ReturnCallEntity;
import com.selrobex.chargepile.data.entity.UserEntity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class LoginModel implements LoginContract.Model {
    private ResponseListener responseListener;

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void login(String phone, String pwd) {//登录
        final String path = "user/login";
        JSONObject jsonObject = new JSONObject();
        // A JSON failure is only printed; the request is still sent with whatever fields were
        // added.
        try {
            jsonObject.put("username", phone);
            jsonObject.put("password", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiUtil.getStringDataNoToken(path, jsonObject.toString()).subscribe(new Action1<ReturnCallEntity>() {
            @Override
            public void call(ReturnCallEntity callEntity) {
                // An empty state or the literal error state string counts as a refusal, and the
                // raw result becomes the error message.
                if (ToosUtils.isStringEmpty(callEntity.state) || "123456789-error".equals(callEntity.state)) {
                    responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                    return;
                }
                try {

                    UserEntity userEntity = new Gson().fromJson(callEntity.result, UserEntity.class);
                    // Accounts with roleLev "admin" are reported with the message "user does not
                    // exist" instead of succeeding.
                    if ("admin".equals(userEntity.roleLev)) {//管理 不能登录
                        responseListener.onError(new CallListerErrEntity(path, "用户不存在"));
                        return;
                    }
                    // The mobile is copied to the static field before the listener is told, so
                    // code reached from onSucess already sees it.
                    UserEntity.userMobile = userEntity.mobile;
                    responseListener.onSucess(new CallListerEntity(path, userEntity));
                } catch (Exception e) {
                    responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                // A transport failure keeps the throwable out of the callback and reports a
                // generic request-failed message.
                responseListener.onError(new CallListerErrEntity(path, "请求失败"));
            }
        });
    }
}
