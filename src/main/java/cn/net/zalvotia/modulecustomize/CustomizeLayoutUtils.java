/*
 * Shows a device's customer-specific support rows (feedback, usage help, phone, email, buy link)
 * inside a host activity or view, then handles taps on them. An init overload stores the device
 * ids and context, binds the row views by id, attaches this object as their click listener, and
 * asks CustomizeInfoUtils for the CustomizeInfo with this object as callback. On success, initData
 * records the info, sets the device icon and reveals each contact row whose value is present,
 * while the help row follows a separately cached and fetched URL. Clicks on every row except
 * feedback do nothing until that info has arrived.
 */
package cn.net.zalvotia.modulecustomize;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.normevik.greendaolib.bean.CustomizeInfo;
import com.normevik.httplib.codeTable.CodeTableHttpUtils;
import com.normevik.modulebase.utils.DeviceTypeUtils;
import com.normevik.modulebase.utils.GlideShowImgUtil;
import com.normevik.modulebase.utils.L;

/**
 * 此类主要用于显示客户定制相关的布局
 *
 * 使用步骤:
 * 代码中调用CustomizeLayoutUtils的  init 方法完成初始化.
 */
public class CustomizeLayoutUtils implements View.OnClickListener, CustomizeInfoUtils.onCustomizeInfoListener {

    /**
     * Tag used when logging that no CustomizeInfo was delivered.
     */
    private static final String TAG = "TagCustomizeCustomizeLayoutUtils";


    /**
     * A null activity returns before any field is set, so no views are bound and no request is
     * made. Views and listeners are set up before the request so that the callback has bound views
     * to update.
     */
    public void init(Activity activity, ImageView deviceIcon, long deviceId,
                     String customerCode, int cid, int vid, int pid) {

        if (activity == null) {
            return;
        }
        mContext = activity;
        this.mCid = cid;
        this.mVid = vid;
        this.mPid = pid;
        this.deviceIcon = deviceIcon;
        initView(activity);
        initListener();
        CustomizeInfoUtils.getInstance(activity).getCustomizeInfo(deviceId, customerCode, cid,
                vid, pid, true, this);
    }
    /**
     * Same sequence as the activity overload, but views are searched under the given view and the
     * context is taken from it.
     */
    public void init(View view, ImageView deviceIcon, long deviceId,
                     String customerCode, int cid, int vid, int pid) {
        if (view == null) {
            return;
        }
        mContext = view.getContext();
        this.mCid = cid;
        this.mVid = vid;
        this.mPid = pid;
        this.deviceIcon=deviceIcon;
        initView(view);
        initListener();
        CustomizeInfoUtils.getInstance(mContext).getCustomizeInfo(deviceId, customerCode, cid, vid, pid,
                true, this);
    }
    /**
     * 绑定定制布局中的控件
     * @param view
     */
    private void initView(View view) {
        // Any id missing from the layout leaves its field null, which is why every later use of
        // these fields checks for null first.
        if (view != null) {
            ll_feedback_customize = view.findViewById(R.id.ll_feedback_customize);
            ll_using_help_customize = view.findViewById(R.id.ll_using_help_customize);

            ll_phone_customize = view.findViewById(R.id.ll_phone_customize);
            tv_phone_customize_hint = view.findViewById(R.id.tv_phone_customize_hint);

            ll_email_customize = view.findViewById(R.id.ll_email_customize);
            tv_email_customize_hint = view.findViewById(R.id.tv_email_customize_hint);

            ll_buy_link_customize = view.findViewById(R.id.ll_buy_link_customize);
            tv_buy_link_customize_hint = view.findViewById(R.id.tv_buy_link_customize_hint);
        }
    }
    /**
     * Activity counterpart of the view-based lookup, searching the activity's content.
     */
    private void initView(Activity activity) {
        if (activity != null) {
            ll_feedback_customize = activity.findViewById(R.id.ll_feedback_customize);
            ll_using_help_customize = activity.findViewById(R.id.ll_using_help_customize);

            ll_phone_customize = activity.findViewById(R.id.ll_phone_customize);
            tv_phone_customize_hint = activity.findViewById(R.id.tv_phone_customize_hint);

            ll_email_customize = activity.findViewById(R.id.ll_email_customize);
            tv_email_customize_hint = activity.findViewById(R.id.tv_email_customize_hint);

            ll_buy_link_customize = activity.findViewById(R.id.ll_buy_link_customize);
            tv_buy_link_customize_hint = activity.findViewById(R.id.tv_buy_link_customize_hint);
        }
    }

