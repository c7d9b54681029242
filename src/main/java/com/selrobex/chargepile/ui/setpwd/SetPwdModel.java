/*
 * Sends mobile, password and code as a JSON body to the user/setPwd path through ApiUtil without a
 * token. It reports the outcome to the ResponseListener given to setResponseListener. That
 * listener must be set before a reply or failure arrives, since both callbacks call it directly.
 */
package com.selrobex.chargepile.ui.setpwd;

import com.selrobex.chargepile.base.util.ApiUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.ReturnCallEntity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class SetPwdModel implements SetPwdContract.Model {
    private ResponseListener responseListener;

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void setPwd(String mobile, String password, String code) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("password", password);
            jsonObject.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String path = "user/setPwd";
        ApiUtil.getStringDataNoToken(path, jsonObject.toString()).subscribe(new Action1<ReturnCallEntity>() {
            @Override
            public void call(ReturnCallEntity callEntity) {
                // An empty state or that literal error state counts as failure, and any other
                // state counts as success. If the success callback itself throws, the same result
                // is reported through onError instead.
                if (ToosUtils.isStringEmpty(callEntity.state) || "123456789-error".equals(callEntity.state)) {
                    responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                } else {
                    try {
                        responseListener.onSucess(new CallListerEntity(path, callEntity.result));
                    } catch (Exception e) {
                        responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed call carries a fixed failure message rather than a server result.
                throwable.printStackTrace();
                responseListener.onError(new CallListerErrEntity(path, "请求失败"));
            }
        });
    }
}
