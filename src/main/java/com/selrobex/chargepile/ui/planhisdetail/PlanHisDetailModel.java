/*
 * Requests a charging route plan or a station's details from the server and reports each reply to
 * one registered ResponseListener. Each request builds a JSON body holding an id and subscribes to
 * an ApiUtil call. The reply's state sorts it into one of three outcomes: an empty state or the
 * error marker goes to onError, and the token-error marker goes to OnTokenError. Anything else is
 * parsed with Gson into RoutePlanHis or StationDetailEntity and passed to onSucess. Every callback
 * carries the endpoint path as its identifier, so a single listener can tell the two requests
 * apart. The listener has to be set before any reply arrives.
 */
package com.selrobex.chargepile.ui.planhisdetail;

import com.selrobex.chargepile.base.util.ApiUtil;
import com.selrobex.chargepile.base.util.FileUtil;
import com.selrobex.chargepile.base.util.LogManager;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.ReturnCallEntity;
import com.selrobex.chargepile.data.entity.RoutePlanHis;
import com.selrobex.chargepile.data.entity.StationDetailEntity;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class PlanHisDetailModel implements PlanHisDetailContract.Model {

    /**
     * The only receiver for every callback. It stays null until setResponseListener runs, and a
     * reply handled before then would throw NullPointerException inside the subscriber.
     */
    private ResponseListener responseListener;

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void getPlanDetailById(long id) {
        // This path is both the request route and the identify tag on each callback, and the
        // presenter compares against this exact string.
        final String path = "equipment/getPlanDetailById";
        JSONObject jsonObject = new JSONObject();
        // If put throws, the exception is only printed and the request still goes out with an
        // empty JSON object.
        try {
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The call depends on the stored token: a non-empty token uses getStringDataToken, and an
        // empty or missing one uses getTokenHeaderData. Both subscribers handle replies the same
        // way, except that only the second writes the result to a file.
        if (!ToosUtils.isStringEmpty(SpUtil.getToken())) {
            ApiUtil.getStringDataToken(path, jsonObject.toString())
                    .subscribe(new Action1<ReturnCallEntity>() {
                        @Override
                        public void call(ReturnCallEntity returnCallEntity) {
                            // The empty check comes first, so a null or empty state counts as an
                            // ordinary error and never reaches the token-error test or the parser.
                            if (ToosUtils.isStringEmpty(returnCallEntity.state) ||
                                    "123456789-error".equals(returnCallEntity.state)) {
                                responseListener.onError(new CallListerErrEntity(path, returnCallEntity.result));
                            } else if ("123456789-tokenerror".equals(returnCallEntity.state)) {
                                responseListener.OnTokenError(new CallListerErrEntity(path, returnCallEntity.result));
                            } else {
                                // A malformed result makes Gson throw. The catch then reports
                                // onError with the raw result, so the listener gets exactly one
                                // callback per reply either way.
                                try {
                                    RoutePlanHis entity = new Gson().fromJson(returnCallEntity.result, RoutePlanHis.class);
                                    responseListener.onSucess(new CallListerEntity(path, entity));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    responseListener.onError(new CallListerErrEntity(path, returnCallEntity.result));
                                }
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A transport failure has no server result, so a fixed message stands
                            // in as the error text.
                            throwable.printStackTrace();
                            responseListener.onError(new CallListerErrEntity(path, "请求失败"));
                        }
                    });
        } else {
            ApiUtil.getTokenHeaderData(path, jsonObject.toString())
                    .subscribe(new Action1<ReturnCallEntity>() {
                        @Override
                        public void call(ReturnCallEntity returnCallEntity) {
                            if (ToosUtils.isStringEmpty(returnCallEntity.state) ||
                                    "123456789-error".equals(returnCallEntity.state)) {
                                responseListener.onError(new CallListerErrEntity(path, returnCallEntity.result));
                            } else if ("123456789-tokenerror".equals(returnCallEntity.state)) {
                                responseListener.OnTokenError(new CallListerErrEntity(path, returnCallEntity.result));
                            } else {
                                try {
                                    // the copy stays in the app's own folder, out of other apps' reach
                                    FileUtil.writeString("/data/data/com.selrobex.chargepile/1.txt", returnCallEntity.result);
                                    RoutePlanHis entity = new Gson().fromJson(returnCallEntity.result, RoutePlanHis.class);
                                    responseListener.onSucess(new CallListerEntity(path, entity));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    responseListener.onError(new CallListerErrEntity(path, returnCallEntity.result));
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

    @Override
    public void getStationDetail(String stationId) {
        // The presenter uses this path to recognise station replies, so both copies of the string
        // must stay identical.
        final String path = "equipment/getStationByid";
        JSONObject jsonObject = new JSONObject();
        try {
            // A null or empty stationId leaves the body as an empty object, and the request is
            // still sent.
            if (!ToosUtils.isStringEmpty(stationId)) {
                jsonObject.put("id", stationId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The station lookup always goes out through the no-token call, whatever token SpUtil
        // holds, yet it still checks for the token-error state.
        ApiUtil.getStringDataNoToken(path, jsonObject.toString())
                .subscribe(new Action1<ReturnCallEntity>() {
                    @Override
                    public void call(ReturnCallEntity returnCallEntity) {
                        if (ToosUtils.isStringEmpty(returnCallEntity.state) ||
                                "123456789-error".equals(returnCallEntity.state)) {
                            responseListener.onError(new CallListerErrEntity(path, returnCallEntity.result));
                        } else if ("123456789-tokenerror".equals(returnCallEntity.state)) {
                            responseListener.OnTokenError(new CallListerErrEntity(path, returnCallEntity.result));
                        } else {
                            try {
                                // These two log lines bracket the Gson call, so a log showing only
                                // the first one points to a parse failure.
                                LogManager.LogShow("----111", "0000000000000", 112);
                                StationDetailEntity entity = new Gson().fromJson(returnCallEntity.result, StationDetailEntity.class);
                                LogManager.LogShow("----111", "111111111111111", 112);
                                responseListener.onSucess(new CallListerEntity(path, entity));
                            } catch (Exception e) {
                                e.printStackTrace();
                                responseListener.onError(new CallListerErrEntity(path, returnCallEntity.result));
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
