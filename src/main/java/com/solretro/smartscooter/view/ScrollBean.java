/*
 * One bar of the ride history histogram: its index in the day list, the first ride's time, the
 * day's distance (in the bar's unit) and the texts shown under and above the bar.
 */
package com.solretro.smartscooter.view;

public class ScrollBean {
    private final int index;
    private final long createTime;
    private final float value;
    private final String day;
    private final String valueText;

    public ScrollBean(int index, long createTime, float value, String day, String valueText) {
        this.index = index;
        this.createTime = createTime;
        this.value = value;
        this.day = day;
        this.valueText = valueText;
    }

    public int getIndex() {
        return index;
    }

    public float getValue() {
        return value;
    }

    public String getDay() {
        return day;
    }

    public String getValueText() {
        return valueText;
    }
}
