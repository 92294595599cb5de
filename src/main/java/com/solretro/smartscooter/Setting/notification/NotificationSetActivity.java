/*
 * Screen where the user turns phone notification forwarding on or off, with a master switch and
 * per app, and sends the result to the scooter. On create it loads the current device and the
 * stored master flag. It then builds rows from the packages PackNameUtils marks for showing,
 * reusing stored records by package name and defaulting the rest to off, and writes that merged
 * list back to storage. Every switch change rebuilds the id bitmask and sends it with the master
 * flag through SkateboardDevice, and per-app changes are also saved. On resume it asks for
 * notification access if the listener service is not enabled.
 */
package com.solretro.smartscooter.Setting.notification;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callatro.businesslib.AppInfoBean;
import com.callatro.businesslib.SPScooter;
import com.callatro.businesslib.SkateboardDevice;
import com.solretro.modulepermission.permission.CheckPermissionUtils;
import com.solretro.smartscooter.BaseActivity;
import com.solretro.smartscooter.R;
import com.solretro.smartscooter.Utils.PackNameUtils;
import com.solretro.smartscooter.service.MyNotificationListenerService;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.dialog.HintDataDialogFragment;
import com.normevik.modulebase.utils.AppStart;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.ScreenUtil;
import com.normevik.modulebase.widget.MyItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知设置
 */
public class NotificationSetActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        SkateboardDevice.onNotifyDataDevice, AppListAdapter.OnItemClickListener {
    private static final String TAG = NotificationSetActivity.class.getSimpleName();
    private static final String[] READ_CONTACTS_PERMISSION = {Manifest.permission.READ_CONTACTS};
    // 短信、电话权限 PERMISSIONS_SMS
    public static final String[] PERMISSIONS_SMS_CALL = {Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CALL_LOG};

    private ImageView imgBack;
    private SwitchCompat swNotificationAll;
    private RecyclerView rvNotificationAppList;
    private long appUserId;
    private boolean mConnect;
    private AppListAdapter mAdapter;
    private List<AppInfoImgBean> mList;
    /**
     * Record of the row the user last toggled; it is null until the first tap, and onPermissionsOk
     * acts only when it is set.
     */
    private AppInfoBean mAppInfoBean;

    public static final int HIDE_LOADING = 301;
    private MyHandler myHandler = new MyHandler(Looper.getMainLooper());
    private Device mDevice;
    private String mMac;
    /**
     * Master switch state, mirrored in storage as 1 or 0.
     */
    private boolean mNotificationAll = false;
    private HintDataDialogFragment mNotificationDialog = null;

