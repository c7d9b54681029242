/*
 * Has the same fields as NewsDetailEntity except viewTimes, and keeps the times as strings.
 */
package com.selrobex.chargepile.data.entity;

import com.selrobex.chargepile.base.BaseEntity;

public class NewsEntity extends BaseEntity.BaseBean {

    public String touTu;
    public String uuid;
    public String id;
    public String title;
    public String content;
    public String dataSource;
    public String createTime;
    public String updateTime;
}
