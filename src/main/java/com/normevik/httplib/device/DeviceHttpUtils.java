/*
 * Binds a device to the account, changes it (name, room, firmware version), unbinds it, and asks
 * whether a device is already bound to another account. Replies reach the listener as with
 * BaseHttpUtils.post; a null listener gets nothing.
 */
package com.normevik.httplib.device;

import com.normevik.httplib.BaseHttpUtils;
import com.normevik.httplib.OnHttpListener;
import com.normevik.httplib.RetrofitUtils;
import com.normevik.httplib.device.bean.AddDeviceBean;
import com.normevik.httplib.device.bean.DeleteDeviceBean;
import com.normevik.httplib.device.bean.DeviceIsBindBean;
import com.normevik.httplib.device.bean.UpdateDeviceBean;

import java.util.HashMap;
import java.util.Map;

public class DeviceHttpUtils extends BaseHttpUtils {

    private final DeviceAPIService mAPIService = RetrofitUtils.getRetrofit().create(DeviceAPIService.class);

    public interface OnAddDeviceListener extends OnHttpListener<AddDeviceBean> {
    }

    public interface OnUpdateDeviceListener extends OnHttpListener<UpdateDeviceBean> {
    }

    public interface OnDeleteDeviceListener extends OnHttpListener<DeleteDeviceBean> {
    }

    public interface OnDeviceIsBindListener extends OnHttpListener<DeviceIsBindBean> {
    }

    /**
     * 绑定设备
     *
     * @param type        设备类型 (cid)
     * @param deviceModel 设备型号或序列号
     * @param version     固件版本
     */
    public void postAddDevice(long appUserId, String token, long roomId, String deviceName, String mac, int type, int vid, int pid,
                              String deviceModel, String version, OnAddDeviceListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("appUserId", appUserId);
        param.put("token", token);
        param.put("roomId", roomId);
        param.put("deviceName", deviceName);
        param.put("mac", mac);
        param.put("type", type);
        param.put("vid", vid);
        param.put("pid", pid);
        param.put("deviceModel", deviceModel == null ? "" : deviceModel);
        param.put("version", version == null ? "" : version);
        post(listener, AddDeviceBean.class, mAPIService.postAddDevice(param));
    }

    /**
     * 修改设备; null values are not sent and stay as they are.
     */
    public void postUpdateDevice(long appUserId, String token, long deviceId, Long roomId, String deviceName, String mac,
                                 Integer type, Integer vid, Integer pid, String version, OnUpdateDeviceListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("appUserId", appUserId);
        param.put("token", token);
        param.put("deviceId", deviceId);
        putIfSet(param, "roomId", roomId);
        putIfSet(param, "deviceName", deviceName);
        putIfSet(param, "mac", mac);
        putIfSet(param, "type", type);
        putIfSet(param, "vid", vid);
        putIfSet(param, "pid", pid);
        putIfSet(param, "version", version);
        post(listener, UpdateDeviceBean.class, mAPIService.postUpdateDevice(param));
    }

    /**
     * 删除设备
     */
    public void postDeleteDevice(long appUserId, String token, long deviceId, OnDeleteDeviceListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("appUserId", appUserId);
        param.put("token", token);
        param.put("deviceId", deviceId);
        post(listener, DeleteDeviceBean.class, mAPIService.postDeleteDevice(param));
    }

    /**
     * 删除设备, by its id alone.
     */
    public void postDeleteDevice(long deviceId, OnDeleteDeviceListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("deviceId", deviceId);
        post(listener, DeleteDeviceBean.class, mAPIService.postDeleteDevice(param));
    }

    /**
     * 查询设备是否已被其他账号绑定: data 1 when it is.
     */
    public void getIsBindCount(long appUserId, String token, String mac, int type, int vid, int pid, OnDeviceIsBindListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("appUserId", appUserId);
        param.put("token", token);
        param.put("mac", mac);
        param.put("type", type);
        param.put("vid", vid);
        param.put("pid", pid);
        post(listener, DeviceIsBindBean.class, mAPIService.getIsBindCount(param));
    }

    private static void putIfSet(Map<String, Object> param, String key, Object value) {
        if (value != null) {
            param.put(key, value);
        }
    }
}
