package com.solretro.keepalivelib.activity;

/**
 * One phone brand in the brand picker of KeepAliveTipsActivity.
 */
public class PhoneTypeItem {
    private final String name;
    private final int type;
    private boolean selected;

    public PhoneTypeItem(String name, int type, boolean selected) {
        this.name = name;
        this.type = type;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
