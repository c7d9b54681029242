/*
 * init must run before any show, as App.onCreate does; it keeps the application context, so no
 * activity is held, and show posts to the main looper, so it returns before the toast appears.
 */
package com.selrobex.chargepile.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows toasts on the main thread, from whatever thread calls.
 */
public class ToastUtil {
    private static Context context;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        ToastUtil.context = context.getApplicationContext();
    }

    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void show(final String msg, final int duration) {
        handler.post(() -> Toast.makeText(context, msg, duration).show());
    }
}
