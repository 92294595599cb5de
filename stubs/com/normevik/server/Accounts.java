/*
 * Accounts of the server replacement, in memory: verification codes (sent to the outbox),
 * registration, sign-in by password, third-party id or phone, tokens, passwords, email and
 * third-party binding, the users of each account and their homes and rooms. Calls made after
 * sign-in name the account by appUserId; a token they carry must be the account's current one.
 */
package com.normevik.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static com.normevik.server.LocalServer.GSON;
import static com.normevik.server.LocalServer.HTTP_KEY;
import static com.normevik.server.LocalServer.Refusal;
import static com.normevik.server.LocalServer.now;
import static com.normevik.server.LocalServer.ok;

public final class Accounts {

    static final long CODE_LIFETIME = 10 * 60 * 1000L;

    static final class Account {
        long appUserId;
        String username;
        String password;
        String token;
        String lastLogin;
        final Map<Integer, Third> thirds = new LinkedHashMap<>();
    }

    /** A bound third-party account, sent as BindThirdInfo. */
    static final class Third {
        int type;
        String thirdId;
        String wechatNickname;
    }

    /** A user of an account, sent as HttpUser. */
    static final class User {
        long subUserId;
        long appUserId;
        String nickname;
        String photo;
        Integer sex;
        String birthday;
        String height;
        String weight;
        String heightUnit;
        String weightUnit;
        String createTime;
        String relation;
        Integer userFlag;
    }

    static final class Home {
        long homeId;
        long appUserId;
        String homeName;
        String createTime;
        Integer homeFlag;
    }

    static final class Room {
        long roomId;
        long homeId;
        String roomName;
        String createTime;
        Integer roomFlag;
    }

    private static final class Code {
        String code;
        long expires;
        long verifiedUntil;
    }

    private final LocalServer server;
    private final SecureRandom random = new SecureRandom();
    private long lastId = 1000;
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Home> homes = new LinkedHashMap<>();
    final Map<Long, Room> rooms = new LinkedHashMap<>();
    /** Codes by codeType + ":" + user name. */
    private final Map<String, Code> codes = new HashMap<>();

    Accounts(LocalServer server) {
        this.server = server;
        server.route("api/code/sendCode", this::sendCode);
        server.route("api/code/checkCode", this::checkCode);
        server.route("api/appUser/sendEmail", call -> {
            call.params.put("codeType", "2");
            sendCode(call);
        });
        server.route("api/appUser/register", this::register);
        server.route("api/appUser/login", this::login);
        server.route("api/appUser/thirdLogin", this::thirdLogin);
        server.route("api/appUser/loginByLocMobile", this::loginByLocMobile);
        server.route("api/appUser/forgetPwd", this::forgetPwd);
        server.route("api/appUser/updatePwd", this::updatePwd);
        server.route("api/appUser/bindEmail", this::bindEmail);
        server.route("api/appUser/bindEmailAndPwd", this::bindEmailAndPwd);
        server.route("api/appUser/bindThird", this::bindThird);
        server.route("api/appUser/unbindThird", this::unbindThird);
        server.route("api/appUser/getBindThirdInfo", call -> call.reply(ok(signedIn(call).thirds.values())));
        server.route("api/appUser/getUserDetailByEmail", this::userByEmail);
        server.route("api/appUser/stopUser", this::stopUser);
        server.route("api/subUser/updateSubUser", this::updateSubUser);
        server.route("api/family/getListFamily", this::listFamily);
        // Paid services are never licensed here.
        server.route("api/servicesLicense/getServicesLicenseStatus", call -> call.reply(403, "application/json",
                GSON.toJson(LocalServer.envelope(9916, "service not licensed", null)).getBytes()));
    }

    long nextId() {
        return ++lastId;
    }

    /**
     * The account the call names by appUserId; a token it carries must be the account's current
     * one (20999 otherwise).
     */
    Account signedIn(LocalServer.Call call) {
        Account account = accounts.get(call.getLong("appUserId", 0));
        if (account == null) {
            throw new Refusal(9903, "user does not exist");
        }
        String token = call.get("token");
        if (token != null && !token.equals(account.token)) {
            throw new Refusal(20999, "login expired");
        }
        return account;
    }

    Account byName(String username) {
        for (Account account : accounts.values()) {
            if (account.username != null && account.username.equalsIgnoreCase(username)) {
                return account;
            }
        }
        return null;
    }

