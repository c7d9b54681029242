/*
 * Part of the server stand-in: car brands and models from the seed data, and each user's cars.
 */
package com.selrobex.chargepile.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import static com.selrobex.chargepile.server.StubServer.ok;
import static com.selrobex.chargepile.server.Store.text;

class CarApi {

    static void register(StubServer server) {
        Store store = server.store;

        server.on("car/getCarBrand", true, call -> ok(store.seedArray("carBrands")));

        server.on("car/getCarModelByBrandId", true, call -> {
            JsonArray models = new JsonArray();
            for (JsonElement model : store.seedArray("carModels")) {
                if (text(model.getAsJsonObject(), "brandId").equals(text(call.req, "brandId"))) {
                    models.add(model);
                }
            }
            return ok(models);
        });

        server.on("user/getMyCars", true, call -> {
            JsonArray cars = store.cars.get(text(call.user, "mobile"));
            return ok(cars == null ? new JsonArray() : cars);
        });

        // The whole list replaces the user's cars; {"data":[]} leaves none.
        server.on("user/addMyCars", true, call -> {
            store.cars.put(text(call.user, "mobile"), call.req.getAsJsonArray("data").deepCopy());
            return ok("");
        });
    }
}