    /**
     * Rows are only ever made visible here and never hidden, so a row whose value is absent keeps
     * whatever visibility the layout gave it.
     */
    private void initData(CustomizeInfo customizeInfo) {
        if (customizeInfo != null) {
            L.i(customizeInfo.toString());
            if (ll_feedback_customize != null) {
                ll_feedback_customize.setVisibility(View.VISIBLE);
            }
            // Stored before the rows are filled, so onClick can act on phone, email and link taps
            // from this point on.
            mCustomizeInfo = customizeInfo;
            //设置icon
            if (deviceIcon != null) {
                GlideShowImgUtil.showDefaultImgDevice(mContext,
                        DeviceTypeUtils.getDeviceBindImage(customizeInfo.getCid()),
                        customizeInfo.getIcon(),
                        deviceIcon);
            }

            // 使用说明（全局数据，特殊处理）
            updateUsingHelpUrl(null);
            // The help row is hidden first, then shown at once if a cached URL exists. The async
            // result, when it comes, overrides both and hides the row again if it is null or
            // empty.
            String cachedUrl = CodeTableHttpUtils.getCachedCommonAppHelpUrl();
            if (cachedUrl != null && !cachedUrl.isEmpty()) {
                updateUsingHelpUrl(cachedUrl);
            }
            CodeTableHttpUtils.getCommonAppHelpUrlAsync(this::updateUsingHelpUrl);

            // 联系电话
            if (customizeInfo.getBuyTelPhone() != null &&
                    !customizeInfo.getBuyTelPhone().isEmpty() && !customizeInfo.getBuyTelPhone().equals("-1")) {
                // A value is treated as present only if it is non-null, non-empty and not the
                // literal "-1"; for "-1" the row is left as it was. The email and buy-link blocks
                // below apply the same test.
                if (ll_phone_customize != null) {
                    ll_phone_customize.setVisibility(View.VISIBLE);
                }
                if (tv_phone_customize_hint != null) {
                    tv_phone_customize_hint.setText(customizeInfo.getBuyTelPhone());
                }
            }
            // 邮箱
            if (customizeInfo.getBuyEmail() != null && !customizeInfo.getBuyEmail().isEmpty() && !customizeInfo.getBuyEmail().equals("-1")) {
                if (ll_email_customize != null) {
                    ll_email_customize.setVisibility(View.VISIBLE);
                }
                if (tv_email_customize_hint != null) {
                    tv_email_customize_hint.setText(customizeInfo.getBuyEmail());
                }
            }
            // 购买地址
            if (customizeInfo.getBuyLink() != null &&
                    !customizeInfo.getBuyLink().isEmpty() && !customizeInfo.getBuyLink().equals("-1")) {
                if (ll_buy_link_customize != null) {
                    ll_buy_link_customize.setVisibility(View.VISIBLE);
                }
                if (tv_buy_link_customize_hint != null) {
                    tv_buy_link_customize_hint.setText(customizeInfo.getBuyLink());
                }
            }
        } else {
            L.i(TAG, "customizeInfo=null");
        }
    }

    /**
     * Keeps buyUrl and the help row's visibility in step: a usable URL is stored and shows the
     * row, while null or empty clears buyUrl and sets the row GONE.
     */
    private void updateUsingHelpUrl(String url) {
        if (url != null && !url.isEmpty()) {
            buyUrl = url;
            if (ll_using_help_customize != null) {
                ll_using_help_customize.setVisibility(View.VISIBLE);
            }
        } else {
            buyUrl=null;
            if (ll_using_help_customize != null) {
                ll_using_help_customize.setVisibility(View.GONE);
            }
        }
    }


