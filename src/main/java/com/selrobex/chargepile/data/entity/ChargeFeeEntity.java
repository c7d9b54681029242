/*
 * Holds a city name with its charging fee and service fee, all three kept as strings.
 */
package com.selrobex.chargepile.data.entity;

import com.selrobex.chargepile.base.BaseEntity;

public class ChargeFeeEntity extends BaseEntity.BaseBean {

    public String cityName;
    public String chargingFee;
    public String serviceFee;
}