    User mainUser(long appUserId) {
        for (User user : users.values()) {
            if (user.appUserId == appUserId && Integer.valueOf(1).equals(user.userFlag)) {
                return user;
            }
        }
        return null;
    }

    private static void checkKey(LocalServer.Call call) {
        if (!HTTP_KEY.equals(call.get("key"))) {
            throw new Refusal(9916, "wrong app key");
        }
    }

    private void sendCode(LocalServer.Call call) throws java.io.IOException {
        checkKey(call);
        String username = call.need("username").toLowerCase(Locale.US);
        int codeType = call.getInt("codeType", 1);
        boolean exists = byName(username) != null;
        if (codeType == 1 && exists) {
            throw new Refusal(20102, "already registered");
        }
        if (codeType == 2 && !exists) {
            throw new Refusal(20103, "not registered");
        }
        Code code = new Code();
        code.code = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
        code.expires = now() + CODE_LIFETIME;
        codes.put(codeType + ":" + username, code);
        server.send(call.getInt("type", 1) == 2 ? "sms" : "mail", username, "verification code " + code.code);
        call.reply(ok(null));
    }

    /**
     * The code most recently sent to the user name for the code type, or null.
     */
    public String sentCode(String username, int codeType) {
        synchronized (server) {
            Code code = codes.get(codeType + ":" + username.toLowerCase(Locale.US));
            return code == null ? null : code.code;
        }
    }

    private Code verify(String username, int codeType, String typed) {
        Code code = codes.get(codeType + ":" + username.toLowerCase(Locale.US));
        if (code == null || !code.code.equals(typed)) {
            throw new Refusal(7004, "wrong code");
        }
        if (code.expires < now()) {
            throw new Refusal(7007, "code expired");
        }
        return code;
    }

    private void checkCode(LocalServer.Call call) throws java.io.IOException {
        Code code = verify(call.need("username"), call.getInt("codeType", 1), call.need("code"));
        code.verifiedUntil = now() + CODE_LIFETIME;
        call.reply(ok(null));
    }

    /**
     * A register or bind call without a code passes only after checkCode of the user name.
     */
    private void requireChecked(String username) {
        Code code = codes.remove("1:" + username.toLowerCase(Locale.US));
        if (code == null || code.verifiedUntil < now()) {
            throw new Refusal(7004, "code not checked");
        }
    }

    /**
     * An e-mail address registers as the app sends it, without a code; a phone number only after
     * checkCode.
     */
    private void register(LocalServer.Call call) throws java.io.IOException {
        checkKey(call);
        String username = call.need("username");
        if (byName(username) != null) {
            throw new Refusal(20102, "already registered");
        }
        if (!username.contains("@")) {
            requireChecked(username);
        }
        create(username, call.need("password"), call.get("roomList"));
        call.reply(ok(null));
    }

    /**
     * A new account with its main user and a home whose rooms are named by roomList (a JSON
     * array of names, or names separated by commas; the first is the main room).
     */
    private Account create(String username, String password, String roomList) {
        Account account = new Account();
        account.appUserId = nextId();
        account.username = username;
        account.password = password;
        accounts.put(account.appUserId, account);
        String time = String.valueOf(now());
        User user = new User();
        user.subUserId = nextId();
        user.appUserId = account.appUserId;
        user.nickname = username == null || username.isEmpty() ? "User" + account.appUserId : username.replaceFirst("@.*", "");
        user.userFlag = 1;
        user.createTime = time;
        users.put(user.subUserId, user);
        Home home = new Home();
        home.homeId = nextId();
        home.appUserId = account.appUserId;
        home.homeName = "Home";
        home.homeFlag = 1;
        home.createTime = time;
        homes.put(home.homeId, home);
        List<String> names = new ArrayList<>();
        if (roomList != null && roomList.trim().startsWith("[")) {
            for (JsonElement name : JsonParser.parseString(roomList).getAsJsonArray()) {
                names.add(name.getAsString());
            }
        } else if (roomList != null && !roomList.trim().isEmpty()) {
            for (String name : roomList.split(",")) {
                names.add(name.trim());
            }
        }
        if (names.isEmpty()) {
            names.add("Living room");
        }
        for (String name : names) {
            Room room = new Room();
            room.roomId = nextId();
            room.homeId = home.homeId;
            room.roomName = name;
            room.roomFlag = name == names.get(0) ? 1 : 0;
            room.createTime = time;
            rooms.put(room.roomId, room);
        }
        return account;
    }

