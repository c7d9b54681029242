/*
 * Connects the route-selection view to RouteSelModel. Request methods pass straight to the model,
 * and the model's asynchronous results come back here because this class is its ResponseListener.
 * Each result is routed to a view method by comparing its identifier with the model's endpoint
 * paths, so these strings must match the model's. onStart must run before any request, because it
 * registers the listener.
 */
package com.selrobex.chargepile.ui.routesel;

import com.amap.api.services.route.DrivePath;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.RoutePlanEntity;
import com.selrobex.chargepile.data.entity.RoutePointEntity;
import com.selrobex.chargepile.data.entity.StationDetailEntity;

import java.util.List;

public class RouteSelPresenter extends RouteSelContract.Presenter implements ResponseListener{

    /**
     * The cast ties this presenter to RouteSelModel. Any other Model implementation fails here
     * with a ClassCastException.
     */
    @Override
    public void onStart() {
        ((RouteSelModel)mModel).setResponseListener(this);
    }

    /**
     * Unlike the other requests, this one returns its result at once, because the computation is
     * synchronous.
     */
    @Override
    List<RoutePointEntity> getRoutePoints(DrivePath drivePath, int surplus) {
        return mModel.getRoutePoints(drivePath,surplus);
    }

    @Override
    void getEquipmentsByLatLngs(List<RoutePointEntity> routePoints) {
        mModel.getEquipmentsByLatLngs(routePoints);
    }

    @Override
    void getStationDetail(String stationId) {
        mModel.getStationDetail(stationId);
    }

    @Override
    void savePlan(RoutePlanEntity routePlanEntity) {
        mModel.savePlan(routePlanEntity);
    }

    @Override
    public void onSucess(CallListerEntity entity) {
        // Any identifier that is not matched falls to savePlanSuc, and that includes the savePlan
        // path.
        if(entity.identify.equals("equipment/getEquipmentsByLatLngs")){
            // The data is the StationEntity list built by the model, passed on as a raw List.
            mView.getEquipmentsByLatLngsSuc((List)entity.data);
        }else if(entity.identify.equals("equipment/getStationByid")){
            mView.getStationDetailSuc((StationDetailEntity)entity.data);
        }else{
            mView.savePlanSuc((String)entity.data);
        }
    }

    @Override
    public void OnTokenError(CallListerErrEntity errEntity) {
        // Token errors take the same routes as onError. For the save path, the message goes to
        // savePlanSuc.
        if(errEntity.identify.equals("equipment/getEquipmentsByLatLngs")){
            mView.getEquipmentsByLatLngsError(errEntity.msg);
        }else if(errEntity.identify.equals("equipment/getStationByid")){
            mView.getStationDetailError(errEntity.msg);
        }else{
            mView.savePlanSuc(errEntity.msg);
        }
    }

    @Override
    public void onError(CallListerErrEntity errEntity) {
        if(errEntity.identify.equals("equipment/getEquipmentsByLatLngs")){
            mView.getEquipmentsByLatLngsError(errEntity.msg);
        }else if(errEntity.identify.equals("equipment/getStationByid")){
            mView.getStationDetailError(errEntity.msg);
        }else{
            mView.savePlanSuc(errEntity.msg);
        }
    }
}
