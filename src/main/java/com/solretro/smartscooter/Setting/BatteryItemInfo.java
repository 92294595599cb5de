/*
 * One row of the battery list on the about-device screen: a title and its value text.
 */
package com.solretro.smartscooter.Setting;

public class BatteryItemInfo {
    private final String title;
    private String value;

    public BatteryItemInfo(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
