/*
 * Holds one news item's ids, title, content, source, view count and creation and update times.
 * Every field is text except viewTimes.
 */
package com.selrobex.chargepile.data.entity;

import com.selrobex.chargepile.base.BaseEntity;

public class NewsDetailEntity extends BaseEntity.BaseBean {

    public String touTu;
    public String uuid;
    public String id;
    public String title;
    public String content;
    public String dataSource;
    public int viewTimes;
    public String createTime;
    public String updateTime;
}
