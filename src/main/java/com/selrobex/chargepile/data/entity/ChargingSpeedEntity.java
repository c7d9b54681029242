/*
 * A named speed option with an isChecked flag that starts false.
 */
package com.selrobex.chargepile.data.entity;

import com.selrobex.chargepile.base.BaseEntity;

public class ChargingSpeedEntity extends BaseEntity.BaseBean {

    public String name;
    public boolean isChecked = false;
}
