/*
 * Issues the list and delete requests behind the history screen and reports each outcome to the
 * ResponseListener, tagged with the request path. Both requests choose an ApiUtil call by whether
 * SpUtil holds a token, and they handle the response the same way in either branch. An empty state
 * or the error marker goes to onError, and the token-error marker goes to OnTokenError. Any other
 * state counts as success. Transport failures go to onError with a fixed message.
 * setResponseListener must be called before any response arrives, because every callback goes
 * through the listener.
 */
package com.selrobex.chargepile.ui.planhis;

import com.selrobex.chargepile.base.util.ApiUtil;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.DelPlanUp;
import com.selrobex.chargepile.data.entity.ReturnCallEntity;
import com.selrobex.chargepile.data.entity.RoutePlanHis;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import rx.functions.Action1;

public class RoutePlanHisModel implements RoutePlanHisContract.Model {
    /**
     * Receives every outcome of both requests. It stays null until setResponseListener is called.
     */
    private ResponseListener responseListener;

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void getPlanList() {
        // The path is both the endpoint and the tag on each reported entity, so the listener can
        // tell which request answered.
        final String path = "equipment/getPlanList";
        // A stored token selects getStringDataToken, and its absence selects getTokenHeaderData.
        // Both subscriptions below are otherwise identical.
        if (!ToosUtils.isStringEmpty(SpUtil.getToken())) {
            ApiUtil.getStringDataToken(path, "").subscribe(new Action1<ReturnCallEntity>() {
                @Override
                public void call(ReturnCallEntity returnCallEntity) {
                    // The error check runs first, so an empty or missing state is always reported
                    // as an error, never as success.
                    if (ToosUtils.isStringEmpty(returnCallEntity.state) || "123456789-error".equals(returnCallEntity.state)) {
                        responseListener.onError(new CallListerErrEntity(path, returnCallEntity.result));
                    } else if ("123456789-tokenerror".equals(returnCallEntity.state)) {
                        responseListener.OnTokenError(new CallListerErrEntity(path, returnCallEntity.result));
                    } else {
                        try {
                            // TypeToken keeps the generic element type for Gson, so the result is
                            // read as a list of RoutePlanHis. Malformed JSON goes to onError with
                            // the raw result, and a null result yields a null list.
                            List<RoutePlanHis> routePlanHises = new Gson().fromJson(returnCallEntity.result, new TypeToken<List<RoutePlanHis>>() {
                            }.getType());
                            responseListener.onSucess(new CallListerEntity(path, routePlanHises));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            responseListener.onError(new CallListerErrEntity(path, returnCallEntity.result));
                        }
                    }
                }
            }, new Action1<Throwable>() {
                // Network or stream failures carry only the fixed message, not the cause.
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                    responseListener.onError(new CallListerErrEntity(path, "请求失败"));
                }
            });
        } else {
            // This is the tokenless variant. Its response classification matches the branch above.
            ApiUtil.getTokenHeaderData(path, "").subscribe(new Action1<ReturnCallEntity>() {
                @Override
                public void call(ReturnCallEntity returnCallEntity) {
                    if (ToosUtils.isStringEmpty(returnCallEntity.state) || "123456789-error".equals(returnCallEntity.state)) {
                        responseListener.onError(new CallListerErrEntity(path, returnCallEntity.result));
                    } else if ("123456789-tokenerror".equals(returnCallEntity.state)) {
                        responseListener.OnTokenError(new CallListerErrEntity(path, returnCallEntity.result));
                    } else {
                        try {
                            List<RoutePlanHis> routePlanHises = new Gson().fromJson(returnCallEntity.result, new TypeToken<List<RoutePlanHis>>() {
                            }.getType());
                            responseListener.onSucess(new CallListerEntity(path, routePlanHises));
                        } catch (Exception ex) {
                            ex.printStackTrace();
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
    public void delPlanByIds(List<Long> ids) {
        final String path = "equipment/delPlanByIds";
        DelPlanUp delPlanUp=new DelPlanUp();
        delPlanUp.ids=ids;
        if (!ToosUtils.isStringEmpty(SpUtil.getToken())) {
            // The body is the ids serialized as a JSON array. For example, ids 3 and 7 give [3,7].
            ApiUtil.getStringDataToken(path, new Gson().toJson(ids)).subscribe(new Action1<ReturnCallEntity>() {
                @Override
                public void call(ReturnCallEntity returnCallEntity) {
                    if (ToosUtils.isStringEmpty(returnCallEntity.state) || "123456789-error".equals(returnCallEntity.state)) {
                        responseListener.onError(new CallListerErrEntity(path, returnCallEntity.result));
                    } else if ("123456789-tokenerror".equals(returnCallEntity.state)) {
                        responseListener.OnTokenError(new CallListerErrEntity(path, returnCallEntity.result));
                    } else {
                        try {
                            // Success reports a fixed message, and the response's result is not
                            // read.
                            responseListener.onSucess(new CallListerEntity(path, "删除成功"));
                        } catch (Exception ex) {
                            ex.printStackTrace();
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
        } else {
            // This is the tokenless variant of the delete call, with the same body and
            // classification.
            ApiUtil.getTokenHeaderData(path, new Gson().toJson(ids)).subscribe(new Action1<ReturnCallEntity>() {
                @Override
                public void call(ReturnCallEntity returnCallEntity) {
                    if (ToosUtils.isStringEmpty(returnCallEntity.state) || "123456789-error".equals(returnCallEntity.state)) {
                        responseListener.onError(new CallListerErrEntity(path, returnCallEntity.result));
                    } else if ("123456789-tokenerror".equals(returnCallEntity.state)) {
                        responseListener.OnTokenError(new CallListerErrEntity(path, returnCallEntity.result));
                    } else {
                        try {
                            responseListener.onSucess(new CallListerEntity(path, "删除成功"));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            responseListener.onError(new CallListerErrEntity(path, returnCallEntity.result));
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Delete transport failures are reported the same way as list failures.
                    throwable.printStackTrace();
                    responseListener.onError(new CallListerErrEntity(path, "请求失败"));
                }
            });
        }
    }
}
