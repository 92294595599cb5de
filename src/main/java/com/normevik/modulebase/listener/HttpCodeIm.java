/*
 * Turns numeric result codes from server calls into localized user messages. A singleton built by
 * init holds a Context, and the short onCode overloads forward to the four-argument version with
 * that stored context. That version switches on the code to pick a string resource, logs it,
 * optionally shows it with MyToast, and returns it. Two session codes instead open
 * HintExitUserActivity through the showExitActivity overloads. init must run before getInstance,
 * which returns null until then.
 */
package com.normevik.modulebase.listener;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.normevik.modulebase.BaseApplication;
import com.normevik.modulebase.R;
import com.normevik.modulebase.dialog.HintExitUserActivity;
import com.normevik.modulebase.dialog.MyToast;
import com.normevik.modulebase.utils.L;

import java.lang.ref.WeakReference;

/**
 * @ClassName HttpCodeIm
 */
public class HttpCodeIm {


    /**
     * Log tag for every L call in this class, set to the fully qualified class name.
     */
    private static String TAG = HttpCodeIm.class.getName();

    /**
     * Shared instance. It stays null until init runs, and init swaps it for a new one whenever a
     * different Context object is passed.
     */
    private static HttpCodeIm instance;

    /**
     * Creates the instance with double-checked locking on the class. Once an instance exists, only
     * the identity check below decides: the same Context keeps the instance, while any other
     * Context replaces it outside the lock, so the latest distinct Context wins.
     */
    public static void init(Context context) {
        if (HttpCodeIm.instance == null) {
            synchronized (HttpCodeIm.class) {
                if (HttpCodeIm.instance == null) {
                    HttpCodeIm.instance = new HttpCodeIm(context);
                }
            }
        } else {
            // This is a reference comparison, so two distinct Context objects always cause a new
            // instance, even if they belong to the same application.
            if (context != HttpCodeIm.instance.mContext) {
                HttpCodeIm.instance = null;
                HttpCodeIm.instance = new HttpCodeIm(context);
            }
        }

    }

    /**
     * Returns null before init has been called, so calling an onCode overload on the result then
     * throws NullPointerException.
     */
    public static HttpCodeIm getInstance() {
        return HttpCodeIm.instance;
    }

    /**
     * Context used by the three short onCode overloads, by case 20999 to load its text, and by
     * showExitActivity to build the Intent.
     */
    private Context mContext;

    /**
     * The WeakReference is read straight away, so mContext holds the object get() returned at
     * construction, which is the passed context.
     */
    public HttpCodeIm(Context context) {
        WeakReference<Context> mWeakReference = new WeakReference<>(context);
        mContext = mWeakReference.get();
    }

    /**
     * Forwards with an empty message and toasting on. The message only feeds log lines and the
     * default-case toast text, so here that toast reads "ERR: [code] ".
     */
    public String onCode(Integer code) {
        return onCode(mContext, code, "",true);
    }

    public String onCode(Integer code, String message) {
        return onCode(mContext, code, message,true);
    }

    /**
     * Lets the caller suppress the toast for mapped codes while still getting the message string
     * back, for example to show it elsewhere.
     */
    public String onCode(Integer code, String message, boolean isToast) {
        return onCode(mContext, code, message,isToast);
    }

