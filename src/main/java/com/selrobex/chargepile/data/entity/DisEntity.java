/*
 * Maps a named place with its coordinates, address and long updateTime onto the xUtils table dis.
 */
package com.selrobex.chargepile.data.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "dis")
public class DisEntity implements Serializable {

    /**
     * The column name is the primary key, so two places with the same name share one key.
     */
    @Id(column = "name")
    public String name;
    @Column(column = "lng")
    public double lng;
    @Column(column = "lat")
    public double lat;
    @Column(column = "address")
    public String address;
    @Column(column = "updateTime")
    public long updateTime;

    /**
     * city carries no column annotation, unlike every other field in this class.
     */
    public String city;
}
