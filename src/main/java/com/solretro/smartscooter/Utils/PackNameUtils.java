/*
 * Maps Android package names of messaging and social apps onto numeric IDs, display names, icon
 * resources and canonical keys for message notifications. The device's default dialer and SMS
 * handler are resolved at runtime through PackageManager. getAppPackName folds those handlers, the
 * SMS service package and every delivery-rider package into three fixed keys (CALL, SMS,
 * TAKEOUT_MESSAGE), so getAppId, getAppLogo and isPackNameEquals see one name per app. Instance
 * methods read the static context set by getInstance, so getInstance must run before any of them.
 */
package com.solretro.smartscooter.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.solretro.smartscooter.R;

import java.util.ArrayList;
import java.util.List;

public class PackNameUtils {
    /**
     * Static, so it is shared by every instance; each getInstance call with a different Context
     * replaces it, and instances returned earlier then also use the newest Context.
     */
    private static Context mContext;

    public static final String MESSENGER = "com.facebook.orca";
    public static final String BAND = "com.nhn.android.band";
    public static final String BETWEEN = "kr.co.vcnc.android.couple";
    public static final String NAVER = "com.nhn.android.navercafe";
    /**
     * Same value as MESSENGER, so both names select the Messenger case in getAppId,
     * getAppNameByPackName and getAppLogo.
     */
    public static final String FACEBOOK_MESSENGER = MESSENGER;
    public static final String FACEBOOK = "com.facebook.katana";
    public static final String WHATSAPP = "com.whatsapp";
    public static final String SKYPE = "com.skype.raider";
    public static final String LINE = "jp.naver.line.android";
    public static final String QQ = "com.tencent.mobileqq";
    public static final String WEWORK = "com.tencent.wework";
    public static final String WECHAT = "com.tencent.mm";
    public static final String LINKEDIN = "com.linkedin.android";
    public static final String KAKAO = "com.kakao.talk";
    public static final String EMAIL = "com.android.email";
    public static final String GMAIL = "com.google.android.gm";
    public static final String PINTEREST = "com.pinterest";
    public static final String TWITTER = "com.twitter.android";
    public static final String WEIBO = "com.sina.weibo";
    public static final String VIBER = "com.viber.voip";
    public static final String TELEGRAM = "org.telegram.messenger";
    public static final String SMS = "com.android.mms";
    public static final String SMS_SERVICE = "com.android.mms.service";
    public static final String SMS_SAMSUNG = "com.samsung.android.messaging";
    public static final String CALL = "com.android.incallui";
    public static final String INSTAGRAM = "com.instagram.android";
    public static final String SNAPCHAT = "com.snapchat.android";
    public static final String OUTLOOK = "com.microsoft.office.outlook";
    public static final String ZHIFUBAO = "com.eg.android.AlipayGphone";
    public static final String CALENDAR = "com.android.calendar";
    public static final String YOUTUBE = "com.google.android.youtube";
    public static final String NETFLIX = "com.netflix.mediaclient";

    /**
     * Not an installed package but the canonical key that getAppPackName gives every delivery
     * package listed in isTakeoutPackName.
     */
    public static final String TAKEOUT_MESSAGE = "TAKEOUT_MESSAGE";

    private static PackNameUtils mInstance;

    /**
     * Builds a new instance whenever the passed Context differs by reference from the stored one,
     * so passing a different Activity on each call yields a new object each time; the repeated
     * check inside the lock stops a thread from rebuilding what another thread has just built.
     */
    public static PackNameUtils getInstance(Context context) {
        if (mInstance == null || mContext != context) {
            synchronized (PackNameUtils.class) {
                if (mInstance == null || mContext != context) {
                    // The private constructor only records the Context in the static field; the
                    // object itself holds no state.
                    mInstance = new PackNameUtils(context);
                }
            }
        }
        return mInstance;
    }

    private PackNameUtils(Context context) {
        mContext = context;
    }

