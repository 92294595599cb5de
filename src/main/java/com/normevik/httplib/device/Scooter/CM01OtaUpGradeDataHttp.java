/*
 * Firmware check of the CM01 scooter: each part (instrument, controller) has its own app key and
 * secret, which sign the request and tell the server which part is asked about. The listener gets
 * the versions the server has for it, newest first, or onFail.
 */
package com.normevik.httplib.device.Scooter;

import com.normevik.httplib.HttpConfig;
import com.normevik.httplib.RetrofitUtils;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CM01OtaUpGradeDataHttp {
    public static final String INSTRUMENT_APPKEY = "YOUR_CM01_INSTRUMENT_APP_KEY";
    public static final String INSTRUMENT_SECRET = "YOUR_CM01_INSTRUMENT_SECRET";
    public static final String CONTROL_APPKEY = "YOUR_CM01_CONTROL_APP_KEY";
    public static final String CONTROL_SECRET = "YOUR_CM01_CONTROL_SECRET";

    public interface OnUpGradeDataListener {
        void onSuccess(List<CM01UpgradeData.Upgrade> list);

        void onFail();
    }

    public void oldUpGradeDataHttp(String appKey, String secret, OnUpGradeDataListener listener) {
        RetrofitUtils.getRetrofit(HttpConfig.BASE_URL, appKey, secret).create(OtaAPIService.class)
                .getCM01Upgrade(new HashMap<>()).enqueue(new Callback<CM01UpgradeData>() {
                    @Override
                    public void onResponse(Call<CM01UpgradeData> call, Response<CM01UpgradeData> response) {
                        CM01UpgradeData body = response.body();
                        if (body != null && body.getCode() == 200 && body.getData() != null && !body.getData().isEmpty()) {
                            listener.onSuccess(body.getData());
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<CM01UpgradeData> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }
}
