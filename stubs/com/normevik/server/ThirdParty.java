/*
 * The third-party services the app reaches through the server replacement: weather and
 * sea-level pressure, kept as observations per place in memory; and plain stand-ins of the
 * sign-in services (WeChat OAuth and QR tickets for fall-alert pushes, Strava tokens and activity
 * uploads), which issue and check their own tokens so the app's code can run.
 */
package com.normevik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import static com.normevik.server.LocalServer.GSON;
import static com.normevik.server.LocalServer.Refusal;
import static com.normevik.server.LocalServer.now;
import static com.normevik.server.LocalServer.ok;

public final class ThirdParty {

    /** Standard sea-level pressure, answered where no pressure has been observed nearby. */
    static final double STANDARD_PRESSURE = 1013.25;
    private static final String STRAVA_CLIENT_ID = "YOUR_STRAVA_CLIENT_ID";
    private static final String STRAVA_CLIENT_SECRET = "YOUR_STRAVA_CLIENT_SECRET";

    /** The current weather of a place, sent as WeatherNowNewBean.DataBean. */
    public static final class Observation {
        long createTime;
        String temp;
        String icon;
        String text;
        String windSpeed;
        String humidity;
        String vis;
        String precip;
    }

    /** One day of a forecast, sent as WeatherForecastNewBean.DataEntity. */
    public static final class Day {
        String fxDate;
        String tempMax;
        String tempMin;
        String iconDay;
        String uvIndex;
    }

    private final LocalServer server;
    private final Map<String, Observation> weather = new LinkedHashMap<>();
    private final Map<String, List<Day>> forecasts = new LinkedHashMap<>();
    /** Observed sea-level pressures: latitude, longitude, hPa. */
    private final List<double[]> pressures = new ArrayList<>();
    /** WeChat and Strava tokens: token to WeChat openid or Strava athlete. */
    private final Map<String, String> wechatTokens = new LinkedHashMap<>();
    private final Map<String, String> stravaAccess = new LinkedHashMap<>();
    private final Map<String, String> stravaRefresh = new LinkedHashMap<>();
    private final Map<String, long[]> qrTickets = new LinkedHashMap<>();
    private final List<byte[]> stravaUploads = new ArrayList<>();

