/*
 * Part of the server stand-in: the news list (news/*) from the seed's news, and the image upload
 * of the pile page that a scanned code opens.
 */
package com.selrobex.chargepile.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import static com.selrobex.chargepile.server.Store.text;
import static com.selrobex.chargepile.server.StubServer.ok;

class NewsApi {
    /** The upload's session is MD5(timeStamp + this salt), as the pile page's app sends it. */
    private static final String UPLOAD_SALT = "YOUR_UPLOAD_SALT";

    static void register(StubServer server) {
        Store store = server.store;

        // The news of one type, paged from 1; a bare array, empty past the last page. Image
        // names in touTu become URLs of the files this server serves.
        server.on("news/getNewsList", false, call -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : store.seedArray("news")) {
                if (e.getAsJsonObject().get("typeId").getAsString().equals(text(call.req, "typeId"))) {
                    found.add(e);
                }
            }
            int pageNo = Math.max(1, call.req.has("pageNo") ? call.req.get("pageNo").getAsInt() : 1);
            int pageSize = call.req.has("pageSize") ? call.req.get("pageSize").getAsInt() : 15;
            JsonArray page = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
                JsonObject news = found.get(i).getAsJsonObject().deepCopy();
                StringBuilder urls = new StringBuilder();
                for (String name : text(news, "touTu").split(",")) {
                    if (!name.isEmpty()) {
                        urls.append(urls.length() > 0 ? "," : "").append(call.baseUrl).append("files/").append(name);
                    }
                }
                news.addProperty("touTu", urls.toString());
                page.add(news);
            }
            return ok(page);
        });

        // The pile page's image upload: multipart session, timeStamp and file; answered as
        // {"code":0,"msg":..,"data":{"fileName":..,"url":..}} outside the envelope.
        server.onRaw("upload/pileImg", call -> {
            JsonObject answer = new JsonObject();
            byte[] file = call.files.get("file");
            String timeStamp = call.fields.get("timeStamp");
            if (timeStamp == null || !md5(timeStamp + UPLOAD_SALT).equals(call.fields.get("session"))) {
                answer.addProperty("code", 1);
                answer.addProperty("msg", "校验失败");
            } else if (file == null || file.length == 0) {
                answer.addProperty("code", 2);
                answer.addProperty("msg", "没有上传文件");
            } else {
                String path = store.putFile(".jpg", file);
                JsonObject data = new JsonObject();
                data.addProperty("fileName", path.substring("files/".length()));
                data.addProperty("url", call.baseUrl + path);
                answer.addProperty("code", 0);
                answer.addProperty("msg", "上传成功");
                answer.add("data", data);
            }
            return ok(answer);
        });
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
