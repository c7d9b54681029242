/*
 * Carries one brand's id and name as strings, on top of BaseEntity.BaseBean.
 */
package com.selrobex.chargepile.data.entity;

import com.selrobex.chargepile.base.BaseEntity;

public class CarBrandEntity extends BaseEntity.BaseBean {

    public String brandId;
    public String brandName;
}
