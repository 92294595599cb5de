/*
 * The file host and the Aliyun OSS stand-in of the server replacement: objects kept in memory by
 * key. OSS calls address them as /<bucket>/<key> (PUT, GET, HEAD, DELETE); the file host serves
 * them as /<key>, with ranges (Range, If-Range, ETag) so an interrupted download can resume. It
 * also answers the time check (HEAD /), refuses the licence list, and stands in for the static
 * map images of AMap and Google with a plain image of the asked size.
 */
package com.normevik.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class Files {

    /** The bucket the app uploads to (HttpConfig.BucketName). */
    static final String BUCKET = "elink-files";
    /** Host of the addresses the server gives out for its files; the app's setting maps it here. */
    static final String FILE_HOST = "https://res.vendor.example/";

    static final class StoredObject {
        byte[] bytes;
        String contentType;
        String etag;
    }

    private final LocalServer server;
    private final Map<String, StoredObject> objects = new LinkedHashMap<>();

    Files(LocalServer server) {
        this.server = server;
    }

    static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * Keeps the bytes under the key and returns the address the file host serves them at.
     */
    String put(String key, byte[] bytes, String contentType) {
        StoredObject object = new StoredObject();
        object.bytes = bytes;
        object.contentType = contentType == null ? "application/octet-stream" : contentType;
        try {
            object.etag = "\"" + hex(MessageDigest.getInstance("MD5").digest(bytes)).toUpperCase() + "\"";
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        objects.put(key, object);
        return FILE_HOST + key;
    }

    /**
     * The bytes kept under the key, or null.
     */
    public byte[] get(String key) {
        synchronized (server) {
            StoredObject object = objects.get(key);
            return object == null ? null : object.bytes;
        }
    }

    /**
     * Keeps a file as an upload would.
     */
    public String store(String key, byte[] bytes, String contentType) {
        synchronized (server) {
            return put(key, bytes, contentType);
        }
    }

    /**
     * Every path no service claims: OSS objects, files, the time check, the licence list and
     * static maps.
     */
    void serveFile(LocalServer.Call call) throws IOException {
        String path = call.path;
        if (path.isEmpty()) {
            call.reply(200, "text/plain", new byte[0]);
            return;
        }
        if (path.startsWith("AiLink/license/")) {
            call.reply(403, "text/plain", "licence list not available".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (path.equals("v3/staticmap") || path.equals("maps/api/staticmap")) {
            call.reply(200, "image/png", staticMap(call.params.getOrDefault("size", "600x600")));
            return;
        }
        String key = path.startsWith(BUCKET + "/") ? path.substring(BUCKET.length() + 1) : path;
        switch (call.method) {
            case "PUT": {
                put(key, call.body, call.header("Content-Type"));
                StoredObject object = objects.get(key);
                call.exchange.getResponseHeaders().set("ETag", object.etag);
                call.exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(server.accounts.nextId()));
                call.reply(200, null, new byte[0]);
                return;
            }
            case "DELETE":
                objects.remove(key);
                call.reply(204, null, null);
                return;
            default:
                send(call, key);
        }
    }

    /**
     * The object, whole or from the asked range: 206 with Content-Range, 416 when the range starts
     * at or after its end, and the whole object when If-Range names another version.
     */
    private void send(LocalServer.Call call, String key) throws IOException {
        StoredObject object = objects.get(key);
        call.exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(server.accounts.nextId()));
        if (object == null) {
            String error = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                    + "<Message>The specified key does not exist.</Message><RequestId>0</RequestId><HostId>local</HostId></Error>";
            call.reply(404, "application/xml", error.getBytes(StandardCharsets.UTF_8));
            return;
        }
        int length = object.bytes.length;
        call.exchange.getResponseHeaders().set("ETag", object.etag);
        call.exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(call.header("Range")));
        String ifRange = call.header("If-Range");
        if (!range.matches() || (ifRange != null && !ifRange.equals(object.etag))) {
            call.reply(200, object.contentType, object.bytes);
            return;
        }
        long from = Long.parseLong(range.group(1));
        if (from >= length) {
            call.exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
            call.reply(416, object.contentType, new byte[0]);
            return;
        }
        int to = range.group(2).isEmpty() ? length - 1 : (int) Math.min(length - 1, Long.parseLong(range.group(2)));
        byte[] part = java.util.Arrays.copyOfRange(object.bytes, (int) from, to + 1);
        call.exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
        call.reply(206, object.contentType, part);
    }

    /**
     * A plain light-grey image of the asked size ("600x600" or "600*600"), standing in for a map.
     */
    private static byte[] staticMap(String size) throws IOException {
        String[] parts = size.split("[x*]");
        int width = Math.min(2048, Integer.parseInt(parts[0]));
        int height = parts.length > 1 ? Math.min(2048, Integer.parseInt(parts[1])) : width;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0xDDE3E8));
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
