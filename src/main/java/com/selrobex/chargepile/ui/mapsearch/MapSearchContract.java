/*
 * Declares the history contract for the map search screen: a view with no extra methods, a
 * presenter whose three operations take no context except saving, and a model whose operations all
 * take a Context.
 */
package com.selrobex.chargepile.ui.mapsearch;

import android.content.Context;

import com.selrobex.chargepile.base.BaseModel;
import com.selrobex.chargepile.base.BasePresenter;
import com.selrobex.chargepile.base.BaseView;
import com.selrobex.chargepile.data.entity.StationEntity;

import java.util.List;

public interface MapSearchContract {

    interface View extends BaseView{

    }

    /**
     * These abstract methods are package-private, so only classes in this package can call or
     * implement them.
     */
    abstract class Presenter extends BasePresenter<MapSearchContract.Model, MapSearchContract.View>{

        abstract List<StationEntity> getAllStations();
        abstract void saveStations(Context context,StationEntity stationEntity);
        abstract void delAllStations();
    }

    interface Model extends BaseModel{

        List<StationEntity> getAllStations(Context context);
        void saveStations(Context context,StationEntity stationEntity);
        void delAllStations(Context context);
    }
}
