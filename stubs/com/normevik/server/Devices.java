/*
 * Devices of the server replacement, in memory: the devices bound to each account, the shares of
 * devices between accounts (invitations, QR-code shares, acceptance, read state), the scooter
 * rides kept per device, the firmware packages the server offers to Bluetooth devices and
 * scooter parts, whose files the file host serves, and the versions of apps it offers to their
 * version check.
 */
package com.normevik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.normevik.server.LocalServer.GSON;
import static com.normevik.server.LocalServer.Refusal;
import static com.normevik.server.LocalServer.now;
import static com.normevik.server.LocalServer.ok;

public final class Devices {

    /** A bound device, sent as HttpDevice. */
    static final class Device {
        long deviceId;
        Long roomId;
        Long subUserId;
        Long appUserId;
        String deviceName;
        String mac;
        String createTime;
        Integer cid;
        Integer vid;
        Integer pid;
        String version;
        String deviceModel;
    }

    /** A share of a device, sent as HttpDeviceShareBean; appUserId is the sharer. */
    static final class Share {
        long id;
        long deviceId;
        long roomId;
        long subUserId;
        long appUserId;
        String deviceName;
        String deviceMac;
        long createTime;
        int cid;
        int vid;
        int pid;
        int shareRole;
        int shareStatus;
        long shareUserId;
        String shareUserName;
        long receiveUserId;
        String receiveUserName;
        String receiveUserAvatars;
        int readNum;
        int readNumOfShare;
    }

    /** A scooter ride, sent as ScooterDataBean. */
    static final class Ride {
        long id;
        long appUserId;
        long deviceId;
        long createTime;
        int ridingTime;
        float maxSpeed;
        float avgSpeed;
        float distance;
        int distanceUnit;
        String trackPointsName;
        String trackPoint;
        int trackType;
    }

    /** A firmware package, sent as BlePackagesBean (and in part as McuPackagesBean). */
    public static final class Firmware {
        transient String product;
        long createTime;
        long updateTime;
        int mustUpload;
        String version;
        String updateContent;
        String downloadUrl;
        String devicePoint;
        Integer uploadWay;
        String versionHead;
        String md5Sign;
    }

    private final LocalServer server;
    final Map<Long, Device> devices = new LinkedHashMap<>();
    final Map<Long, Share> shares = new LinkedHashMap<>();
    final Map<Long, Ride> rides = new LinkedHashMap<>();
    private final List<Firmware> firmware = new ArrayList<>();

    Devices(LocalServer server) {
        this.server = server;
        server.route("api/device/addDevice", this::addDevice);
        server.route("api/device/updateDevice", this::updateDevice);
        server.route("api/device/deleteDevice", this::deleteDevice);
        server.route("api/device/getIsBindCount", this::isBound);
        server.route("api/deviceShare/sendInvited", this::sendInvited);
        server.route("api/deviceShare/agreeInvitedByCode", this::agreeByCode);
        server.route("api/deviceShare/agreeDeviceShare", this::agree);
        server.route("api/deviceShare/changeShareStatusRead", this::markRead);
        server.route("api/deviceShare/changeShareDeviceName", this::renameShare);
        server.route("api/deviceShare/deleteDeviceShare", this::deleteShare);
        server.route("api/deviceShare/getDeviceShareMeAgreeList", call -> {
            long me = user(call);
            listShares(call, s -> s.receiveUserId == me && s.shareStatus == 1);
        });
        server.route("api/deviceShare/getDeviceShareList", call -> {
            long me = user(call);
            listShares(call, s -> s.receiveUserId == me || s.shareUserId == me);
        });
        server.route("api/deviceShare/getDeviceShareBeInvitedList", call -> {
            long me = user(call);
            listShares(call, s -> s.receiveUserId == me && s.shareStatus == 0);
        });
        server.route("api/deviceShare/getDeviceShareAgreeUserList", call -> {
            long me = user(call);
            long deviceId = call.getLong("deviceId", 0);
            int role = call.getInt("shareRole", 0);
            listShares(call, s -> s.shareUserId == me && s.deviceId == deviceId && s.shareRole == role && s.shareStatus == 1);
        });
        server.route("api/deviceShare/getDeviceShareExisted", call -> {
            user(call);
            long deviceId = call.getLong("deviceId", 0);
            long from = call.getLong("shareUserId", 0);
            long to = call.getLong("receiveUserId", 0);
            int role = call.getInt("shareRole", 0);
            listShares(call, s -> s.deviceId == deviceId && s.shareUserId == from && s.receiveUserId == to && s.shareRole == role);
        });
        server.route("api/scooter/addScooterData", this::addRide);
        server.route("api/scooter/getScooterData", this::listRides);
        server.route("api/scooter/sendAfterPassword", call -> {
            user(call);
            server.send("mail", call.need("email"), "scooter password " + call.need("password"));
            call.reply(ok(null));
        });
        server.route("api/ota/getUpgrade", this::upgrade);
        server.route("api/ota/getMcuUpgrade", this::scooterUpgrade);
        server.route("api/ota/getCM01Upgrade", this::cm01Upgrade);
        server.route("version/getNewVersion", call -> {
            List<Firmware> list = packages("app:" + call.params.getOrDefault("appKey", ""), null);
            java.util.Collections.reverse(list);
            JsonObject data = new JsonObject();
            data.add("list", GSON.toJsonTree(list));
            call.reply(ok(data));
        });
        // The app's own release after the one built here (1.0), under the app key the About
        // screen sends.
        publishVersion("", "V1.1", 0, "Bug fixes");
    }

