/*
 * Stand-in for AMap's Inputtips (AMap's SDK can't be had here): input tips are the area.db areas
 * whose name contains the keyword, within the query's city (that city and its districts) when the
 * city is given and found by name or short name, else over all areas. The answer comes on the main
 * thread after a post, code 1000 on success, 1900 when area.db can't be read.
 */
package com.amap.api.services.help;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AreaDb;
import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final Context context;
    private final InputtipsQuery query;
    private final Handler main = new Handler(Looper.getMainLooper());
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        main.post(() -> {
            List<Tip> tips;
            int code = 1000;
            try {
                tips = findTips();
            } catch (IOException | RuntimeException e) {
                tips = new ArrayList<>();
                code = 1900;
            }
            if (listener != null) {
                listener.onGetInputtips(tips, code);
            }
        });
    }

    private List<Tip> findTips() throws IOException {
        String keyword = query.keyword == null ? "" : query.keyword;
        List<Tip> tips = new ArrayList<>();
        SQLiteDatabase db = AreaDb.open(context);
        try {
            String cityId = null;
            if (query.city != null && !query.city.isEmpty()) {
                try (Cursor c = db.rawQuery("SELECT id FROM area WHERE type = ? AND (name = ? OR short_name = ?)",
                        new String[]{"2", query.city, query.city})) {
                    if (c.moveToFirst()) {
                        cityId = c.getString(0);
                    }
                }
            }
            String sql = "SELECT name, merger_name, lat, lng FROM area WHERE instr(name, ?) > 0";
            String[] args = {keyword};
            if (cityId != null) {
                sql += " AND (id = ? OR parent_id = ?)";
                args = new String[]{keyword, cityId, cityId};
            }
            try (Cursor c = db.rawQuery(sql + " ORDER BY type, id", args)) {
                while (c.moveToNext()) {
                    tips.add(new Tip(c.getString(0), enclosingAreas(c.getString(1)), c.getString(0), point(c.getString(2), c.getString(3))));
                }
            }
        } finally {
            db.close();
        }
        return tips;
    }

    /** "中国,浙江省,杭州市,西湖区" gives "浙江省杭州市": the names between the country and the area itself. */
    private static String enclosingAreas(String mergerName) {
        String[] parts = mergerName == null ? new String[0] : mergerName.split(",");
        StringBuilder names = new StringBuilder();
        for (int i = 1; i < parts.length - 1; i++) {
            names.append(parts[i]);
        }
        return names.toString();
    }

    private static LatLonPoint point(String lat, String lng) {
        try {
            return new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(lng));
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }
}
