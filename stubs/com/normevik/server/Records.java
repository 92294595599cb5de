/*
 * Records of the server replacement, in memory: the ride records of the bike computer, its GPS
 * positions, its sensors (sub-devices), the messages of each user, the fall alerts (text
 * messages and phone calls to the user's contacts, each also kept as a message), the ephemeris
 * files offered to the bike computer, and the app configurations (help address, the texts shown
 * per phone brand).
 */
package com.normevik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static com.normevik.server.LocalServer.Refusal;
import static com.normevik.server.LocalServer.now;
import static com.normevik.server.LocalServer.ok;
import static com.normevik.server.LocalServer.page;

public final class Records {

    /** Key and IV of the phone numbers in fall alerts, as the app pads them to 16 characters. */
    private static final String FALL_KEY = "REPLACE_WITH_AES";
    private static final String FALL_IV = "REPLACE_WITH_AES";

    /** An ephemeris file: type 1 real-time, 2 position-filtered, 3 predicted; system 1 BDS, 2 GPS, 4 Galileo, 5 QZSS, * all. */
    private static final class Ephemeris {
        int type;
        String system;
        String url;
        long expireTime;
        /** The key that unlocks a predicted file on the unit, sent with it as secretKey; null for other types. */
        String secretKey;
    }

    /** An app configuration, sent as RespAppConfig. */
    public static final class AppConfig {
        int id;
        String appName;
        String appHelpUrl;
        int appHelpStatus;
    }

    private final LocalServer server;
    /** Ride records (RespCyclingRecord), positions (RespServerLocationRecord), sensors (RespSubDevice) and messages (MessageData) by id. */
    final Map<Long, JsonObject> rides = new LinkedHashMap<>();
    final Map<Long, JsonObject> positions = new LinkedHashMap<>();
    final Map<Long, JsonObject> sensors = new LinkedHashMap<>();
    final Map<Long, JsonObject> messages = new LinkedHashMap<>();
    private final List<Ephemeris> ephemeris = new ArrayList<>();
    private final Map<Integer, AppConfig> appConfigs = new LinkedHashMap<>();
    /** Texts of the app configuration: language, appShowLocation, appTitle, appContext. */
    private final List<String[]> configTexts = new ArrayList<>();

