package com.selrobex.chargepile.base;

/**
 * View基类
 */
public interface BaseView {
}
