package com.selrobex.chargepile.base.util;

import android.util.Log;

/**
 * Debug log; every caller passes the level 112.
 */
public class LogManager {

    public static void LogShow(String tag, String msg, int level) {
        Log.d(tag, String.valueOf(msg));
    }
}