    /**
     * All five rows share this listener, and onClick tells them apart by view id.
     */
    private void initListener() {
        if (ll_feedback_customize != null) {
            ll_feedback_customize.setOnClickListener(this);
        }
        if (ll_using_help_customize != null) {
            ll_using_help_customize.setOnClickListener(this);
        }
        if (ll_phone_customize != null) {
            ll_phone_customize.setOnClickListener(this);
        }
        if (ll_email_customize != null) {
            ll_email_customize.setOnClickListener(this);
        }
        if (ll_buy_link_customize != null) {
            ll_buy_link_customize.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Feedback is handled before the mCustomizeInfo check, so it still opens when the info
        // request failed or has not yet answered.
        if (viewId == R.id.ll_feedback_customize) {
            startCustomizeProblem(mContext, mCid, mVid, mPid, mDeviceId);
            return;
        }


        // Until onSuccess delivers the info, taps on the other rows are ignored.
        if (mCustomizeInfo != null) {
            if (viewId == R.id.ll_using_help_customize) {
                // 使用帮助
                if (buyUrl != null) {
                    startUsingHelp(this.mContext, buyUrl, mContext.getString(com.normevik.modulebase.R.string.help_txt));
                }
            } else if (viewId == R.id.ll_phone_customize) {
                startSysPhone(mContext, mCustomizeInfo.getBuyTelPhone());

            } else if (viewId == R.id.ll_email_customize) {
                // The email is copied to the clipboard rather than opened in another app, and the
                // toast confirms the copy.
                if (mCustomizeInfo.getBuyEmail() != null &&
                        !mCustomizeInfo.getBuyEmail().isEmpty()) {
                    copyTextToSystem(mContext, mCustomizeInfo.getBuyEmail());
                    Toast.makeText(mContext,
                            R.string.customize_copy_ok,
                            Toast.LENGTH_SHORT)
                            .show();
                }

            } else if (viewId == R.id.ll_buy_link_customize) {
                startSysWeb(mContext, mCustomizeInfo.getBuyLink());

            }
        }
    }

    private void startSysWeb(Context context, String buyLink) {
        if (buyLink != null && !buyLink.isEmpty()) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            if (!buyLink.startsWith("http")) {
                buyLink = "http://" + buyLink;
            }
            Uri uri = Uri.parse(buyLink);
            intent.setData(uri);
            context.startActivity(intent);
        }
    }
    /**
     * ACTION_DIAL opens the dialer filled with "tel:" plus the number and does not place the call.
     * An empty number starts nothing.
     */
    private void startSysPhone(Context context, String phone) {
        if (phone!=null&&!phone.isEmpty()) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.DIAL");
            Uri uri = Uri.parse("tel:"+phone);
            intent.setData(uri);
            context.startActivity(intent);
        }
    }



    /**
     * 跳转app使用帮助
     * @param context
     * @param helpUrl
     * @param title
     */
    private void startUsingHelp(Context context, String helpUrl, String title) {
        // The intent is built from mContext but started with the context passed in. It carries the
        // URL, the title, show_menu true and js_type 1 for the web view screen.
        if (helpUrl!=null&&!helpUrl.isEmpty()) {
            Intent intent = new Intent(mContext, CustomizeWebViewActivity.class);
            intent.putExtra("url", helpUrl);
            intent.putExtra("title", title);
            intent.putExtra("show_menu", true);
            intent.putExtra("js_type", 1);
            context.startActivity(intent);
        }
    }

    /**
     * 跳转问题反馈
     * @param context
     */
    private void startCustomizeProblem(Context context, int deviceType,
                                        int deviceVid,int devicePid, long deviceId) {
        // The cid is sent under the key "deviceType", next to the vid and pid.
        Intent intent = new Intent(mContext, CustomizeProblemAndSuggestActivity.class);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("deviceVid", deviceVid);
        intent.putExtra("devicePid", devicePid);
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }



    /**
     * The copied text is also used as the clip's label. If the clipboard service is unavailable,
     * nothing is copied.
     */
    private static void copyTextToSystem(Context context, String text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData cd = ClipData.newPlainText(text, text);
        if (cmb != null) {
            cmb.setPrimaryClip(cd);
        }
    }

    /**
     * Null until onSuccess delivers the info, and it gates every click except feedback.
     */
    private CustomizeInfo mCustomizeInfo = null;
    private int mCid;
    private int mVid;
    private int mPid;
    /**
     * Set only through setDeviceId and passed to startCustomizeProblem on a feedback tap.
     */
    private long mDeviceId;
    /**
     * Either the activity itself or the context of the view given to init.
     */
    private Context mContext;

    private ImageView deviceIcon;

    private LinearLayoutCompat ll_feedback_customize;
    private LinearLayoutCompat ll_using_help_customize;

    private LinearLayoutCompat ll_phone_customize;
    private TextView tv_phone_customize_hint;

    private LinearLayoutCompat ll_email_customize;
    private TextView tv_email_customize_hint;

    private LinearLayoutCompat ll_buy_link_customize;
    private TextView tv_buy_link_customize_hint;
    /**
     * Holds the usage-help URL, despite its name. It is null whenever the help row is hidden.
     */
    private String buyUrl;

    /**
     * Can be called before or after init, since the value is read only when the feedback row is
     * tapped.
     */
    public void setDeviceId(long mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

    /**
     * Callback registered by init; initData logs and skips a null info.
     */
    @Override
    public void onSuccess(CustomizeInfo info) {
        initData(info);
    }

    /**
     * Leaves every row as the layout set it, and only the feedback row keeps responding to taps.
     */
    @Override
    public void onFailure() {
    }
}
