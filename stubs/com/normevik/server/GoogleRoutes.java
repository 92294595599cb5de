/*
 * Replacement of the Google Routes API (directions/v2:computeRoutes of routes.googleapis.com, which
 * the app reaches through the server setting). There is no road network here: the route it
 * computes runs straight from the origin to the destination, its length is the great-circle
 * distance and its duration that length at a typical speed of the travel mode. It answers in the
 * API's own shape: the encoded polyline (a point about every 200 m), one leg with one step, the
 * localized distance and duration, the DEFAULT_ROUTE label and a route token. A call without an
 * API key, with a waypoint given only by place id (no place database here) or with an unknown
 * travel mode is refused with the API's error body.
 */
package com.normevik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class GoogleRoutes {
    /** Typical speeds in metres per second. */
    private static final Map<String, Double> SPEEDS = Map.of(
            "DRIVE", 40 / 3.6, "TWO_WHEELER", 30 / 3.6, "BICYCLE", 15 / 3.6, "WALK", 5 / 3.6);
    private static final double EARTH_RADIUS_METERS = 6_371_008.8;

    GoogleRoutes(LocalServer server) {
        server.route("directions/v2:computeRoutes", this::computeRoutes);
    }

    private void computeRoutes(LocalServer.Call call) throws IOException {
        String key = call.header("X-Goog-Api-Key");
        if (key == null || key.isBlank()) {
            error(call, 403, "PERMISSION_DENIED", "The request is missing a valid API key.");
            return;
        }
        JsonObject request = JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject();
        double[] from = location(request, "origin");
        double[] to = location(request, "destination");
        if (from == null || to == null) {
            error(call, 400, "INVALID_ARGUMENT", "Waypoints need a location: no place is known here.");
            return;
        }
        String mode = request.has("travelMode") ? request.get("travelMode").getAsString() : "DRIVE";
        Double speed = SPEEDS.get(mode);
        if (speed == null) {
            error(call, 400, "INVALID_ARGUMENT", "Invalid travel mode " + mode + ".");
            return;
        }
        double meters = distance(from, to);
        long seconds = Math.round(meters / speed);
        int segments = (int) Math.max(1, Math.min(50, meters / 200));
        StringBuilder polyline = new StringBuilder();
        long[] last = {0, 0};
        for (int i = 0; i <= segments; i++) {
            double f = i / (double) segments;
            encodePoint(polyline, last, from[0] + (to[0] - from[0]) * f, from[1] + (to[1] - from[1]) * f);
        }

        JsonObject end = new JsonObject();
        JsonObject endLatLng = new JsonObject();
        endLatLng.addProperty("latitude", to[0]);
        endLatLng.addProperty("longitude", to[1]);
        end.add("latLng", endLatLng);
        JsonObject instruction = new JsonObject();
        instruction.addProperty("maneuver", "DEPART");
        instruction.addProperty("instructions", "Head to the destination");
        JsonObject step = new JsonObject();
        step.addProperty("distanceMeters", Math.round(meters));
        step.add("navigationInstruction", instruction);
        step.add("endLocation", end);
        JsonArray steps = new JsonArray();
        steps.add(step);
        JsonObject leg = new JsonObject();
        leg.add("steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);

        JsonObject route = new JsonObject();
        route.addProperty("routeToken", UUID.randomUUID().toString());
        route.addProperty("distanceMeters", Math.round(meters));
        route.addProperty("duration", seconds + "s");
        JsonObject line = new JsonObject();
        line.addProperty("encodedPolyline", polyline.toString());
        route.add("polyline", line);
        route.add("localizedValues", localized(meters, seconds));
        JsonArray labels = new JsonArray();
        labels.add("DEFAULT_ROUTE");
        route.add("routeLabels", labels);
        route.add("legs", legs);
        JsonArray routes = new JsonArray();
        routes.add(route);
        JsonObject reply = new JsonObject();
        reply.add("routes", routes);
        call.reply(reply);
    }

    /** latLng of the waypoint's location, or null when it has none. */
    private static double[] location(JsonObject request, String name) {
        if (!request.has(name)) {
            return null;
        }
        JsonObject waypoint = request.getAsJsonObject(name);
        if (!waypoint.has("location")) {
            return null;
        }
        JsonObject latLng = waypoint.getAsJsonObject("location").getAsJsonObject("latLng");
        return new double[]{latLng.get("latitude").getAsDouble(), latLng.get("longitude").getAsDouble()};
    }

    private static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.sqrt(h));
    }

    /** Appends one point of Google's encoded polyline format (differences in 1e-5 degrees). */
    private static void encodePoint(StringBuilder out, long[] last, double lat, double lng) {
        long latE5 = Math.round(lat * 1e5);
        long lngE5 = Math.round(lng * 1e5);
        encodeValue(out, latE5 - last[0]);
        encodeValue(out, lngE5 - last[1]);
        last[0] = latE5;
        last[1] = lngE5;
    }

    private static void encodeValue(StringBuilder out, long value) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    private static JsonObject localized(double meters, long seconds) {
        JsonObject distance = new JsonObject();
        distance.addProperty("text", meters >= 1000
                ? String.format(Locale.US, "%.1f km", meters / 1000) : Math.round(meters) + " m");
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        JsonObject duration = new JsonObject();
        duration.addProperty("text", minutes >= 60 ? minutes / 60 + " hr " + minutes % 60 + " min" : minutes + " min");
        JsonObject values = new JsonObject();
        values.add("distance", distance);
        values.add("duration", duration);
        return values;
    }

    private static void error(LocalServer.Call call, int status, String statusName, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", status);
        error.addProperty("message", message);
        error.addProperty("status", statusName);
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        call.reply(status, "application/json;charset=utf-8", LocalServer.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }
}
