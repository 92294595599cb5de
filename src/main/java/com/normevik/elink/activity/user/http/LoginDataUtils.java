/*
 * Persists a login response, then fetches the user's family, room and device tree from the server
 * and saves it. saveLoginData passes the user id and token to SP and stores the sub-users. It then
 * calls getFamilyList with the same id and token. That request's callback feeds saveFamily, which
 * writes the families, then each family's rooms, then each room's devices. Every saved device
 * triggers its own customization lookup. The optional LoginListener is notified once saveFamily
 * ends, and the FamilyHttpUtils client is created lazily and reused.
 */
package com.normevik.elink.activity.user.http;

import cn.net.zalvotia.modulecustomize.CustomizeInfoUtils;

import com.google.gson.Gson;
import com.normevik.elink.MyApplication;
import com.normevik.elink.db.TableUtils;
import com.normevik.greendaolib.bean.CustomizeInfo;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.bean.User;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.httplib.app.bean.FamilyDataBean;
import com.normevik.httplib.app.bean.HttpUser;
import com.normevik.httplib.app.bean.ListFamilyBean;
import com.normevik.httplib.app.bean.LoginBean;
import com.normevik.httplib.app.bean.RoomDataBean;
import com.normevik.httplib.app.family.FamilyHttpUtils;
import com.normevik.modulebase.config.UserConfig;
import com.normevik.modulebase.db.DeviceTableUtils;
import com.normevik.modulebase.listener.HttpCodeIm;
import com.normevik.modulebase.utils.GlideShowImgUtil;
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.VerificationNamePwdUtils;

import java.util.List;
import java.util.Locale;

public class LoginDataUtils {
    private String TAG = LoginDataUtils.class.getName();

    public void setListener(LoginListener listener) {
        mListener = listener;
    }

    /**
     * Receives OnSuccess at the end of saveFamily; may be null, in which case completion is
     * silent.
     */
    private LoginListener mListener;

    /**
     * Does nothing when the response has no data entity. The id and token are stored first because
     * getCustom later reads them back through SP rather than from this bean.
     */
    public void saveLoginData(LoginBean loginBean) {
        LoginBean.DataEntity data = loginBean.getData();
        if (data != null) {
            SP.getInstance().putAppUserId(data.getAppUserId());
            SP.getInstance().putToken(loginBean.getToken());
            // Usernames that pass either the email or the mobile check are stored lower-cased
            // under the email key. Any other username removes that key, so an earlier account's
            // value does not remain.
            if (VerificationNamePwdUtils.isEmailOk(data.getUsername().toLowerCase(Locale.US))
                    || VerificationNamePwdUtils.isMobilePhone(data.getUsername())) {
                SP.getInstance().putEmail(data.getUsername().toLowerCase(Locale.US));
            } else {
                SP.getInstance().remove(UserConfig.USER_EMAIL);
            }

            List<User> userList = TableUtils.getUser(data.getSubUserList());

            // An empty sub-user list skips the database write.
            if (userList.size() > 0) {
                DBHelper.getInstance().addUser(userList);
            }


            getFamilyList(data.getAppUserId(), loginBean.getToken());

            registerAli();


        }
    }


    /**
     * 获取子账号主账号ID
     *
     * @param loginBean
     * @return
     */
    public long getSubUserMain(LoginBean loginBean){
        // Scans every sub-user and returns the sub-user id of the one whose flag is 1. If several
        // carry that flag, the last one wins. With no data, no list, or no flagged entry, the
        // result stays -1.
        LoginBean.DataEntity data = loginBean.getData();
        long mainAppUserId = -1;
        if (data != null) {

            List<HttpUser> subAppUser = data.getSubUserList();
            if (subAppUser != null && subAppUser.size() > 0) {
                for (int i = 0; i < subAppUser.size(); i++) {
                    HttpUser user = subAppUser.get(i);
                    if (user.getUserFlag() != null && user.getUserFlag() == 1) {
                        //主账号
                        mainAppUserId = user.getSubUserId();
                    }

                }
            }
        }
        return mainAppUserId;
    }


    private FamilyHttpUtils mFamilyHttpUtils;

    /**
     * 获取家庭列表
     *
     * @param uid
     * @param token
     */
    private void getFamilyList(long uid, String token) {
        // The client is created on the first call even if the guard below then returns.
        if (mFamilyHttpUtils == null) {
            mFamilyHttpUtils = new FamilyHttpUtils();
        }
        // A zero id or a null or empty token skips the request; saveFamily(null) still tells the
        // listener, as after a transport failure, so the caller's loading dialog closes.
        if (uid == 0 || token == null || token.equals("")) {
            saveFamily(null);
            return;
        }
        mFamilyHttpUtils.getListFamily(uid, token, new FamilyHttpUtils.OnListFamilyListener() {
            @Override
            public void onSuccess(ListFamilyBean familyBean) {
                int code = familyBean.getCode();
                // Only code 200 is saved. Other codes go to HttpCodeIm and, like a transport
                // failure, notify the listener without saving.
                if (code == 200) {
                    saveFamily(familyBean);
                } else {
                    httpDataProcess(code);
                    saveFamily(null);
                }
            }

            @Override
            public void onFailed(String error) {
                // On transport failure null is passed, so saveFamily skips every write but still
                // fires OnSuccess.
                saveFamily(null);
            }
        });
    }


