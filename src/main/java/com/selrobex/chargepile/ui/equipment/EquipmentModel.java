/*
 * Loads the equipment of one station from the server and reports the result to the registered
 * ResponseListener. It posts a JSON body with the station id and then sorts the reply by its
 * state. An empty or error state, or any failure to parse, goes to onError, and a token error
 * state goes to OnTokenError. Anything else is parsed with Gson into an EquipmentReturn and passed
 * to onSucess, tagged with the request path. setResponseListener must be called before a request,
 * because every outcome calls the listener.
 */
package com.selrobex.chargepile.ui.equipment;

import com.selrobex.chargepile.base.util.ApiUtil;
import com.selrobex.chargepile.base.util.LogManager;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.EquipmentReturn;
import com.selrobex.chargepile.data.entity.ReturnCallEntity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class EquipmentModel implements EquipmentContract.Model {
    private ResponseListener responseListener;


    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void getEquipmentsByStationId(String stationId) {
        final String path = "equipment/getEquipmentsByStationId";
        JSONObject object = new JSONObject();
        try {
            // When the id counts as empty the key is left out, so the body becomes the empty
            // object {}.
            if (!ToosUtils.isStringEmpty(stationId)) {
                object.put("stationId", stationId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiUtil.getStringDataNoToken(path, object.toString()).subscribe(new Action1<ReturnCallEntity>() {
            @Override
            public void call(ReturnCallEntity callEntity) {
                if (!ToosUtils.isStringEmpty(callEntity.state) && !"123456789-error".equals(callEntity.state)) {
                    if ("123456789-tokenerror".equals(callEntity.state)) {
                        responseListener.OnTokenError(new CallListerErrEntity(path, callEntity.result));
                    } else {
                        try {
                            LogManager.LogShow("----111", "0000000000000", 112);
                            EquipmentReturn equipmentReturn = new Gson().fromJson(callEntity.result, EquipmentReturn.class);
                            LogManager.LogShow("----111", "111111111111111", 112);
                            responseListener.onSucess(new CallListerEntity(path, equipmentReturn));
                        } catch (Exception e) {
                            e.printStackTrace();
                            responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                        }
                    }
                } else {
                    responseListener.onError(new CallListerErrEntity(path, callEntity.result));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                // Request failures carry a fixed message, since there is no server text to show.
                responseListener.onError(new CallListerErrEntity(path, "请求失败"));
            }
        });
    }
}
