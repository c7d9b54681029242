/*
 * Ties the equipment screen's three parts together: the presenter forwards a station id to the
 * model, and the view receives either the loaded equipment or an error text.
 */
package com.selrobex.chargepile.ui.equipment;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;
import com.selrobex.chargepile.data.entity.EquipmentReturn;

public interface EquipmentContract {
    interface View extends BaseView {
        void getEquipmentsSuc(EquipmentReturn equipmentReturn);

        void getEquipmentsErr(String err);
    }

    interface Model extends BaseModel {

        void getEquipmentsByStationId(String stationId);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        abstract void getEquipmentsByStationId(String stationId);
    }

}
