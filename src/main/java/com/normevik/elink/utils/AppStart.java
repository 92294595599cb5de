/*
 * Builds intents that open WebViewActivity with title, url and jsCode extras, and opens a device
 * module screen chosen by device type. The privacy variants always pass jsCode 1 and may add an
 * extra script, while startWeb defaults jsCode to 0. startModuleActivity loads its screen class by
 * name, so if that class is absent the user gets a toast and the app does not crash.
 */
package com.normevik.elink.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.normevik.elink.activity.WebViewActivity;
import com.normevik.modulebase.R;
import com.normevik.modulebase.dialog.MyToast;
import com.normevik.modulebase.utils.L;

public class AppStart {

    private static String TAG = "AppStart";

    public static void startWebPrivacy(Context context, String title, String url) {
        startWebPrivacy(context, title, url, null);
    }

    public static void startWebPrivacyWithBackgroundNotice(Context context, String title, String url) {
        // The script comes from WebViewActivity and still passes through the null-or-empty check
        // in the four-argument method.
        startWebPrivacy(context, title, url, WebViewActivity.getPrivacyBackgroundRunningScript(context));
    }

    public static void startWebPrivacy(Context context, String title, String url, String extraJsScript) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("jsCode", 1);
        // A null or empty script adds no extra_js_script key at all, so the receiving screen finds
        // that extra absent rather than blank.
        if (extraJsScript != null && !extraJsScript.isEmpty())
            intent.putExtra("extra_js_script", extraJsScript);
        context.startActivity(intent);
    }

    public static void startWeb(Context context, String title, String url) {
        startWeb(context, title, url, 0);
    }

    public static void startWeb(Context context, String title, String url, int jsCode) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("jsCode", jsCode);
        context.startActivity(intent);
    }

    public static void startModuleActivity(Context context, int deviceType, long deviceId) {
        Intent intent = null;
        // 滑板车
        if (deviceType == 51 || deviceType == 74 || deviceType == 76 || deviceType == 78 || deviceType == 81) {
            try {
                // Resolved by name at run time. If the class is absent, the exception is caught
                // and intent stays null, which sends control to the toast branch below.
                intent = new Intent(context, Class.forName("com.solretro.smartscooter.ScooterMainActivity"));
                // If this screen is already in the task, the activities above it are cleared and
                // that instance is reused instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        //判断模块是否存在
        if (intent != null) {
            intent.putExtra("device_id", deviceId);
            context.startActivity(intent);
        } else {
            L.e(TAG, "进入模块,intent==null");
            MyToast.makeText(context, context.getString(R.string.cant_find_module), Toast.LENGTH_SHORT);
        }
    }


    @Deprecated
    public static boolean getAddModuleIsConnect(int deviceType) {
        return true;
    }
}