    /**
     * Returns the resolved message for a mapped code, or an empty string when the code maps to no
     * resource. The context argument supplies strings and toasts for every case except 20999.
     */
    public String onCode(Context context, Integer code, String message, boolean isToast) {

        // Stays empty for 200, the default case and the session codes 20998 and 20999. That is how
        // the block after the switch knows not to show a second toast.
        String toastMesage = "";

        // Switching on a null Integer would throw on unboxing, so null is handled first. It
        // returns fixed English text with no toast and no resource lookup.
        if (code == null) {
            L.iw(TAG, "未知异常:code==null");
            return "Unknown anomaly";
        }
        switch (code) {
            // Success only logs. It returns an empty string and shows no toast.
            case 200:
                L.i(TAG, "请求成功-->" + message);
                break;
            case 400://网络异常
                toastMesage = context.getString(R.string.network_anomaly_tips);
                L.e(TAG, code + "=网络异常-->" + message);
                break;
            case 500://服务器错误
                toastMesage = context.getString(R.string.server_exception_tips);
                L.e(TAG, code + "=服务器错误-->" + message);
                break;
            case 9999:// 服务器未知错误
                toastMesage = context.getResources().getString(R.string.network_error_server_unknown_error);
                break;

            case 9916:// 没有权限
                toastMesage = context.getResources().getString(R.string.network_error_dont_have_auth);
                break;

            case 20501:// 该设备已分享给该用户
                toastMesage = context.getString(R.string.network_error_device_shared_prompt);
                L.e(TAG, code + "该设备已经分享过此用户-->" + message);
                break;

            case 7009:// 验证码发送失败
                toastMesage = context.getResources().getString(R.string.network_error_send_code_fial);
                break;


            // The 9000 + n labels are compile-time constants 9001 to 9009; code 9008 lands here,
            // for example. Case labels must be unique, so adding a literal 9003 elsewhere would
            // stop the switch compiling.
            case 9000 + 8:
                toastMesage = context.getResources().getString(R.string.network_error_friend_add_code_account_not_exit);
                break;
            case 9000 + 4:// 删除朋友失败
                toastMesage = context.getString(R.string.network_error_friend_del_error);
                break;
            case 9000 + 3:
                toastMesage = context.getString(R.string.network_error_friend_heaved);
                break;
            case 9000 + 9:
                toastMesage = context.getResources().getString(R.string.network_error_friend_no_pass);
                break;
            case 9000 + 1:// 添加朋友失败
                toastMesage = context.getResources().getString(R.string.network_error_friend_add_error);
                break;
            case 9000 + 5:
                toastMesage = context.getString(R.string.network_error_friend_double);
                break;
            case 9000 + 2:
                toastMesage = context.getString(R.string.network_error_friend_add_empty);
                break;
            case 9000 + 6:
                toastMesage = context.getResources().getString(R.string.network_error_friend_add_code_empty);
                break;
            case 9000 + 7:
                toastMesage = context.getResources().getString(R.string.network_error_friend_add_code_double);
                break;
            case 7007:// 验证码有效时间
                toastMesage = context.getString(R.string.http_error_code_VCODE_VALUE_CHECK_TIME);
                break;
            // Fall-through lets 7004 and 9909 share one message. 20112 uses the same resource
            // through its own case further down.
            case 7004:
            case 9909:
                toastMesage = context.getString(R.string.code_incorrect);
                L.e(TAG, code + "=验证码错误-->" + message);
                break;

            case 9905:// 用户已存在
                toastMesage = context.getString(R.string.http_error_code_USER_EXIST);
                L.e(TAG, code + "用户存在" + message);
                break;
            case 9903:// 用户不存在
                toastMesage = context.getString(R.string.http_error_code_USER_NOT_EXIST);
                L.e(TAG, code + "用户不存在" + message);
                break;
            case 9911:// 请求过于频繁
                toastMesage = context.getString(R.string.network_error_request_more_frequently);
                L.e(TAG, code + "请求过于频繁" + message);
                break;
            case 9901:// 参数为空
                toastMesage = context.getString(R.string.network_error_param_is_null);
                break;
            case 7010:
                toastMesage = context.getString(R.string.http_error_code_ADDER_ERR);
                break;
            case 20101://参数错误
                L.e(TAG, code + "=参数错误-->" + message);
                toastMesage = context.getString(R.string.parameter_error_tips);
                break;
            case 20104://密码错误
                L.e(TAG, code + "=密码错误-->" + message);
                toastMesage = context.getString(R.string.wrong_password);
                break;
            case 20102://邮箱已注册
                L.e(TAG, code + "=邮箱已注册-->" + message);
                toastMesage = context.getString(R.string.email_already_exists_tips);
                break;
            case 20103://邮箱未注册
                L.e(TAG, code + "=邮箱未注册-->" + message);
                toastMesage = context.getString(R.string.login_email_not_registered_tips);
                break;
            case 20105://第三方账号已经绑定其他邮箱
                L.e(TAG, code + "=第三方账号已经绑定其他邮箱-->" + message);
                toastMesage = context.getString(R.string.third_account_already_bonded_other_eamils_tips);
                break;
            case 20106://重复绑定邮箱
                L.e(TAG, code + "=重复绑定邮箱-->" + message);
                toastMesage = context.getString(R.string.repeat_binding_tips);
                break;
            case 20107://不存在的第三方账号信息
                L.e(TAG, code + "=不存在的第三方账号信息-->" + message);
                toastMesage = context.getString(R.string.third_account_not_registered_tips);
                break;
            case 20108://数据错乱
                L.e(TAG, code + "=数据错乱-->" + message);
                toastMesage = context.getString(R.string.wrong_data_tips);
                break;
            case 20109://第三方账号未绑定邮箱，无法解绑
                L.e(TAG, code + "=第三方账号未绑定邮箱，无法解绑-->" + message);
                toastMesage = context.getString(R.string.third_account_unbond_tips_email);
                break;
            case 20110://第三方账号绑定的邮箱未设置密码，无法解绑
                L.e(TAG, code + "=第三方账号绑定的邮箱未设置密码，无法解绑-->" + message);
                toastMesage = context.getString(R.string.third_account_unbond_tips_password);
                break;
            case 20111://第三方账号登录无法修改密码
                L.e(TAG, code + "=第三方账号登录无法修改密码-->" + message);
                toastMesage = context.getString(R.string.third_account_change_password_tips);
                break;
            case 20112:
                L.e(TAG, code + "=验证码错误-->" + message);
                toastMesage = context.getString(R.string.code_incorrect);
                break;
            case 20113:
                L.e(TAG, code + "=验证码已经失效-->" + message);
                toastMesage = context.getString(R.string.code_expired);
                break;
            case 20114://删除失败，用户不存在
                L.e(TAG, code + "=删除失败，用户不存在-->" + message);
                toastMesage = context.getString(R.string.delete_failed_tips);
                break;
            // The room, family and user delete failures all show the same generic delete-failed
            // text, and only the log line tells the causes apart.
            case 20302://删除失败，主房间无法被删除
                L.e(TAG, code + "=删除失败，主房间无法被删除-->" + message);
                toastMesage = context.getString(R.string.delete_failed_tips);
                break;
            case 20301://删除失败，房间不存在
                L.e(TAG, code + "=删除失败，房间不存在-->" + message);
                toastMesage = context.getString(R.string.delete_failed_tips);
                break;
            case 20202://删除失败，主家庭无法被删除
                L.e(TAG, code + "=删除失败，主家庭无法被删除-->" + message);
                toastMesage = context.getString(R.string.delete_failed_tips);
                break;
            case 20201://删除失败，家庭不存在
                L.e(TAG, code + "=删除失败，家庭不存在-->" + message);
                toastMesage = context.getString(R.string.delete_failed_tips);
                break;
            case 20116://删除失败，主用户无法被删除
                L.e(TAG, code + "删除失败，主用户无法被删除" + message);
                toastMesage = context.getString(R.string.delete_failed_tips);
                break;
            case 170003:
                toastMesage = context.getResources().getString(R.string.the_user_has_in_share_list);
                break;
            case 170004:
                toastMesage = context.getResources().getString(R.string.the_user_has_invited);
                break;
            // Opens the exit screen with an empty title and content. toastMesage stays empty, so
            // no toast follows and the method returns an empty string.
            case 20998://账号在其他设备登录
                L.e(TAG, code + "=账号在其他设备登录-->" + message);
                showExitActivity();
                break;
            case 20999:
                L.e(TAG, code + "=身份信息过期-->" + message);
                // The expired-login text is loaded from the stored mContext, not the context
                // argument, so it needs init to have run.
                showExitActivity(mContext.getString(R.string.login_expired_tips));
                break;
            // Unmapped codes toast whatever isToast says, showing the raw code and server message.
            // Code 12345 with message "x" shows "ERR: [12345] x", yet the method still returns an
            // empty string.
            default:
                L.e(TAG, "异常->其他:" + code + "-->" + message);
                MyToast.makeText(context, "ERR: ["+code+"] "+message, Toast.LENGTH_SHORT);

                break;

        }

        /**
         * 提示
         */
        if (!toastMesage.isEmpty() && isToast) {
            // Every mapped message is logged at error level before it is shown, even for codes
            // such as 7007.
            L.e(TAG, "异常->提示:" + code + "-->" + message);
            MyToast.makeText(context, toastMesage, Toast.LENGTH_SHORT);
        }
        // The message is returned even when isToast is false, so callers can display it
        // themselves.
        return toastMesage;
    }

    /**
     * The Intent is built from the application context and started from BaseApplication's
     * application context. FLAG_ACTIVITY_NEW_TASK is set because the activity is started from a
     * context that is not an Activity. Title and content travel as extras under the keys "title"
     * and "content".
     */
    private void showExitActivity(String title, String content) {
        Intent intent = new Intent(mContext.getApplicationContext(), HintExitUserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        BaseApplication.getInstance().getApplicationContext().startActivity(intent);
    }

    /**
     * Keeps the title empty and passes only the content, as the expired-login case does.
     */
    private void showExitActivity(String content) {
        showExitActivity("", content);
    }

    /**
     * Both extras are empty strings, used by the signed-in-elsewhere case.
     */
    private void showExitActivity() {
        showExitActivity("", "");
    }
}
