/*
 * Builds, per phone brand, an ordered LinkedList of AccessibilityViewInfo entries that walk the
 * settings screens to turn on notifications, auto-start, background running and similar switches
 * for this app. getPhoneWhiteListStep picks the brand through AppWhitelistUtils and delegates to a
 * private builder; the Huawei and VIVO builders also branch on an OS version read from
 * AppPhoneInfoUtils. Each entry either names a system operation (open this app's settings, open
 * system settings, go back, return to the app) or describes a view to find by text, id or class.
 * Entries are appended in the screen order the step comments give. isSupportAccessibility is a
 * separate static check of brand and system locale.
 */
package com.solretro.keepalivelib.accessibility;

import android.content.Context;
import android.content.res.Resources;

import com.solretro.keepalivelib.utils.AppPhoneInfoUtils;
import com.solretro.keepalivelib.utils.AppWhitelistUtils;
import com.normevik.modulebase.R;

import java.util.LinkedList;
import java.util.Locale;

/**
 * Description: 无障碍不同手机打开不同权限的步骤
 */
public class AccessibilityPhoneStep {


    /**
     * 是否支持无障碍服务
     *
     * @return 0:支持 ,1 不支持 ,2 未知(需要适配)
     */
    public static int isSupportAccessibility() {
        // Only the six brands that getPhoneWhiteListStep has builders for can yield 0 or 2. Every
        // other device returns 1 without the locale being read.
        if (AppWhitelistUtils.isXiaomi() || AppWhitelistUtils.isHuawei() || AppWhitelistUtils.isNZONE() || AppWhitelistUtils.isOPPO() || AppWhitelistUtils.isVIVO() || AppWhitelistUtils.isMeizu()) {
            // The locale comes from Resources.getSystem(), not from the app's own configuration.
            // The step labels below are simplified Chinese, so a zh_CN locale (or one such as
            // zh_CN_#Hans that starts with it) gives 0, while en_US on a listed brand gives 2.
            String lang = Resources.getSystem().getConfiguration().locale.toString();
            if (lang.startsWith(Locale.SIMPLIFIED_CHINESE.toString())) {
                return 0;
            } else {
                return 2;
            }
        }
        return 1;
    }


    /**
     * Brand checks run in this order, so a device matching more than one test takes the first
     * branch. Huawei and NZONE share one builder.
     */
    public LinkedList<AccessibilityViewInfo> getPhoneWhiteListStep(Context context) {
        if (AppWhitelistUtils.isXiaomi()) {
            return getXiaomiPhoneStep(context);
        } else if (AppWhitelistUtils.isHuawei() || AppWhitelistUtils.isNZONE()) {
            return getHuaweiPhoneStep(context);
        } else if (AppWhitelistUtils.isOPPO()) {
            return getOPPOPhoneStep(context);
        } else if (AppWhitelistUtils.isVIVO()) {
            return getVIVOPhoneStep(context);
        } else if (AppWhitelistUtils.isMeizu()) {
            return getMeizuPhoneStep(context);
        }
        // Returns null, not an empty list, for an unlisted brand, so callers must check before
        // iterating.
        return null;
    }

