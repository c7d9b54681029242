/*
 * Part of the server stand-in: the user/* calls.
 */
package com.selrobex.chargepile.server;

import com.google.gson.JsonObject;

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
    }
}
