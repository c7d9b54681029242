/*
 * Keeps a history of at most ten DisEntity rows in the station database, newest first. saveDis
 * stamps updateTime, upserts the row and trims the history. getAllDis returns the rows sorted by
 * updateTime descending and never returns null. delAllDis empties the table.
 */
package com.selrobex.chargepile.data.db;

import android.content.Context;

import com.selrobex.chargepile.base.util.DBUtil;
import com.selrobex.chargepile.data.entity.DisEntity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class DisDBUtils {
    public static List<DisEntity> getAllDis(Context context) {
        DbUtils db = DBUtil.instanceStation(context);
        List<DisEntity> entities;
        try {
            entities = db.findAll(Selector.from(DisEntity.class).orderBy("updateTime", true));
            // findAll can yield null, for example when no rows exist. Normalizing it to an empty
            // list lets saveDis call size() safely.
            if (entities == null) {
                entities = new ArrayList<>();
            }
        } catch (DbException e) {
            e.printStackTrace();
            entities = new ArrayList<>();
        }
        return entities;
    }

    public static void saveDis(Context context, DisEntity disEntity) {
        DbUtils db = DBUtil.instanceStation(context);
        // The timestamp is in whole seconds, so saves made within the same second tie and their
        // relative order is not fixed by this sort.
        disEntity.updateTime = System.currentTimeMillis() / 1000;
        try {
            db.saveOrUpdate(disEntity);
            List<DisEntity> entities = getAllDis(context);
            // Only one row is removed per save. Example: ten stored rows plus a new one gives
            // eleven, and index 10, the oldest, is deleted. Re-saving an existing entity only
            // refreshes its time, so the count does not grow.
            if (entities.size() > 10) {
                db.delete(entities.get(10));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void delAllDis(Context context) {
        DbUtils db = DBUtil.instanceStation(context);
        try {
            db.deleteAll(DisEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
