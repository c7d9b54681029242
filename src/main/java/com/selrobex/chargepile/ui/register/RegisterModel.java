/*
 * Sends the verification-code and registration requests as JSON bodies through ApiUtil and reports
 * each outcome to a single ResponseListener. Both methods follow the same path: build the body,
 * subscribe to the request, and treat an empty state or the "123456789-error" state as failure.
 * Otherwise they parse result with Gson and pass it on, tagged with the request path. A parse
 * failure or a thrown error also becomes onError. Because every callback entity carries the path,
 * one listener can tell the two requests apart.
 */
package com.selrobex.chargepile.ui.register;

import com.selrobex.chargepile.base.util.ApiUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.CodeEntity;
import com.selrobex.chargepile.data.entity.ReturnCallEntity;
import com.selrobex.chargepile.data.entity.UserEntity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Description:注册model
 */

public class RegisterModel implements RegisterContract.Model {
    /**
     * setResponseListener must be called before either request, because both the success and error
     * callbacks dereference this field.
     */
    private ResponseListener responseListener;

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void sendAuthCode(String phone) {//发送验证码
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed, so the request still goes out with whatever fields were
        // put before it.
        try {
            jsonObject.put("mobile", phone);
            jsonObject.put("type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String path = "user/sendAuthCode";
        // The code request goes through getStringDataToken, while register below uses
        // getStringDataNoToken.
        ApiUtil.getStringDataToken(path, jsonObject.toString()).subscribe(new Action1<ReturnCallEntity>() {
            @Override
            public void call(final ReturnCallEntity callEntity) {
                // A response whose state is empty or equals "123456789-error" reaches onError
                // carrying its raw result text.
                if (ToosUtils.isStringEmpty(callEntity.state) || "123456789-error".equals(callEntity.state)) {
                    responseListener.onError(new CallListerErrEntity(path, callEntity.result));//请求错误回调
                } else {//请求成功
                    try {
                        Gson gson = new Gson();
                        CodeEntity result = gson.fromJson(callEntity.result, CodeEntity.class);
                        // Only the token field of the parsed CodeEntity is passed on, not the
                        // whole entity.
                        responseListener.onSucess(new CallListerEntity(path, result.token));//请求成功回调，可更改请求返回对象
                    } catch (Exception e) {
                        responseListener.onError(new CallListerErrEntity(path, callEntity.result));//请求错误回调
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(final Throwable throwable) {
                throwable.printStackTrace();
                // Transport failures carry the fixed message "请求失败" (request failed) instead of
                // text from the server.
                responseListener.onError(new CallListerErrEntity(path, "请求失败"));
            }
        });
    }

    @Override
    public void register(String phone, String pwd, String authCode, String areaId) {//注册
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone);
            jsonObject.put("password", pwd);
            jsonObject.put("code", authCode);
            jsonObject.put("cityId", areaId);

            jsonObject.put("comefrom", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String path = "user/register";
        ApiUtil.getStringDataNoToken(path, jsonObject.toString()).subscribe(new Action1<ReturnCallEntity>() {
            @Override
            public void call(final ReturnCallEntity callEntity) {
                if (ToosUtils.isStringEmpty(callEntity.state) || "123456789-error".equals(callEntity.state)) {
                    responseListener.onError(new CallListerErrEntity(path, callEntity.result));//请求错误回调
                } else {//请求成功
                    try {
                        Gson gson = new Gson();
                        // An empty result parses to null; the dereference on the next line then
                        // lands in the catch and is reported through onError.
                        UserEntity result = gson.fromJson(callEntity.result, UserEntity.class);
                        // The parsed mobile is stored in the static UserEntity.userMobile before
                        // the listener is told, so it is already set when the activity's
                        // registerSuc runs.
                        UserEntity.userMobile = result.mobile;
                        responseListener.onSucess(new CallListerEntity(path, result));//请求成功回调，可更改请求返回对象
                    } catch (Exception e) {
                        // If Gson cannot parse result, the raw text is reported as an error
                        // instead of the exception escaping the subscriber.
                        responseListener.onError(new CallListerErrEntity(path, callEntity.result));//请求错误回调
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(final Throwable throwable) {
                throwable.printStackTrace();
                responseListener.onError(new CallListerErrEntity(path, "请求失败"));
            }
        });
    }
}
