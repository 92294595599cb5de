/*
 * One app whose notifications are forwarded to the scooter: its package name, the notification id
 * the scooter knows it by, and whether forwarding is on. SPScooter stores the list as Gson JSON.
 */
package com.callatro.businesslib;

public class AppInfoBean {

    private boolean status;
    private String packageName;
    private int notificationId;

    public AppInfoBean(boolean status, String packageName, int notificationId) {
        this.status = status;
        this.packageName = packageName;
        this.notificationId = notificationId;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getNotificationId() {
        return notificationId;
    }
}
