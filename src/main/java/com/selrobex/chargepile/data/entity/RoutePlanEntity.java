/*
 * Describes a planned route by its long distance and time, start and end points, polyline
 * coordinates and a list of station ids.
 */
package com.selrobex.chargepile.data.entity;

import java.io.Serializable;
import java.util.List;

public class RoutePlanEntity implements Serializable {

    public long totalDistance;
    public long totalTime;
    public PlacePoint startPoint;
    public PlacePoint endPoint;
    public List<LatLngPoi> polylinePois;
    public List<String> stationIds;
}
