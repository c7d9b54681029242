/*
 * Makes the two server calls of password recovery and reports each outcome to a ResponseListener,
 * which must be set beforehand. sendAuthCode asks the server to send a code to the given number
 * and passes on the token from its reply. checkAutoCode submits the number and code and passes on
 * the raw result. Both send a JSON body without a login token, and both treat an empty state or
 * the error marker as failure.
 */
package com.selrobex.chargepile.ui.forgetpwd;

import com.selrobex.chargepile.base.util.ApiUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.CodeEntity;
import com.selrobex.chargepile.data.entity.ReturnCallEntity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class ForgetPwdModel implements ForgetPwdContract.Model {
    private ResponseListener responseListener;

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void sendAuthCode(String mobile) {
        // The request body carries the number and the type "2".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String path = "user/sendAuthCode";
        ApiUtil.getStringDataNoToken(path, jsonObject.toString()).subscribe(
                new Action1<ReturnCallEntity>() {
                    @Override
                    public void call(ReturnCallEntity callEntity) {
                        // There is no token-error branch here, so any other state, including the
                        // token-error marker, is taken as success.
                        if (ToosUtils.isStringEmpty(callEntity.state) || "123456789-error".equals(callEntity.state)) {
                            responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                        }else {
                            try{
                                // The result is parsed as a CodeEntity and only its token field is
                                // passed on. A parse failure, or an exception from the listener,
                                // becomes an error carrying the raw result.
                                CodeEntity codeEntity=new Gson().fromJson(callEntity.result,CodeEntity.class);
                                responseListener.onSucess(new CallListerEntity(path, codeEntity.token));
                            }catch (Exception e){
                                responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                            }
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // Transport failures report the fixed message 请求失败 (request failed).
                        responseListener.onError(new CallListerErrEntity(path, "请求失败"));
                    }
                });
    }

    @Override
    public void checkAutoCode(String mobile, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String path = "user/checkCode";
        ApiUtil.getStringDataNoToken(path, jsonObject.toString()).subscribe(
                new Action1<ReturnCallEntity>() {
                    @Override
                    public void call(ReturnCallEntity callEntity) {
                        if (ToosUtils.isStringEmpty(callEntity.state) || "123456789-error".equals(callEntity.state)) {
                            responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                        }else {
                            try{
                                // No parsing here: the raw result string itself is the success
                                // data.
                                responseListener.onSucess(new CallListerEntity(path, callEntity.result));
                            }catch (Exception e){
                                responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                            }
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        responseListener.onError(new CallListerErrEntity(path, "请求失败"));
                    }
                });
    }
}
