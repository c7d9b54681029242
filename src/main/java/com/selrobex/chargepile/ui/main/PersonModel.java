/*
 * Sends the account tab's network calls through ApiUtil and reports the portrait upload result to
 * a ResponseListener. updateIcon sorts the reply by its state field into error, token error or
 * success, and on success parses the result JSON for the new portrait value. logout sends its
 * request and ignores the reply.
 */
package com.selrobex.chargepile.ui.main;

import com.selrobex.chargepile.base.util.ApiUtil;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.IconEntity;
import com.selrobex.chargepile.data.entity.ReturnCallEntity;
import com.google.gson.Gson;

import java.io.File;

import rx.functions.Action1;

public class PersonModel implements PersonContract.Model {
    /**
     * Set by PersonPresenter.onStart; every branch of updateIcon calls it, so it has to be set
     * before an upload's response arrives.
     */
    private ResponseListener responseListener;

    public void setResponseListener(ResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void updateIcon(File file) {
        // The path is also put into each result entity, so a listener shared by several requests
        // can tell which request answered.
        final String path = "user/uploadIcon";
        ApiUtil.upodateFile(path, file)
                .subscribe(new Action1<ReturnCallEntity>() {
                    @Override
                    public void call(ReturnCallEntity returnCallEntity) {
                        // An empty state or the fixed error state counts as failure, the
                        // token-error state is reported separately, and any other state is treated
                        // as success.
                        if (ToosUtils.isStringEmpty(returnCallEntity.state) || "123456789-error".equals(returnCallEntity.state)) {
                            responseListener.onError(new CallListerErrEntity(path, returnCallEntity.result));
                        }else if ("123456789-tokenerror".equals(returnCallEntity.state)) {
                            responseListener.OnTokenError(new CallListerErrEntity(path, returnCallEntity.result));
                        } else {
                            // A success reply whose result cannot be parsed into IconEntity is
                            // downgraded to onError carrying the raw result text.
                            try {
                                Gson gson = new Gson();
                                IconEntity iconEntity = gson.fromJson(returnCallEntity.result, IconEntity.class);
                                responseListener.onSucess(new CallListerEntity(path, iconEntity.portrait));
                            } catch (Exception e) {
                                e.printStackTrace();
                                responseListener.onError(new CallListerErrEntity(path, returnCallEntity.result));
                            }

                        }
                    }
                }, new Action1<Throwable>() {
                    // Transport failures (no network, server error) reach onError with a fixed
                    // failure message instead of a server result.
                    @Override
                    public void call(Throwable t) {
                        t.printStackTrace();
                        responseListener.onError(new CallListerErrEntity(path,"请求失败"));
                    }
                });

    }

    /**
     * Fire-and-forget: the reply and any failure are only logged, so the caller cannot know
     * whether the server finished the logout.
     */
    @Override
    public void logout() {
        ApiUtil.getStringDataToken("user/logout", "")
                .subscribe(new Action1<ReturnCallEntity>() {
                    @Override
                    public void call(ReturnCallEntity returnCallEntity) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        t.printStackTrace();

                    }
                });

    }
}
