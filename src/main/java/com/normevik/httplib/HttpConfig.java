/*
 * Keys, app id, OSS bucket and the base URLs of the hosts that httplib talks to. The hosts are
 * blanked placeholders. When the system property elink.server names a server (the start command
 * and the tests set it to the local replacement of the app's server), every request to any of
 * these hosts goes there instead: RetrofitUtils rewrites each request, and the OSS endpoint is
 * taken from it.
 */
package com.normevik.httplib;

public class HttpConfig {
    /**
     * System property with the address that stands in for every host, e.g. http://127.0.0.1:8090
     */
    public static final String SERVER_PROPERTY = "elink.server";

    /**
     * The app's server; RetrofitUtils.getRetrofit() uses it.
     */
    public static final String BASE_URL = "https://app.api.vendor.example/";

    public static final String HTTP_KEY = "YOUR_HTTP_KEY";
    public static final String APPALIAS = "elink";
    /**
     * Device type sent at login and registration: 1 is Android.
     */
    public static final int DEVICETYPE = 1;
    public static final String APP_KEY = "YOUR_APP_KEY";
    /**
     * Also the AES key of the businesslib AESUtil, so it is 16 characters long.
     */
    public static final String APP_SECRET = "YOUR_APP_SECRET_";
    /**
     * The app's id on the server; also the first folder of the ride files kept on OSS.
     */
    public static final int appId = 119;
    /**
     * Key of the push alias kept in SP.
     */
    public static final String PUSHPREFIX = "push_alias";

    public static final String BucketName = "elink-files";
    public static final String AccessKey = "YOUR_OSS_ACCESS_KEY";
    public static final String SecretKey = "YOUR_OSS_SECRET_KEY";
    public static final String endPoint = localServer() != null ? localServer() : "https://oss.vendor.example";

    public static final String GOOGLE_MAPS_STATIC_KEY = "YOUR_GOOGLE_MAPS_STATIC_KEY";
    public static final String AMAP_WEB_KEY = "YOUR_AMAP_WEB_KEY";
    /**
     * Prefix of the device-share QR codes; the encrypted share follows after a "?".
     */
    public static final String HTTP_API = "https://app.vendor.example/share";

    /**
     * The address set in elink.server without a trailing slash, or null when none is set.
     */
    public static String localServer() {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return null;
        }
        server = server.trim();
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }
}