    /**
     * Bound to the main looper; handleMessage adds nothing to the base, and onDestroy clears its
     * queue.
     */
    public class MyHandler extends Handler {
        public MyHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_notification);
        // Views must be looked up before initData, which sets the adapter and the master switch on
        // them.
        initView();
        ScreenUtil.setBlackStateBar(getWindow());
        ScreenUtil.setMarginTop(imgBack);
        initData();

    }

    private void initView() {
        imgBack = findViewById(R.id.iv_back);
        imgBack.setOnClickListener(v -> finish());
        swNotificationAll = findViewById(R.id.sw_notification_all);
        rvNotificationAppList = findViewById(R.id.rv_notification_app_list);

        swNotificationAll.setOnCheckedChangeListener(this);
    }

    private void initData() {
        mDevice = DBHelper.getInstance().findDevice(SP.getInstance().getCurrentDeviceId());
        // Without a stored current device, nothing is loaded: mList and mAdapter stay null and the
        // row list stays empty.
        if (mDevice == null) {
            return;
        }
        mMac = mDevice.getMac();
        appUserId = mDevice.getAppUserId();
        // Stored as an int; only 1 counts as on.
        mNotificationAll = SPScooter.getInstance().getNotificationAllSwitch() == 1;
        mList = new ArrayList<>();
        mAdapter = new AppListAdapter(this, mList, this);
        // Set before the adapter is attached, so the first bind already uses the stored master
        // state.
        mAdapter.setSwAll(mNotificationAll);
        rvNotificationAppList.setAdapter(mAdapter);
        rvNotificationAppList.setLayoutManager(new LinearLayoutManager(this));
        rvNotificationAppList.addItemDecoration(new MyItemDecoration(this, 1, 1, getResources().getColor(com.normevik.modulebase.R.color.btnDisenableColor)));
        // The listener is attached by now, but onCheckedChanged ignores this change because the
        // switch is not pressed, so opening the screen sends nothing.
        swNotificationAll.setChecked(mNotificationAll);
        // Only calls onPermissionsOk, which does nothing while mAppInfoBean is still null.
        initPermissionsAll();
        initList();

    }

    private void initList() {
        //获取已安装的应用列表
        List<PackageInfo> list;
        PackNameUtils instance = PackNameUtils.getInstance(this);
        //过滤需要显示的应用数据
        List<String> arrays = new ArrayList<>();
        if (mDevice != null) {
            arrays = PackNameUtils.getNeedShowAppPackNameList();
        }
        List<AppInfoBean> notificationDataSub = SPScooter.getInstance().getNotificationDataSub();
        list = AppStart.getAllInstallApps(this);
        List<AppInfoBean> infos = new ArrayList<>();
        // Example: stored records for packages A and B with a show list of [B, C]. B reuses its
        // stored record and status, C gets a new off record with its id from getAppId, and A is
        // dropped because only shown packages are written back.
        for (int i = 0; i < arrays.size(); i++) {
            String packageName = arrays.get(i);
            Drawable appInfoDrawable = instance.getAppInfoDrawable(packageName, list);
            String appInfoName = instance.getAppInfoName(packageName, list);
            // A package with no resolved name gets the generic string resource.
            if (appInfoName == null) {
                appInfoName = getString(R.string.msg_push_other);
            }
            //存储数据存在时
            boolean isGet = false;
            // The stored list must be non-null here, since it is iterated without a check.
            for (AppInfoBean bean : notificationDataSub) {
                if (bean == null || bean.getPackageName() == null) {
                    continue;
                }
                if (bean.getPackageName().equals(packageName)) {
                    // The row copies the stored values instead of wrapping the record; infos keeps
                    // the original record for saving.
                    mList.add(new AppInfoImgBean(appInfoDrawable, appInfoName, bean));
                    infos.add(bean);
                    isGet = true;
                    break;
                }
            }
            //当前应用没有通知过，列表使用默认关闭状态.
            if (!isGet) {
                AppInfoBean bean = new AppInfoBean(false, packageName, PackNameUtils.getInstance(this).getAppId(packageName));
                mList.add(new AppInfoImgBean(appInfoDrawable, appInfoName, bean));
                infos.add(bean);
            }
        }
        // Overwrites storage with exactly the shown packages in display order, so stored ids and
        // statuses now match the rows.
        SPScooter.getInstance().setNotificationDataSub(infos);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // On a user toggle it saves the master flag, sends the bitmask of the current rows, and
        // reports RESULT_OK to the caller.
        if (buttonView.getId() == R.id.sw_notification_all && buttonView.isPressed()) {
            mNotificationAll = isChecked;
            // The whole list is rebound so that every row picks up the enabled or dimmed look.
            if (mAdapter != null) {
                mAdapter.setSwAll(mNotificationAll);
                mAdapter.notifyDataSetChanged();
            }
            //此消息通知全局控制
            SPScooter.getInstance().setNotificationAllSwitch(mNotificationAll ? 1 : 0);
            sendMessageSwitch(mNotificationAll, mList);
            setResult(RESULT_OK);


        }
    }


    @Override
    public void onItemClick(int position, boolean isChecked) {
        // The record is changed in place before sending, so the new bit is included; storage is
        // updated afterwards.
        mAppInfoBean = mList.get(position);
        mAppInfoBean.setStatus(isChecked);
        // Always sends the full set of rows, not just the one that changed.
        sendMessageSwitch(mNotificationAll, mList);
        //单独存储数据
        saveNotificationStatus();
    }

    private void sendMessageSwitch(boolean notificationAll, List<AppInfoImgBean> list) {
        // With no device instance nothing is sent, but onItemClick still saves the change.
        if (SkateboardDevice.getInstance() != null) {
            // Same packing as NotificationConfigHelper.getAppSubSwitch: bit n of a big-endian
            // 32-bit value is set when the row with id n is on. Example: ids 2 and 5 on give 4 +
            // 32 = 36, sent as {0,0,0,36}.
            final byte[] datas = new byte[]{(byte) 0, (byte) 0, (byte) 0, (byte) 0};
            if (list != null) {
                SparseArray<Integer> array = new SparseArray<>();
                for (AppInfoBean bean : list) {
                    array.put(bean.getNotificationId(), bean.isStatus() ? 1 : 0);
                    Log.i(TAG, "set key :" + bean.getNotificationId() + ", value:" + (bean.isStatus() ? 1 : 0));
                }
                int address = 0x0;
                for (int i = 0; i < array.size(); i++) {
                    // Adding works like OR only because each id appears once and ids below 32 map
                    // to distinct bits.
                    address = address + (array.valueAt(i) << array.keyAt(i));
                }

                datas[0] = (byte) (address >> 24);
                datas[1] = (byte) (address >> 16);
                datas[2] = (byte) (address >> 8);
                datas[3] = (byte) address;
            }
            // The master flag is sent separately; the per-app bits go out unchanged even when it
            // is off.
            SkateboardDevice.getInstance().appSetMessagePush(notificationAll, datas);

        }
    }

    private void saveNotificationStatus() {
        List<AppInfoBean> list = new ArrayList<>();
        for (AppInfoImgBean bean : mList) {
            if (bean != null) {
                // Stores plain records, dropping icon and name, which initList rebuilds from the
                // installed apps.
                list.add(new AppInfoBean(bean.isStatus(), bean.getPackageName(), bean.getNotificationId()));
            }

        }
        SPScooter.getInstance().setNotificationDataSub(list);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from system settings without granting access
        // shows the dialog again; the dialog is built once and reused.
        if (!AppStart.isNotificationStatus(getApplicationContext(), MyNotificationListenerService.class)) {
            if (mNotificationDialog == null) {
                mNotificationDialog
                        = HintDataDialogFragment.newInstance()
                        .setTitle(getString(R.string.electric_scooter_tips))
                        .setContent(getString(R.string.electric_scooter_permission_notification), true)
                        .setCancelBlank(false)
                        .setOk(getString(R.string.electric_scooter_permission_open), 0)
                        .setCancel(getString(R.string.electric_scooter_cancel), 0)
                        .setOnDialogListener(new HintDataDialogFragment.OnDialogListener() {
                            @Override
                            public void tvCancelListener(View view) {
                                // Cancel closes this screen.
                                NotificationSetActivity.this.finish();
                            }

                            @Override
                            public void tvSucceedListener(View view) {
                                // Opens the system notification-access settings; the check in
                                // onResume runs again when the user comes back.
                                AppStart.startNotificationSetting(NotificationSetActivity.this);
                            }
                        });


            }
            mNotificationDialog.show(getSupportFragmentManager());

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so none are handled after destroy.
        myHandler.removeCallbacksAndMessages(null);
    }

    private void initPermissionsAll() {
        // Requests no permission and goes straight to onPermissionsOk.
        onPermissionsOk();
    }

    protected void initPermissionsSms() {
        String[] permission = PERMISSIONS_SMS_CALL;
        // Requests the SMS and call-log permissions only if they are missing. onPermissionsOk runs
        // after the request whatever the result, or at once if they are already granted.
        if (!CheckPermissionUtils.checkPermissionIsOk(this, permission)) {
            String tips = getString(R.string.permission_notification_sms_call);
            CheckPermissionUtils checkPermission = new CheckPermissionUtils(this, permission, tips);
            checkPermission.requestPermission(result -> onPermissionsOk());
        } else {
            onPermissionsOk();
        }
    }

    protected void initContactsPermissions() {
        String[] permission = READ_CONTACTS_PERMISSION;
        // Same flow as initPermissionsSms, for contacts.
        if (!CheckPermissionUtils.checkPermissionIsOk(this, permission)) {
            String tips = getString(R.string.permission_read_contacts);
            CheckPermissionUtils checkPermission = new CheckPermissionUtils(this, permission, tips);
            checkPermission.requestPermission(result -> onPermissionsOk());
        } else {
            onPermissionsOk();
        }
    }


    protected void onPermissionsOk() {
        if (mAppInfoBean != null) {
            //开或关设置
            sendMessageSwitch(mNotificationAll, mList);
            mAppInfoBean.setStatus(!mAppInfoBean.isStatus());
        }

    }


}
