package com.selrobex.chargepile.ui;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.data.entity.UserEntity;
import com.selrobex.chargepile.server.Store;

/**
 * Users made on the server stand-in for one test each, so that no test changes a seeded user.
 */
public class Accounts {

    /** A mobile no user has yet. */
    public static String freeMobile(Store store) {
        int n = store.users.size();
        while (store.users.containsKey(mobile(n))) {
            n++;
        }
        return mobile(n);
    }

    private static String mobile(int n) {
        return String.format("1390000%04d", n);
    }

    /** A new user with password 123456 and the given area. */
    public static JsonObject newUser(Store store, String areaId) {
        JsonObject user = new JsonObject();
        String mobile = freeMobile(store);
        user.addProperty("username", "u" + mobile);
        user.addProperty("mobile", mobile);
        user.addProperty("password", "123456");
        user.addProperty("realname", "王五");
        user.addProperty("gender", "0");
        user.addProperty("areaId", areaId);
        user.addProperty("roleLev", "0");
        store.users.put(mobile, user);
        return user;
    }

    /** A new user, logged in in the app as the login screen leaves it. */
    public static JsonObject loggedIn(Store store, String areaId) {
        JsonObject user = newUser(store, areaId);
        logIn(store, user);
        return user;
    }

    /** The user logged in in the app as the login screen leaves it. */
    public static void logIn(Store store, JsonObject user) {
        SpUtil.saveUser(new Gson().fromJson(store.publicUser(user, store.newToken(user)), UserEntity.class));
    }
}
