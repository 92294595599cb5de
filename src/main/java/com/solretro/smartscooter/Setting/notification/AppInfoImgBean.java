/*
 * Extends the app-notification record with an icon and a display name so that list rows can show
 * them. The first constructor copies status, package name and notification id out of an existing
 * record instead of keeping that record.
 */
package com.solretro.smartscooter.Setting.notification;

import android.graphics.drawable.Drawable;

import com.callatro.businesslib.AppInfoBean;

public class AppInfoImgBean extends AppInfoBean {

    public Drawable mDrawable;
    public String mAppName;

    public AppInfoImgBean( Drawable drawable, String appName, AppInfoBean bean) {
        // bean must be non-null; only its three values are passed to the parent, and bean itself
        // is not stored.
        super(bean.isStatus(),bean.getPackageName(),bean.getNotificationId());
        mDrawable = drawable;
        mAppName = appName;
    }
    public AppInfoImgBean(boolean status, String packageName, int notificationId, Drawable drawable, String appName) {
        super(status,packageName,notificationId);
        mDrawable = drawable;
        mAppName = appName;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public void setDrawable(Drawable drawable) {
        mDrawable = drawable;
    }

    public String getAppName() {
        return mAppName;
    }

    public void setAppName(String appName) {
        mAppName = appName;
    }

    @Override
    public String toString() {
        // Prints only the icon and name, not the inherited status, package or id.
        return "AppInfoImgBean{" +
                "mDrawable=" + mDrawable +
                ", mAppName='" + mAppName + '\'' +
                '}';
    }
}
