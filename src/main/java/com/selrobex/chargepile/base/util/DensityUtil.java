/*
 * Reads the display metrics of the given context; dip2px rounds dp times density to the nearest
 * pixel, e.g. 10 dp at density 1.5 gives 15 px.
 */
package com.selrobex.chargepile.base.util;

import android.content.Context;

/**
 * Screen sizes and dp to px.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
