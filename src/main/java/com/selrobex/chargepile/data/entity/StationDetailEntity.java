/*
 * Holds one station's detail: int fast and slow speed values with their verification flags, fee
 * and payment texts, operator, business hours, link, coordinates, address, icon, city name and
 * distance.
 */
package com.selrobex.chargepile.data.entity;

import java.io.Serializable;

public class StationDetailEntity implements Serializable {

    public String stationId;
    public String stationName;
    public int chargingSpeedFast;
    public int chargingSpeedSlow;
    public int fastVerified;
    public int slowVerified;
    public String serviceFee;
    public String electricityFee;
    public String parkFee;
    public String payment;

    public String operatorName;
    public String businessHours;
    public String stationUrl;
    /**
     * The coordinates are doubles, while the distance is kept as text.
     */
    public double stationLat;
    public double stationLng;
    public String address;
    public String icon;
    public String cityName;
    public String distance;
}
