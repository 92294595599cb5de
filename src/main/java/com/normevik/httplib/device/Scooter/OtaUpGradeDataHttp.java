/*
 * Firmware check of a scooter part (meter or controller): the constructor sends the device and
 * its current version, signed with the part's app key and secret, and the listener gets the
 * packages the server has for it, or onFail.
 */
package com.normevik.httplib.device.Scooter;

import com.normevik.httplib.HttpConfig;
import com.normevik.httplib.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtaUpGradeDataHttp {
    public static final String Meter_APP_KEY = "YOUR_METER_APP_KEY";
    public static final String Meter_SECRET = "YOUR_METER_SECRET";

    public interface OnUpGradeDataListener {
        void onSuccess(UpgradeData.DataBean data);

        void onFail();
    }

    /**
     * @param type 升级的部件, 如 "meter"
     */
    public OtaUpGradeDataHttp(String mac, String versionHead, String version, String cid, String vid, String pid, String time,
                              String type, String appKey, String secret, OnUpGradeDataListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("deviceID", mac);
        param.put("mcuVersionHead", versionHead);
        param.put("mcuVersion", version);
        param.put("cid", cid);
        param.put("vid", vid);
        param.put("pid", pid);
        param.put("time", time);
        param.put("type", type);
        RetrofitUtils.getRetrofit(HttpConfig.BASE_URL, appKey, secret).create(OtaAPIService.class)
                .getMcuUpgrade(param).enqueue(new Callback<UpgradeData>() {
                    @Override
                    public void onResponse(Call<UpgradeData> call, Response<UpgradeData> response) {
                        UpgradeData body = response.body();
                        if (body != null && body.getCode() == 200) {
                            listener.onSuccess(body.getData());
                        } else {
                            listener.onFail();
                        }
                    }

                    @Override
                    public void onFailure(Call<UpgradeData> call, Throwable t) {
                        listener.onFail();
                    }
                });
    }
}
