package com.selrobex.chargepile;

import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.Gson;
import com.selrobex.chargepile.base.util.ApiUtil;
import com.selrobex.chargepile.data.entity.ReturnCallEntity;
import com.selrobex.chargepile.data.entity.StationDetailEntity;

import java.util.concurrent.atomic.AtomicReference;

/**
 * What the station screens' callers hand them: a position near West Lake, 1.2 km from HZ001, and a
 * station's detail as the map tab asks for it (equipment/getStationByid).
 */
public class Stations {
    public static final NaviLatLng ME = new NaviLatLng(30.2741, 120.1551);

    public static StationDetailEntity detail(String id) {
        AtomicReference<ReturnCallEntity> reply = new AtomicReference<>();
        ApiUtil.getStringDataNoToken("equipment/getStationByid",
                "{\"id\":\"" + id + "\",\"lng\":" + ME.getLongitude() + ",\"lat\":" + ME.getLatitude() + "}").subscribe(reply::set);
        ServerTestBase.waitFor(() -> reply.get() != null);
        return new Gson().fromJson(reply.get().result, StationDetailEntity.class);
    }
}
