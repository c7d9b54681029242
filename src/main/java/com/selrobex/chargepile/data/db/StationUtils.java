package com.selrobex.chargepile.data.db;

import android.content.Context;

import com.selrobex.chargepile.base.util.DBUtil;
import com.selrobex.chargepile.data.entity.StationEntity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a history of at most ten StationEntity rows in the station database, newest first.
 * saveStation stamps updateTime in seconds, upserts the entity and then trims the table.
 * getAllStation returns rows sorted by updateTime descending and never returns null. delAllStation
 * clears the table.
 */
public class StationUtils {


    public static void saveStation(Context context, StationEntity stationEntity) {
        DbUtils db = DBUtil.instanceStation(context);
        // This time drives both the descending sort and which row gets trimmed.
        stationEntity.updateTime = System.currentTimeMillis() / 1000;
        try {
            db.saveOrUpdate(stationEntity);
            List<StationEntity> entities = getAllStation(context);
            // Example: after the eleventh distinct save, the sorted list has eleven entries and
            // entities.get(10), the oldest, is deleted. Updating a row that already exists only
            // moves it to the front.
            if (entities.size() > 10) {
                db.delete(entities.get(10));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<StationEntity> getAllStation(Context context) {
        DbUtils db = DBUtil.instanceStation(context);
        List<StationEntity> entities;
        try {
            entities = db.findAll(Selector.from(StationEntity.class).orderBy("updateTime", true));
            // A null result from findAll becomes an empty list, so saveStation can call size()
            // safely.
            if (entities == null) {
                entities = new ArrayList<>();
            }
        } catch (DbException e) {
            e.printStackTrace();
            entities = new ArrayList<>();
        }
        return entities;
    }

    public static void delAllStation(Context context) {
        DbUtils db = DBUtil.instanceStation(context);
        try {
            db.deleteAll(StationEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
