/*
 * Part of the server stand-in: the profile tab's calls, the avatar upload and logout.
 */
package com.selrobex.chargepile.server;

import com.google.gson.JsonObject;

import static com.selrobex.chargepile.server.StubServer.error;
import static com.selrobex.chargepile.server.StubServer.ok;

class MainApi {

    static void register(StubServer server) {
        Store store = server.store;

        // The image in the part "file" is kept and served; it becomes the user's portrait.
        server.on("user/uploadIcon", true, call -> {
            byte[] image = call.files.get("file");
            if (image == null || image.length == 0) {
                return error("请选择图片");
            }
            String url = call.baseUrl + store.putFile(".png", image);
            call.user.addProperty("portrait", url);
            JsonObject reply = new JsonObject();
            reply.addProperty("portrait", url);
            return ok(reply);
        });

        // The token stops working.
        server.on("user/logout", true, call -> {
            store.endToken(call.token);
            return ok("");
        });
    }
}
