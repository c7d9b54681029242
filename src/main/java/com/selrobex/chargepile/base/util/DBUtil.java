/*
 * Creates xUtils DbUtils instances. One opens the bundled "area.db" area database, which is copied
 * from assets first. The other opens a database with the library's default settings.
 */
package com.selrobex.chargepile.base.util;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

import java.io.IOException;

/**
 * 数据库工具类
 */
public class DBUtil {


    private Context context;


    /*
    * 实例化DbUtils
    */
    public static DbUtils instanceCity(Context context) {

        try {
            // The asset must be copied before DbUtils opens "area.db". An IOException here is only
            // printed, and the database is still opened afterwards.
            FileTool.copyAssetFileToDatabase(context, "area.db", "area.db");
        } catch (IOException e) {
            e.printStackTrace();
        }
        DbUtils.DaoConfig config = new DbUtils.DaoConfig(context);
        config.setDbName("area.db");
        return DbUtils.create(config);
    }


    /*
    * 实例化DbUtils
    */
    public static DbUtils instanceStation(Context context) {
        // Uses DbUtils' default configuration, with no asset copy.
        return DbUtils.create(context);
    }

}
