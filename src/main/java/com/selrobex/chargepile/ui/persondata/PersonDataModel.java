/*
 * Performs the two user-info requests with the token-aware ApiUtil call and reports each outcome
 * to a single ResponseListener. Each outcome is tagged with the request path so the listener can
 * tell the requests apart. Both subscribers sort the reply the same way: an empty state or the
 * error state becomes onError, the token-error state becomes OnTokenError, and anything else is
 * parsed as a UserEntity. setResponseListener must be called before a reply arrives, because each
 * outcome is reported only through that listener.
 */
package com.selrobex.chargepile.ui.persondata;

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

public class PersonDataModel implements PersonDataContract.Model{
    private ResponseListener responseListener;
    public  void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }
    @Override
    public void getUserInfo() {
        // The path also serves as the identify tag, and the presenter matches on this exact
        // string.
        final  String   path="user/getUserInfo";
        ApiUtil.getStringDataToken(path,"").subscribe(new Action1<ReturnCallEntity>() {
            @Override
            public void call(ReturnCallEntity callEntity) {

                // The state is checked before parsing, so an error reply's result text is passed
                // on as the message.
                if (ToosUtils.isStringEmpty(callEntity.state) || "123456789-error".equals(callEntity.state)) {
                    responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                } else if ("123456789-tokenerror".equals(callEntity.state)) {
                    responseListener.OnTokenError(new CallListerErrEntity(path, callEntity.result));
                } else {
                    try {
                        UserEntity userEntity = new Gson().fromJson(callEntity.result, UserEntity.class);
                        // Each successful parse also copies the mobile into the static
                        // UserEntity.userMobile.
                        UserEntity.userMobile=userEntity.mobile;
                        responseListener.onSucess(new CallListerEntity(path, userEntity));
                    } catch (Exception e) {
                        responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Transport failures carry a fixed message instead of server text.
                throwable.printStackTrace();
                responseListener.onError(new CallListerErrEntity(path, "请求失败"));
            }
        });
    }

    @Override
    public void updateUserInfo(String username, String realname, String gender, String areaId) {
        final   String   path="user/updateInfo";
        // The keys username, realname, gender and areaId carry the parameters in that order; an
        // empty areaId is still sent as a key.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("username",username);
            jsonObject.put("realname",realname);
            jsonObject.put("gender",gender);
            jsonObject.put("areaId",areaId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiUtil.getStringDataToken(path, jsonObject.toString()).subscribe(new Action1<ReturnCallEntity>() {
            @Override
            public void call(ReturnCallEntity callEntity) {

                if (ToosUtils.isStringEmpty(callEntity.state) || "123456789-error".equals(callEntity.state)) {
                    responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                } else if ("123456789-tokenerror".equals(callEntity.state)) {
                    responseListener.OnTokenError(new CallListerErrEntity(path, callEntity.result));
                } else {
                    try {
                        // A successful update parses the returned record the same way as a load,
                        // including the static mobile copy.
                        UserEntity userEntity = new Gson().fromJson(callEntity.result, UserEntity.class);
                        UserEntity.userMobile=userEntity.mobile;
                        responseListener.onSucess(new CallListerEntity(path, userEntity));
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