    private long user(LocalServer.Call call) {
        return server.accounts.signedIn(call).appUserId;
    }

    List<Device> devicesIn(long appUserId, long roomId) {
        List<Device> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (device.appUserId == appUserId && device.roomId != null && device.roomId == roomId) {
                list.add(device);
            }
        }
        return list;
    }

    void forget(long appUserId) {
        devices.values().removeIf(d -> d.appUserId == appUserId);
        shares.values().removeIf(s -> s.shareUserId == appUserId || s.receiveUserId == appUserId);
        rides.values().removeIf(r -> r.appUserId == appUserId);
    }

    /**
     * The device when the user owns it or it is shared with the user and accepted.
     */
    Device usable(long appUserId, long deviceId) {
        Device device = devices.get(deviceId);
        if (device == null) {
            throw new Refusal(20108, "device does not exist");
        }
        if (device.appUserId == appUserId) {
            return device;
        }
        for (Share share : shares.values()) {
            if (share.deviceId == deviceId && share.receiveUserId == appUserId && share.shareStatus == 1) {
                return device;
            }
        }
        throw new Refusal(9916, "not your device");
    }

    private void addDevice(LocalServer.Call call) throws java.io.IOException {
        long me = user(call);
        Accounts.Room room = server.accounts.rooms.get(call.getLong("roomId", 0));
        Accounts.Home home = room == null ? null : server.accounts.homes.get(room.homeId);
        if (home == null || home.appUserId != me) {
            throw new Refusal(20301, "room does not exist");
        }
        String mac = call.need("mac");
        int type = call.getInt("type", 0);
        Device device = null;
        for (Device mine : devices.values()) {
            if (mine.appUserId == me && mac.equalsIgnoreCase(mine.mac) && mine.cid == type) {
                device = mine;
            }
        }
        if (device == null) {
            device = new Device();
            device.deviceId = server.accounts.nextId();
            device.appUserId = me;
            device.mac = mac;
            device.cid = type;
            device.createTime = String.valueOf(now());
            Accounts.User main = server.accounts.mainUser(me);
            device.subUserId = main == null ? null : main.subUserId;
            devices.put(device.deviceId, device);
        }
        device.roomId = room.roomId;
        device.deviceName = call.get("deviceName");
        device.vid = call.getInt("vid", 0);
        device.pid = call.getInt("pid", 0);
        device.deviceModel = call.get("deviceModel");
        device.version = call.get("version");
        call.reply(ok(device));
    }

    private Device owned(LocalServer.Call call) {
        Device device = devices.get(call.getLong("deviceId", 0));
        if (device == null) {
            throw new Refusal(20108, "device does not exist");
        }
        if (call.get("appUserId") != null && device.appUserId != user(call)) {
            throw new Refusal(9916, "not your device");
        }
        return device;
    }

    private void updateDevice(LocalServer.Call call) throws java.io.IOException {
        Device device = owned(call);
        device.roomId = call.get("roomId") == null ? device.roomId : Long.valueOf(call.get("roomId"));
        device.deviceName = call.params.getOrDefault("deviceName", device.deviceName);
        device.mac = call.params.getOrDefault("mac", device.mac);
        device.cid = call.getInt("type", device.cid);
        device.vid = call.getInt("vid", device.vid);
        device.pid = call.getInt("pid", device.pid);
        device.version = call.params.getOrDefault("version", device.version);
        call.reply(ok(device));
    }

    /**
     * Unbinds the device; its shares and rides go with it.
     */
    private void deleteDevice(LocalServer.Call call) throws java.io.IOException {
        Device device = owned(call);
        devices.remove(device.deviceId);
        shares.values().removeIf(s -> s.deviceId == device.deviceId);
        rides.values().removeIf(r -> r.deviceId == device.deviceId);
        call.reply(ok(null));
    }

    /**
     * data 1 when another account has bound a device with this MAC and type.
     */
    private void isBound(LocalServer.Call call) throws java.io.IOException {
        long me = user(call);
        String mac = call.need("mac");
        int type = call.getInt("type", 0);
        int bound = 0;
        for (Device device : devices.values()) {
            if (device.appUserId != me && mac.equalsIgnoreCase(device.mac) && device.cid == type) {
                bound = 1;
            }
        }
        call.reply(ok(bound));
    }

    private void listShares(LocalServer.Call call, Predicate<Share> which) throws java.io.IOException {
        List<Share> list = new ArrayList<>();
        for (Share share : shares.values()) {
            if (which.test(share)) {
                list.add(share);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", GSON.toJsonTree(list));
        call.reply(ok(data));
    }

    private Share newShare(LocalServer.Call call, long from, long to) {
        Device device = devices.get(call.getLong("deviceId", 0));
        if (device == null || device.appUserId != from) {
            throw new Refusal(20108, "device does not exist");
        }
        if (to == from || !server.accounts.accounts.containsKey(to)) {
            throw new Refusal(9903, "user does not exist");
        }
        int role = call.getInt("shareRole", 2);
        for (Share share : shares.values()) {
            if (share.deviceId == device.deviceId && share.receiveUserId == to && share.shareRole == role) {
                throw new Refusal(20501, "device already shared with this user");
            }
        }
        Share share = new Share();
        share.id = server.accounts.nextId();
        share.deviceId = device.deviceId;
        share.appUserId = from;
        share.shareUserId = from;
        share.receiveUserId = to;
        share.shareRole = role;
        share.deviceName = device.deviceName;
        share.deviceMac = device.mac;
        share.cid = device.cid;
        share.vid = device.vid;
        share.pid = device.pid;
        share.createTime = now();
        share.shareUserName = call.get("shareUserName");
        share.receiveUserName = call.get("receiveUserName");
        share.receiveUserAvatars = call.get("receiveUserAvatars");
        Accounts.User receiver = server.accounts.mainUser(to);
        share.subUserId = receiver == null ? 0 : receiver.subUserId;
        shares.put(share.id, share);
        return share;
    }

    /**
     * An invitation: the receiver has to accept it.
     */
    private void sendInvited(LocalServer.Call call) throws java.io.IOException {
        Share share = newShare(call, user(call), call.getLong("receiveUserId", 0));
        share.readNumOfShare = 1;
        server.send("push", String.valueOf(share.receiveUserId), share.shareUserName + " shares " + share.deviceName);
        call.reply(ok(share));
    }

    /**
     * The receiver scanned the sharer's QR code: the share is accepted at once.
     */
    private void agreeByCode(LocalServer.Call call) throws java.io.IOException {
        long me = user(call);
        Share share = newShare(call, call.getLong("shareUserId", 0), me);
        share.shareStatus = 1;
        share.readNum = 1;
        share.roomId = call.getLong("roomId", 0);
        call.reply(ok(share));
    }

    private Share share(LocalServer.Call call, long me) {
        Share share = shares.get(call.getLong("id", 0));
        if (share == null || (share.receiveUserId != me && share.shareUserId != me)) {
            throw new Refusal(20108, "share does not exist");
        }
        return share;
    }

    private void agree(LocalServer.Call call) throws java.io.IOException {
        long me = user(call);
        Share share = share(call, me);
        if (share.receiveUserId != me) {
            throw new Refusal(9916, "not invited");
        }
        share.shareStatus = 1;
        share.readNum = 1;
        share.readNumOfShare = 0;
        call.reply(ok(share));
    }

    private void markRead(LocalServer.Call call) throws java.io.IOException {
        long me = user(call);
        Share share = share(call, me);
        if (share.shareUserId == me) {
            share.readNumOfShare = 1;
        }
        if (share.receiveUserId == me) {
            share.readNum = 1;
        }
        call.reply(ok(share));
    }

    private void renameShare(LocalServer.Call call) throws java.io.IOException {
        Share share = share(call, user(call));
        share.deviceName = call.need("deviceName");
        call.reply(ok(share));
    }

    private void deleteShare(LocalServer.Call call) throws java.io.IOException {
        Share share = share(call, user(call));
        shares.remove(share.id);
        call.reply(ok(share));
    }

    private void addRide(LocalServer.Call call) throws java.io.IOException {
        long me = user(call);
        Device device = usable(me, call.getLong("deviceId", 0));
        Ride ride = new Ride();
        ride.id = server.accounts.nextId();
        ride.appUserId = me;
        ride.deviceId = device.deviceId;
        ride.createTime = call.getLong("createTime", now());
        ride.ridingTime = call.getInt("ridingTime", 0);
        ride.maxSpeed = Float.parseFloat(call.need("maxSpeed"));
        ride.avgSpeed = Float.parseFloat(call.need("avgSpeed"));
        ride.distance = Float.parseFloat(call.need("distance"));
        ride.distanceUnit = call.getInt("distanceUnit", 0);
        ride.trackPointsName = call.get("trackPointsName");
        ride.trackPoint = call.get("trackPoint");
        ride.trackType = call.getInt("trackType", 0);
        rides.put(ride.id, ride);
        call.reply(ok(ride));
    }

    /**
     * The rides of the device newer than lastId, oldest first.
     */
    private void listRides(LocalServer.Call call) throws java.io.IOException {
        long me = user(call);
        Device device = usable(me, call.getLong("deviceId", 0));
        long lastId = call.getLong("lastId", 0);
        List<Ride> list = new ArrayList<>();
        for (Ride ride : rides.values()) {
            if (ride.deviceId == device.deviceId && ride.id > lastId) {
                list.add(ride);
            }
        }
        JsonObject data = new JsonObject();
        data.add("content", GSON.toJsonTree(list));
        call.reply(ok(data));
    }

    /**
     * Offers a firmware package: product is "ble:cid:vid:pid" or "mcu:cid:vid:pid" for Bluetooth
     * devices, "meter:cid:vid:pid" for a scooter part, or the app key of a CM01 part. The file is
     * kept on the file host.
     */
    public Firmware publishFirmware(String product, String versionHead, String version, byte[] file, int mustUpload, String updateContent) {
        synchronized (server) {
            Firmware package_ = new Firmware();
            package_.product = product;
            package_.versionHead = versionHead;
            package_.version = version;
            package_.mustUpload = mustUpload;
            package_.updateContent = updateContent;
            package_.createTime = now();
            package_.updateTime = package_.createTime;
            package_.uploadWay = 0;
            String key = "firmware/" + product.replace(':', '_') + "/" + versionHead + version + ".bin";
            package_.downloadUrl = server.files.put(key, file, "application/octet-stream");
            try {
                package_.md5Sign = Files.hex(MessageDigest.getInstance("MD5").digest(file));
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
            firmware.add(package_);
            return package_;
        }
    }

    /**
     * Offers a version of the app with the app key to its version check (version/getNewVersion,
     * newest first).
     */
    public Firmware publishVersion(String appKey, String version, int mustUpload, String updateContent) {
        synchronized (server) {
            Firmware release = new Firmware();
            release.product = "app:" + appKey;
            release.version = version;
            release.mustUpload = mustUpload;
            release.updateContent = updateContent;
            release.createTime = now();
            release.updateTime = release.createTime;
            firmware.add(release);
            return release;
        }
    }

    private List<Firmware> packages(String product, String versionHead) {
        List<Firmware> list = new ArrayList<>();
        for (Firmware package_ : firmware) {
            if (package_.product.equals(product) && (versionHead == null || versionHead.equals(package_.versionHead))) {
                list.add(package_);
            }
        }
        return list;
    }

    /**
     * The packages for the device's cid, vid, pid and version head, oldest first, under
     * blePackages or mcuPackages by the version the device sent.
     */
    private void upgrade(LocalServer.Call call) throws java.io.IOException {
        boolean ble = call.get("bleVersionHead") != null;
        String kind = ble ? "ble" : "mcu";
        String product = kind + ":" + call.need("cid") + ":" + call.need("vid") + ":" + call.need("pid");
        JsonObject data = new JsonObject();
        data.add(kind + "Packages", GSON.toJsonTree(packages(product, call.get(kind + "VersionHead"))));
        call.reply(ok(data));
    }

    /**
     * The packages of the scooter part, newest first; the request must be signed with the part's
     * app key.
     */
    private void scooterUpgrade(LocalServer.Call call) throws java.io.IOException {
        LocalServer.checkSign(call);
        String product = call.need("type") + ":" + call.need("cid") + ":" + call.need("vid") + ":" + call.need("pid");
        List<Firmware> list = packages(product, call.get("mcuVersionHead"));
        java.util.Collections.reverse(list);
        JsonObject data = new JsonObject();
        data.add("mcuPackages", GSON.toJsonTree(list));
        call.reply(ok(data));
    }

    private void cm01Upgrade(LocalServer.Call call) throws java.io.IOException {
        String appKey = LocalServer.checkSign(call);
        List<Firmware> list = packages(appKey, null);
        java.util.Collections.reverse(list);
        JsonArray data = new JsonArray();
        for (Firmware package_ : list) {
            JsonObject upgrade = new JsonObject();
            upgrade.addProperty("version", package_.version);
            upgrade.addProperty("downloadUrl", package_.downloadUrl);
            data.add(upgrade);
        }
        call.reply(ok(data));
    }
}
