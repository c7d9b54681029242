/*
 * Sends a user's feedback text for one station as a JSON body to the equipment/feedback path,
 * without a token, and reports the result through the ResponseListener. setResponseListener must
 * be called before subFeedBack, because both callbacks call that listener directly.
 */
package com.selrobex.chargepile.ui.feedback;

import com.selrobex.chargepile.base.util.ApiUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.ReturnCallEntity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class FeedBackModel implements FeedBackContract.Model {
    private ResponseListener responseListener;
    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }


    @Override
    public void subFeedBack(String id, String feedback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("stationId", id);
            jsonObject.put("content", feedback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String path = "equipment/feedback";
        ApiUtil.getStringDataNoToken(path, jsonObject.toString()).subscribe(new Action1<ReturnCallEntity>() {
            @Override
            public void call(ReturnCallEntity callEntity) {
                // An empty state, or this exact marker value, counts as a failure, and the
                // server's result text is shown as the error message.
                if(ToosUtils.isStringEmpty(callEntity.state)||"123456789-error".equals(callEntity.state)){
                    responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                }else{
                    try {
                        // The success message is a fixed text, not anything taken from the
                        // response.
                        responseListener.onSucess(new CallListerEntity(path, "反馈成功"));
                    }catch ( Exception e){
                        responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                // A failed request or stream error reports a fixed failure text instead of a
                // server message.
                responseListener.onError(new CallListerErrEntity(path, "请求失败"));

            }
        });

    }
}
