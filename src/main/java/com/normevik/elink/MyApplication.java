/*
 * The app's Application: makes the set-up calls that every screen and service relies on before
 * the first activity starts (preferences, logging, routing, database, HTTP codes, BLE, ...).
 */
package com.normevik.elink;

import com.alibaba.android.arouter.launcher.ARouter;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.BaseApplication;
import com.normevik.modulebase.utils.SP;

public class MyApplication extends BaseApplication {

    public static MyApplication getInstance() {
        return (MyApplication) BaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SP.init(this);
        ARouter.init(this);
        DBHelper.init(this);
    }
}
