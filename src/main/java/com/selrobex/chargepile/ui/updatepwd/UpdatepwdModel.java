/*
 * Sends a password change to the server and reports the outcome to a ResponseListener, with the
 * request path as the identifier in every result. updatePwd puts the new password under "password"
 * and the old one under "oldPassword", then sends the body through the token-carrying API call.
 * setResponseListener has to run first, since every branch calls the listener directly.
 */
package com.selrobex.chargepile.ui.updatepwd;

import com.selrobex.chargepile.base.util.ApiUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.ReturnCallEntity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class UpdatepwdModel  implements UpdatepwdContract.Model {
    private ResponseListener responseListener;

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void updatePwd(String newpwd, String oldpwd) {
        final String path = "user/changePwd";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("password", newpwd);
            jsonObject.put("oldPassword", oldpwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiUtil.getStringDataToken(path, jsonObject.toString()).subscribe(new Action1<ReturnCallEntity>() {
            @Override
            public void call(ReturnCallEntity callEntity) {

                // An empty state or the error marker counts as failure and passes the server's
                // result text on as the message. The token marker goes to OnTokenError. Any other
                // state is a success carrying the fixed "changed successfully" text rather than
                // server text.
                if (ToosUtils.isStringEmpty(callEntity.state) || "123456789-error".equals(callEntity.state)) {
                    responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                } else if ("123456789-tokenerror".equals(callEntity.state)) {
                    responseListener.OnTokenError(new CallListerErrEntity(path, callEntity.result));
                } else {
                    try {
                        responseListener.onSucess(new CallListerEntity(path,"修改成功"));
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