    Records(LocalServer server) {
        this.server = server;
        // The app's own registration: its configuration is kept under its app id.
        putAppConfig(119, "eLink", "https://help.vendor.example/elink/index.html", 1);
        // The current ephemeris a real server always holds: a real-time file of all systems (four
        // hours) and a predicted GPS file for as long as the app asks (dayNum, 15 days), GPS being
        // the file the app sends first after the key. No GNSS data provider is reachable here, so
        // their content is a placeholder, not satellite data.
        byte[] placeholder = new byte[4096];
        for (int i = 0; i < placeholder.length; i++) {
            placeholder[i] = (byte) (i * 31 + i / 256);
        }
        publishEphemeris(1, "*", placeholder, 4);
        publishEphemeris(3, "2", placeholder, 15 * 24);
        server.route("api/deDataCycling/saveOrUpdateDeDataCycling", call -> call.reply(ok(saveRide(user(call), call.params))));
        server.route("api/deDataCycling/saveDeDataCyclingBatch", this::saveRides);
        server.route("api/deDataCycling/getDeDataCyclingPage", this::pageRides);
        server.route("api/deDataCycling/delDeDataCyclingById", call -> {
            long me = user(call);
            JsonObject ride = rides.get(call.getLong("id", 0));
            if (ride == null || ride.get("appUserId").getAsLong() != me) {
                throw new Refusal(20108, "record does not exist");
            }
            rides.remove(ride.get("id").getAsLong());
            call.reply(ok(null));
        });
        server.route("api/deDataPosition/saveOrUpdateDeDataPosition", call -> {
            long me = user(call);
            call.reply(ok(save(positions, call.params, me, "appUserId", null)));
        });
        server.route("api/deviceSon/saveOrUpdateDeviceSon", this::saveSensor);
        server.route("api/deviceSon/getDeviceSonPage", call -> {
            long me = user(call);
            long maxId = call.getLong("maxId", 0);
            pageOf(call, sensors, s -> s.get("appUserId").getAsLong() == me && s.get("id").getAsLong() > maxId);
        });
        server.route("api/deviceSon/deleteDeviceSon", call -> {
            long me = user(call);
            JsonObject sensor = sensors.get(call.getLong("id", 0));
            if (sensor == null || sensor.get("appUserId").getAsLong() != me) {
                throw new Refusal(20108, "sensor does not exist");
            }
            sensors.remove(call.getLong("id", 0));
            call.reply(ok(null));
        });
        server.route("api/sysMsg/saveOrUpdateSysMsg", call -> {
            long me = server.accounts.signedIn(withUser(call)).appUserId;
            call.reply(ok(save(messages, call.params, me, "userId", null)));
        });
        server.route("api/sysMsg/getSysMsgPage", call -> {
            String me = String.valueOf(user(call));
            String msgType = call.get("msgType");
            String sendType = call.get("sendType");
            String readNum = call.get("readNum");
            pageOf(call, messages, m -> me.equals(text(m, "userId")) && (msgType == null || msgType.equals(text(m, "msgType")))
                    && (sendType == null || sendType.equals(text(m, "sendType"))) && (readNum == null || readNum.equals(text(m, "readNum"))));
        });
        server.route("api/sms/sendFall", call -> call.reply(ok(fall(call, false))));
        server.route("api/call/sendFall", call -> call.reply(ok(fall(call, true))));
        server.route("api/ephemeris/getEphemerisData", this::ephemeris);
        server.route("api/sysApp/getSysAppConfigBySign", this::appConfig);
        server.route("api/appConfig/getAppConfigurationInfoList", call -> {
            JsonArray list = new JsonArray();
            for (String[] text : configTexts) {
                if (text[0].equals(call.get("language"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("appShowLocation", text[1]);
                    item.addProperty("appTitle", text[2]);
                    item.addProperty("appContext", text[3]);
                    list.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            call.reply(ok(data));
        });
    }

    private long user(LocalServer.Call call) {
        return server.accounts.signedIn(call).appUserId;
    }

    /** Messages name their user as userId. */
    private static LocalServer.Call withUser(LocalServer.Call call) {
        call.params.putIfAbsent("appUserId", call.get("userId"));
        return call;
    }

    private static String text(JsonObject row, String name) {
        JsonElement value = row.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    void forget(long appUserId) {
        Predicate<JsonObject> mine = row -> row.has("appUserId") && row.get("appUserId").getAsLong() == appUserId;
        rides.values().removeIf(mine);
        positions.values().removeIf(mine);
        sensors.values().removeIf(mine);
        messages.values().removeIf(m -> m.get("userId").getAsLong() == appUserId);
    }

    /**
     * Inserts a row from the fields, or updates the row of their id; owner, when set, names the
     * field that must hold the user. Numbers stay text, as the app's beans read either.
     */
    private JsonObject save(Map<Long, JsonObject> table, Map<String, String> fields, long user, String owner, JsonObject existing) {
        long id = fields.containsKey("id") ? Long.parseLong(fields.get("id")) : 0;
        JsonObject row = existing != null ? existing : table.get(id);
        if (row == null) {
            if (id != 0) {
                throw new Refusal(20108, "record " + id + " does not exist");
            }
            row = new JsonObject();
            row.addProperty("id", server.accounts.nextId());
            row.addProperty("createTime", now());
        } else if (owner != null && row.get(owner).getAsLong() != user) {
            throw new Refusal(9916, "not your record");
        }
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (!field.getKey().equals("id") && !field.getKey().equals("token") && !field.getKey().equals("createTime")) {
                row.addProperty(field.getKey(), field.getValue());
            }
        }
        if (owner != null) {
            row.addProperty(owner, user);
        }
        row.addProperty("updateTime", now());
        table.put(row.get("id").getAsLong(), row);
        return row;
    }

    /**
     * A ride record is kept once per device and start time (uploadTime): a second upload updates
     * the first.
     */
    private JsonObject saveRide(long user, Map<String, String> fields) {
        JsonObject existing = null;
        if (!fields.containsKey("id")) {
            for (JsonObject ride : rides.values()) {
                if (ride.get("appUserId").getAsLong() == user && java.util.Objects.equals(text(ride, "deviceId"), fields.get("deviceId"))
                        && text(ride, "uploadTime") != null && text(ride, "uploadTime").equals(fields.get("uploadTime"))) {
                    existing = ride;
                }
            }
        }
        return save(rides, fields, user, "appUserId", existing);
    }

    private void saveRides(LocalServer.Call call) throws java.io.IOException {
        long me = user(call);
        JsonArray saved = new JsonArray();
        for (JsonElement element : JsonParser.parseString(call.need("deDataCyclingListJson")).getAsJsonArray()) {
            Map<String, String> fields = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                if (!field.getValue().isJsonNull()) {
                    fields.put(field.getKey(), field.getValue().getAsString());
                }
            }
            saved.add(saveRide(me, fields));
        }
        call.reply(ok(saved));
    }

    /**
     * The user's ride records with id above maxId (of one device or user when asked), sorted by
     * sortColumns ("createTime DESC" by default) and paged.
     */
    private void pageRides(LocalServer.Call call) throws java.io.IOException {
        long me = user(call);
        long maxId = call.getLong("maxId", 0);
        String deviceId = call.get("deviceId");
        String subUserId = call.get("subUserId");
        pageOf(call, rides, r -> r.get("appUserId").getAsLong() == me && r.get("id").getAsLong() > maxId
                && (deviceId == null || deviceId.equals(text(r, "deviceId")))
                && (subUserId == null || subUserId.equals(text(r, "subUserId"))));
    }

    private void pageOf(LocalServer.Call call, Map<Long, JsonObject> table, Predicate<JsonObject> which) throws java.io.IOException {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : table.values()) {
            if (which.test(row)) {
                list.add(row);
            }
        }
        String[] sort = call.params.getOrDefault("sortColumns", "createTime DESC").trim().split("\\s+");
        Comparator<JsonObject> order = byColumn(sort[0]).thenComparing(byColumn("id"));
        list.sort(sort.length > 1 && sort[1].equalsIgnoreCase("DESC") ? order.reversed() : order);
        call.reply(page(list, call.getInt("start", 1), call.getInt("pageSize", 20)));
    }

    /** Numbers sort as numbers, all else as text; rows without the column first, ties by id. */
    private static Comparator<JsonObject> byColumn(String column) {
        return (a, b) -> {
            String x = text(a, column);
            String y = text(b, column);
            if (x == null || y == null) {
                return x == null ? (y == null ? 0 : -1) : 1;
            }
            try {
                return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
            } catch (NumberFormatException e) {
                return x.compareTo(y);
            }
        };
    }

    private void saveSensor(LocalServer.Call call) throws java.io.IOException {
        long me = user(call);
        JsonObject existing = null;
        if (!call.params.containsKey("id")) {
            for (JsonObject sensor : sensors.values()) {
                if (sensor.get("appUserId").getAsLong() == me && call.need("mac").equalsIgnoreCase(text(sensor, "mac"))) {
                    existing = sensor;
                }
            }
        }
        JsonObject sensor = save(sensors, call.params, me, "appUserId", existing);
        for (String name : new String[]{"deviceName", "version", "deviceModel", "companyName", "mac"}) {
            if (!sensor.has(name)) {
                sensor.addProperty(name, "");
            }
        }
        if (!sensor.has("deviceParentId")) {
            sensor.addProperty("deviceParentId", 0);
        }
        call.reply(ok(sensor));
    }

    /**
     * Sends a fall alert to each phone number of phoneEncrypt (AES/CBC, Base64): a text message,
     * or a phone call to the numbers that can be called. Either way the alert is kept as a
     * message of the user, titled with the fall time.
     */
    private JsonObject fall(LocalServer.Call call, boolean byPhone) {
        long me = user(call);
        String[] phones;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(FALL_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(FALL_IV.getBytes(StandardCharsets.UTF_8)));
            phones = new String(cipher.doFinal(Base64.getDecoder().decode(call.need("phoneEncrypt"))), StandardCharsets.UTF_8).split(",");
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            throw new Refusal(20101, "phone numbers unreadable");
        }
        String text = call.get("nickName") + " fell at " + call.get("address") + ", " + call.get("fallTime");
        JsonArray okList = new JsonArray();
        JsonArray errorList = new JsonArray();
        for (String phone : phones) {
            boolean valid = phone.matches("\\+?\\d{6,15}");
            if (valid) {
                server.send(byPhone ? "call" : "sms", phone, text);
            }
            JsonObject result = new JsonObject();
            result.addProperty("phoneNumber", phone);
            result.addProperty("Message", valid ? "OK" : "invalid phone number");
            result.addProperty("RequestId", Long.toHexString(server.accounts.nextId()));
            result.addProperty("CallId", valid ? Long.toHexString(server.accounts.nextId()) : "");
            result.addProperty("Code", valid ? "OK" : "isv.MOBILE_NUMBER_ILLEGAL");
            (valid ? okList : errorList).add(result);
        }
        Map<String, String> message = new LinkedHashMap<>();
        message.put("msgTitle", call.need("fallTime"));
        message.put("msgTxt", text);
        message.put("msgType", "4");
        message.put("sendType", "0");
        message.put("readNum", "0");
        save(messages, message, me, "userId", null);
        if (!byPhone) {
            return null;
        }
        JsonObject data = new JsonObject();
        data.add("callOkList", okList);
        data.add("callErrorList", errorList);
        return data;
    }

    /**
     * Offers an ephemeris file of a type and satellite system ("*" for a file of all systems),
     * valid for the given hours; the file is kept on the file host, a predicted one with a key of its own.
     */
    public void publishEphemeris(int type, String system, byte[] file, int validHours) {
        synchronized (server) {
            Ephemeris entry = new Ephemeris();
            entry.type = type;
            entry.system = system;
            entry.expireTime = now() + validHours * 3600_000L;
            entry.secretKey = type == 3 ? java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 16) : null;
            entry.url = server.files.put("ephemeris/" + type + "/" + system.replace("*", "all") + "-" + now() + ".bin",
                    file, "application/octet-stream");
            ephemeris.add(entry);
        }
    }

