/*
 * Builds the Retrofit instances of httplib on one shared OkHttp client, one per base URL. Every
 * request passes the local-server interceptor, which sends it to the server named in
 * HttpConfig.SERVER_PROPERTY when one is set. Callbacks of enqueued calls run on the main thread,
 * as Retrofit does on a phone. getSign signs a JSON text with a secret (HMAC-SHA256, hex); the
 * instances built with an app key and secret sign each request with it.
 */
package com.normevik.httplib;

import android.os.Handler;
import android.os.Looper;

import com.normevik.httplib.utils.HttpLog;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {

    private static final Map<String, Retrofit> RETROFITS = new ConcurrentHashMap<>();
    private static volatile OkHttpClient sClient;

    /**
     * Sends a request for any host to the server named in HttpConfig.SERVER_PROPERTY, keeping its
     * path and query; without the property requests go where they were addressed.
     */
    public static final Interceptor LOCAL_SERVER_INTERCEPTOR = chain -> {
        Request request = chain.request();
        String server = HttpConfig.localServer();
        if (server != null) {
            HttpUrl local = HttpUrl.get(server);
            HttpUrl url = request.url();
            if (!url.host().equals(local.host()) || url.port() != local.port()) {
                request = request.newBuilder()
                        .url(url.newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build())
                        .build();
            }
        }
        return chain.proceed(request);
    };

    /**
     * The app's server.
     */
    public static Retrofit getRetrofit() {
        return getRetrofit(HttpConfig.BASE_URL);
    }

    public static Retrofit getRetrofit(String baseUrl) {
        return RETROFITS.computeIfAbsent(baseUrl, url -> build(url, getClient()));
    }

    /**
     * A host that wants signed requests: each request carries the headers appKey, timestamp and
     * sign = getSign({"appKey":..,"timestamp":..}, appSecret).
     */
    public static Retrofit getRetrofit(String baseUrl, String appKey, String appSecret) {
        return RETROFITS.computeIfAbsent(baseUrl + "#" + appKey + "#" + appSecret, key -> build(baseUrl, getClient().newBuilder()
                .addInterceptor(chain -> {
                    String timestamp = String.valueOf(System.currentTimeMillis());
                    String json = "{\"appKey\":\"" + appKey + "\",\"timestamp\":\"" + timestamp + "\"}";
                    return chain.proceed(chain.request().newBuilder()
                            .header("appKey", appKey)
                            .header("timestamp", timestamp)
                            .header("sign", getSign(json, appSecret))
                            .build());
                })
                .build()));
    }

    /**
     * The shared client: timeouts, the local-server interceptor and request logging.
     */
    public static OkHttpClient getClient() {
        if (sClient == null) {
            synchronized (RetrofitUtils.class) {
                if (sClient == null) {
                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(HttpLog::i);
                    logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
                    sClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(LOCAL_SERVER_INTERCEPTOR)
                            .addInterceptor(logging)
                            .build();
                }
            }
        }
        return sClient;
    }

    /**
     * HMAC-SHA256 of the JSON text with the secret, as lower-case hex.
     */
    public static String getSign(String json, String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(json.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException("HmacSHA256 unavailable", e);
        }
    }

    private static Retrofit build(String baseUrl, OkHttpClient client) {
        Handler main = new Handler(Looper.getMainLooper());
        Executor mainThread = main::post;
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(mainThread)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