    ThirdParty(LocalServer server) {
        this.server = server;
        server.route("weather/getWeather", this::weather);
        server.route("v1/forecast", this::pressure);
        server.route("api/wechat/getWxQrCodeTicket", call -> {
            long me = server.accounts.signedIn(call).appUserId;
            long deviceId = server.devices.usable(me, call.getLong("deviceId", 0)).deviceId;
            String ticket = UUID.randomUUID().toString().replace("-", "");
            qrTickets.put(ticket, new long[]{me, deviceId});
            JsonObject data = new JsonObject();
            data.addProperty("ticket", ticket);
            call.reply(ok(data));
        });
        server.route("api/wechat/pushTemplateMsg", call -> {
            long me = server.accounts.signedIn(call).appUserId;
            long deviceId = server.devices.usable(me, call.getLong("deviceId", 0)).deviceId;
            server.send("wechat", "followers of device " + deviceId, "alert " + call.get("msgType") + " at " + call.get("address"));
            call.reply(ok(null));
        });
        server.route("sns/oauth2/access_token", this::wechatToken);
        server.route("sns/userinfo", call -> {
            String openid = wechatTokens.get(call.get("access_token"));
            JsonObject reply = new JsonObject();
            if (openid == null || !openid.equals(call.get("openid"))) {
                reply.addProperty("errcode", 40001);
                reply.addProperty("errmsg", "invalid credential");
            } else {
                reply.addProperty("openid", openid);
                reply.addProperty("nickname", "WeChat " + openid.substring(openid.length() - 4));
            }
            call.reply(reply);
        });
        server.route("oauth/token", this::stravaToken);
        server.route("oauth/deauthorize", call -> {
            String athlete = stravaAccess.remove(call.get("access_token"));
            if (athlete == null) {
                stravaError(call, 401, "Authorization Error", "access_token");
                return;
            }
            stravaRefresh.values().removeIf(athlete::equals);
            JsonObject reply = new JsonObject();
            reply.addProperty("access_token", call.get("access_token"));
            call.reply(reply);
        });
        server.route("api/v3/uploads", call -> {
            String authorization = String.valueOf(call.header("Authorization"));
            if (!authorization.startsWith("Bearer ") || !stravaAccess.containsKey(authorization.substring(7))) {
                stravaError(call, 401, "Authorization Error", "access_token");
                return;
            }
            byte[] file = call.files.get("file");
            if (file == null || file.length == 0) {
                stravaError(call, 400, "Bad Request", "file");
                return;
            }
            stravaUploads.add(file);
            JsonObject reply = new JsonObject();
            reply.addProperty("id", server.accounts.nextId());
            reply.addProperty("status", "Your activity is still being processed.");
            call.reply(201, "application/json", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        });
    }

    /**
     * Records the weather of a place: its current weather and the forecast from today on.
     */
    public void observe(String place, String temp, String icon, String text, String windSpeed, String humidity,
                        String visibility, String precipitation, List<String[]> forecastDays) {
        synchronized (server) {
            Observation now = new Observation();
            now.createTime = now();
            now.temp = temp;
            now.icon = icon;
            now.text = text;
            now.windSpeed = windSpeed;
            now.humidity = humidity;
            now.vis = visibility;
            now.precip = precipitation;
            weather.put(place.toLowerCase(Locale.ROOT), now);
            List<Day> days = new ArrayList<>();
            for (String[] values : forecastDays) {
                Day day = new Day();
                day.fxDate = values[0];
                day.tempMax = values[1];
                day.tempMin = values[2];
                day.iconDay = values[3];
                day.uvIndex = values[4];
                days.add(day);
            }
            forecasts.put(place.toLowerCase(Locale.ROOT), days);
        }
    }

    /**
     * Records a sea-level pressure observed at a place.
     */
    public void observePressure(double latitude, double longitude, double hectopascal) {
        synchronized (server) {
            pressures.add(new double[]{latitude, longitude, hectopascal});
        }
    }

    /**
     * The uploaded Strava activity files, oldest first.
     */
    public List<byte[]> stravaUploads() {
        synchronized (server) {
            return new ArrayList<>(stravaUploads);
        }
    }

    /**
     * The weather of the place named in locationData (the stored place it names, or that names
     * it): weatherType 0 the current weather, 7 the forecast from weatherDate (yyyyMMdd) on. The
     * call is signed with the app key.
     */
    private void weather(LocalServer.Call call) throws java.io.IOException {
        LocalServer.checkSign(call);
        String location = call.need("locationData").toLowerCase(Locale.ROOT);
        String place = null;
        for (String known : weather.keySet()) {
            if (location.contains(known) || known.contains(location)) {
                place = known;
            }
        }
        if (place == null) {
            throw new Refusal(20108, "no weather for " + location);
        }
        if (!"7".equals(call.get("weatherType"))) {
            call.reply(ok(weather.get(place)));
            return;
        }
        String from = call.get("weatherDate");
        JsonArray days = new JsonArray();
        for (Day day : forecasts.get(place)) {
            if (from == null || from.isEmpty() || day.fxDate.replace("-", "").compareTo(from) >= 0) {
                days.add(GSON.toJsonTree(day));
            }
        }
        call.reply(ok(days));
    }

    /**
     * The open-meteo forecast reply with the current sea-level pressure: the pressure observed
     * nearest within 100 km, else the standard pressure.
     */
    private void pressure(LocalServer.Call call) throws java.io.IOException {
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(call.need("latitude"));
            longitude = Double.parseDouble(call.need("longitude"));
        } catch (NumberFormatException | Refusal e) {
            call.reply(400, "application/json", "{\"error\":true,\"reason\":\"latitude and longitude required\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        double pressure = STANDARD_PRESSURE;
        double nearest = 100;
        for (double[] observed : pressures) {
            double km = distanceKm(latitude, longitude, observed[0], observed[1]);
            if (km <= nearest) {
                nearest = km;
                pressure = observed[2];
            }
        }
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.US);
        minute.setTimeZone(TimeZone.getTimeZone("GMT"));
        JsonObject current = new JsonObject();
        current.addProperty("time", minute.format(new Date(now())));
        current.addProperty("interval", 900);
        current.addProperty("pressure_msl", pressure);
        JsonObject units = new JsonObject();
        units.addProperty("time", "iso8601");
        units.addProperty("interval", "seconds");
        units.addProperty("pressure_msl", "hPa");
        JsonObject reply = new JsonObject();
        reply.addProperty("latitude", latitude);
        reply.addProperty("longitude", longitude);
        reply.addProperty("generationtime_ms", 0.1);
        reply.addProperty("utc_offset_seconds", 0);
        reply.addProperty("timezone", "GMT");
        reply.addProperty("timezone_abbreviation", "GMT");
        reply.addProperty("elevation", 0.0);
        reply.add("current_units", units);
        reply.add("current", current);
        call.reply(reply);
    }

    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * WeChat's code exchange: each code stands for one WeChat user (its openid), who gets a new
     * access token.
     */
    private void wechatToken(LocalServer.Call call) throws java.io.IOException {
        String code = call.get("code");
        JsonObject reply = new JsonObject();
        if (code == null || code.isEmpty()) {
            reply.addProperty("errcode", 40029);
            reply.addProperty("errmsg", "invalid code");
            call.reply(reply);
            return;
        }
        String openid;
        try {
            openid = "o" + Files.hex(MessageDigest.getInstance("MD5").digest(code.getBytes(StandardCharsets.UTF_8))).substring(0, 27);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        wechatTokens.put(token, openid);
        reply.addProperty("access_token", token);
        reply.addProperty("expires_in", 7200);
        reply.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        reply.addProperty("openid", openid);
        reply.addProperty("scope", "snsapi_userinfo");
        call.reply(reply);
    }

    /**
     * Strava's token endpoint: an authorization code makes a new athlete, a known refresh token
     * renews its athlete's tokens (the old refresh token is used up).
     */
    private void stravaToken(LocalServer.Call call) throws java.io.IOException {
        if (!STRAVA_CLIENT_ID.equals(call.get("client_id")) || !STRAVA_CLIENT_SECRET.equals(call.get("client_secret"))) {
            stravaError(call, 401, "Bad Request", "client_id");
            return;
        }
        String athlete;
        if ("authorization_code".equals(call.get("grant_type")) && call.get("code") != null && !call.get("code").isEmpty()) {
            athlete = "athlete" + server.accounts.nextId();
        } else if ("refresh_token".equals(call.get("grant_type")) && stravaRefresh.containsKey(call.get("refresh_token"))) {
            athlete = stravaRefresh.remove(call.get("refresh_token"));
            stravaAccess.values().removeIf(athlete::equals);
        } else {
            stravaError(call, 400, "Bad Request", "refresh_token".equals(call.get("grant_type")) ? "refresh_token" : "code");
            return;
        }
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        stravaAccess.put(access, athlete);
        stravaRefresh.put(refresh, athlete);
        JsonObject reply = new JsonObject();
        reply.addProperty("token_type", "Bearer");
        reply.addProperty("access_token", access);
        reply.addProperty("refresh_token", refresh);
        reply.addProperty("expires_in", 21600);
        reply.addProperty("expires_at", now() / 1000 + 21600);
        call.reply(reply);
    }

    private static void stravaError(LocalServer.Call call, int status, String message, String field) throws java.io.IOException {
        JsonObject error = new JsonObject();
        error.addProperty("resource", "Athlete");
        error.addProperty("field", field);
        error.addProperty("code", "invalid");
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject reply = new JsonObject();
        reply.addProperty("message", message);
        reply.add("errors", errors);
        call.reply(status, "application/json", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }
}
