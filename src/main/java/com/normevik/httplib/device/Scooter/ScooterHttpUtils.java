/*
 * Scooter calls: the rides kept on the server (fetch the ones newer than the app's last, save a
 * new one), the sharing of devices between accounts (invite by account or QR code, accept,
 * rename, mark read, delete, and the lists of each side), the mail of the scooter's password and
 * the download of a firmware package. One instance serves the whole app.
 */
package com.normevik.httplib.device.Scooter;

import com.normevik.httplib.BaseHttpBean;
import com.normevik.httplib.BaseHttpUtils;
import com.normevik.httplib.OnHttpListener;
import com.normevik.httplib.OnHttpNewListener;
import com.normevik.httplib.RetrofitUtils;
import com.normevik.httplib.UniversalOta.UniversalOtaUtils;
import com.normevik.httplib.app.bean.HttpDevice;

import java.util.HashMap;
import java.util.Map;

public class ScooterHttpUtils extends BaseHttpUtils {

    private static ScooterHttpUtils sInstance;
    private final ScooterAPIService mAPIService = RetrofitUtils.getRetrofit().create(ScooterAPIService.class);

    public static synchronized ScooterHttpUtils getInstance() {
        if (sInstance == null) {
            sInstance = new ScooterHttpUtils();
        }
        return sInstance;
    }

    public interface OnDownListener extends UniversalOtaUtils.OnDownListener {
    }

    private static Map<String, Object> user(long appUserId, String token) {
        Map<String, Object> param = new HashMap<>();
        param.put("appUserId", appUserId);
        if (token != null) {
            param.put("token", token);
        }
        return param;
    }

    /**
     * 获取 id 大于 lastId 的骑行记录 (ScooterAllDataBean)
     */
    public void getScooterData(long appUserId, String token, long deviceId, long lastId, OnHttpNewListener listener) {
        Map<String, Object> param = user(appUserId, token);
        param.put("deviceId", deviceId);
        param.put("lastId", lastId);
        post(listener, ScooterAllDataBean.class, mAPIService.getScooterData(param));
    }

    /**
     * 保存一条骑行记录 (AddScooterBean)
     *
     * @param createTime 结束时间 (ms)
     * @param ridingTime 骑行时长 (s)
     * @param location   地点名称
     * @param trackPoint 轨迹文件地址, 可为 null
     */
    public void addScooterData(long appUserId, String token, long deviceId, float maxSpeed, float avgSpeed, float distance,
                               int distanceUnit, int ridingTime, long createTime, String location, String trackPoint,
                               int trackType, OnHttpNewListener listener) {
        Map<String, Object> param = user(appUserId, token);
        param.put("deviceId", deviceId);
        param.put("maxSpeed", maxSpeed);
        param.put("avgSpeed", avgSpeed);
        param.put("distance", distance);
        param.put("distanceUnit", distanceUnit);
        param.put("ridingTime", ridingTime);
        param.put("createTime", createTime);
        param.put("trackPointsName", location == null ? "" : location);
        if (trackPoint != null) {
            param.put("trackPoint", trackPoint);
        }
        param.put("trackType", trackType);
        post(listener, AddScooterBean.class, mAPIService.addScooterData(param));
    }

    /**
     * 把滑板车密码发送到邮箱 (BaseHttpBean)
     */
    public void sendAfterPassword(long appUserId, String token, String password, String email, String language, OnHttpNewListener listener) {
        Map<String, Object> param = user(appUserId, token);
        param.put("password", password);
        param.put("email", email);
        param.put("language", language);
        post(listener, BaseHttpBean.class, mAPIService.sendAfterPassword(param));
    }

    /**
     * 别人分享给我、我已接受的设备
     */
    public void getDeviceShareMeAgreeList(long appUserId, String token, OnHttpListener<DeviceShareListBean> listener) {
        post(listener, DeviceShareListBean.class, mAPIService.getDeviceShareMeAgreeList(user(appUserId, token)));
    }

    /**
     * 与我有关的全部分享 (我分享的和分享给我的)
     */
    public void getDeviceShareList(long appUserId, OnHttpListener<DeviceShareListBean> listener) {
        post(listener, DeviceShareListBean.class, mAPIService.getDeviceShareList(user(appUserId, null)));
    }

    /**
     * 邀请我、尚未接受的分享
     */
    public void getDeviceShareBeInvitedList(long appUserId, String token, OnHttpListener<DeviceShareListBean> listener) {
        post(listener, DeviceShareListBean.class, mAPIService.getDeviceShareBeInvitedList(user(appUserId, token)));
    }

    /**
     * 接受了我对某设备某角色分享的用户
     */
    public void getDeviceShareAgreeUserList(long appUserId, String token, long deviceId, int shareRole, OnHttpListener<DeviceShareListBean> listener) {
        Map<String, Object> param = user(appUserId, token);
        param.put("deviceId", deviceId);
        param.put("shareRole", shareRole);
        post(listener, DeviceShareListBean.class, mAPIService.getDeviceShareAgreeUserList(param));
    }

