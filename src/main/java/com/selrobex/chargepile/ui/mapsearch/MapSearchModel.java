/*
 * Implements the search history model by handing each call, with its context, to the matching
 * static method of StationUtils; the class keeps no state of its own.
 */
package com.selrobex.chargepile.ui.mapsearch;

import android.content.Context;

import com.selrobex.chargepile.data.db.StationUtils;
import com.selrobex.chargepile.data.entity.StationEntity;

import java.util.List;

public class MapSearchModel implements MapSearchContract.Model {
    @Override
    public List<StationEntity> getAllStations(Context context) {
        return StationUtils.getAllStation(context);
    }

    @Override
    public void saveStations(Context context,StationEntity stationEntity) {
        StationUtils.saveStation(context,stationEntity);
    }

    @Override
    public void delAllStations(Context context) {
       StationUtils.delAllStation(context);
    }
}
