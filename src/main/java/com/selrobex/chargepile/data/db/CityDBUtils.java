/*
 * Reads the area hierarchy from the city database returned by DBUtil.instanceCity. Provinces are
 * selected by type alone. Cities and districts are selected by type together with the parent_id of
 * the level above, so callers pass a province id to get its cities and a city id to get its
 * districts. Each list query returns a new empty list if it throws DbException. getAddressByAreaId
 * goes the other way, resolving a district id into its district, city and province rows in one
 * AddressEntity.
 */
package com.selrobex.chargepile.data.db;

import android.content.Context;

import com.selrobex.chargepile.base.util.DBUtil;
import com.selrobex.chargepile.data.entity.AddressEntity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class CityDBUtils {
    // 获取省份
    public static List<AreaEntity> getProvinces(Context context) {
        DbUtils db = DBUtil.instanceCity(context);
        List<AreaEntity> entities;
        try {
            // type is a String column, so the level is matched against the string "1" rather than
            // the int 1.
            entities = db.findAll(Selector.from(AreaEntity.class)
                    .where("type", "=", "1"));
        } catch (DbException e) {
            e.printStackTrace();
            entities = new ArrayList<>();
        }
        return entities;
    }

    // 获取市
    public static List<AreaEntity> getCity(Context context, int proId) {
        DbUtils db = DBUtil.instanceCity(context);
        List<AreaEntity> entities;
        try {
            // proId must be a province row's id; it is matched against the cities' parent_id.
            entities = db.findAll(Selector.from(AreaEntity.class)
                    .where("type", "=", "2").and("parent_id", "=", proId));
        } catch (DbException e) {
            e.printStackTrace();
            entities = new ArrayList<>();
        }
        return entities;
    }

    // 获取区
    public static List<AreaEntity> getAreas(Context context, int cityId) {
        DbUtils db = DBUtil.instanceCity(context);
        List<AreaEntity> entities;
        try {
            // cityId must be a city row's id; only type "3" rows under it are returned.
            entities = db.findAll(Selector.from(AreaEntity.class)
                    .where("type", "=", "3").and("parent_id", "=", cityId));
        } catch (DbException e) {
            e.printStackTrace();
            entities = new ArrayList<>();
        }
        return entities;
    }

    // 获取地址
    public static AddressEntity getAddressByAreaId(Context context, int areadId) {
        DbUtils db = DBUtil.instanceCity(context);
        AddressEntity entity;
        try {
            // Walks up the hierarchy: the district by id, then its parent city, then that city's
            // province. Each query needs the previous row's parent_id, so the order is fixed.
            // Returns null on DbException, or when the district or its city is not found.
            AreaEntity areaEntity = db.findFirst(Selector.from(AreaEntity.class)
                    .where("type", "=", "3").and("id", "=", areadId));
            if (areaEntity == null) {
                return null;
            }
            AreaEntity cityEntity = db.findFirst(Selector.from(AreaEntity.class)
                    .where("type", "=", "2").and("id", "=", areaEntity.parent_id));
            if (cityEntity == null) {
                return null;
            }
            // The province result is not checked for null, so proEntity can be null while
            // cityEntity and areaEntity are set.
            AreaEntity proEntity = db.findFirst(Selector.from(AreaEntity.class)
                    .where("type", "=", "1").and("id", "=", cityEntity.parent_id));
            entity = new AddressEntity();
            entity.proEntity = proEntity;
            entity.cityEntity = cityEntity;
            entity.areaEntity = areaEntity;
        } catch (DbException e) {
            e.printStackTrace();
            entity = null;
        }
        return entity;
    }
}
