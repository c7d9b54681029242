/*
 * Maps a pinyin string to an index label for a list.
 */
package com.selrobex.chargepile.base.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class PinyinUtils {

    public static String getFirstLetter(String pinyin) {
        if (TextUtils.isEmpty(pinyin)) {
            return "定位";
        }

        // 第一个字符
        String first = pinyin.substring(0, 1);
        // A first character that is a letter is returned in upper case, so "beijing" gives "B". A
        // first character of "1" gives "最近". An empty string, "0" or any other first character
        // gives "定位".
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        if (pattern.matcher(first).matches()) {
            return first.toUpperCase();
        } else if ("0".equals(first)) {
            return "定位";
        }else if ("1".equals(first)){
            return "最近";
        }else {
            return "定位";
        }
    }
}
