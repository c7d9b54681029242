/*
 * Receives a request's outcome: success with a result entity, or a failure passed to either the
 * token-error callback or the general error callback.
 */
package com.selrobex.chargepile.data;

import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;

public interface ResponseListener {
    // 请求成功
    void onSucess(CallListerEntity result);

    // tokenNeedUpdate
    void OnTokenError(CallListerErrEntity error);

    // 请求出错
    void onError(CallListerErrEntity error);

}