    /**
     * 对API进行处理
     *
     * @param code
     */

    private void httpDataProcess(int code) {
        HttpCodeIm.getInstance().onCode(code);
    }


    /**
     * 保存家庭，房间，设备
     *
     * @param familyBean
     */
    public void saveFamily(ListFamilyBean familyBean) {
        if (familyBean != null) {
            // The first family becomes the selected home only when the stored id is 0; an existing
            // selection is kept.
            if (SP.getInstance().getSelectedHomeId() == 0 &&
                    familyBean.getData() != null && familyBean.getData().size() > 0) {
                long homeId = familyBean.getData().get(0).getHomeId();
                SP.getInstance().putSelectedHomeId(homeId);
            }
            // All families are written in one call. Then, per family, its rooms are saved first
            // and then each room's devices.
            if (familyBean.getData() != null) {
                DBHelper.getInstance().addFamily(TableUtils.getFamily(familyBean.getData(), 0));
                List<FamilyDataBean> data = familyBean.getData();
                for (FamilyDataBean familyDataBean : data) {
                    saveRoom(familyDataBean);

                    List<RoomDataBean> roomList = familyDataBean.getRoomList();
                    for (RoomDataBean roomDataBean : roomList) {
                        saveDevice(roomDataBean);
                    }
                }
            }


            // The whole bean is serialized only to log what was saved.
            Gson gson = new Gson();
            String json = gson.toJson(familyBean, ListFamilyBean.class);
            L.iw(TAG, "保存家庭,房间,设备" + json);
        }
        if (mListener != null) {
            mListener.OnSuccess();
        }
    }


    /**
     * 保存房间
     *
     * @param familyDataBean
     */
    private void saveRoom(FamilyDataBean familyDataBean) {
        if (familyDataBean != null) {
            // Writes every room of one family in a single call.
            DBHelper.getInstance().addRoom(TableUtils.getRoom(familyDataBean.getRoomList()));
        }
    }

    /**
     * 保存设备
     *
     * @param roomDataBean
     */
    private void saveDevice(RoomDataBean roomDataBean) {
        if (roomDataBean != null) {
            // Devices are saved before getCustom, whose success callback saves each one again with
            // its icon URLs.
            List<Device> deviceList = DeviceTableUtils.getDevice(roomDataBean.getDeviceList());
            DBHelper.getInstance().addDevice(deviceList);
            getCustom(deviceList);
        }
    }


    /**
     * For each device, a null type, vid or pid counts as 0. A device whose vid or pid is 0 is
     * skipped; otherwise a lookup is sent with the type as cid. Lookups run per device and their
     * callbacks finish independently.
     */
    public void getCustom(List<Device> deviceList) {
        if (deviceList != null) {
            for (Device device : deviceList) {
                int cid = device.getType() == null ? 0 : device.getType();
                int vid = device.getVid() == null ? 0 : device.getVid();
                int pid = device.getPid() == null ? 0 : device.getPid();

                //如果VID,PID为空，则不获取
                if (vid == 0 || pid == 0) {
                    continue;
                }
                CustomizeInfoUtils.getInstance(MyApplication.getInstance()).getCustomizeInfo(SP.getInstance().getAppUserId(), SP.getInstance().getToken(),
                        cid
                        , device.getVid() == null ? 0 : device.getVid()
                        , device.getPid() == null ? 0 : device.getPid(), new CustomizeInfoUtils.onCustomizeInfoListener() {
                            @Override
                            public void onSuccess(CustomizeInfo info) {

                                // On success the bind and icon URLs are set on the device and both
                                // images are passed to GlideShowImgUtil.prestrain. The device is
                                // then written again so the URLs persist.
                                device.setBindUrl(info.getBindIcon());
                                device.setIconUrl(info.getIcon());
                                GlideShowImgUtil.prestrain(MyApplication.getInstance(), info.getIcon());
                                GlideShowImgUtil.prestrain(MyApplication.getInstance(), info.getBindIcon());
                                DBHelper.getInstance().addDevice(device);
                            }

                            @Override
                            public void onFailure() {
                                // Failure only logs; the device keeps whatever URLs it already
                                // had.
                                L.i("定制图片下载失败,使用默认图片:cid=" + cid + " ,vid=" + vid + " ,pid=" + pid);
                            }
                        });
            }
        }
    }


    private void registerAli() {


    }


    /**
     * Single callback fired by saveFamily after a family fetch that either succeeded or failed in
     * transport.
     */
    public interface LoginListener {
        void OnSuccess();
    }
}