    //由包名获取协议APPID
    public int getAppId(String packName) {
        // Returns the protocol IDs 1 to 28 for known keys and 0 for anything else. CALL, SMS,
        // SMS_SERVICE and TAKEOUT_MESSAGE match only by exact value, so device-specific dialer or
        // SMS packages should pass through getAppPackName first. A null name throws
        // NullPointerException, as any switch on a String does.
        switch (packName) {
            case CALL:
                return 1;
            case SMS:
            // Both SMS keys share ID 2.
            case SMS_SERVICE:
                return 2;
            case EMAIL:
                return 3;
            case SKYPE:
                return 4;
            case FACEBOOK:
                return 5;
            case WHATSAPP:
                return 6;
            case LINE:
                return 7;
            case INSTAGRAM:
                return 8;
            case KAKAO:
                return 9;
            case GMAIL:
                return 10;
            case TWITTER:
                return 11;
            case LINKEDIN:
                return 12;
            case WEIBO:
                return 13;
            case QQ:
                return 14;
            case WECHAT:
                return 15;
            case BAND:
                return 16;
            case TELEGRAM:
                return 17;
            case BETWEEN:
                return 18;
            case NAVER:
                return 19;
            case YOUTUBE:
                return 20;
            case NETFLIX:
                return 21;
            case WEWORK:
                return 22;
            case FACEBOOK_MESSENGER:
                return 23;
            case TAKEOUT_MESSAGE:
                return 24;
            case PINTEREST:
                return 25;
            case SNAPCHAT:
                return 26;
            case VIBER:
                return 27;
            case OUTLOOK:
                return 28;

            default:
                return 0;
        }
    }

    /**
     * Static English fallback names, used by getAppInfoName when a package is not in the installed
     * list; returns null for CALL, SMS, the takeout key and any unknown package.
     */
    public static String getAppNameByPackName(String packName) {
        switch (packName) {
            case EMAIL:
                return "Email";
            case SKYPE:
                return "Skype";
            case FACEBOOK:
                return "Facebook";
            case WHATSAPP:
                return "WhatsApp";
            case LINE:
                return "Line";
            case INSTAGRAM:
                return "Instagram";
            case KAKAO:
                return "KakaoTalk";
            case GMAIL:
                return "Gmail";
            case TWITTER:
                return "Twitter";
            case LINKEDIN:
                return "LinkedIn";
            case WEIBO:
                return "Weibo";
            case QQ:
                return "QQ";
            case WECHAT:
                return "WeChat";
            case WEWORK:
                return "WeCom";
            case BAND:
                return "Band";
            case TELEGRAM:
                return "Telegram";
            case BETWEEN:
                return "Between";
            case NAVER:
                return "Naver Cafe";
            case YOUTUBE:
                return "Youtube";
            case NETFLIX:
                return "Netflix";
            case FACEBOOK_MESSENGER:
                return "Messenger";
            case PINTEREST:
                return "Pinterest";
            case SNAPCHAT:
                return "Snapchat";
            case VIBER:
                return "Viber";
            case OUTLOOK:
                return "Outlook";
            default:
                return null;

        }
    }


