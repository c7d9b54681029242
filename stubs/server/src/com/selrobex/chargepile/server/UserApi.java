/*
 * Part of the server stand-in: the user/* calls.
 */
package com.selrobex.chargepile.server;

import com.google.gson.JsonObject;

import java.util.UUID;

import static com.selrobex.chargepile.server.StubServer.error;
import static com.selrobex.chargepile.server.StubServer.ok;
import static com.selrobex.chargepile.server.Store.text;

class UserApi {

    static void register(StubServer server) {
        Store store = server.store;

        // A stored user logs in by user name or mobile with the right password and gets a fresh token.
        server.on("user/login", false, call -> {
            JsonObject user = store.findUser(text(call.req, "username"));
            if (user == null) {
                return error("用户不存在");
            }
            if (!text(user, "password").equals(text(call.req, "password"))) {
                return error("密码错误");
            }
            return ok(store.publicUser(user, store.newToken(user)));
        });

        // The SMS gateway's part: a code per mobile and type ("1" register, "2" reset), printed here.
        server.on("user/sendAuthCode", false, call -> {
            String mobile = text(call.req, "mobile");
            String type = text(call.req, "type");
            if (mobile == null || type == null) {
                return error("手机号不能为空");
            }
            String code = store.newAuthCode(mobile, type);
            System.out.println("SMS to " + mobile + " (type " + type + "): " + code);
            JsonObject reply = new JsonObject();
            reply.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            return ok(reply);
        });

        // A new user with the code sent for type "1"; logged in at once. The city it registered in
        // is kept apart, as the user's area is a district chosen under My data.
        server.on("user/register", false, call -> {
            String mobile = text(call.req, "mobile");
            if (!codeOk(store, mobile, "1", text(call.req, "code"))) {
                return error("验证码错误");
            }
            if (store.users.containsKey(mobile)) {
                return error("该手机号已注册");
            }
            JsonObject user = new JsonObject();
            user.addProperty("username", mobile);
            user.addProperty("mobile", mobile);
            user.addProperty("password", text(call.req, "password"));
            user.addProperty("realname", "");
            user.addProperty("gender", "");
            user.addProperty("areaId", "");
            user.addProperty("cityId", text(call.req, "cityId"));
            user.addProperty("portrait", "");
            user.addProperty("roleLev", "0");
            user.addProperty("roleName", "用户");
            store.users.put(mobile, user);
            return ok(store.publicUser(user, store.newToken(user)));
        });

        server.on("user/checkCode", false, call ->
                codeOk(store, text(call.req, "mobile"), "2", text(call.req, "code")) ? ok("") : error("验证码错误"));

        server.on("user/setPwd", false, call -> {
            if (!codeOk(store, text(call.req, "mobile"), "2", text(call.req, "code"))) {
                return error("验证码错误");
            }
            JsonObject user = store.users.get(text(call.req, "mobile"));
            if (user == null) {
                return error("用户不存在");
            }
            user.addProperty("password", text(call.req, "password"));
            return ok("");
        });

        server.on("user/changePwd", true, call -> {
            if (!text(call.user, "password").equals(text(call.req, "oldPassword"))) {
                return error("原密码错误");
            }
            call.user.addProperty("password", text(call.req, "password"));
            return ok("");
        });

        server.on("user/getUserInfo", true, call -> ok(store.publicUser(call.user, call.token)));

        server.on("user/updateInfo", true, call -> {
            JsonObject other = store.findUser(text(call.req, "username"));
            if (other != null && other != call.user) {
                return error("用户名已存在");
            }
            for (String key : new String[]{"username", "realname", "gender", "areaId"}) {
                call.user.addProperty(key, text(call.req, key));
            }
            return ok(store.publicUser(call.user, call.token));
        });
    }

    /** Whether the code is the one last sent to the mobile for the type. */
    private static boolean codeOk(Store store, String mobile, String type, String code) {
        String sent = store.authCode(mobile, type);
        return sent != null && sent.equals(code);
    }
}
