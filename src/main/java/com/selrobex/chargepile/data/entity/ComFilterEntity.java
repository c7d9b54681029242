/*
 * Holds three lists of checked string values, for speed, connector standard and operator, on top
 * of BaseEntity.BaseBean.
 */
package com.selrobex.chargepile.data.entity;

import com.selrobex.chargepile.base.BaseEntity;

import java.util.List;

public class ComFilterEntity extends BaseEntity.BaseBean {

    public List<String> chargingSpeedChecked;
    public List<String> connectorStandardChecked;
    public List<String> operatorChecked;
}
