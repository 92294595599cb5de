/*
 * One text of the app configuration: where the app shows it (appShowLocation, e.g.
 * xiaomi_keepalive for a phone brand), its title and its content.
 */
package com.normevik.httplib.configinfo.bean;

public class AppConfigurationInfoBean {
    private String appShowLocation;
    private String appTitle;
    private String appContext;

    public String getAppShowLocation() {
        return appShowLocation;
    }

    public void setAppShowLocation(String appShowLocation) {
        this.appShowLocation = appShowLocation;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getAppContext() {
        return appContext;
    }

    public void setAppContext(String appContext) {
        this.appContext = appContext;
    }

    @Override
    public String toString() {
        return "AppConfigurationInfoBean{" + "appShowLocation=" + appShowLocation + ", " + "appTitle=" + appTitle + ", " + "appContext=" + appContext + "}";
    }
}
