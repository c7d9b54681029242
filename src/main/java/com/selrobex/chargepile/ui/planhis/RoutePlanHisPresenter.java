/*
 * Forwards the plan list and delete requests to the model and sends each reply to the matching
 * view callback. onStart must run before any request, because it registers this presenter as the
 * model's listener. Without it, replies have no receiver. The cast there also ties the presenter
 * to RoutePlanHisModel.
 */
package com.selrobex.chargepile.ui.planhis;

import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;

import java.util.List;

public class RoutePlanHisPresenter extends RoutePlanHisContract.Presenter implements ResponseListener {

    @Override
    public void onStart(){
        ((RoutePlanHisModel)mModel).setResponseListener(this);
    }

    @Override
    void getPlanList() {
        mModel.getPlanList();
    }

    @Override
    void delPlanByIds(List<Long> ids) {
        mModel.delPlanByIds(ids);
    }

    @Override
    public void onSucess(CallListerEntity entity) {
        // Each reply carries its request path in identify. A reply whose path matches neither
        // request is ignored. List data is cast to a raw List, and delete data is cast to a
        // String.
        if (entity.identify.equals("equipment/getPlanList")) {
            mView.getPlanListSuc((List) entity.data);
        }else if (entity.identify.equals("equipment/delPlanByIds")){
            mView.delPlanSuc((String) entity.data);
        }
    }

    @Override
    public void OnTokenError(CallListerErrEntity errEntity) {
        if (errEntity.identify.equals("equipment/getPlanList")){
            mView.getPlanListToken(errEntity.msg);
        }else if (errEntity.identify.equals("equipment/delPlanByIds")){
            mView.delPlanToken(errEntity.msg);
        }
    }

    @Override
    public void onError(CallListerErrEntity errEntity) {
        if (errEntity.identify.equals("equipment/getPlanList")) {
            mView.getPlanListErr(errEntity.msg);
        }else if (errEntity.identify.equals("equipment/delPlanByIds")){
            mView.delPlanErr(errEntity.msg);
        }
    }
}
