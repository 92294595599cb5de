/*
 * Retrofit declarations of the device calls on the app's server: bind, change, unbind, and ask
 * whether a device is bound to another account.
 */
package com.normevik.httplib.device;

import com.normevik.httplib.device.bean.AddDeviceBean;
import com.normevik.httplib.device.bean.DeleteDeviceBean;
import com.normevik.httplib.device.bean.DeviceIsBindBean;
import com.normevik.httplib.device.bean.UpdateDeviceBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

interface DeviceAPIService {

    @POST("api/device/addDevice")
    Call<AddDeviceBean> postAddDevice(@QueryMap Map<String, Object> param);

    @POST("api/device/updateDevice")
    Call<UpdateDeviceBean> postUpdateDevice(@QueryMap Map<String, Object> param);

    @POST("api/device/deleteDevice")
    Call<DeleteDeviceBean> postDeleteDevice(@QueryMap Map<String, Object> param);

    @POST("api/device/getIsBindCount")
    Call<DeviceIsBindBean> getIsBindCount(@QueryMap Map<String, Object> param);
}
