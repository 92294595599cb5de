/*
 * Acts as a launch router after login: it sets the crash-report user, broadcasts the login event,
 * applies cached BLE licenses, and can refresh licenses and the list of devices shared with the
 * user before it opens a device module. Every path ends by posting MSG_DEVICE to a main-thread
 * handler. Each post cancels the pending one, so the last scheduled delay wins, and the isJump
 * flag lets dealDevice run only once. dealDevice picks the device to open from preferences or the
 * local database, starts its module and finishes this activity. onDestroy nulls the handler, and
 * sendMsgDevice checks for that before it posts.
 */
package com.normevik.elink.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solretro.smartscooter.Utils.ShareDeviceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.normevik.bluetoothlib.AILinkSDK;
import com.normevik.bluetoothlib.bean.AilinkLicenseBean;
import com.normevik.elink.MyApplication;
import com.normevik.elink.R;
import com.normevik.elink.activity.user.http.LoginDataUtils;
import com.normevik.elink.utils.AppStart;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.httplib.OnHttpListener;
import com.normevik.httplib.device.Scooter.DeviceShareListBean;
import com.normevik.httplib.device.Scooter.HttpDeviceShareBean;
import com.normevik.httplib.device.Scooter.ScooterHttpUtils;
import com.normevik.httplib.license.LicenseHttpBean;
import com.normevik.httplib.license.LicenseHttpUtils;
import com.normevik.modulebase.BaseLanguageActivity;
import com.normevik.modulebase.config.BroadcastConfig;
import com.normevik.modulebase.listener.HttpCodeIm;
import com.normevik.modulebase.listener.OnHttpListenerIm;
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.VerificationDeviceUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主页面，跳转，通用功能
 */
public class MainActivity extends BaseLanguageActivity {

    private static String TAG = MainActivity.class.getName();
    /**
     * The only message code the handler acts on; it triggers the deferred device check.
     */
    private static final int MSG_DEVICE = 101;
    /**
     * Set the first time MSG_DEVICE is handled, so a later message cannot start a second module.
     * An example is one posted by the share-list callback after the 1500 ms message has already
     * fired.
     */
    private boolean isJump = false;
    /**
     * Bound to the main looper so that dealDevice starts activities and calls finish on the UI
     * thread, even when network callbacks post the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DEVICE:
                    L.i(TAG, "MSG_DEVICE time : " + System.currentTimeMillis());
                    if (!isJump) {
                        L.i(TAG, "MSG_DEVICE jump...");
                        isJump = true;
                        dealDevice();
                    }
                    break;
            }
        }
    };
    private Device device;

    @Override
    public void recreate() {
        // After the framework rebuilds the activity, the consent flag is set again and the HTTP
        // code handler is bound to this instance.
        super.recreate();
        SP.getInstance().saveConsentGiven(true);
        HttpCodeIm.init(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must come after the layout and ARouter injection, because it reads the
        // launching intent's extras and schedules the jump; HttpCodeIm is bound to this activity
        // last.
        setContentView(R.layout.activity_main);
        L.i(TAG, "onCreate time : " + System.currentTimeMillis());
        ARouter.getInstance().inject(this);
        initView();
        initData();
        initListener();
        HttpCodeIm.init(this);
    }

    /**
     * 处理设备
     */
    private void dealDevice() {
        // Chooses the module to open. It uses the stored current device if it is still in the
        // database. Otherwise it uses the first scooter among all local devices, which becomes the
        // new current device. Failing both, the current id is reset to -1 and type 51 opens with
        // id -1.
        long currentDeviceId = SP.getInstance().getCurrentDeviceId();
        device = DBHelper.getInstance().findDevice(currentDeviceId);
        if (device != null) {
            //跳转指定的设备
            AppStart.startModuleActivity(this, device.getType(), device.getDeviceId());
        } else {
            // The field device is null here because the lookup above failed. The loop variable
            // shadows it, so a match is stored through this.device and tested below through the
            // field.
            List<Device> devices = DBHelper.getInstance().findAllDevice();
            if (devices != null && !devices.isEmpty()) {
                for (Device device : devices) {
                    if (VerificationDeviceUtils.isScooterDevice(device.getType())) {
                        this.device = device;
                        break;
                    }
                }
            }
            if (device != null) {
                //跳转第一个滑板车设备
                SP.getInstance().saveCurrentDeviceId(device.getDeviceId());
                AppStart.startModuleActivity(this, device.getType(), device.getDeviceId());
            } else {
                SP.getInstance().saveCurrentDeviceId(-1);
                //没有设备时跳转默认模块
                AppStart.startModuleActivity(this, 51, -1);
            }
        }
        // Runs in every branch, so this activity never stays under the module it opened.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        HttpCodeIm.init(this);
        // Replaces the stored intent so that later getIntent calls see the new extras.
        setIntent(intent);
    }

