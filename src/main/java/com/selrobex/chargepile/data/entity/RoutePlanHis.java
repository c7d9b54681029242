/*
 * A stored route with an id and a creation time. Unlike RoutePlanEntity, it holds full
 * StationEntity objects instead of ids, plus an isSelect flag that starts false.
 */
package com.selrobex.chargepile.data.entity;

import java.io.Serializable;
import java.util.List;

public class RoutePlanHis implements Serializable {

    public long id;
    public String createTime;
    public long totalDistance;
    public long totalTime;
    public PlacePoint startPoint;
    public PlacePoint endPoint;
    public boolean isSelect = false;
    public List<LatLngPoi> polylinePois;
    public List<StationEntity> stations;
}
