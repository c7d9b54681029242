/*
 * An operator's name and operatorId, plus an isChecked flag that starts false.
 */
package com.selrobex.chargepile.data.entity;

import com.selrobex.chargepile.base.BaseEntity;

public class OperatorEntity extends BaseEntity.BaseBean {

    public String name;
    public String operatorId;
    public boolean isChecked = false;
}
