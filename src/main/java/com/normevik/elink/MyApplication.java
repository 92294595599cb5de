/*
 * The app's Application: makes the set-up calls that every screen and service relies on before
 * the first activity starts (preferences, logging, routing, database, HTTP codes, BLE, ...).
 */
package com.normevik.elink;

import androidx.startup.AppInitializer;
import androidx.work.WorkManagerInitializer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.callatro.businesslib.SPScooter;
import com.normevik.bluetoothlib.AILinkBleManager;
import com.normevik.elink.activity.main.HistoryDetailBackfillScheduler;
import com.normevik.elink.keepalive.KeepAliveInit;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.BaseApplication;
import com.solretro.morego.fluttermodule.FlutterEngineManager;
import com.normevik.modulebase.listener.HttpCodeIm;
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.utils.MD5Util;
import com.normevik.modulebase.utils.NetworkStateFlow;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulethird.ThirdLoginShare;
import com.normevik.modulethird.mobile.AuthProtocolLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.solretro.keepalivelib.accessibility.AccessibilityConfig;
import com.solretro.locationlib.AMapLocationUtils;

import java.io.File;

public class MyApplication extends BaseApplication {

    /** The crash reporter's app id; blank in this tree. */
    private static final String BUGLY_APP_ID = "";

    public static MyApplication getInstance() {
        return (MyApplication) BaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SP.init(this);
        L.init(getFilesDir().getPath() + File.separator + "log", "log.txt", true);
        MD5Util.init(this);
        NetworkStateFlow.INSTANCE.init(this);
        HttpCodeIm.init(this);
        AMapLocationUtils.init(this);
        KeepAliveInit.init(this);
        AccessibilityConfig.setAppPackName(getPackageName());
        ARouter.init(this);
        DBHelper.init(this);
        CrashReport.initCrashReport(this, BUGLY_APP_ID, false);
        registerActivityLifecycleCallbacks(AuthProtocolLayout.INSTANCE);
        SPScooter.init(this);
        // the BLE library's service starts with the app, so it is ready when the home screen hands it the licence list
        AILinkBleManager.getInstance().init(this, new AILinkBleManager.onInitListener() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailure() {
            }
        });
        ThirdLoginShare.getInstance().init(this, AppConfig.WX_APPID, AppConfig.WX_APP_SECRET);
        // no androidx.startup provider runs on this host: WorkManager is set up here
        AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer.class);
        HistoryDetailBackfillScheduler.restoreCurrentAccount(this);
        FlutterEngineManager.INSTANCE.initEngineGroup(this);
        FlutterEngineManager.INSTANCE.preWarmDataSummaryEngine(this);
    }
}