    //Get phone APP package name
    public String getCallPackName() {
        // Asks PackageManager which activity would handle a call intent by default; the query runs
        // on every call, and getAppInfoDrawable, getAppInfoName and getAppPackName each trigger
        // it.
        Uri uri = Uri.parse("tel:");
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        PackageManager packageManager = mContext.getPackageManager();
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // With no resolvable handler, or a handler with an empty package name, the fixed CALL key
        // is returned instead, so the result is never null or empty.
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            String packName = resolveInfo.activityInfo.packageName;
            if (TextUtils.isEmpty(packName)) {
                return CALL;
            } else {
                return packName;
            }
        } else {
            return CALL;
        }

    }

    //Get SMS APP package name
    public String getSmsPackName() {
        // Same resolution as getCallPackName but for an SMS send-to intent, falling back to the
        // SMS key.
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        PackageManager packageManager = mContext.getPackageManager();
        ResolveInfo resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            String packName = resolveInfo.activityInfo.packageName;
            if (TextUtils.isEmpty(packName)) {
                return SMS;
            } else {
                return packName;
            }
        } else {
            return SMS;
        }

    }

    public boolean isTakeoutPackName(String packageName) {// Delivery information
        // Rebuilt on each call and includes TAKEOUT_MESSAGE itself, so the canonical key also
        // counts as a delivery package; matching is exact and case-sensitive.
        List<String> list = new ArrayList<>();
        list.add(TAKEOUT_MESSAGE);
        list.add("com.sankuai.meituan.dispatch.crowdsource");
        list.add("com.sankuai.meituan.dispatch.homebrew");
        list.add("com.dada.mobile.android");
        list.add("me.ele.crowdsource");
        list.add("com.sfexpress.knight");
        list.add("com.ishansong");
        list.add("cc.lgxj.rider");
        list.add("com.dwd.rider");
        list.add("com.example.runfastpeisong");
        list.add("com.duoguan.runnering");
        list.add("com.slkj.paotui.worker");
        list.add("net.kfw.kfwknight");
        list.add("com.dousong.rider");
        // A null packageName returns false because the list holds no null element.
        return list.contains(packageName);
    }

    public int getAppLogo(String packageName) {
        // Starts from the generic icon; every package without its own case, including
        // TAKEOUT_MESSAGE and anything unknown, ends up with it, so the result is always one of
        // the R.drawable ids.
        int appIconId = R.drawable.morego_message_push_others_ic;
        switch (packageName) {
            case PackNameUtils.CALL:
                appIconId = R.drawable.morego_message_push_call;
                break;
            case PackNameUtils.SMS_SERVICE:
            case PackNameUtils.SMS:
                appIconId = R.drawable.morego_message_push_sms;
                break;
            case PackNameUtils.WHATSAPP:
                appIconId = R.drawable.morego_message_push_whatsapp;
                break;
            case PackNameUtils.FACEBOOK:
                appIconId = R.drawable.morego_message_push_fb;
                break;
            case PackNameUtils.TWITTER:
                appIconId = R.drawable.morego_message_push_twitter;
                break;
            case PackNameUtils.LINKEDIN:
                appIconId = R.drawable.morego_message_push_linkein;
                break;
            case PackNameUtils.INSTAGRAM:
                appIconId = R.drawable.morego_message_push_instagram;
                break;
            case PackNameUtils.PINTEREST:
                appIconId = R.drawable.morego_message_push_pinterest;
                break;
            case PackNameUtils.WECHAT:
                appIconId = R.drawable.morego_message_push_wechat;
                break;
            case PackNameUtils.LINE:
                appIconId = R.drawable.morego_message_push_line;
                break;
            case PackNameUtils.KAKAO:
                appIconId = R.drawable.morego_message_push_kakao_talk;
                break;
            case PackNameUtils.SKYPE:
                appIconId = R.drawable.morego_message_push_skype;
                break;
            case PackNameUtils.EMAIL:
                appIconId = R.drawable.morego_message_push_email;
                break;
            case PackNameUtils.SNAPCHAT:
                appIconId = R.drawable.morego_message_push_snapchat;
                break;
            case PackNameUtils.TELEGRAM:
                appIconId = R.drawable.morego_message_push_telegram;
                break;
            case PackNameUtils.VIBER:
                appIconId = R.drawable.morego_message_push_viber;
                break;
            case PackNameUtils.OUTLOOK:
                appIconId = R.drawable.morego_message_push_outlook;
                break;


            case PackNameUtils.QQ:
                appIconId = R.drawable.morego_message_push_qq;
                break;
            case PackNameUtils.WEIBO:
                appIconId = R.drawable.morego_message_push_weibo;
                break;
            case PackNameUtils.YOUTUBE:
                appIconId = R.drawable.morego_message_push_youtube;
                break;
            case PackNameUtils.NETFLIX:
                appIconId = R.drawable.morego_message_push_netfilix;
                break;
            case PackNameUtils.BAND:
                appIconId = R.drawable.morego_message_push_band;
                break;
            case PackNameUtils.BETWEEN:
                appIconId = R.drawable.morego_message_push_between;
                break;
            case PackNameUtils.NAVER:
                appIconId = R.drawable.morego_message_push_navercafe;
                break;
            case PackNameUtils.GMAIL:
                appIconId = R.drawable.morego_message_push_gmail;
                break;
            case PackNameUtils.FACEBOOK_MESSENGER:
                appIconId = R.drawable.morego_message_push_messenger;
                break;

            case PackNameUtils.WEWORK:
                appIconId = R.drawable.morego_message_push_enterprise_wechat_ic;
                break;

            default:
                appIconId = R.drawable.morego_message_push_others_ic;
                break;
        }
        return appIconId;
    }

    public Drawable getAppInfoDrawable(String packageName, List<PackageInfo> appInfos) {
        Drawable drawable;
        // Call and SMS are checked against the runtime-resolved default handlers before the
        // takeout list and getAppLogo, so a device-specific default SMS app still gets the SMS
        // icon even though getAppLogo has no case for its package.
        if (packageName.equals(getCallPackName())) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.morego_message_push_call);
        } else if (packageName.equals(getSmsPackName())) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.morego_message_push_sms);
        } else if (isTakeoutPackName(packageName)) {// Delivery information
            drawable = ContextCompat.getDrawable(mContext, R.drawable.morego_message_push_takeout);
        } else {
            int resId = getAppLogo(packageName);
            if (resId == R.drawable.morego_message_push_others_ic) {
                for (PackageInfo pack : appInfos) {
                    if (pack.packageName.equals(packageName)) {
                        PackageManager pm = mContext.getPackageManager();
                        drawable = pack.applicationInfo.loadIcon(pm);
                        return drawable;
                    }
                }
                return ContextCompat.getDrawable(mContext, resId);
            } else {
                drawable = ContextCompat.getDrawable(mContext, resId);
            }
        }
        return drawable;
    }


    public String getAppInfoName(String packageName, List<PackageInfo> appInfos) {
        String name;
        // Each branch matches both the resolved default handler and the fixed constants, ignoring
        // case for the constants, so a key already normalised by getAppPackName still gets the
        // localised phone or SMS label.
        if (packageName.equals(getCallPackName()) || packageName.equalsIgnoreCase(PackNameUtils.CALL)) {
            name = mContext.getString(R.string.setting_notification_phone);
        } else if (packageName.equals(getSmsPackName()) || packageName.equalsIgnoreCase(PackNameUtils.SMS) || packageName.equalsIgnoreCase(SMS_SERVICE)) {
            name = mContext.getString(R.string.setting_notification_sms);
        } else if (isTakeoutPackName(packageName)) {// Delivery information
            name = mContext.getString(R.string.setting_takeawaynews);
        } else {
            // Prefers the label of the installed package from appInfos; only when it is not listed
            // does the static English table answer, which can yield null.
            for (PackageInfo pack : appInfos) {
                if (pack.packageName.equals(packageName)) {
                    PackageManager pm = mContext.getPackageManager();
                    name = pack.applicationInfo.loadLabel(pm).toString();
                    return name;
                }
            }
            return getAppNameByPackName(packageName);
        }
        return name;
    }

    public String getAppPackName(String packageName) {
        // Names that match none of the branches below are returned unchanged.
        String pName = packageName;
        // Normalises to the canonical keys: for example, if the default SMS handler resolves to
        // SMS_SAMSUNG, that name becomes SMS, and getAppId then gives 2 instead of 0.
        if (packageName.equals(getCallPackName()) || packageName.equalsIgnoreCase(PackNameUtils.CALL)) {
            pName = "com.android.incallui";
        } else if (packageName.equals(getSmsPackName()) || packageName.equalsIgnoreCase(PackNameUtils.SMS) || packageName.equalsIgnoreCase(SMS_SERVICE)) {
            pName = "com.android.mms";
        } else if (isTakeoutPackName(packageName)) {//外卖信息
            pName = "TAKEOUT_MESSAGE";
        }
        return pName;
    }

    public static List<String> getNeedShowAppPackNameList() {
        // Builds a fresh, mutable list on each call, in display order, holding the canonical keys
        // CALL, SMS and TAKEOUT_MESSAGE rather than device-specific packages, matching what
        // getAppPackName produces.
        List<String> list = new ArrayList<>();
        list.add(WHATSAPP);
        list.add(CALL);
        list.add(SMS);
        list.add(FACEBOOK);
        list.add(TWITTER);
        list.add(LINKEDIN);
        list.add(INSTAGRAM);
        list.add(PINTEREST);
        list.add(WECHAT);
        list.add(LINE);
        list.add(KAKAO);
        list.add(SKYPE);
        list.add(EMAIL);
        list.add(SNAPCHAT);
        list.add(TELEGRAM);
        list.add(VIBER);
        list.add(OUTLOOK);

        list.add(QQ);
        list.add(WEIBO);
        list.add(YOUTUBE);
        list.add(NETFLIX);
        list.add(BAND);
        list.add(BETWEEN);
        list.add(NAVER);
        list.add(GMAIL);
        list.add(TAKEOUT_MESSAGE);
        return list;
    }

    /**
     * Argument order matters because packName is the configured key and sourcePackName the
     * incoming one. isPackNameEquals(SMS, SMS_SERVICE) is true while isPackNameEquals(SMS_SERVICE,
     * SMS) is false. A TAKEOUT_MESSAGE key accepts any package that isTakeoutPackName lists.
     */
    public boolean isPackNameEquals(String packName, String sourcePackName) {
        //短信特殊处理
        if (packName.equals(SMS)) {
            return sourcePackName.equals(packName) || sourcePackName.equals(SMS_SERVICE);
        } else if (packName.equals(TAKEOUT_MESSAGE)) {
            return isTakeoutPackName(sourcePackName);
        } else {
            return sourcePackName.equals(packName);
        }
    }
}
