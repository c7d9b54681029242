/*
 * Stand-in for the app's own backend, which can't be had here: a small HTTP server (the JDK's
 * HttpServer and Gson) on 127.0.0.1. Every call is POST /{a}/{b} with the form field reqData
 * (JSON text) or a multipart file, and the headers token and deviceId; every reply is the
 * envelope {"msgCode":200|201|202,"result":"message","resData":"<JSON text>"}, except on a raw
 * route (onRaw), which answers its own JSON. Seed data
 * (stations, news, car brands, users, ...) comes from seed.json beside this folder; what the app
 * sends (users, tokens, cars, plans, feedback, files) is kept in memory. Files it hands out are
 * served under /files/.
 *
 * Start: mvn -q test-compile exec:java@server   (settings: -Dchargepile.port=8080, -Dchargepile.seed=stubs/server/seed.json)
 */
package com.selrobex.chargepile.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class StubServer {

    /** What a call hands to its handler. */
    public static class Call {
        /** reqData parsed; an empty object when none or not an object. */
        public JsonObject req = new JsonObject();
        public String token;
        public String deviceId;
        /** The address this server was called at, for the file URLs it hands out. */
        public String baseUrl;
        /** reqData parsed when it is a JSON array, else null. */
        public JsonArray list;
        /** The user that the token names, or null. */
        public JsonObject user;
        /** Multipart files by part name. */
        public Map<String, byte[]> files = new HashMap<>();
        /** Multipart text fields. */
        public Map<String, String> fields = new HashMap<>();
    }

    /** A handler's answer: the envelope's three parts. */
    public static class Reply {
        final int msgCode;
        final String result;
        final String resData;

        Reply(int msgCode, String result, String resData) {
            this.msgCode = msgCode;
            this.result = result;
            this.resData = resData;
        }
    }

    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    public static Reply ok(Object resData) {
        String text = resData == null ? "" : resData instanceof String ? (String) resData : GSON.toJson(resData);
        return new Reply(200, "成功", text);
    }

    public static Reply error(String message) {
        return new Reply(201, message, "");
    }

    public static Reply tokenError() {
        return new Reply(202, "登录已失效，请重新登录", "");
    }

    static final Gson GSON = new Gson();

    public final Store store;
    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();
    /** Paths that need a valid token; without one they answer 202. */
    private final Map<String, Boolean> tokenPaths = new HashMap<>();
    /** Paths whose answer is their resData as it is, outside the envelope. */
    private final Set<String> rawPaths = new HashSet<>();

    public StubServer(int port, File seed) throws IOException {
        store = new Store(seed);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        UserApi.register(this);
        CarApi.register(this);
        StationApi.register(this);
        PlanApi.register(this);
        NewsApi.register(this);
        MainApi.register(this);
    }

    /** Registers a handler for "a/b"; a token handler gets 202 without a valid token. */
    public void on(String path, boolean needsToken, Handler handler) {
        handlers.put(path, handler);
        tokenPaths.put(path, needsToken);
    }

    /** Registers a handler, without a token, whose reply's resData is sent as the whole answer. */
    public void onRaw(String path, Handler handler) {
        on(path, false, handler);
        rawPaths.add(path);
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app's Api takes as its base URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.startsWith("files/")) {
                byte[] file = store.file(path.substring("files/".length()));
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
                return;
            }
            Handler handler = handlers.get(path);
            if (handler == null || !"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 404, new byte[0]);
                return;
            }
            Call call = read(exchange);
            Reply reply;
            if (tokenPaths.get(path) && call.user == null) {
                reply = tokenError();
            } else {
                try {
                    synchronized (store) {
                        reply = handler.handle(call);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = error("请求参数错误");
                }
            }
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            if (rawPaths.contains(path)) {
                send(exchange, 200, reply.resData.getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("msgCode", reply.msgCode);
            envelope.addProperty("result", reply.result);
            envelope.addProperty("resData", reply.resData);
            send(exchange, 200, GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(exchange, 500, new byte[0]);
        }
    }

    private Call read(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.token = exchange.getRequestHeaders().getFirst("token");
        call.deviceId = exchange.getRequestHeaders().getFirst("deviceId");
        call.baseUrl = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        call.user = store.userByToken(call.token);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String reqData;
        if (type != null && type.startsWith("multipart/")) {
            Multipart.parse(body, type, call.fields, call.files);
            reqData = call.fields.get("reqData");
        } else {
            reqData = formField(new String(body, StandardCharsets.UTF_8), "reqData");
        }
        if (reqData != null && !reqData.trim().isEmpty()) {
            JsonElement parsed = new JsonParser().parse(reqData);
            if (parsed.isJsonObject()) {
                call.req = parsed.getAsJsonObject();
            } else if (parsed.isJsonArray()) {
                call.list = parsed.getAsJsonArray();
            }
        }
        return call;
    }

    private static String formField(String form, String name) throws UnsupportedEncodingException {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("chargepile.port", "8080"));
        File seed = new File(System.getProperty("chargepile.seed", "stubs/server/seed.json"));
        StubServer server = new StubServer(port, seed).start();
        System.out.println("Server stand-in listening on " + server.baseUrl());
    }
}
