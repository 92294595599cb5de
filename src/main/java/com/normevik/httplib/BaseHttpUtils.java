/*
 * Base of the callback-style helpers: post enqueues a call and reports its reply. A 2xx reply
 * with a body goes to onSuccess. A non-2xx reply goes to onFailed with its error body parsed into
 * the reply class (null when it cannot be read), and a failed request goes to onFailed(null).
 */
package com.normevik.httplib;

import com.google.gson.Gson;
import com.normevik.httplib.utils.HttpLog;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseHttpUtils {

    protected <T> void post(final OnHttpListener<T> listener, final Class<T> clazz, Call<T> call) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (listener == null) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(readError(response, clazz));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                HttpLog.e("BaseHttpUtils", call.request().url() + " failed: " + t);
                if (listener != null) {
                    listener.onFailed(null);
                }
            }
        });
    }

    protected <T> void post(final OnHttpNewListener listener, final Class<T> clazz, Call<T> call) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (listener == null) {
                    return;
                }
                if (response.isSuccessful() && response.body() != null) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onFailed(readError(response, clazz));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                HttpLog.e("BaseHttpUtils", call.request().url() + " failed: " + t);
                if (listener != null) {
                    listener.onFailed(null);
                }
            }
        });
    }

    /**
     * The error body of a non-2xx reply parsed into clazz, or null (also for an empty 2xx reply).
     */
    static <T> T readError(Response<T> response, Class<T> clazz) {
        ResponseBody errorBody = response.errorBody();
        if (errorBody == null) {
            return null;
        }
        try {
            return new Gson().fromJson(errorBody.string(), clazz);
        } catch (Exception e) {
            HttpLog.e("BaseHttpUtils", "unreadable reply " + response.code() + ": " + e);
            return null;
        }
    }
}
