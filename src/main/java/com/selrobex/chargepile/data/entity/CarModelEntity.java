/*
 * Carries one model's id and name as strings, extending BaseEntity.BaseBean.
 */
package com.selrobex.chargepile.data.entity;

import com.selrobex.chargepile.base.BaseEntity;

public class CarModelEntity extends BaseEntity.BaseBean {

    public String id;
    public String name;
}