    private Ephemeris latestEphemeris(int type, String system) {
        Ephemeris latest = null;
        for (Ephemeris entry : ephemeris) {
            if (entry.type == type && entry.system.equals(system) && entry.expireTime > now()) {
                latest = entry;
            }
        }
        return latest;
    }

    /**
     * The newest valid files of the asked type: predicted ones per asked system (fileUrlFuture1,
     * 2, 4, 5 and fileUrlFutureAll) with the key of the last of them as secretKey, the others as fileUrl.
     */
    private void ephemeris(LocalServer.Call call) throws java.io.IOException {
        user(call);
        int type = call.getInt("ephemerisTypes", 1);
        JsonObject data = new JsonObject();
        data.addProperty("companyType", call.getInt("companyType", 1));
        data.addProperty("ephemerisTypes", type);
        data.addProperty("satelliteLat", "0");
        data.addProperty("satelliteLon", "0");
        data.addProperty("satelliteMask", 0);
        data.addProperty("satelliteSystemTypes", call.get("satelliteSystemTypes"));
        long expire = Long.MAX_VALUE;
        List<String> systems = new ArrayList<>(List.of(call.params.getOrDefault("satelliteSystemTypes", "1,2").split(",")));
        systems.add("*");
        for (String system : systems) {
            Ephemeris entry = latestEphemeris(type, system);
            if (entry != null) {
                String field = type != 3 ? "fileUrl" : system.equals("*") ? "fileUrlFutureAll" : "fileUrlFuture" + system;
                data.addProperty(field, entry.url);
                expire = Math.min(expire, entry.expireTime);
                if (entry.secretKey != null) {
                    data.addProperty("secretKey", entry.secretKey);
                }
            }
        }
        if (expire == Long.MAX_VALUE) {
            throw new Refusal(20108, "no ephemeris data");
        }
        data.addProperty("expireTime", expire);
        call.reply(ok(data));
    }

