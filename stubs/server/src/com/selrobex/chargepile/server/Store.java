/*
 * Part of the server stand-in: the seed data (seed.json) and what the app sends, kept in memory.
 */
package com.selrobex.chargepile.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Store {
    /** The seed data as read. */
    public final JsonObject seed;
    /** Folder of the seed files served under /files/. */
    private final File filesDir;
    /** Users by mobile; each holds its password. */
    public final Map<String, JsonObject> users = new HashMap<>();
    /** Login tokens to mobiles. */
    private final Map<String, String> tokens = new HashMap<>();
    /** Station feedback as sent. */
    public final List<JsonObject> feedback = new ArrayList<>();
    /** Trip plans by owner: "user:<mobile>" or "device:<deviceId>", newest first. */
    public final Map<String, List<JsonObject>> plans = new HashMap<>();
    /** Uploaded files by name. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** Auth codes sent, by mobile and type ("1" register, "2" reset). */
    private final Map<String, String> authCodes = new HashMap<>();
    /** Each user's cars, by mobile. */
    public final Map<String, JsonArray> cars = new HashMap<>();

    Store(File seedFile) throws IOException {
        seed = new JsonParser().parse(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        filesDir = new File(seedFile.getParentFile(), "files");
        for (JsonElement user : seed.getAsJsonArray("users")) {
            JsonObject copy = user.getAsJsonObject().deepCopy();
            users.put(copy.get("mobile").getAsString(), copy);
        }
    }

    public JsonArray seedArray(String name) {
        return seed.getAsJsonArray(name);
    }

    /** A user found by user name or mobile. */
    public JsonObject findUser(String nameOrMobile) {
        if (nameOrMobile == null) {
            return null;
        }
        for (JsonObject user : users.values()) {
            if (nameOrMobile.equals(text(user, "mobile")) || nameOrMobile.equals(text(user, "username"))) {
                return user;
            }
        }
        return null;
    }

    public JsonObject userByToken(String token) {
        String mobile = token == null ? null : tokens.get(token);
        return mobile == null ? null : users.get(mobile);
    }

    /** A fresh token for the user; the user's earlier token stops working. */
    public String newToken(JsonObject user) {
        tokens.values().remove(text(user, "mobile"));
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, text(user, "mobile"));
        return token;
    }

    /** Keeps a new six-digit code for the mobile and type and answers it. */
    public String newAuthCode(String mobile, String type) {
        String code = String.format("%06d", new Random().nextInt(1000000));
        authCodes.put(mobile + "/" + type, code);
        return code;
    }

    /** The code last sent to the mobile for the type, or null: what the SMS would have told. */
    public String authCode(String mobile, String type) {
        return authCodes.get(mobile + "/" + type);
    }

    public void endToken(String token) {
        tokens.remove(token);
    }

    /** The user as the app reads it: without the password, with the given token. */
    public JsonObject publicUser(JsonObject user, String token) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.addProperty("token", token);
        return copy;
    }

    /** Keeps an uploaded file and answers the path it is served under. */
    public String putFile(String extension, byte[] data) {
        String name = UUID.randomUUID().toString().replace("-", "") + extension;
        uploads.put(name, data);
        return "files/" + name;
    }

    byte[] file(String name) throws IOException {
        if (uploads.containsKey(name)) {
            return uploads.get(name);
        }
        File file = new File(filesDir, name);
        return name.contains("..") || !file.isFile() ? null : Files.readAllBytes(file.toPath());
    }

    public static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
