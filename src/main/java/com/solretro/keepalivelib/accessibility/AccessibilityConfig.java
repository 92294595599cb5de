/*
 * Holds the shared constants that AccessibilityPhoneStep and AccessibilityViewUtils match views
 * against: widget class names, action markers and the int view-type codes. The class-name and
 * package fields are mutable statics, so a write from one caller changes what every later reader
 * sees.
 */
package com.solretro.keepalivelib.accessibility;

/**
 * Description: Accessibility用使用的包名和组件名
 */
public class AccessibilityConfig {
    //包名

    /**
     * 当前App包名
     */
    public static String APP_PACK_NAME = "com.solretro.morego.luffy";
    /**
     * 系统界面
     */
    public static String ST_SYSTEMUI = "com.android.systemui";

    /**
     * Button
     */
    public static String ST_BUTTON = "android.widget.Button";
    /**
     * ViewGroup
     */
    public static String ST_VIEWGROUP = "android.view.ViewGroup";
    /**
     * EditText
     */
    public static String ST_EDITTEXT = "android.widget.EditText";

    /**
     * TextView
     */
    public static String ST_TEXTVIEW = "android.widget.TextView";
    /**
     * 布局
     */
    public static String ST_LINEARLAYOUT = "android.widget.LinearLayout";

    /**
     * ImageView
     */
    public static String ST_IMAGEVIEW = "android.widget.ImageView";

    /**
     * ImageButton
     */
    public static String ST_IMAGEBUTTON = "android.widget.ImageButton";

    public static String ST_CHECKBOX = "android.widget.CheckBox";

    public static String ST_LISTVIEW = "android.widget.ListView";

    /**
     * This field is not final. The Meizu step builder overwrites it, and checkedViewStatus
     * compares node class names against whatever value it holds at call time.
     */
    public static String ST_SWITCH = "android.widget.Switch";

    public static String ST_VIEW = "android.view.View";


    //特定操作标志
    public static final String VIEW_APP_MAIN = "VIEW_APP_MAIN";//当前包名执行的步骤完成后 继续运行到启动App的位置


    //系统通用标志
    public static final String VIEW_SYSTEM_TYPE_SET = "system_set";//系统设置
    public static final String VIEW_APP_TYPE_SET = "app_set";//App具体的设置页面

    /**
     * These are the int type codes that AccessibilityPhoneStep passes to AccessibilityViewInfo.
     * VIEW_SYSTEM_OPERATING is paired with one of the string markers declared here.
     */
    public static final int VIEW_ID = 1;
    public static final int VIEW_TEXT = 2;
    public static final int VIEW_DESCRIPTION = 3;
    public static final int VIEW_CLASS_NAME = 4;
    public static final int VIEW_SYSTEM_OPERATING = 5;
    public static final int VIEW_SCREEN_LOCATION = 6;
    public static final int VIEW_USER_TYPE_SET = 7;
    public static final String VIEW_SYSTEM_TYPE_RETURN = "finish";//返回


    public static final String WECHAT = "com.tencent.mm";
    public static final String ZHIFUBAO = "com.eg.android.AlipayGphone";

    /**
     * APP_PACK_NAME is read each time a step list is built, so set it before calling
     * getPhoneWhiteListStep.
     */
    public static void setAppPackName(String packName){
        APP_PACK_NAME = packName;
    }

}
