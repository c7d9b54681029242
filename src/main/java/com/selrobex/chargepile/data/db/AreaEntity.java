/*
 * Maps one row of the "area" table to public fields through xUtils annotations. Rows form a
 * province, city and district tree. The type column is "1", "2" or "3" for those levels, and
 * parent_id holds the id of the enclosing row.
 */
package com.selrobex.chargepile.data.db;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "area")
public class AreaEntity implements Serializable {
    /**
     * Primary key. It is what parent_id refers to and what SpUtil stores as a recent city id.
     */
    @Id(column = "id")
    public int id;

    @Column(column = "merger_name")
    public String merger_name;

    @Column(column = "region_name")
    public String region_name;

    @Column(column = "name")
    public String name;

    @Column(column = "code")
    public String code;

    @Column(column = "pinyin")
    public String pinyin;

    @Column(column = "zip")
    public String zip;

    @Column(column = "short_name")
    public String short_name;

    @Column(column = "type")
    public String type;// 区域类型1省2市3区

    @Column(column = "parent_id")
    public int parent_id;

    @Column(column = "lng")
    public String lng;

    @Column(column = "lat")
    public String lat;

    @Column(column = "delete_lnd")
    public int delete_lnd;

    public AreaEntity() {
    }

    /**
     * Sets only name and pinyin, so id and parent_id stay 0 and the other strings stay null.
     */
    public AreaEntity(String name, String pinyin) {
        this.pinyin = pinyin;
        this.name = name;
    }
}
