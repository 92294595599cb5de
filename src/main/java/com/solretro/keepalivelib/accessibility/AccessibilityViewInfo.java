/*
 * One step of a scripted walk through a phone maker's settings (AccessibilityPhoneStep), run by
 * MyAccessibilityService: find a view (by id, text, ...: viewType) whose class is className when
 * one is given, then click it, set it to isChecked (switches, check boxes), or paste inputText
 * into it. A VIEW_SYSTEM_OPERATING step instead does a system action named by value (go back,
 * open settings, open the app's settings page or the app). With exactText a text must match
 * fully, otherwise containing it is enough.
 */
package com.solretro.keepalivelib.accessibility;

public class AccessibilityViewInfo {
    private final String className;
    private final int viewType;
    private final String value;
    private final boolean isChecked;
    private final boolean exactText;
    private final String inputText;

    public AccessibilityViewInfo(String className, int viewType, String value, boolean isChecked) {
        this(className, viewType, value, isChecked, false, null);
    }

    public AccessibilityViewInfo(int viewType, String value, boolean isChecked) {
        this(null, viewType, value, isChecked, false, null);
    }

    public AccessibilityViewInfo(int viewType, String value, boolean isChecked, boolean exactText) {
        this(null, viewType, value, isChecked, exactText, null);
    }

    public AccessibilityViewInfo(String className, int viewType, String value, String inputText) {
        this(className, viewType, value, false, false, inputText);
    }

    private AccessibilityViewInfo(String className, int viewType, String value, boolean isChecked, boolean exactText, String inputText) {
        this.className = className;
        this.viewType = viewType;
        this.value = value;
        this.isChecked = isChecked;
        this.exactText = exactText;
        this.inputText = inputText;
    }

    /** The class the view must have, or for an operation the package it concerns; may be null. */
    public String getClassName() {
        return className;
    }

    public int getViewType() {
        return viewType;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isExactText() {
        return exactText;
    }

    public String getInputText() {
        return inputText;
    }

    @Override
    public String toString() {
        return "AccessibilityViewInfo{" + className + ", " + viewType + ", " + value + ", " + isChecked + "}";
    }
}
