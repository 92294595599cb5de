/*
 * Keeps this app's settings and user session values in one private SharedPreferences file, reached
 * through a single shared instance. init(Context) must run once before getInstance() is used,
 * because getInstance() only returns what init stored and is null before that. Each typed getter
 * reads one key and falls back to a fixed default when the key is absent. Every write opens a
 * fresh editor, sets one or more keys and hands the editor to the private apply helper, so all
 * writes take the same asynchronous save path.
 */
package com.normevik.modulebase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.normevik.modulebase.config.UserConfig;

import java.util.Map;

/**
 * Description:SharedPreferences保存数据sp
 */
public class SP {
    /**
     * Handle to the "app_data" preferences file; set once in the constructor and shared by every
     * getter and setter.
     */
    private SharedPreferences sp;

    /**
     * Set only by init; stays null until then, so callers of getInstance() depend on init having
     * run first.
     */
    private static SP instance;


    /**
     * The context is used only to open the preferences file in private mode and is not stored in a
     * field.
     */
    private SP(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }


    private static final String FILE_NAME = "app_data";

    /*******************注册用户参数***********************/
    /**
     * 用户 userId  默认 0
     */
    public static final long APP_USER_ID_DEFAULT = 0;
    /**
     * 用户 token  默认 ""
     */
    public static final String TOKEN_DEFAULT = "";

    /**
     * Returns null if init has not been called yet.
     */
    public static SP getInstance() {
        return instance;
    }

    /**
     * Double-checked creation: the first call builds the instance and every later call, with any
     * context, leaves it unchanged.
     */
    public static void init(Context context) {
        if (null == instance) {
            synchronized (SP.class) {
                if (null == instance) {
                    instance = new SP(context);
                }
            }
        }
    }

    /**
     * Returns 0 when no user id has been saved, which matches the value clear() leaves behind by
     * removing the key.
     */
    public long getAppUserId() {
        return sp.getLong(UserConfig.USER_ID, APP_USER_ID_DEFAULT);
    }

