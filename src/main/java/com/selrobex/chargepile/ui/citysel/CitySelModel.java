/*
 * Loads cities from the city database: rows with type 2 and a non-empty pinyin, optionally
 * narrowed to those whose pinyin or name contains findKey. Results are sorted by the first
 * character of their pinyin. A database error is printed and yields an empty list, so callers
 * never get null.
 */
package com.selrobex.chargepile.ui.citysel;

import android.content.Context;

import com.selrobex.chargepile.base.util.DBUtil;
import com.selrobex.chargepile.base.util.LogManager;
import com.selrobex.chargepile.base.util.ToosUtils;
import com.selrobex.chargepile.data.db.AreaEntity;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CitySelModel implements CitySelContract.Model {

    public CitySelModel() {

    }

    @Override
    public List<AreaEntity> getCitys(Context context, String findKey) {
        LogManager.LogShow("-------------", context + "-----------", 112);
        DbUtils db = DBUtil.instanceCity(context);
        List<AreaEntity> result = null;
        try {
            if (ToosUtils.isStringEmpty(findKey)) {
                // An empty key returns every city; the pinyin != "" condition also drops NULL
                // pinyin, because SQL comparisons with NULL are not true.
                result = db.findAll(Selector.from(AreaEntity.class).where("type", "=", 2).and("pinyin", "!=", ""));
            } else {

                // The key is wrapped in % on both sides, so "bei" matches any pinyin or name that
                // contains it.
                result = db.findAll(Selector.from(AreaEntity.class).where("type", "=", 2).and("pinyin", "!=", "")
                        .and(WhereBuilder.b("pinyin", "like", "%" + findKey + "%").or("name", "like", "%" + findKey + "%")));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (result == null)
            result = new ArrayList<>();
        // The sort is stable, so rows keep their database order within each letter. The result is
        // contiguous letter runs, which the adapter's letter index expects.
        Collections.sort(result, new CityComparator());
        return result;
    }

    private class CityComparator implements Comparator<AreaEntity> {

        @Override
        public int compare(AreaEntity o1, AreaEntity o2) {
            // The query's non-empty pinyin condition is what makes substring(0, 1) valid here. The
            // comparison is case-sensitive, so "Z" sorts before "a".
            String s1 = o1.pinyin.substring(0, 1);
            String s2 = o2.pinyin.substring(0, 1);
            return s1.compareTo(s2);
        }
    }
}
