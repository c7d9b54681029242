package com.selrobex.chargepile.base;

/**
 * Model接口
 */
public interface BaseModel {
}