    /**
     * Keeps an app configuration under its id.
     */
    public AppConfig putAppConfig(int id, String appName, String appHelpUrl, int appHelpStatus) {
        synchronized (server) {
            AppConfig config = new AppConfig();
            config.id = id;
            config.appName = appName;
            config.appHelpUrl = appHelpUrl;
            config.appHelpStatus = appHelpStatus;
            appConfigs.put(id, config);
            return config;
        }
    }

    /**
     * Keeps a text of the app configuration, such as a keep-alive guide for a phone brand.
     */
    public void putConfigText(int language, String appShowLocation, String appTitle, String appContext) {
        synchronized (server) {
            configTexts.add(new String[]{String.valueOf(language), appShowLocation, appTitle, appContext});
        }
    }

    /**
     * The configuration of the asked id when the sign matches appKey, id and the current minute
     * in UTC+8 (or the minute before or after).
     */
    private void appConfig(LocalServer.Call call) throws java.io.IOException {
        String appKey = call.need("appKey");
        String secret = "YOUR_APP_KEY".equals(appKey) ? "YOUR_APP_SECRET" : null;
        String sign = call.need("sign");
        boolean signed = false;
        SimpleDateFormat minute = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
        minute.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        for (long shift = -60_000; shift <= 60_000 && secret != null; shift += 60_000) {
            StringBuilder json = new StringBuilder("{\"appKey\":\"").append(appKey).append('"');
            if (call.get("id") != null) {
                json.append(",\"id\":\"").append(call.get("id")).append('"');
            }
            json.append(",\"elinkCurrDate\":\"").append(minute.format(new Date(now() + shift))).append("\"}");
            signed |= LocalServer.hmac(json.toString(), secret).equals(sign);
        }
        if (!signed) {
            throw new Refusal(9916, "wrong sign");
        }
        AppConfig config = appConfigs.get(call.getInt("id", 0));
        if (config == null) {
            throw new Refusal(20108, "no such app");
        }
        call.reply(ok(config));
    }
}