    /**
     * Signs the account in: a new token (the one before stops working), and the time of the
     * sign-in before, which is null at the first.
     */
    private void signIn(LocalServer.Call call, Account account) throws java.io.IOException {
        account.token = UUID.randomUUID().toString().replace("-", "");
        String previous = account.lastLogin;
        account.lastLogin = String.valueOf(now());
        JsonObject data = new JsonObject();
        data.addProperty("appUserId", account.appUserId);
        data.addProperty("username", account.username);
        data.addProperty("lastLogin", previous);
        JsonArray subUsers = new JsonArray();
        for (User user : users.values()) {
            if (user.appUserId == account.appUserId) {
                subUsers.add(GSON.toJsonTree(user));
            }
        }
        data.add("subUserList", subUsers);
        JsonObject reply = ok(data);
        reply.addProperty("token", account.token);
        call.reply(reply);
    }

    private void login(LocalServer.Call call) throws java.io.IOException {
        checkKey(call);
        Account account = byName(call.need("username"));
        if (account == null) {
            throw new Refusal(20103, "not registered");
        }
        if (account.password == null || !account.password.equals(call.need("password"))) {
            throw new Refusal(20104, "wrong password");
        }
        signIn(call, account);
    }

    /**
     * Signs in the account the third-party id is bound to, or a new account without user name
     * (which the app then asks to bind an email).
     */
    private void thirdLogin(LocalServer.Call call) throws java.io.IOException {
        checkKey(call);
        int type = call.getInt("type", 0);
        String thirdId = call.need("thirdId");
        for (Account account : accounts.values()) {
            Third third = account.thirds.get(type);
            if (third != null && third.thirdId.equals(thirdId)) {
                signIn(call, account);
                return;
            }
        }
        Account account = create("", null, call.get("roomList"));
        Third third = new Third();
        third.type = type;
        third.thirdId = thirdId;
        third.wechatNickname = call.get("wechatNickname");
        account.thirds.put(type, third);
        signIn(call, account);
    }

    /**
     * One-tap sign-in with the phone number the carrier vouches for: this stand-in takes the
     * carrier's access token as that number, and registers it when new.
     */
    private void loginByLocMobile(LocalServer.Call call) throws java.io.IOException {
        checkKey(call);
        String phone = call.need("accessToken");
        if (!phone.matches("\\d{6,15}")) {
            throw new Refusal(20101, "carrier token not accepted");
        }
        Account account = byName(phone);
        signIn(call, account != null ? account : create(phone, null, call.get("roomList")));
    }

    private void forgetPwd(LocalServer.Call call) throws java.io.IOException {
        checkKey(call);
        String username = call.need("username");
        Account account = byName(username);
        if (account == null) {
            throw new Refusal(20103, "not registered");
        }
        verify(username, 2, call.need("code"));
        codes.remove("2:" + username.toLowerCase(Locale.US));
        account.password = call.need("password");
        account.token = null;
        call.reply(ok(null));
    }

    private void updatePwd(LocalServer.Call call) throws java.io.IOException {
        Account account = signedIn(call);
        if (account.password == null) {
            throw new Refusal(20111, "account has no password");
        }
        if (!account.password.equals(call.need("oldPassword"))) {
            throw new Refusal(20104, "wrong password");
        }
        account.password = call.need("password");
        call.reply(ok(null));
    }

    private void bindName(Account account, String username) {
        Account other = byName(username);
        if (other == account) {
            throw new Refusal(20106, "already bound");
        }
        if (other != null) {
            throw new Refusal(20102, "already registered");
        }
        account.username = username;
    }

    private void bindEmail(LocalServer.Call call) throws java.io.IOException {
        Account account = signedIn(call);
        String username = call.need("username");
        requireChecked(username);
        bindName(account, username);
        call.reply(ok(null));
    }

    private void bindEmailAndPwd(LocalServer.Call call) throws java.io.IOException {
        checkKey(call);
        Account account = signedIn(call);
        String username = call.need("username");
        verify(username, call.getInt("codeType", 1), call.need("code"));
        bindName(account, username);
        codes.remove(call.getInt("codeType", 1) + ":" + username.toLowerCase(Locale.US));
        account.password = call.need("password");
        call.reply(ok(null));
    }

