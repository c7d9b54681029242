/*
 * Utility class declaring a JSON indent width and a static d(tag, data) method.
 */
package com.selrobex.chargepile.base.util;

public class LogUtil {


    // JSON 缩进宽度
    private static final int JSON_INDENT = 4;

    public static void d(String tag, String data) {
    }
}
