/*
 * Retrofit declarations of the scooter calls on the app's server: rides, device shares and the
 * mail of the scooter's password.
 */
package com.normevik.httplib.device.Scooter;

import com.normevik.httplib.BaseHttpBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

interface ScooterAPIService {

    @POST("api/scooter/getScooterData")
    Call<ScooterAllDataBean> getScooterData(@QueryMap Map<String, Object> param);

    @POST("api/scooter/addScooterData")
    Call<AddScooterBean> addScooterData(@QueryMap Map<String, Object> param);

    @POST("api/scooter/sendAfterPassword")
    Call<BaseHttpBean> sendAfterPassword(@QueryMap Map<String, Object> param);

    @POST("api/deviceShare/getDeviceShareMeAgreeList")
    Call<DeviceShareListBean> getDeviceShareMeAgreeList(@QueryMap Map<String, Object> param);

    @POST("api/deviceShare/getDeviceShareList")
    Call<DeviceShareListBean> getDeviceShareList(@QueryMap Map<String, Object> param);

    @POST("api/deviceShare/getDeviceShareBeInvitedList")
    Call<DeviceShareListBean> getDeviceShareBeInvitedList(@QueryMap Map<String, Object> param);

    @POST("api/deviceShare/getDeviceShareAgreeUserList")
    Call<DeviceShareListBean> getDeviceShareAgreeUserList(@QueryMap Map<String, Object> param);

    @POST("api/deviceShare/getDeviceShareExisted")
    Call<DeviceShareListBean> getDeviceShareExisted(@QueryMap Map<String, Object> param);

    @POST("api/deviceShare/sendInvited")
    Call<DeviceShareBean> sendInvited(@QueryMap Map<String, Object> param);

    @POST("api/deviceShare/agreeInvitedByCode")
    Call<DeviceShareBean> agreeInvitedByCode(@QueryMap Map<String, Object> param);

    @POST("api/deviceShare/agreeDeviceShare")
    Call<DeviceShareBean> agreeDeviceShare(@QueryMap Map<String, Object> param);

    @POST("api/deviceShare/changeShareStatusRead")
    Call<DeviceShareBean> changeShareStatusRead(@QueryMap Map<String, Object> param);

    @POST("api/deviceShare/changeShareDeviceName")
    Call<DeviceShareBean> changeShareDeviceName(@QueryMap Map<String, Object> param);

    @POST("api/deviceShare/deleteDeviceShare")
    Call<DeviceShareBean> deleteDeviceShare(@QueryMap Map<String, Object> param);
}
