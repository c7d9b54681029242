/*
 * Declares the contract for the charging-station map screen as a view, model and presenter triple.
 * The presenter, built on BasePresenter, forwards requests for stations, charge fees and station
 * details to the model. The results come back on the view as paired Suc and Error callbacks that
 * carry either an entity or a message.
 */
package com.selrobex.chargepile.ui.main;

import android.content.Context;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;
import com.selrobex.chargepile.data.db.AreaEntity;
import com.selrobex.chargepile.data.entity.ChargeFeeEntity;
import com.selrobex.chargepile.data.entity.StationDetailEntity;
import com.selrobex.chargepile.data.entity.StationEntity;

import java.util.List;

public interface PileContract {
    /**
     * Each request has one success and one error callback; the success side gets a station list, a
     * ChargeFeeEntity or a StationDetailEntity.
     */
    interface View extends BaseView {
        void getStationByCityidSuc(List<StationEntity> list);

        void getStationByCityidError(String msg);

        void getChargeError(String msg);

        void getChargeSuc(ChargeFeeEntity entity);

        void getStationDetailSuc(StationDetailEntity entity);

        void getStationDetailError(String msg);
    }

    /**
     * Apart from getAreaByCode, every method returns void and delivers its result later through
     * the view callbacks.
     */
    interface Model extends BaseModel {
        /**
         * The three lists filter on connector standard, charging speed and operator.
         */
        void getStationByCityid(String cityCode, List<String> connectorStandards, List<String> chargingSpeeds, List<String> operatorIds);

        void getChargeByCityId(String cityCode);

        /**
         * Returns its AreaEntity directly rather than through a callback, and needs a Context from
         * the caller.
         */
        AreaEntity getAreaByCode(Context context, String cityCode);

        void getStationDetail(String stationId, String connectorId, double lon, double lat);
    }

    /**
     * Mirrors the model's methods; its getAreaByCode takes no Context, so an implementation has to
     * obtain one itself before calling the model.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void getStationByCityid(String cityId, List<String> connectorStandards, List<String> chargingSpeeds, List<String> operatorIds);

        abstract void getChargeByCityId(String cityCode);

        abstract AreaEntity getAreaByCode(String cityCode);

        abstract void getStationDetail(String stationId, String connectorId, double lon, double lat);
    }
}
