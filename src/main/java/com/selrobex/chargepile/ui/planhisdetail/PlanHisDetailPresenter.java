/*
 * Connects the plan-history detail view to its model. View requests are passed straight to the
 * model, and model callbacks are sent back to view methods according to the endpoint path in each
 * entity's identify field. onStart registers this presenter as the model's listener, which must
 * happen before any reply arrives. mModel must be a PlanHisDetailModel, or the cast throws.
 */
package com.selrobex.chargepile.ui.planhisdetail;

import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.RoutePlanHis;
import com.selrobex.chargepile.data.entity.StationDetailEntity;

public class PlanHisDetailPresenter extends PlanHisDetailContract.Presenter implements ResponseListener {

    @Override
    public void onStart() {
        ((PlanHisDetailModel) mModel).setResponseListener(this);
    }

    @Override
    void getPlanDetailById(long id) {
        mModel.getPlanDetailById(id);
    }

    @Override
    void getStationDetail(String stationId) {
        mModel.getStationDetail(stationId);
    }

    @Override
    public void onSucess(CallListerEntity entity) {
        // The identify strings must match the model's path constants exactly. A reply with any
        // other identify produces no view call.
        if (entity.identify.equals("equipment/getPlanDetailById")) {
            mView.getPlanDetailSuc((RoutePlanHis) entity.data);
        } else if (entity.identify.equals("equipment/getStationByid")) {
            mView.getStationDetailSuc((StationDetailEntity) entity.data);
        }
    }

    @Override
    public void OnTokenError(CallListerErrEntity errEntity) {
        // Station token errors are not kept apart: they reach getStationDetailError, the same
        // method that plain station errors use.
        if (errEntity.identify.equals("equipment/getPlanDetailById")) {
            mView.getPlanDetailTokenErr(errEntity.msg);
        } else if (errEntity.identify.equals("equipment/getStationByid")) {
            mView.getStationDetailError(errEntity.msg);
        }
    }

    @Override
    public void onError(CallListerErrEntity errEntity) {
        if (errEntity.identify.equals("equipment/getPlanDetailById")) {
            mView.getPlanDetailErr(errEntity.msg);
        } else if (errEntity.identify.equals("equipment/getStationByid")) {
            mView.getStationDetailError(errEntity.msg);
        }
    }
}
