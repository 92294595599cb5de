/*
 * Replacement of the app's server for this machine (not the real service): a small HTTP server on
 * the loopback address that keeps accounts, homes, devices, shares, rides, files and the rest in
 * memory and answers the app's calls from that state. It also stands in for the hosts the app
 * reaches through its server setting: the file host and Aliyun OSS, weather and open-meteo, the
 * WeChat and Strava sign-in services, the static-map images, the app's version service, the Google Routes API and the
 * licence list (which it always refuses). HttpConfig.SERVER_PROPERTY points the app at it; start() sets that property.
 *
 * This class holds the HTTP plumbing: it parses each request (query string, form, multipart or
 * JSON body) into a Call, finds the route of its path and writes the reply. The services register
 * their routes: Accounts, Devices, Records, Files, ThirdParty and GoogleRoutes.
 */
package com.normevik.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocalServer {

    /**
     * The app's setting (HttpConfig.SERVER_PROPERTY) that points every host at this server.
     */
    public static final String SERVER_PROPERTY = "elink.server";
    /**
     * The key the app sends with the calls made before sign-in.
     */
    static final String HTTP_KEY = "YOUR_HTTP_KEY";

    /**
     * Secrets of the app keys whose calls are signed (RetrofitUtils.getRetrofit(url, key, secret)).
     */
    static final Map<String, String> APP_SECRETS = Map.of(
            "YOUR_APP_KEY", "YOUR_APP_SECRET_",
            "YOUR_METER_APP_KEY", "YOUR_METER_SECRET",
            "YOUR_CM01_INSTRUMENT_APP_KEY", "YOUR_CM01_INSTRUMENT_SECRET",
            "YOUR_CM01_CONTROL_APP_KEY", "YOUR_CM01_CONTROL_SECRET");

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /**
     * A route answers one path; it may throw Refusal to answer with an error code.
     */
    interface Route {
        void handle(Call call) throws IOException;
    }

    /**
     * An answer with a code other than 200 in the reply envelope (HTTP 200).
     */
    static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static volatile LocalServer running;

    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> outbox = Collections.synchronizedList(new ArrayList<>());
    private HttpServer httpServer;
    private ExecutorService executor;

    public final Accounts accounts;
    public final Devices devices;
    public final Records records;
    public final Files files;
    public final ThirdParty thirdParty;

    public LocalServer() {
        accounts = new Accounts(this);
        devices = new Devices(this);
        files = new Files(this);
        records = new Records(this);
        thirdParty = new ThirdParty(this);
        new GoogleRoutes(this);
    }

    /**
     * Starts the server on a free loopback port and points the app at it.
     */
    public static LocalServer start() throws IOException {
        LocalServer server = new LocalServer();
        server.listen(0);
        System.setProperty(SERVER_PROPERTY, server.url());
        running = server;
        return server;
    }

    /**
     * The server start() started last, or null.
     */
    public static LocalServer running() {
        return running;
    }

    public synchronized void listen(int port) throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "local-server");
            thread.setDaemon(true);
            return thread;
        });
        httpServer.setExecutor(executor);
        httpServer.createContext("/", this::serve);
        httpServer.start();
        log("listening on " + url());
    }

    public synchronized void stop() {
        if (httpServer != null) {
            httpServer.stop(0);
            executor.shutdownNow();
            httpServer = null;
        }
    }

    public String url() {
        return "http://127.0.0.1:" + httpServer.getAddress().getPort();
    }

    /**
     * Mails, text messages, calls and pushes the server sent, oldest first, as "kind to: text".
     */
    public List<String> outbox() {
        synchronized (outbox) {
            return new ArrayList<>(outbox);
        }
    }

    void send(String kind, String to, String text) {
        String line = kind + " " + to + ": " + text;
        outbox.add(line);
        log(line);
    }

    static void log(String message) {
        System.out.println("[LocalServer] " + message);
    }

    /**
     * Wall-clock time. Instant is used because test hosts may replace System.currentTimeMillis
     * with a simulated clock, while the Date header the app reads carries the real time.
     */
    static long now() {
        return Instant.now().toEpochMilli();
    }

    /**
     * HMAC-SHA256 of the text with the secret, as lower-case hex (how the app signs).
     */
    static String hmac(String text, String secret) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Files.hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Checks the headers appKey, timestamp and sign of a signed call and returns the app key.
     */
    static String checkSign(Call call) {
        String appKey = call.header("appKey");
        String secret = appKey == null ? null : APP_SECRETS.get(appKey);
        String json = "{\"appKey\":\"" + appKey + "\",\"timestamp\":\"" + call.header("timestamp") + "\"}";
        if (secret == null || !hmac(json, secret).equals(call.header("sign"))) {
            throw new Refusal(9916, "wrong sign");
        }
        return appKey;
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            Call call = new Call(exchange);
            Route route = routes.get(call.path);
            if (route == null) {
                route = files::serveFile;
            }
            synchronized (this) {
                try {
                    route.handle(call);
                } catch (Refusal refusal) {
                    call.reply(envelope(refusal.code, refusal.getMessage(), null));
                }
            }
        } catch (RuntimeException e) {
            log("failed: " + e);
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        }
    }

    static JsonObject envelope(int code, String msg, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        if (data != null) {
            reply.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        return reply;
    }

    static JsonObject ok(Object data) {
        return envelope(200, "success", data);
    }

    /**
     * A page of a list: rows start..start+pageSize-1 (start counts rows from 1, pageSize -1 for
     * all) in data.list, with pageSize, total and pages beside it.
     */
    static JsonObject page(List<?> rows, int start, int pageSize) {
        int total = rows.size();
        int from = Math.min(Math.max(start, 1) - 1, total);
        int to = pageSize < 0 ? total : Math.min(total, from + pageSize);
        JsonObject data = new JsonObject();
        data.add("list", GSON.toJsonTree(rows.subList(from, to)));
        JsonObject reply = ok(data);
        reply.addProperty("pageSize", pageSize);
        reply.addProperty("total", total);
        reply.addProperty("pages", pageSize <= 0 ? 1 : (total + pageSize - 1) / pageSize);
        return reply;
    }

    /**
     * One request: method, path without the leading slash, parameters from the query string and
     * the form, multipart or JSON body, uploaded files and the raw body.
     */
    static final class Call {
        final HttpExchange exchange;
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final byte[] body;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            parseForm(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = header("Content-Type");
            if (type == null || body.length == 0) {
                return;
            }
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + 9));
            } else if (type.startsWith("application/json")) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            params.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                }
            }
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(java.util.regex.Pattern.quote("--" + boundary.replace("\"", "")))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                String name = attribute(head, "name");
                if (name == null) {
                    continue;
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (attribute(head, "filename") != null) {
                    files.put(name, bytes);
                } else {
                    params.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String attribute(String head, String name) {
            int at = head.indexOf(" " + name + "=\"");
            if (at < 0) {
                at = head.indexOf(";" + name + "=\"");
            }
            if (at < 0) {
                return null;
            }
            int from = at + name.length() + 3;
            return head.substring(from, head.indexOf('"', from));
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /**
         * A parameter the call must carry; missing or empty ones are refused with 9901.
         */
        String need(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Refusal(9901, "parameter " + name + " is empty");
            }
            return value;
        }

        String get(String name) {
            return params.get(name);
        }

        long getLong(String name, long otherwise) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? otherwise : Long.parseLong(value);
        }

        int getInt(String name, int otherwise) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
        }

        void reply(JsonElement json) throws IOException {
            reply(200, "application/json;charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }

        void reply(int status, String contentType, byte[] content) throws IOException {
            if (contentType != null) {
                exchange.getResponseHeaders().set("Content-Type", contentType);
            }
            boolean noBody = content == null || content.length == 0 || "HEAD".equals(method) || status == 204;
            exchange.sendResponseHeaders(status, noBody ? -1 : content.length);
            if (!noBody) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(content);
                }
            }
        }
    }
}
