/*
 * Part of the server stand-in: the trip plan calls (equipment/savePlan, getPlanList,
 * getPlanDetailById, delPlanByIds, synPlan). Plans are kept per user when the call has a token, or
 * else per device id (the deviceId header); synPlan moves the device's plans to the token's user.
 */
package com.selrobex.chargepile.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BiFunction;

import static com.selrobex.chargepile.server.Store.text;
import static com.selrobex.chargepile.server.StubServer.error;
import static com.selrobex.chargepile.server.StubServer.ok;
import static com.selrobex.chargepile.server.StubServer.tokenError;

class PlanApi {
    private static long nextId = 1;

    static void register(StubServer server) {
        Store store = server.store;

        // These calls come with a token or with a device id: the owner is decided in onPlans().
        onPlans(server, "equipment/savePlan", (call, plans) -> {
            JsonObject plan = new JsonObject();
            plan.addProperty("id", nextId++);
            plan.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            for (String name : new String[]{"totalDistance", "totalTime", "startPoint", "endPoint", "polylinePois"}) {
                plan.add(name, call.req.get(name));
            }
            JsonArray stations = new JsonArray();
            for (JsonElement id : call.req.has("stationIds") ? call.req.getAsJsonArray("stationIds") : new JsonArray()) {
                JsonObject station = StationApi.station(store, id.getAsString());
                if (station == null) {
                    return error("充电站不存在");
                }
                stations.add(StationApi.pick(station, StationApi.ROW));
            }
            plan.add("stations", stations);
            plans.add(0, plan);
            return ok("");
        });

        // Newest first, without the route line.
        onPlans(server, "equipment/getPlanList", (call, plans) -> {
            JsonArray list = new JsonArray();
            for (JsonObject plan : plans) {
                JsonObject row = plan.deepCopy();
                row.remove("polylinePois");
                list.add(row);
            }
            return ok(list);
        });

        onPlans(server, "equipment/getPlanDetailById", (call, plans) -> {
            for (JsonObject plan : plans) {
                if (call.req.has("id") && plan.get("id").getAsLong() == call.req.get("id").getAsLong()) {
                    return ok(plan);
                }
            }
            return error("行程不存在");
        });

        // reqData is a bare array of ids.
        onPlans(server, "equipment/delPlanByIds", (call, plans) -> {
            List<Long> ids = new ArrayList<>();
            for (JsonElement id : call.list == null ? new JsonArray() : call.list) {
                ids.add(id.getAsLong());
            }
            plans.removeIf(plan -> ids.contains(plan.get("id").getAsLong()));
            return ok("");
        });

        // The device's plans go to the token's user, after the user's own.
        server.on("equipment/synPlan", false, call -> {
            if (call.user == null) {
                return tokenError();
            }
            if (call.deviceId == null || call.deviceId.isEmpty()) {
                return error("缺少设备号");
            }
            List<JsonObject> device = store.plans.remove("device:" + call.deviceId);
            if (device != null) {
                userPlans(store, call.user).addAll(device);
            }
            return ok("");
        });
    }

    /** Registers a call on the plans of its owner; without a valid owner it answers the error. */
    private static void onPlans(StubServer server, String path, BiFunction<StubServer.Call, List<JsonObject>, StubServer.Reply> handler) {
        server.on(path, false, call -> {
            List<JsonObject> plans = plans(server.store, call);
            if (plans == null) {
                return call.token == null ? error("缺少设备号") : tokenError();
            }
            return handler.apply(call, plans);
        });
    }

    /** The plans of the token's user, or of the device when no token is sent; null when neither is valid. */
    private static List<JsonObject> plans(Store store, StubServer.Call call) {
        if (call.token != null) {
            return call.user == null ? null : userPlans(store, call.user);
        }
        if (call.deviceId == null || call.deviceId.isEmpty()) {
            return null;
        }
        return store.plans.computeIfAbsent("device:" + call.deviceId, k -> new ArrayList<>());
    }

    private static List<JsonObject> userPlans(Store store, JsonObject user) {
        return store.plans.computeIfAbsent("user:" + text(user, "mobile"), k -> new ArrayList<>());
    }
}
