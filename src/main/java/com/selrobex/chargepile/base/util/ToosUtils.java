package com.selrobex.chargepile.base.util;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.selrobex.chargepile.ui.login.LoginActivity;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Small checks and helpers shared by the screens.
 */
public class ToosUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * The stored roleLev of a manager, the role that sees the data tab.
     */
    private static final String MANAGER = "1";

    public static boolean isStringEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isObjectEmpty(Object o) {
        return o == null;
    }

    public static String getTextContent(TextView textView) {
        return textView.getText().toString().trim();
    }

    public static boolean isTextEmpty(TextView textView) {
        return isStringEmpty(getTextContent(textView));
    }

    /**
     * A password has at least six characters.
     */
    public static boolean checkPwd(String pwd) {
        return pwd != null && pwd.length() >= 6;
    }

    /**
     * A mainland mobile number: 11 digits beginning with 13 to 19.
     */
    public static boolean matchPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean getManager() {
        return MANAGER.equals(SpUtil.getRoleLev());
    }

    /**
     * Forgets the stored login and opens the login screen.
     */
    public static void goReLogin(Context context) {
        SpUtil.saveUser(null);
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The straight-line distance with its unit: metres below 1 km, else km to one decimal.
     */
    public static String getDistance(LatLng from, LatLng to) {
        float metres = AMapUtils.calculateLineDistance(from, to);
        if (metres < 1000) {
            return (int) metres + "米";
        }
        return String.format(Locale.US, "%.1f千米", metres / 1000);
    }
}
