/*
 * Passes the main screen's requests straight to PileModel and turns the model's callbacks back
 * into view calls. onStart registers the presenter as the model's listener, so it has to run
 * before any request. Each callback then picks the view method by comparing the entity's identify
 * string with the three request paths the model uses.
 */
package com.selrobex.chargepile.ui.main;

import com.selrobex.chargepile.base.util.LogManager;
import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.db.AreaEntity;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.ChargeFeeEntity;
import com.selrobex.chargepile.data.entity.StationDetailEntity;

import java.util.List;

public class PilePresenter extends PileContract.Presenter implements ResponseListener {
    @Override
    public void onStart() {
        ((PileModel)mModel).setResponseListener(this);
    }

    @Override
    AreaEntity getAreaByCode(String areacode) {
        return mModel.getAreaByCode(context,areacode);
    }

    @Override
    void getChargeByCityId(String cityid) {
        mModel.getChargeByCityId(cityid);
    }

    @Override
    void getStationByCityid(String sityid,List<String> standers,List<String> filters ,List<String> companyids) {
        mModel.getStationByCityid(sityid,standers,filters,companyids);
    }

    @Override
    void getStationDetail(String id, String connectorId, double lng, double lat) {
        mModel.getStationDetail(id,connectorId,lng,lat);
    }

    @Override
    public void onSucess(CallListerEntity callListerEntity) {
        // A path that matches none of the three branches is ignored, so a new request path needs
        // its own branch here. For the station list, the data is the raw stations list, passed on
        // without a check.
        if (callListerEntity.identify.equals("equipment/getCastByCity")){
            mView.getChargeSuc((ChargeFeeEntity) callListerEntity.data);
        }else if(callListerEntity.identify.equals("equipment/getStationsByKeyword")){
            mView.getStationByCityidSuc((List) callListerEntity.data);
        }else if(callListerEntity.identify.equals("equipment/getStationByid")){
            mView.getStationDetailSuc((StationDetailEntity) callListerEntity.data);
            LogManager.LogShow("----111","333333333",112);
        }
    }

    @Override
    public void OnTokenError(CallListerErrEntity errEntity) {
        // Token errors are routed exactly like ordinary errors, so the view receives only the
        // message and cannot tell the two apart.
        if (errEntity.identify.equals("equipment/getCastByCity")){
            mView.getChargeError(errEntity.msg);
        }else if(errEntity.identify.equals("equipment/getStationsByKeyword")){
            mView.getStationByCityidError(errEntity.msg);
        }else if(errEntity.identify.equals("equipment/getStationByid")){
            mView.getStationDetailError(errEntity.msg);
        }
    }

    @Override
    public void onError(CallListerErrEntity errEntity) {
        if (errEntity.identify.equals("equipment/getCastByCity")){
            mView.getChargeError(errEntity.msg);
        }else if(errEntity.identify.equals("equipment/getStationsByKeyword")){
            mView.getStationByCityidError(errEntity.msg);
        }else if(errEntity.identify.equals("equipment/getStationByid")){
            mView.getStationDetailError(errEntity.msg);
        }
    }
}
