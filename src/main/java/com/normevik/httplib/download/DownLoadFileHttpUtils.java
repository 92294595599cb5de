/*
 * Downloads a file from a URL and reports the body, failures and percentage progress to an
 * OnResponseDownloadListener. Each download builds a new OkHttp client and Retrofit instance
 * against the static base URL. One OnRetrofitDownloadCallback is shared by two parts: the
 * interceptor wraps the response body in FileResponseBody with it, and the enqueued call reports
 * its result to it.
 */
package com.normevik.httplib.download;

import com.normevik.httplib.RetrofitUtils;
import com.normevik.httplib.utils.HttpLog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DownLoadFileHttpUtils {
    /**
     * Base URL shared by every instance; Retrofit rejects a base URL that does not end in "/", so
     * values passed to init must keep the trailing slash.
     */
    private static String CLOUD_DISK_API = "https://res.vendor.example/";

    /**
     * Replaces the base URL for all later downloads; calls already built keep the client they were
     * created with.
     */
    public static void init(String liveUrl) {
        CLOUD_DISK_API = liveUrl;
    }

    public static String getRootUrl(){
        return CLOUD_DISK_API;
    }



    /**
     * The url may be relative to the base URL or absolute; the listener may be null, in which case
     * results are only logged.
     */
    public void downloadFile(String url, final OnResponseDownloadListener listener) {
        OnRetrofitDownloadCallback callback = new OnRetrofitDownloadCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (null != listener) {
                    if (response.isSuccessful()) {
                        listener.onSuccess(response.body());
                    } else {
                        HttpLog.e("异常:" + response.toString());
                        // Non-2xx responses and transport failures both reach onFailed with a null
                        // argument, so callers cannot tell them apart.
                        listener.onFailed(null);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                HttpLog.e("异常:" + t.toString());
                if (null != listener) {
                    listener.onFailed(null);
                }
            }

            // Percentage rounded to two decimals: progress 1234 of total 5000 gives 0.2468 * 10000
            // = 2468, then / 100 = 24.68.
            @Override
            public void onLoading(long total, long progress) {
                // percentage rounded to two decimals
                float startProgress = Math.round((progress * 1.0f) / ((total) * 1.0f) * 100.0f * 100.0f) / 100.0f;
                if (null != listener) {
                    listener.schedule(startProgress);
                }
            }
        };
        // The same callback instance is given to the interceptor and to enqueue, so progress and
        // the final result arrive on one object.
        httpPost(callback).downloadOtaFileLoad(url).enqueue(callback);
    }

    private <T> DownloadAPIService httpPost(OnRetrofitDownloadCallback<T> callback) {
        return getRetrofit(CLOUD_DISK_API, callback).create(DownloadAPIService.class);
    }

    private <T> Retrofit getRetrofit(String url, OnRetrofitDownloadCallback<T> callback) {

        // Timeouts are 10 s to connect and 5 s for each read or write.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(5L, TimeUnit.SECONDS)
                .writeTimeout(5L, TimeUnit.SECONDS)
                .addInterceptor(RetrofitUtils.LOCAL_SERVER_INTERCEPTOR)
                .addInterceptor(chain -> {
                    okhttp3.Response proceed = chain.proceed(chain.request());
                    // Every response passing through this client gets its body replaced by a
                    // FileResponseBody holding the callback.
                    return proceed.newBuilder().body(new FileResponseBody(proceed.body(), callback)).build();
                });


        OkHttpClient client = httpClient.build();
        return new Retrofit.Builder()
                .client(client)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }


}
