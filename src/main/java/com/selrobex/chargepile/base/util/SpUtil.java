/*
 * Keeps the login profile, a device id, a "codeTo" string and a short recent-city list in the
 * app's default SharedPreferences through one static handle. init must run before any other
 * method, because every method reads prefs and it stays null until then. Recent cities are stored
 * as a Gson-encoded JSON array of area ids. getLatelyCity turns those ids into AreaEntity rows
 * from the city database that DBUtil supplies. Each write uses commit(), so it is finished on disk
 * before the method returns.
 */
package com.selrobex.chargepile.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selrobex.chargepile.data.db.AreaEntity;
import com.selrobex.chargepile.data.entity.UserEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SpUtil {
    /**
     * Shared by every static method; assigned only by init.
     */
    static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 最近选择城市
     */
    public static void saveLatelyCity(Context context, String cityId) {
        SharedPreferences.Editor editor = prefs.edit();
        String temp = prefs.getString("citys", "[]");
        Gson gson = new Gson();
        // fromJson can yield null, for example for an empty stored string, so the null check below
        // falls back to an empty list.
        ArrayList<String> citys = gson.fromJson(temp, new TypeToken<ArrayList<String>>() {
        }.getType());
        if (citys == null) {
            citys = new ArrayList<>();
        }
        // A new id goes to the front, but an id already present keeps its place and does not move
        // up.
        if (!citys.contains(cityId)) {
            citys.add(0, cityId);
        }
        // This caps the list at three, newest first. Example: ["a","b","c"] plus "d" becomes
        // ["d","a","b","c"], then the last entry is dropped, leaving ["d","a","b"].
        if (citys.size() > 3) {
            citys.remove(citys.size() - 1);
        }
        editor.putString("citys", gson.toJson(citys));
        editor.commit();
    }

    /**
     * 获取最近选择城市
     */
    public static List<AreaEntity> getLatelyCity(Context context) {
        String temp = prefs.getString("citys", "[]");
        DbUtils db = DBUtil.instanceCity(context);
        Gson gson = new Gson();
        ArrayList<String> citys = gson.fromJson(temp, new TypeToken<ArrayList<String>>() {
        }.getType());
        if (citys == null) {
            citys = new ArrayList<>();
        }
        List<AreaEntity> areaEntities = new ArrayList<>();
        // The result keeps the stored order. An id whose query throws DbException is skipped, so
        // the result can be shorter than the stored list.
        for (String cityId : citys) {
            try {
                AreaEntity areaEntity = db.findFirst(Selector.from(AreaEntity.class).where("id", "=", cityId));
                areaEntities.add(areaEntity);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return areaEntities;
    }

    /**
     * 保存用户登录信息
     */
    public static void saveUser(UserEntity userEntity) {
        SharedPreferences.Editor editor = prefs.edit();
        // A null user overwrites every profile key with an empty string rather than removing it.
        // As a result, getRoleLev then returns "" instead of its "-1" default.
        if (userEntity != null) {
            editor.putString("token", userEntity.token);
            editor.putString("mobile", userEntity.mobile);
            editor.putString("username", userEntity.username);
            editor.putString("realname", userEntity.realname);
            editor.putString("gender", userEntity.gender);
            editor.putString("areaId", userEntity.areaId);
            editor.putString("portrait", userEntity.portrait);
            editor.putString("roleName", userEntity.roleName);
            editor.putString("roleLev", userEntity.roleLev);
        } else {
            editor.putString("token", "");
            editor.putString("mobile", "");
            editor.putString("username", "");
            editor.putString("realname", "");
            editor.putString("gender", "");
            editor.putString("areaId", "");
            editor.putString("portrait", "");
            editor.putString("roleName", "");
            editor.putString("roleLev", "");
        }
        editor.commit();
    }

    /***
     * 保存用户名
     */
    public static void saveUserName(String userName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("nickname", userName);
        editor.commit();
    }

    /***
     * 保存头像
     */
    public static void savePortrait(String icon) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("portrait", icon);
        editor.commit();
    }

    public static String getToken() {
        return prefs.getString("token", "");
    }

    public static void saveCodeTo(String codeTo) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("codeTo", codeTo);
        editor.commit();
    }

    public static String getCodeTo() {
        return prefs.getString("codeTo", "");
    }

    public static String getMobile() {
        return prefs.getString("mobile", "");
    }

    public static String getUsername() {
        return prefs.getString("username", "");
    }

    public static String getRealname() {
        return prefs.getString("realname", "");
    }

    public static String getGender() {
        return prefs.getString("gender", "");
    }

    public static String getAddress() {
        return prefs.getString("address", "");
    }

    public static String getPortrait() {
        return prefs.getString("portrait", "");
    }

    public static String getRoleLev() {
        // The "-1" default applies only while the key has never been written.
        return prefs.getString("roleLev", "-1");
    }

    public static void saveDeviceId(String deviceId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("deviceId", deviceId);
        editor.commit();
    }

    /**
     * Reads the stored id only and never generates one, so it returns "" until getDeviceId or
     * saveDeviceId has run.
     */
    public static String getDeviceIdNoCreate() {
        return prefs.getString("deviceId", "");
    }

    /**
     * Creates a random UUID when the stored value is empty by ToosUtils.isStringEmpty, then
     * persists it, so later calls return the same id.
     */
    public static String getDeviceId() {
        String deviceId = prefs.getString("deviceId", "");
        if (ToosUtils.isStringEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            saveDeviceId(deviceId);
        }
        return deviceId;
    }

}
