/*
 * Part of the server stand-in: the station calls (equipment/*), computed from the seed's
 * stations, filters, city fees and icons.
 */
package com.selrobex.chargepile.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.selrobex.chargepile.server.Store.text;
import static com.selrobex.chargepile.server.StubServer.error;
import static com.selrobex.chargepile.server.StubServer.ok;

class StationApi {
    /** The fields a station list row carries (StationEntity), also a plan's stations. */
    static final String[] ROW = {"stationId", "stationName", "address", "isVerified", "icon", "stationLng", "stationLat", "cityName"};
    /** The fields of a station's detail (StationDetailEntity). */
    private static final String[] DETAIL = {"stationId", "stationName", "address", "icon", "cityName", "stationLat", "stationLng",
            "chargingSpeedFast", "fastVerified", "chargingSpeedSlow", "slowVerified", "electricityFee", "serviceFee", "parkFee",
            "payment", "operatorName", "businessHours", "stationUrl"};

    static void register(StubServer server) {
        Store store = server.store;

        // By keyword (name or address) and/or city, with the filters that are given; paged from 1.
        server.on("equipment/getStationsByKeyword", false, call -> {
            String keyword = text(call.req, "keyword");
            String city = text(call.req, "cityCode");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : store.seedArray("stations")) {
                JsonObject station = e.getAsJsonObject();
                if (keyword != null && !text(station, "stationName").contains(keyword) && !text(station, "address").contains(keyword)) {
                    continue;
                }
                if (city != null && !city.equals(text(station, "cityCode"))) {
                    continue;
                }
                if (matches(call.req, "operatorId", single(station, "operatorId"))
                        && matches(call.req, "connectorStandard", station.getAsJsonArray("connectorStandards"))
                        && matches(call.req, "chargingSpeed", station.getAsJsonArray("chargingSpeeds"))) {
                    found.add(station);
                }
            }
            int pageNo = Math.max(1, call.req.has("pageNo") ? call.req.get("pageNo").getAsInt() : 1);
            int pageSize = call.req.has("pageSize") ? call.req.get("pageSize").getAsInt() : 20;
            JsonArray stations = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
                stations.add(pick(found.get(i), ROW));
            }
            JsonObject list = new JsonObject();
            list.add("stations", stations);
            list.addProperty("pageNo", pageNo);
            list.addProperty("pageSize", pageSize);
            list.addProperty("totalNum", found.size());
            return ok(list);
        });

        server.on("equipment/getFilters", false, call -> ok(store.seed.get("filters")));

        // A station's detail, with its distance from the given point when one is given.
        server.on("equipment/getStationByid", false, call -> {
            JsonObject station = station(store, text(call.req, "id"));
            if (station == null) {
                return error("充电站不存在");
            }
            JsonObject detail = pick(station, DETAIL);
            if (call.req.has("lat") && call.req.has("lng")) {
                double metres = distance(call.req.get("lat").getAsDouble(), call.req.get("lng").getAsDouble(),
                        station.get("stationLat").getAsDouble(), station.get("stationLng").getAsDouble());
                detail.addProperty("distance", metres < 1000 ? Math.round(metres) + "m" : String.format("%.1fkm", metres / 1000));
            }
            return ok(detail);
        });

        // The chargers of a station: its fast and slow counts, the first ones of each verified.
        server.on("equipment/getEquipmentsByStationId", false, call -> {
            JsonObject station = station(store, text(call.req, "stationId"));
            if (station == null) {
                return error("充电站不存在");
            }
            JsonObject chargers = new JsonObject();
            chargers.add("fastChargings", chargers(store, station, "F", "chargingSpeedFast", "fastVerified"));
            chargers.add("slowChargings", chargers(store, station, "S", "chargingSpeedSlow", "slowVerified"));
            return ok(chargers);
        });

        // The stations within each point's radius (km), each once, in the order the points come.
        server.on("equipment/getEquipmentsByLatLngs", false, call -> {
            JsonArray near = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonElement p : call.list == null ? new JsonArray() : call.list) {
                JsonObject point = p.getAsJsonObject();
                for (JsonElement e : store.seedArray("stations")) {
                    JsonObject station = e.getAsJsonObject();
                    double metres = distance(point.get("lat").getAsDouble(), point.get("lng").getAsDouble(),
                            station.get("stationLat").getAsDouble(), station.get("stationLng").getAsDouble());
                    if (metres <= point.get("radius").getAsDouble() * 1000 && !seen.contains(text(station, "stationId"))) {
                        seen.add(text(station, "stationId"));
                        JsonObject row = pick(station, new String[]{"stationId", "stationName", "address", "icon", "isVerified"});
                        JsonObject location = new JsonObject();
                        location.add("lat", station.get("stationLat"));
                        location.add("lon", station.get("stationLng"));
                        row.add("location", location);
                        near.add(row);
                    }
                }
            }
            return ok(near);
        });

        server.on("equipment/getCastByCity", false, call -> {
            for (JsonElement e : store.seedArray("cityFees")) {
                if (e.getAsJsonObject().get("cityCode").getAsString().equals(text(call.req, "cityCode"))) {
                    return ok(e);
                }
            }
            return error("暂无该城市的收费信息");
        });

        // The map icons' URLs, served from the files folder beside the seed.
        server.on("equipment/getIcons", false, call -> {
            JsonArray urls = new JsonArray();
            for (JsonElement icon : store.seedArray("icons")) {
                urls.add(call.baseUrl + "files/" + icon.getAsString());
            }
            return ok(urls);
        });

        server.on("equipment/feedback", false, call -> {
            if (station(store, text(call.req, "stationId")) == null) {
                return error("充电站不存在");
            }
            String content = text(call.req, "content");
            if (content == null || content.trim().isEmpty()) {
                return error("反馈内容不能为空");
            }
            store.feedback.add(call.req);
            return ok("");
        });
    }

    static JsonObject station(Store store, String id) {
        for (JsonElement e : store.seedArray("stations")) {
            if (e.getAsJsonObject().get("stationId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** True when the request gives no such filter, or the station has one of the wanted values. */
    private static boolean matches(JsonObject req, String filter, JsonArray values) {
        if (!req.has(filter) || req.getAsJsonArray(filter).size() == 0) {
            return true;
        }
        for (JsonElement wanted : req.getAsJsonArray(filter)) {
            if (values.contains(wanted)) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray single(JsonObject o, String name) {
        JsonArray a = new JsonArray();
        a.add(o.get(name));
        return a;
    }

    static JsonObject pick(JsonObject from, String[] names) {
        JsonObject to = new JsonObject();
        for (String name : names) {
            if (from.has(name)) {
                to.add(name, from.get(name));
            }
        }
        return to;
    }

    private static JsonArray chargers(Store store, JsonObject station, String kind, String count, String verified) {
        JsonArray standards = station.getAsJsonArray("connectorStandards");
        JsonArray names = store.seed.getAsJsonObject("filters").getAsJsonArray("connectorStandards");
        JsonArray list = new JsonArray();
        for (int i = 0; i < station.get(count).getAsInt(); i++) {
            JsonObject charger = new JsonObject();
            charger.addProperty("equipmentId", text(station, "stationId") + "-" + kind + String.format("%02d", i + 1));
            charger.addProperty("isVerified", i < station.get(verified).getAsInt() ? 1 : 0);
            String standard = standards.get(i % standards.size()).getAsString();
            for (JsonElement n : names) {
                if (n.getAsJsonObject().get("id").getAsString().equals(standard)) {
                    charger.add("connectorStandard", n.getAsJsonObject().get("name"));
                }
            }
            charger.add("payment", station.get("payment"));
            list.add(charger);
        }
        return list;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