    private void bindThird(LocalServer.Call call) throws java.io.IOException {
        Account account = signedIn(call);
        int type = call.getInt("type", 0);
        String thirdId = call.need("thirdId");
        for (Account other : accounts.values()) {
            Third third = other.thirds.get(type);
            if (other != account && third != null && third.thirdId.equals(thirdId)) {
                throw new Refusal(20105, "third account bound to another account");
            }
        }
        Third third = new Third();
        third.type = type;
        third.thirdId = thirdId;
        third.wechatNickname = call.get("wechatNickname");
        account.thirds.put(type, third);
        call.reply(ok(null));
    }

    private void unbindThird(LocalServer.Call call) throws java.io.IOException {
        Account account = signedIn(call);
        Third third = account.thirds.get(call.getInt("type", 0));
        if (third == null || !third.thirdId.equals(call.get("thirdId"))) {
            throw new Refusal(20107, "third account not bound");
        }
        if (account.username == null || account.username.isEmpty()) {
            throw new Refusal(20109, "no email bound");
        }
        if (account.password == null) {
            throw new Refusal(20110, "no password set");
        }
        account.thirds.remove(third.type);
        call.reply(ok(null));
    }

    private void userByEmail(LocalServer.Call call) throws java.io.IOException {
        signedIn(call);
        Account other = byName(call.need("email"));
        if (other == null) {
            throw new Refusal(9903, "user does not exist");
        }
        User user = mainUser(other.appUserId);
        JsonObject data = new JsonObject();
        data.addProperty("appUserId", other.appUserId);
        data.addProperty("username", other.username);
        data.addProperty("nickname", user == null ? null : user.nickname);
        data.addProperty("photo", user == null ? null : user.photo);
        call.reply(ok(data));
    }

    /**
     * Closes the account: it and its users, homes, rooms, devices and shares are gone, and the
     * user name is free again.
     */
    private void stopUser(LocalServer.Call call) throws java.io.IOException {
        Account account = signedIn(call);
        accounts.remove(account.appUserId);
        users.values().removeIf(user -> user.appUserId == account.appUserId);
        homes.values().removeIf(home -> {
            if (home.appUserId != account.appUserId) {
                return false;
            }
            rooms.values().removeIf(room -> room.homeId == home.homeId);
            return true;
        });
        server.devices.forget(account.appUserId);
        server.records.forget(account.appUserId);
        call.reply(ok(null));
    }

    private void updateSubUser(LocalServer.Call call) throws java.io.IOException {
        Account account = signedIn(call);
        User user = users.get(call.getLong("subUserId", 0));
        if (user == null || user.appUserId != account.appUserId) {
            throw new Refusal(20114, "user does not exist");
        }
        user.nickname = call.params.getOrDefault("nickname", user.nickname);
        user.photo = call.params.getOrDefault("photo", user.photo);
        user.sex = call.get("sex") == null ? user.sex : Integer.valueOf(call.get("sex"));
        user.birthday = call.params.getOrDefault("birthday", user.birthday);
        user.height = call.params.getOrDefault("height", user.height);
        user.weight = call.params.getOrDefault("weight", user.weight);
        user.heightUnit = call.params.getOrDefault("heightUnit", user.heightUnit);
        user.weightUnit = call.params.getOrDefault("weightUnit", user.weightUnit);
        call.reply(ok(user));
    }

    /**
     * The homes of the account, each with its rooms and each room with the account's devices in
     * it.
     */
    private void listFamily(LocalServer.Call call) throws java.io.IOException {
        Account account = signedIn(call);
        JsonArray list = new JsonArray();
        for (Home home : homes.values()) {
            if (home.appUserId != account.appUserId) {
                continue;
            }
            JsonObject family = GSON.toJsonTree(home).getAsJsonObject();
            JsonArray roomList = new JsonArray();
            for (Room room : rooms.values()) {
                if (room.homeId == home.homeId) {
                    JsonObject roomJson = GSON.toJsonTree(room).getAsJsonObject();
                    roomJson.add("deviceList", GSON.toJsonTree(server.devices.devicesIn(account.appUserId, room.roomId)));
                    roomList.add(roomJson);
                }
            }
            family.add("roomList", roomList);
            list.add(family);
        }
        call.reply(ok(list));
    }
}
