/*
 * Fetches one news article's details and reports the outcome to a ResponseListener. getNewsDetail
 * sends the uuid as a JSON body through ApiUtil without a token and subscribes to the reply. It
 * sorts the reply into success, general error or token error by its state field, and tags every
 * outcome with the request path. The listener must be set with setResponseListener before a reply
 * arrives, which the presenter does in onStart.
 */
package com.selrobex.chargepile.ui.newdetail;

import com.selrobex.chargepile.base.util.ApiUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.NewsDetailEntity;
import com.selrobex.chargepile.data.entity.ReturnCallEntity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class NewDetailModel implements NewDetailContract.Model {

    private ResponseListener responseListener;

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void getNewsDetail(String uuid) {
        final String path = "news/getNewsDetail";
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only logged, and the request is still sent with whatever the object
        // holds.
        try {
            jsonObject.put("uuid", uuid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiUtil.getStringDataNoToken(path, jsonObject.toString()).subscribe(new Action1<ReturnCallEntity>() {
            @Override
            public void call(ReturnCallEntity callEntity) {
                //对获取的数据进行解析，提取自己想要的东西
                if (ToosUtils.isStringEmpty(callEntity.state) || ("123456789-error".equals(callEntity.state))) {
                    // An empty state is treated like the explicit error state, and the raw result
                    // text becomes the error message.
                    responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                } else if ("123456789-tokenerror".equals(callEntity.state)) {
                    responseListener.OnTokenError(new CallListerErrEntity(path, callEntity.result));
                } else {
                    try {
                        // A result that Gson cannot parse into NewsDetailEntity is reported as a
                        // general error carrying the raw result, instead of crashing the
                        // subscriber.
                        NewsDetailEntity detailEntity = new Gson().fromJson(callEntity.result, NewsDetailEntity.class);
                        responseListener.onSucess(new CallListerEntity(path, detailEntity));
                    } catch (Exception e) {
                        responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                // Network or stream failures carry no server text, so a fixed failure message is
                // sent instead.
                responseListener.onError(new CallListerErrEntity(path, "请求失败"));
            }
        });
    }
}
