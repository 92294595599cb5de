/*
 * Static helpers that describe the app and the device. They give the app version from the
 * PackageManager with fixed fallbacks, raw Build fields, and vendor system versions read by
 * running getprop. getSystemVersion and getSystemVersionString branch on the manufacturer,
 * ignoring case, and hand off to readers that all go through getSystemProperty. Only
 * getSystemVersionString treats realme like oppo. An unlisted manufacturer returns a fixed
 * message, and an exception returns a fixed error string.
 */
package com.solretro.keepalivelib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * info工具类
 */
public class AppPhoneInfoUtils {

    private AppPhoneInfoUtils() {
        // Stops construction, even through reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获取当前App版本名称
     */
    public static String getVersionName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context.getApplicationContext());
        if (packageInfo != null) {
            return packageInfo.versionName;
        }
        // Fallback used when getPackageInfo returned null.
        return "1.0.0";
    }

    /**
     * 获取当前App版本号,例如1
     */
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo(context.getApplicationContext());
        if (packageInfo != null) {
            return packageInfo.versionCode;
        }
        return 1;
    }


    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo info = null;
        try {
            // Any exception, including a missing package, is logged and gives null, so the callers
            // fall back to their defaults.
            info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    // 获取系统版本
    public static String getSystemVersion() {
        try {
            // Branching uses Build.MANUFACTURER through getPhoneBrand, not Build.BRAND.
            if (getPhoneBrand().toLowerCase().equalsIgnoreCase("xiaomi")) {
                return getMIUI();
            } else if (getPhoneBrand().toLowerCase().equalsIgnoreCase("huawei") || getPhoneBrand().toLowerCase().equals("honor")) {
                return getEMUI();
            } else if (getPhoneBrand().toLowerCase().equalsIgnoreCase("vivo")) {
                String[] vivo = getVivo();
                if(vivo!=null&&vivo.length>1){
                    // Joins the first two parts. For example, "A B C" has no underscore, becomes
                    // "A_B_C", splits into [A, B, C] and returns "A_B". Fewer than two parts, or
                    // null, gives "".
                    return vivo[0]+"_"+vivo[1];
                }else{
                    return "";
                }
            } else if (getPhoneBrand().toLowerCase().equalsIgnoreCase("oppo")) {
                return getOppo();
            } else {
                return "不是HMOV,没有做解析";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "解析错误";
        }
    }
    //用户UI系统版本
    public static String getSystemVersionString() {
        try {
            if (getPhoneBrand().toLowerCase().equalsIgnoreCase("xiaomi")) {
                return getSystemProperty("ro.miui.ui.version.name");
            } else if (getPhoneBrand().toLowerCase().equalsIgnoreCase("huawei") || getPhoneBrand().toLowerCase().equals("honor")) {
                return getSystemProperty("ro.build.version.emui");
            } else if (getPhoneBrand().toLowerCase().equalsIgnoreCase("vivo")) {
                return getSystemProperty("ro.vivo.os.build.display.id");
            } else if (getPhoneBrand().toLowerCase().equalsIgnoreCase("oppo")||getPhoneBrand().toLowerCase().equals("realme")) {
                return getSystemProperty("ro.build.version.opporom");
            } else {
                return "不是HMOV,没有做解析";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "解析错误";
        }
    }

    // 获取华为 EMUI 版本号
    public static String getEMUI() {
        String line = "";
        try {
            line = AppPhoneInfoUtils.getSystemProperty("ro.build.version.emui");
            if (null != line) {
                // Keeps the text after the first underscore, so "X_10.1" gives "10.1". With no
                // underscore, indexOf returns -1 and +1 makes it 0, which keeps the whole string.
                line = line.substring(line.indexOf("_") + 1);
                line = line.trim();
            } else {
                line = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return line;
    }

    // 获取小米 MIUI 版本号
    public static String getMIUI() {
        String line = "";
        try {
            line = AppPhoneInfoUtils.getSystemProperty("ro.miui.ui.version.name");
            if (null != line) {
                // Keeps the text after the first "V", so "V12" gives "12". With no "V", the whole
                // string is kept.
                line = line.substring(line.indexOf("V") + 1);
                line = line.trim();
            } else {
                line = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return line;
    }

    // 获取Vivo版本号
    public static String[] getVivo() {
        String[] line = null;
        try {
            String property = getSystemProperty("ro.vivo.os.build.display.id");
            if (null != property) {
                // Spaces become underscores only when the value contains no underscore at all.
                if (!property.contains("_")) property = property.replace(" ", "_");
                line = property.split("_");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return line;
    }

    // 获取Oppo版本号
    public static String getOppo() {
        String line = "";
        try {
            line = AppPhoneInfoUtils.getSystemProperty("ro.build.version.opporom");
            if (null != line) {
                // Same rule as MIUI: the text after the first "V", or the whole string if there is
                // none.
                line = line.substring(line.indexOf("V") + 1);
                line = line.trim();
            } else {
                line = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return line;
    }

    //读取属性配置
    public static String getSystemProperty(String key) {
        String line = null;
        BufferedReader input = null;
        Process p = null;
        try {
            // Runs getprop as a separate process and keeps only the first line of its output.
            p = Runtime.getRuntime().exec("getprop " + key);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            // On an IOException the method returns null. The readers treat null as "" or as a null
            // array.
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (p != null) {
                // Destroys the child process on every path once reading is done.
                p.destroy();
            }
        }
        return line;
    }

    public static String getPhoneInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getPhoneBrand() {
        // Returns the manufacturer, while getBrand returns the brand field.
        return Build.MANUFACTURER;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getPhoneVersion() {
        return "android "+Build.VERSION.RELEASE;
    }
}