    /**
     * 小米手机步骤
     */
    private LinkedList<AccessibilityViewInfo> getXiaomiPhoneStep(Context context) {
        // Unlike the other builders, this list has no leading VIEW_APP_MAIN entry; it opens the
        // app's own settings page first.
        LinkedList<AccessibilityViewInfo> list = new LinkedList<>();
        //App应用信息->权限管理
        list.add(new AccessibilityViewInfo(AccessibilityConfig.APP_PACK_NAME, AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_APP_TYPE_SET, false));
        // 自启动
        list.add(new AccessibilityViewInfo(AccessibilityConfig.ST_CHECKBOX, AccessibilityConfig.VIEW_TEXT, "自启动", false));
        // The same auto-start CheckBox entry is added twice, first with the flag false and then
        // with it true.
        list.add(new AccessibilityViewInfo(AccessibilityConfig.ST_CHECKBOX, AccessibilityConfig.VIEW_TEXT, "自启动", true));
        //确定
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_TEXT, "确定", false));
        // 省电策略
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_TEXT, "省电策略", false));
        //无限制
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_TEXT, "无限制", false));
        // 返回
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_SYSTEM_TYPE_RETURN, false));
        // 通知管理
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_TEXT, "通知管理", false));
        // Xiaomi passes ST_CHECKBOX for the notification toggle, where the other brands pass
        // ST_SWITCH.
        list.add(new AccessibilityViewInfo(AccessibilityConfig.ST_CHECKBOX, AccessibilityConfig.VIEW_TEXT, "允许通知", true));
        // 返回两次
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_SYSTEM_TYPE_RETURN, false));
        // The two returns unwind the notification page and the app details page opened by the
        // first entry.
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_SYSTEM_TYPE_RETURN, false));
        return list;
    }

    /**
     * 华为手机步骤
     */
    private LinkedList<AccessibilityViewInfo> getHuaweiPhoneStep(Context context) {
        // The EMUI value decides both the notification label and the whole launch-management path
        // below. For example, a value starting with "8" picks "通知" and the app-list switch path;
        // any other value picks "通知管理" and the search path.
        String EMUI = AppPhoneInfoUtils.getEMUI();
        LinkedList<AccessibilityViewInfo> list = new LinkedList<>();
        // The list opens and closes with a VIEW_APP_MAIN entry, so the run starts from this app
        // and comes back to it.
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_APP_MAIN, false));

        //进入App应用详情
        list.add(new AccessibilityViewInfo(AccessibilityConfig.APP_PACK_NAME, AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_APP_TYPE_SET, false));
        // 通知
        if (EMUI.startsWith("8")) {
            // Both branches pass an extra boolean argument, which only the Huawei list does; the
            // later "应用" entry passes it as false.
            list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_TEXT, "通知", false, true));
        } else {
            list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_TEXT, "通知管理", false, true));
        }
        // 允许通知
        list.add(new AccessibilityViewInfo(AccessibilityConfig.ST_SWITCH, AccessibilityConfig.VIEW_TEXT, "允许通知", true));
        // 返回两次
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_SYSTEM_TYPE_RETURN, false));
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_SYSTEM_TYPE_RETURN, false));


        //跳转到设置
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_SYSTEM_TYPE_SET, false));
        // This is the same EMUI test as above. The 8.x path finds the app's own switch by its
        // R.string.app_name label, while the other path enters that label into the search field
        // and then finds the switch by Huawei's view id.
        if (EMUI.startsWith("8")) {
            //跳转到应用
            list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_APP_TYPE_SET, false));

            // 当前app的开关
            list.add(new AccessibilityViewInfo(AccessibilityConfig.ST_SWITCH, AccessibilityConfig.VIEW_TEXT, context.getString(R.string.app_name), true));
            // The app's switch is added twice, with the flag true and then false; the non-8 branch
            // repeats the same pair by view id.
            list.add(new AccessibilityViewInfo(AccessibilityConfig.ST_SWITCH, AccessibilityConfig.VIEW_TEXT, context.getString(R.string.app_name), false));

            // 应用启动管理 ,开启所有
            list.add(new AccessibilityViewInfo(AccessibilityConfig.ST_SWITCH, AccessibilityConfig.VIEW_TEXT, "允许自启动", true));
            list.add(new AccessibilityViewInfo(AccessibilityConfig.ST_SWITCH, AccessibilityConfig.VIEW_TEXT, "允许关联启动", true));
            list.add(new AccessibilityViewInfo(AccessibilityConfig.ST_SWITCH, AccessibilityConfig.VIEW_TEXT, "允许后台活动", true));

            list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_TEXT, "确定", false));
        } else {
            //跳转到应用
            list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_TEXT, "应用", false, false));
            list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_TEXT, "应用启动管理", false));

            // 查找
            list.add(new AccessibilityViewInfo(AccessibilityConfig.ST_EDITTEXT, AccessibilityConfig.VIEW_ID, "android:id/search_src_text", context.getString(R.string.app_name)));

            // 当前app的应用启动管理 ,开启所有
            list.add(new AccessibilityViewInfo(AccessibilityConfig.ST_SWITCH, AccessibilityConfig.VIEW_ID, "com.huawei.systemmanager:id/switcher", true));
            list.add(new AccessibilityViewInfo(AccessibilityConfig.ST_SWITCH, AccessibilityConfig.VIEW_ID, "com.huawei.systemmanager:id/switcher", false));

            list.add(new AccessibilityViewInfo(AccessibilityConfig.ST_SWITCH, AccessibilityConfig.VIEW_TEXT, "允许自启动", true));
            list.add(new AccessibilityViewInfo(AccessibilityConfig.ST_SWITCH, AccessibilityConfig.VIEW_TEXT, "允许关联启动", true));
            list.add(new AccessibilityViewInfo(AccessibilityConfig.ST_SWITCH, AccessibilityConfig.VIEW_TEXT, "允许后台活动", true));

            list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_TEXT, "确定", false));

            //收起搜索框
            list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_ID, "android:id/search_close_btn", false));
        }

        //返回三次后回到当前APP首页
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_SYSTEM_TYPE_RETURN, false));
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_SYSTEM_TYPE_RETURN, false));
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_SYSTEM_TYPE_RETURN, false));
        // The list ends on VIEW_APP_MAIN, so the last step brings this app to the front again.
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_APP_MAIN, false));

        return list;
    }


    /**
     * OPPO手机步骤
     */
    private LinkedList<AccessibilityViewInfo> getOPPOPhoneStep(Context context) {
        LinkedList<AccessibilityViewInfo> list = new LinkedList<>();
        // Framed the same way as Huawei: it starts with VIEW_APP_MAIN, then opens this app's
        // settings page by APP_PACK_NAME.
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_APP_MAIN, false));

        list.add(new AccessibilityViewInfo(AccessibilityConfig.APP_PACK_NAME, AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_APP_TYPE_SET, false));
        // 通知管理
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_TEXT, "通知管理", false));
        // 允许通知
        list.add(new AccessibilityViewInfo(AccessibilityConfig.ST_SWITCH, AccessibilityConfig.VIEW_TEXT, "允许通知", true));

        //返回
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_SYSTEM_TYPE_RETURN, false));

        // After one return to the app details page, this entry opens the battery-management screen
        // that holds the next switches.
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_TEXT, "耗电管理", false));
        // 允许唤醒前台
        list.add(new AccessibilityViewInfo(AccessibilityConfig.ST_SWITCH, AccessibilityConfig.VIEW_TEXT, "允许唤醒前台", true));
        // 允许完全后台行为
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_USER_TYPE_SET, "请开启[允许完全后台行为],然后点击确定,如果没有发现就直接点击确定,程序会继续自动执行", false));
        // 允许程序自启动
        list.add(new AccessibilityViewInfo(AccessibilityConfig.ST_SWITCH, AccessibilityConfig.VIEW_TEXT, "允许应用自启动", true));
        // 允许程序关联启动
        list.add(new AccessibilityViewInfo(AccessibilityConfig.ST_SWITCH, AccessibilityConfig.VIEW_TEXT, "允许应用关联启动", true));

        // 返回两次
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_SYSTEM_TYPE_RETURN, false));
        // The two returns leave the battery screen and the app details page.
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_SYSTEM_TYPE_RETURN, false));
        return list;
    }


    /**
     * VIVO手机步骤
     */
    private LinkedList<AccessibilityViewInfo> getVIVOPhoneStep(Context context) {
        // The code reads index 0 as an OS name and index 1 as a version number. A null result
        // selects the getVIVOPhoneStepIqoo list.
        String[] mVersion;
        try {
            mVersion = AppPhoneInfoUtils.getVivo();
            if (mVersion == null) {
                return getVIVOPhoneStepIqoo(context);
            }
            // Only "Funtouch OS" below 4.0 gets the Funtouch list. "3.2" parses to 3.2 and picks
            // getVIVOPhoneStepFuntouch; "4.0" or "4.5" picks getVIVOPhoneStepIqoo, and so does any
            // other OS name.
            if (mVersion[0].equals("Funtouch OS")) {
                // 以4.0为界区分Funtouch OS版本
                float version = Float.parseFloat(mVersion[1]);
                if (version < 4.0) {
                    return getVIVOPhoneStepFuntouch(context);
                } else {
                    return getVIVOPhoneStepIqoo(context);
                }
            } else {
                return getVIVOPhoneStepIqoo(context);
            }
        } catch (NumberFormatException e) {
            // A version string that Float.parseFloat rejects lands here.
            e.printStackTrace();
        }
        // Reached only after a NumberFormatException. Unlike getPhoneWhiteListStep's null for
        // unknown brands, this yields an empty list.
        return new LinkedList<>();
    }


    /**
     * VIVO手机步骤
     */
    private LinkedList<AccessibilityViewInfo> getVIVOPhoneStepIqoo(Context context) {
        // Used for null version info, non-Funtouch systems and Funtouch 4.0 or later. It sets
        // notifications, then finds the permission-manager switch by view id and asks the user to
        // turn on associated launch by hand.
        LinkedList<AccessibilityViewInfo> list = new LinkedList<>();
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_APP_MAIN, false));

        //进入App应用详情
        list.add(new AccessibilityViewInfo(AccessibilityConfig.APP_PACK_NAME, AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_APP_TYPE_SET, false));
        // 通知
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_TEXT, "通知", false));
        // 允许通知
        list.add(new AccessibilityViewInfo(AccessibilityConfig.ST_SWITCH, AccessibilityConfig.VIEW_TEXT, "允许通知", true));
        // 返回一次
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_SYSTEM_TYPE_RETURN, false));

        // After one return from the notification page, these entries go through the permission
        // screen to the single-permission settings.
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_TEXT, "权限", false));
        // 请选择 单项权限设置
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_TEXT, "单项权限设置", false));
        // 开关
        list.add(new AccessibilityViewInfo(AccessibilityConfig.ST_SWITCH, AccessibilityConfig.VIEW_ID, "com.vivo.permissionmanager:id/move_btn1", true));
        // 提示用户手动开启关联启动
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_USER_TYPE_SET, "请开启[关联启动],然后点击确定,如果没有发现就直接点击确定,程序会继续自动执行", false));

        // 返回三次
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_SYSTEM_TYPE_RETURN, false));
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_SYSTEM_TYPE_RETURN, false));
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_SYSTEM_TYPE_RETURN, false));
        return list;
    }

    /**
     * VIVO手机步骤
     */
    private LinkedList<AccessibilityViewInfo> getVIVOPhoneStepFuntouch(Context context) {
        // Builds the older Funtouch list. It first sets the battery mode from system settings,
        // then handles notifications and auto-start through user prompts; no ST_SWITCH entry
        // appears in it.
        LinkedList<AccessibilityViewInfo> list = new LinkedList<>();
        // 跳转到本APP
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_APP_MAIN, false));

        //进入首页设置
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_SYSTEM_TYPE_SET, false));
        // 电池
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_TEXT, "电池", false));
        // 请选择 正常模式
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_TEXT, "正常模式", false));
        // 返回两次
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_SYSTEM_TYPE_RETURN, false));
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_SYSTEM_TYPE_RETURN, false));

        //进入本应用详情
        list.add(new AccessibilityViewInfo(AccessibilityConfig.APP_PACK_NAME, AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_APP_TYPE_SET, false));
        // 通知
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_TEXT, "通知", false));
        // A VIEW_USER_TYPE_SET entry carries a prompt message instead of a view label. The message
        // asks the user to turn the option on by hand and tap confirm, and says the run continues
        // either way.
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_USER_TYPE_SET, "请开启[允许通知],然后点击确定,如果没有发现就直接点击确定,程序会继续自动执行", false));
        // 返回一次
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_SYSTEM_TYPE_RETURN, false));

        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_TEXT, "权限", false));
        // Same prompt pattern, here for auto-start on the permissions screen.
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_USER_TYPE_SET, "请开启[自启动],然后点击确定,如果没有发现就直接点击确定,程序会继续自动执行", false));

        // 返回两次
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_SYSTEM_TYPE_RETURN, false));
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_SYSTEM_TYPE_RETURN, false));
        return list;
    }

    /**
     * Meizu手机步骤
     */
    private LinkedList<AccessibilityViewInfo> getMeizuPhoneStep(Context context) {
        LinkedList<AccessibilityViewInfo> list = new LinkedList<>();

        // This writes the shared static ST_SWITCH. Every later read, including the ST_SWITCH
        // entries built below and the class check in AccessibilityViewUtils.checkedViewStatus,
        // then uses this vendor class; nothing shown restores the default.
        AccessibilityConfig.ST_SWITCH = "com.meizu.common.widget.Switch";

        // 跳转到本APP
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_APP_MAIN, false));

        //进入App应用详情
        list.add(new AccessibilityViewInfo(AccessibilityConfig.APP_PACK_NAME, AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_APP_TYPE_SET, false));
        // 应用通知管理
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_TEXT, "应用通知管理", false));
        // 允许通知
        list.add(new AccessibilityViewInfo(AccessibilityConfig.ST_SWITCH, AccessibilityConfig.VIEW_TEXT, "允许通知", true));
        // 返回两次
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_SYSTEM_TYPE_RETURN, false));
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_SYSTEM_TYPE_RETURN, false));

        // Opens an app settings page with an empty package name, unlike the APP_PACK_NAME used
        // above. The next entry then finds this app's row by its display name.
        list.add(new AccessibilityViewInfo("", AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_APP_TYPE_SET, false));
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_TEXT, context.getString(R.string.app_name), false));

        // 允许后台运行
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_TEXT, "允许后台运行", false));
        // 返回
        list.add(new AccessibilityViewInfo(AccessibilityConfig.VIEW_SYSTEM_OPERATING, AccessibilityConfig.VIEW_SYSTEM_TYPE_RETURN, false));

        // The list ends on a single return, with no closing VIEW_APP_MAIN entry.
        return list;
    }
}
