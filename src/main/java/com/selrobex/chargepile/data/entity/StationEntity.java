/*
 * Maps a station onto the xUtils table station and also serves as a ClusterItem, so the same
 * object can be stored and clustered on an AMap map. getPosition builds the map position from the
 * stored latitude and longitude. toString prints the stored fields plus isChecked.
 */
package com.selrobex.chargepile.data.entity;

import com.amap.api.maps.model.LatLng;
import com.selrobex.chargepile.view.map.ClusterItem;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "station")
public class StationEntity implements Serializable, ClusterItem {

    /**
     * stationId is the primary key, so two entities with the same id share one key.
     */
    @Id(column = "stationId")
    public String stationId;

    /**
     * cityName has no column annotation and is left out of toString.
     */
    public String cityName;
    @Column(column = "stationName")
    public String stationName;
    @Column(column = "address")
    public String address;
    @Column(column = "isVerified")
    public int isVerified;
    @Column(column = "icon")
    public String icon;
    @Column(column = "stationLng")
    public double stationLng;
    @Column(column = "stationLat")
    public double stationLat;
    @Column(column = "updateTime")
    public long updateTime;
    public boolean isChecked = false;


    @Override
    public LatLng getPosition() {

        return new LatLng(stationLat, stationLng);
    }


    @Override
    public String toString() {
        return "StationEntity{" +
                "stationId='" + stationId + '\'' +
                ", stationName='" + stationName + '\'' +
                ", address='" + address + '\'' +
                ", isVerified=" + isVerified +
                ", icon='" + icon + '\'' +
                ", stationLng=" + stationLng +
                ", stationLat=" + stationLat +
                ", updateTime=" + updateTime +
                ", isChecked=" + isChecked +
                '}';
    }
}