    /**
     * Cached licenses are applied at once. If the intent has extras and REFRESH_SHARE_DEVICE_LIST
     * is true or absent (it defaults to true), licenses and shared devices are fetched again and
     * the jump is delayed 1500 ms. The share-list callback then moves it to 50 ms; for example, a
     * reply after 300 ms gives a jump near 350 ms. With no extras, or with the flag false, the
     * jump is checked after 50 ms.
     */
    private void initData() {
        //设置崩溃统计用户
        CrashReport.setUserId(String.valueOf(SP.getInstance().getAppUserId()));
        //跳转到主页面 发送广播
        Intent intent = new Intent(BroadcastConfig.APP_LOGIN);
        MyApplication.getInstance().sendBroadcast(intent);
        initLicense();

        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("REFRESH_SHARE_DEVICE_LIST", true)) {
                refreshLicenseData();
                getShareDeviceList();
                //更新完分享设备 延迟1.5秒 检测跳入
                sendMsgDevice(1500);
            } else {
                //检测跳入
                sendMsgDevice();
            }
        } else {
            sendMsgDevice();
        }

    }

    private void initListener() {
    }

    private void initView() {

    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending MSG_DEVICE so that dealDevice cannot run on a destroyed activity.
        // Nulling the handler turns later sendMsgDevice calls from network callbacks into no-ops.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    private void refreshLicenseData() {
        // Cached licenses are applied first so the SDK has them while the request is pending; the
        // server list then replaces them.
        initLicense();
        LicenseHttpUtils utils = new LicenseHttpUtils();
        utils.getLicenseList(new OnHttpListener<List<LicenseHttpBean>>() {
            @Override
            public void onSuccess(List<LicenseHttpBean> data) {
                if (data != null) {

                    Gson gson = new Gson();
                    // The raw server list is cached as JSON. initLicense later reads this string
                    // back as AilinkLicenseBean entries.
                    String json = gson.toJson(data);
                    SP.getInstance().saveLicense(json);
                    List<AilinkLicenseBean> list = new ArrayList<>();
                    L.i(Arrays.toString(data.toArray()));
                    // Null entries are skipped; only cid, vid and pid are copied into each SDK
                    // bean.
                    for (LicenseHttpBean bean : data) {
                        if (bean != null) {
                            AilinkLicenseBean ailinkLicenseBean = new AilinkLicenseBean();
                            ailinkLicenseBean.setCid(bean.getCid());
                            ailinkLicenseBean.setVid(bean.getVid());
                            ailinkLicenseBean.setPid(bean.getPid());
                            list.add(ailinkLicenseBean);
                        }
                    }
                    // An empty result does not call the SDK, although the empty list has already
                    // been cached above.
                    if (AILinkSDK.getInstance().isInitOk() && list.size() > 0) {
                        AILinkSDK.getInstance().initLicense(list);
                    }
                }
            }

            @Override
            public void onFailed(List<LicenseHttpBean> data) {
                // On failure the licenses cached from an earlier success are applied again.
                initLicense();
            }
        });

    }

    private static void initLicense() {
        // Does nothing unless the SDK reports it is initialised and a cached string exists.
        // Malformed JSON is caught and only logged, and initLicense is then not called.
        if (AILinkSDK.getInstance().isInitOk()) {
            String json = SP.getInstance().getLicenseStr();
            if (!TextUtils.isEmpty(json)) {
                List<AilinkLicenseBean> list = null;
                try {
                    Gson gson = new Gson();
                    list = gson.fromJson(json, new TypeToken<List<AilinkLicenseBean>>() {
                    }.getType());
                    AILinkSDK.getInstance().initLicense(list);

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * 获取分享列表
     */
    private void getShareDeviceList() {
        // Fetches the devices shared with this user, using the stored user id and token.
        ScooterHttpUtils.getInstance().getDeviceShareMeAgreeList(SP.getInstance().getAppUserId(), SP.getInstance().getToken(), new OnHttpListenerIm<DeviceShareListBean>() {
            @Override
            public void onSuccess(DeviceShareListBean bean) {
                super.onSuccess(bean);
                // Only a reply with code 200 and a data body changes the database.
                if (bean != null && bean.getCode() == 200 && bean.getData() != null) {
                    List<HttpDeviceShareBean> list = bean.getData().getList();
                    //删除分享设备
                    DBHelper.getInstance().deleteShareDeviceList();
                    // Stored share devices are deleted before this size check, so an empty list
                    // removes all of them locally.
                    if (list != null && list.size() > 0) {
                        List<Device> deviceList = formatDevice(list);
                        //更新分享设备
                        DBHelper.getInstance().addDevice(deviceList);
                        //拉取自定义信息
                        LoginDataUtils loginDataUtils = new LoginDataUtils();
                        loginDataUtils.getCustom(deviceList);
                    }
                }
                // Both outcomes move the jump to 50 ms, replacing the 1500 ms fallback that
                // initData posted.
                sendMsgDevice();
            }

            @Override
            public void onFailed(DeviceShareListBean bean) {
                super.onFailed(bean);
                sendMsgDevice();
            }
        });
    }

    private void sendMsgDevice() {
        // Default 50 ms delay, used when no share refresh is awaited.
        sendMsgDevice(50);
    }

    private void sendMsgDevice(int delayed) {
        // Skipped once onDestroy has nulled the handler or the activity is destroyed. Removing the
        // pending message first keeps at most one MSG_DEVICE queued, so the newest delay replaces
        // the older one.
        if (handler != null && !isDestroyed()) {
            handler.removeMessages(MSG_DEVICE);
            handler.sendEmptyMessageDelayed(MSG_DEVICE, delayed);
        }
    }

    private List<Device> formatDevice(List<HttpDeviceShareBean> list) {
        // Drops null entries and ids of zero or below; ShareDeviceUtil converts each remaining
        // bean into a Device.
        List<Device> deviceArrayList = new ArrayList<>();
        for (HttpDeviceShareBean bean : list) {
            if (bean != null && bean.getDeviceId() > 0) {
                Device device = ShareDeviceUtil.formatDevice(bean);
                deviceArrayList.add(device);
            }
        }
        return deviceArrayList;
    }

}