    /**
     * 查询某设备从 shareUserId 到 receiveUserId 的某角色分享是否已存在
     */
    public void getDeviceShareExisted(long appUserId, String token, long deviceId, long shareUserId, long receiveUserId,
                                      int shareRole, OnHttpListener<DeviceShareListBean> listener) {
        Map<String, Object> param = user(appUserId, token);
        param.put("deviceId", deviceId);
        param.put("shareUserId", shareUserId);
        param.put("receiveUserId", receiveUserId);
        param.put("shareRole", shareRole);
        post(listener, DeviceShareListBean.class, mAPIService.getDeviceShareExisted(param));
    }

    /**
     * 邀请另一个账号共享设备
     */
    public void sendInvited(long appUserId, String token, int shareRole, long receiveUserId, String shareUserName,
                            String receiveUserName, String receiveUserAvatars, HttpDevice device, OnHttpListener<DeviceShareBean> listener) {
        Map<String, Object> param = user(appUserId, token);
        param.put("shareRole", shareRole);
        param.put("receiveUserId", receiveUserId);
        param.put("shareUserName", shareUserName == null ? "" : shareUserName);
        param.put("receiveUserName", receiveUserName == null ? "" : receiveUserName);
        param.put("receiveUserAvatars", receiveUserAvatars == null ? "" : receiveUserAvatars);
        putDevice(param, device.getDeviceId(), device.getDeviceName(), device.getMac(), device.getCid(), device.getVid(), device.getPid());
        post(listener, DeviceShareBean.class, mAPIService.sendInvited(param));
    }

    /**
     * 扫描分享二维码后直接接受分享
     */
    public void agreeInvitedByCode(long appUserId, String token, String receiveUserName, String receiveUserAvatars,
                                   HttpDeviceShareBean share, OnHttpListener<DeviceShareBean> listener) {
        Map<String, Object> param = user(appUserId, token);
        param.put("shareUserId", share.getShareUserId());
        param.put("shareUserName", share.getShareUserName() == null ? "" : share.getShareUserName());
        param.put("shareRole", share.getShareRole());
        param.put("roomId", share.getRoomId());
        param.put("receiveUserName", receiveUserName == null ? "" : receiveUserName);
        param.put("receiveUserAvatars", receiveUserAvatars == null ? "" : receiveUserAvatars);
        putDevice(param, share.getDeviceId(), share.getDeviceName(), share.getDeviceMac(), share.getCid(), share.getVid(), share.getPid());
        post(listener, DeviceShareBean.class, mAPIService.agreeInvitedByCode(param));
    }

    /**
     * 接受一个邀请
     */
    public void agreeDeviceShareData(long appUserId, String token, long id, long deviceId, long shareUserId, int shareRole,
                                     OnHttpListener<DeviceShareBean> listener) {
        Map<String, Object> param = user(appUserId, token);
        param.put("id", id);
        param.put("deviceId", deviceId);
        param.put("shareUserId", shareUserId);
        param.put("shareRole", shareRole);
        post(listener, DeviceShareBean.class, mAPIService.agreeDeviceShare(param));
    }

    /**
     * 标记分享消息为已读 (对分享者或接收者)
     */
    public void changShareStatusRead(long appUserId, HttpDeviceShareBean share, OnHttpListener<DeviceShareBean> listener) {
        Map<String, Object> param = user(appUserId, null);
        param.put("id", share.getId());
        post(listener, DeviceShareBean.class, mAPIService.changeShareStatusRead(param));
    }

    /**
     * 修改分享给我的设备的名称
     */
    public void changShareDeviceName(long appUserId, HttpDeviceShareBean share, String deviceName, OnHttpListener<DeviceShareBean> listener) {
        Map<String, Object> param = user(appUserId, null);
        param.put("id", share.getId());
        param.put("deviceName", deviceName);
        post(listener, DeviceShareBean.class, mAPIService.changeShareDeviceName(param));
    }

    /**
     * 删除一个分享
     */
    public void deleteDeviceShareData(long appUserId, String token, long id, OnHttpListener<DeviceShareBean> listener) {
        Map<String, Object> param = user(appUserId, token);
        param.put("id", id);
        post(listener, DeviceShareBean.class, mAPIService.deleteDeviceShare(param));
    }

    /**
     * 下载固件包到 path
     */
    public void downOtaPackage(String url, String path, OnDownListener listener) {
        new UniversalOtaUtils().downOtaPackage(url, path, null, listener);
    }

    private static void putDevice(Map<String, Object> param, long deviceId, String name, String mac, Integer cid, Integer vid, Integer pid) {
        param.put("deviceId", deviceId);
        param.put("deviceName", name == null ? "" : name);
        param.put("deviceMac", mac == null ? "" : mac);
        param.put("cid", cid == null ? 0 : cid);
        param.put("vid", vid == null ? 0 : vid);
        param.put("pid", pid == null ? 0 : pid);
    }
}
