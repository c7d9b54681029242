/*
 * Relays equipment requests from the view to the model and turns the model's callbacks into view
 * updates. onStart registers the presenter as the model's listener, and this must happen before
 * getEquipmentsByStationId. Token errors and ordinary errors both reach the view as the same error
 * message.
 */
package com.selrobex.chargepile.ui.equipment;

import com.selrobex.chargepile.data.ResponseListener;
import com.selrobex.chargepile.data.entity.CallListerEntity;
import com.selrobex.chargepile.data.entity.CallListerErrEntity;
import com.selrobex.chargepile.data.entity.EquipmentReturn;

public class EquipmentPresenter extends EquipmentContract.Presenter implements ResponseListener {
    @Override
    public void onStart() {
        // 设置数据结果的监听
        ((EquipmentModel) mModel).setResponseListener(this);
    }

    @Override
    void getEquipmentsByStationId(String stationId) {
        mModel.getEquipmentsByStationId(stationId);
    }

    @Override
    public void onSucess(CallListerEntity callListerEntity) {
        // The cast relies on the model placing an EquipmentReturn in data.
        mView.getEquipmentsSuc((EquipmentReturn) callListerEntity.data);

    }

    @Override
    public void OnTokenError(CallListerErrEntity callListerErrEntity) {
        mView.getEquipmentsErr(callListerErrEntity.msg);

    }

    @Override
    public void onError(CallListerErrEntity callListerErrEntity) {
        mView.getEquipmentsErr(callListerErrEntity.msg);

    }

}