    public void putAppUserId(long id) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(UserConfig.USER_ID, id);
        SP.apply(editor);
    }

    /**
     * An absent token reads as the empty string, so callers cannot tell an absent token from one
     * saved as empty.
     */
    public String getToken() {
        return sp.getString(UserConfig.TOKEN_DATA, TOKEN_DEFAULT);
    }

    public void putToken(String token) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(UserConfig.TOKEN_DATA, token);
        SP.apply(editor);
    }

    /**
     * 用户email   默认 ""
     */
    public static final String EMAIL_DEFAULT = "";

    public String getEmail() {
        return sp.getString(UserConfig.USER_EMAIL, EMAIL_DEFAULT);
    }

    public void putEmail(String email) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(UserConfig.USER_EMAIL, email);
        SP.apply(editor);
    }

    /**
     * Defaults to 0 when no language id has been saved.
     */
    public int getLanguageId() {
        return sp.getInt(UserConfig.LANGUAGE_ID, 0);
    }

    public void putLanguageId(int languageId) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(UserConfig.LANGUAGE_ID, languageId);
        SP.apply(editor);
    }

    /**
     * Defaults to 0 when no selected home has been saved; clear() removes this key.
     */
    public long getSelectedHomeId() {
        return sp.getLong(UserConfig.SELECTED_FAMILY_ID, 0L);
    }

    public void putSelectedHomeId(long selectedHomeId) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(UserConfig.SELECTED_FAMILY_ID, selectedHomeId);
        SP.apply(editor);
    }

    public String getWeChatId() {
        return sp.getString(UserConfig.WECHAT_ID, "");
    }

    public void putWeChatId(String weChatId) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(UserConfig.WECHAT_ID, weChatId);
        SP.apply(editor);
    }

    public String getWxNickName() {
        return sp.getString(UserConfig.WX_NICK_NAME, "");
    }

    public void putWxNickName(String name) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(UserConfig.WX_NICK_NAME, name);
        SP.apply(editor);
    }

    public String getFacebookId() {
        return sp.getString(UserConfig.FACEBOOK_ID, "");
    }

    public void putFacebookId(String facebookId) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(UserConfig.FACEBOOK_ID, facebookId);
        SP.apply(editor);
    }

    public String getGoogleId() {
        return sp.getString(UserConfig.GOOGLE_ID, "");
    }

    public void putGoogleId(String googleId) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(UserConfig.GOOGLE_ID, googleId);
        SP.apply(editor);
    }


    /**
     * Removes any single key by name, including keys written through put or the fixed-name
     * setters.
     */
    public void remove(String key) {
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SP.apply(editor);
    }

    /**
     * Session reset that removes only user id, token, WeChat id, Facebook id, current device and
     * selected home; email, Google id, WeChat nickname, language, flags and all other keys
     * survive. Use clearAll() to wipe the whole file.
     */
    public void clear() {
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(UserConfig.USER_ID);
        editor.remove(UserConfig.TOKEN_DATA);
        editor.remove(UserConfig.WECHAT_ID);
        editor.remove(UserConfig.FACEBOOK_ID);
        editor.remove(UserConfig.CURRENT_DEVICE);
        editor.remove(UserConfig.SELECTED_FAMILY_ID);
        SP.apply(editor);
    }

    /**
     * 是否已同意用户协议与隐私政策
     *
     * @return true 已同意  false  未同意
     */
    public boolean isConsentGiven() {
        // The key is a literal string, so saveConsentGiven must use exactly the same spelling. With
        // no saved value this returns false.
        return sp.getBoolean("ISFIRSTOPENUSE", false);
    }

    /**
     * 保存同意用户协议与隐私政策状态
     */
    public void saveConsentGiven(boolean given) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("ISFIRSTOPENUSE", given);
        com.normevik.modulebase.utils.SP.apply(editor);
    }

    /**
     * Removes every key in the file, including the consent, policy and permission-check flags.
     */
    public void clearAll() {
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        apply(editor);
    }

    /**
     * Picks the editor method from the value's runtime type; any other type is stored as its
     * toString() text. A null object fails every instanceof check and reaches toString(), which
     * throws NullPointerException. The return value is always 0.
     */
    public int put(String key, Object object) {
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        apply(editor);
        return 0;
    }

    /**
     * The default value's runtime type chooses which getter to use, e.g. get("k", 5) calls getInt
     * and returns an Integer. A default of any other type, or null, is returned as is and the file
     * is not read.
     */
    public Object get(String key, Object defaultObject) {
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else {
            return defaultObject;
        }
    }


    /**
     * The context argument is not used; the check runs against the single shared file.
     */
    public boolean contains(Context context, String key) {
        return sp.contains(key);
    }

    /**
     * The context argument is not used; returns every key/value pair in the shared file.
     */
    public Map<String, ?> getAll(Context context) {
        return sp.getAll();
    }

    /**
     * apply() queues the write asynchronously; if it throws, the same editor is saved
     * synchronously with commit() and the exception is printed.
     */
    private static void apply(SharedPreferences.Editor editor) {
        try {
            editor.apply();
        } catch (Exception e) {
            editor.commit();
            e.printStackTrace();
        }
    }

    /**
     * Returns "" both for an absent key and for a key saved as "".
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }


    public void saveCity(String city) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(UserConfig.CURRENT_CITY, city);
        SP.apply(editor);
    }

    public String getCurrentCity() {
        return sp.getString(UserConfig.CURRENT_CITY, "");
    }

    //保存反馈意见状态
    public void saveFeedBackStatus(boolean isFeedBack) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("FeedBackStatus", isFeedBack);
        SP.apply(editor);
    }

    public boolean getFeedBackStatus() {
        return sp.getBoolean("FeedBackStatus", false);
    }

    /**
     * Stored under the same key that clear() removes, so the id is lost on a session reset.
     */
    public void saveCurrentDeviceId(long id) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(UserConfig.CURRENT_DEVICE, id);
        SP.apply(editor);
    }

    public long getCurrentDeviceId() {
        // -1 is returned when no device id has been saved, e.g. after clear().
        return sp.getLong(UserConfig.CURRENT_DEVICE, -1);
    }

    public void setIsAgreePolicy(boolean flag) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isAgreePolicy", flag);
        SP.apply(editor);
    }

    public boolean isAgreePolicy() {
        return sp.getBoolean("isAgreePolicy", false);
    }

    public String getLicenseStr() {
        return sp.getString("LICENSE", "");
    }

    public void saveLicense(String license) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("LICENSE", license);
        SP.apply(editor);
    }

    public boolean isIgnoreNotificationPermission() {
        return  sp.getBoolean("ignoreNotificationPermission", false);
    }

    public void saveIgnoreNotificationPermission(boolean flag) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("ignoreNotificationPermission", flag);
        SP.apply(editor);
    }

    /**
     * 保存上传数据间隔
     */
    public  void saveSendDataInterval( int interval){
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("sendDataInterval", interval);
        SP.apply(editor);
    }

    /**
     * 获取上传数据间隔 默认20
     */
    public  int getSendDataInterval(){
        // Returns 20 until a value is saved with saveSendDataInterval.
        return sp.getInt("sendDataInterval",20);
    }

    /**
     * 保存是否检验过地址权限
     */
    public void saveCheckLocationPermission(boolean checkLocationPermission) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("checkLocationPermission", checkLocationPermission);
        SP.apply(editor);
    }

    public boolean isCheckLocationPermission() {
        return sp.getBoolean("checkLocationPermission", false);
    }

    /**
     * 保存是否检验过通知权限
     */
    public void saveCheckNotificationPermission(boolean checkNotificationPermission) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("checkNotificationPermission", checkNotificationPermission);
        SP.apply(editor);
    }

    public boolean isCheckNotificationPermission() {
        return sp.getBoolean("checkNotificationPermission", false);
    }

    /**
     * 保存是否检验过蓝牙权限
     */
    public void saveCheckBluetoothPermission(boolean checkBluetoothPermission) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("checkBluetoothPermission", checkBluetoothPermission);
        SP.apply(editor);
    }

    public boolean isCheckBluetoothPermission() {
        return sp.getBoolean("checkBluetoothPermission", false);
    }

    public void saveCurrentBikeTailLight(long id) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(UserConfig.CURRENT_BIKE_TAIL_LIGHT, id);
        SP.apply(editor);
    }

    public long getCurrentBikeTailLight() {
        // -1 is returned when nothing has been saved under this key; clear() does not remove it.
        return sp.getLong(UserConfig.CURRENT_BIKE_TAIL_LIGHT, -1);
    }



    /**
     * Each chatId gets its own key built from the prefix, e.g. chatId "42" becomes
     * "homeTipCloseVersion_42".
     */
    public void saveHomeTipCloseVersion(String chatId, int version) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(HOME_TIP_CLOSE_VERSION + chatId, version);
        SP.apply(editor);
    }

    public int getHomeTipCloseVersion(String chatId) {
        // Reads the per-chatId key built the same way as in saveHomeTipCloseVersion; returns 0 if
        // that chat has no saved version.
        return sp.getInt(HOME_TIP_CLOSE_VERSION + chatId, 0);
    }

    /**
     * Prefix shared by the save and get methods above; both must build the key from it the same
     * way.
     */
    private static final String HOME_TIP_CLOSE_VERSION = "homeTipCloseVersion_";
}
