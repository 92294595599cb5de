/*
 * Asks the version service for the app's published versions (identified by appKey and
 * appSecret) and hands the list to the listener on the main thread; a failed request, an
 * unreadable answer or a code other than 200 gives onFail. The service's address is BASE_URL
 * (a placeholder host); like httplib's hosts, its requests go to the server that the setting
 * HttpConfig.SERVER_PROPERTY names, when one is set.
 */
package com.solretro.libversionupdate.http;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.normevik.httplib.RetrofitUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class VersionUpdateHttpUtil {

    public static String BASE_URL = "https://version.vendor.example/";

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(RetrofitUtils.LOCAL_SERVER_INTERCEPTOR).build();
    private final String appKey;
    private final String appSecret;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public VersionUpdateHttpUtil(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public void getNewVersion(OnVersionUpdateListener listener) {
        FormBody body = new FormBody.Builder()
                .add("appKey", appKey)
                .add("appSecret", appSecret)
                .build();
        Request request = new Request.Builder().url(BASE_URL + "version/getNewVersion").post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                mainHandler.post(listener::onFail);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                VersionResultBean result = null;
                try (ResponseBody responseBody = response.body()) {
                    if (response.isSuccessful() && responseBody != null) {
                        result = new Gson().fromJson(responseBody.string(), VersionResultBean.class);
                    }
                } catch (Exception e) {
                    result = null;
                }
                VersionResultBean answer = result;
                mainHandler.post(() -> {
                    if (answer != null && answer.getCode() == 200) {
                        listener.onSuccess(answer.getData());
                    } else {
                        listener.onFail();
                    }
                });
            }
        });
    }

    public interface OnVersionUpdateListener {
        void onSuccess(VersionResultBean.VersionList versionList);

        void onFail();
    }
}
