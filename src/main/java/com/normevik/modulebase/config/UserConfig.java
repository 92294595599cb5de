package com.normevik.modulebase.config;

/**
 * Names the SharedPreferences keys under which SP keeps the signed-in user and the current
 * selections.
 */
public class UserConfig {

    public static final String USER_ID = "USER_ID";
    public static final String TOKEN_DATA = "TOKEN_DATA";
    public static final String USER_EMAIL = "USER_EMAIL";
    public static final String LANGUAGE_ID = "LANGUAGE_ID";
    public static final String SELECTED_FAMILY_ID = "SELECTED_FAMILY_ID";
    public static final String WECHAT_ID = "WECHAT_ID";
    public static final String WX_NICK_NAME = "WX_NICK_NAME";
    public static final String FACEBOOK_ID = "FACEBOOK_ID";
    public static final String GOOGLE_ID = "GOOGLE_ID";
    public static final String CURRENT_DEVICE = "CURRENT_DEVICE";
    public static final String CURRENT_CITY = "CURRENT_CITY";
    public static final String CURRENT_BIKE_TAIL_LIGHT = "CURRENT_BIKE_TAIL_LIGHT";
}
