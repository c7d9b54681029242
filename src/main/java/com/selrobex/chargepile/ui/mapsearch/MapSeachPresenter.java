/*
 * Passes the history load, save and clear calls straight through to the model. Loading and
 * clearing use the presenter's own context, while saveStations uses the context it is given.
 */
package com.selrobex.chargepile.ui.mapsearch;

import android.content.Context;

import com.selrobex.chargepile.data.entity.StationEntity;

import java.util.List;

public class MapSeachPresenter extends MapSearchContract.Presenter {
    @Override
    public void onStart() {

    }

    @Override
    List<StationEntity> getAllStations() {
        return mModel.getAllStations(context);
    }

    @Override
    void saveStations(Context context,StationEntity stationEntity) {
        mModel.saveStations(context,stationEntity);
    }

    @Override
    void delAllStations() {
        mModel.delAllStations(context);
    }
}
