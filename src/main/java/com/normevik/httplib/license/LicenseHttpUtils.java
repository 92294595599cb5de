/*
 * Fetches the list of device kinds the Bluetooth SDK is licensed for from the resource host.
 * onSuccess gets the list; any refusal or failure goes to onFailed(null), and the caller falls
 * back to the list it stored before.
 */
package com.normevik.httplib.license;

import com.normevik.httplib.OnHttpListener;
import com.normevik.httplib.RetrofitUtils;
import com.normevik.httplib.download.DownLoadFileHttpUtils;
import com.normevik.httplib.utils.HttpLog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LicenseHttpUtils {

    public void getLicenseList(OnHttpListener<List<LicenseHttpBean>> listener) {
        RetrofitUtils.getRetrofit(DownLoadFileHttpUtils.getRootUrl()).create(LicenseAPIService.class)
                .getLicenseList().enqueue(new Callback<List<LicenseHttpBean>>() {
                    @Override
                    public void onResponse(Call<List<LicenseHttpBean>> call, Response<List<LicenseHttpBean>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            listener.onSuccess(response.body());
                        } else {
                            HttpLog.e("LicenseHttpUtils", "licence list refused: HTTP " + response.code());
                            listener.onFailed(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<LicenseHttpBean>> call, Throwable t) {
                        HttpLog.e("LicenseHttpUtils", "licence list failed: " + t);
                        listener.onFailed(null);
                    }
                });
    }
}
