/*
 * Shows a guide of background-run permission steps for the phone's brand, with the step content
 * fetched from a remote configuration request. During the base init sequence, initView binds views
 * and fills the tip texts with the app name, initData posts the request and builds the selectable
 * brand list, and initListener attaches clicks. When the response arrives, or when the user picks
 * a brand in the dialog, refreshView marks the chosen brand, stores each matching entry's content
 * as a row tag and hides rows without one. Clicking a row passes its tag as the url to
 * KeepAliveWebViewActivity.
 */
package com.solretro.keepalivelib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solretro.keepalivelib.R;
import com.solretro.keepalivelib.utils.AppPhoneInfoUtils;
import com.solretro.keepalivelib.utils.AppWhitelistUtils;
import com.solretro.keepalivelib.utils.KeepLog;
import com.solretro.keepalivelib.utils.SPKeepAlive;
import com.normevik.httplib.OnHttpListener;
import com.normevik.httplib.configinfo.ConfigInfoHttpUtils;
import com.normevik.httplib.configinfo.bean.AppConfigurationInfoBean;
import com.normevik.httplib.configinfo.bean.AppConfigurationInfoHttpBean;
import com.normevik.httplib.utils.LanguageTransformUtils;
import com.normevik.modulebase.dialog.ChooseItemDialog;
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.utils.LanguageUtils;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class KeepAliveTipsActivity extends AppBaseActivity implements View.OnClickListener {
    private ConstraintLayout cl_allow_background_run, cl_allow_start_set, cl_allow_background_lock;
    private TextView tv_keep_alive_bg_run_tips, tv_keep_alive_bg_set_tips, tv_keep_alive_bg_lock_tips;
    private TextView tv_allow_background;
    private TextView tv_keep_phone_type_move, tv_keep_phone_type;
    private LinearLayout ll_backstage_auto_config;
    private TextView tv_allow_background_run_title, tv_allow_start_set_title, tv_allow_background_lock_title;
    private ConfigInfoHttpUtils mConfigInfoHttpUtils;
    /**
     * Display names in the same order as dialog positions 0 to 4, which onClickTop maps to brand
     * keys; refreshView marks as selected only the item whose name equals the current phoneType.
     */
    private List<PhoneTypeItem> mListPhoneType;
    /**
     * Last successful response, kept so a brand picked later can be applied without a new request;
     * null until onSuccess runs.
     */
    private AppConfigurationInfoHttpBean mAppConfigurationInfoHttpBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate, so these status bar settings come after initWindows and
        // after the whole init sequence.
        ScreenUtil.hideStateBar(getWindow());
        ScreenUtil.setBlackStateBar(getWindow());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_keepalive_tips;
    }

    @Override
    protected void initListener() {
        ll_backstage_auto_config.setOnClickListener(this);
        tv_keep_phone_type_move.setOnClickListener(this);

        cl_allow_background_run.setOnClickListener(this);
        cl_allow_start_set.setOnClickListener(this);
        cl_allow_background_lock.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The tag is the content string that refreshView stored for this row; a row without a tag
        // sends an empty url.
        String url = "";
        if (v.getTag() != null) {
            url = (String) v.getTag();
        }
        Intent intent = null;
        // Each guide row sends its own title text and a jsCode value; what those values mean is
        // decided only in the web screen.
        if (id == R.id.ll_backstage_auto_config) {
            intent = new Intent(mContext, KeepAliveWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", tv_allow_background.getText());
            intent.putExtra("jsCode", 3);
        } else if (id == R.id.tv_keep_phone_type_move) {
            String phoneBrand = AppPhoneInfoUtils.getPhoneBrand();
            L.i("phoneBrand:" + phoneBrand);
            // The brand row opens a dialog instead of a screen, so intent stays null and nothing
            // is started.
            showChoosePhoneTypeDialog();
        } else if (id == R.id.cl_allow_background_run) {
            // The three permission rows record a keep-alive status key before opening their guide;
            // the auto-config row does not.
            SPKeepAlive.getInstance().addKeepAliveStatusKey();
            intent = new Intent(mContext, KeepAliveWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", tv_allow_background_run_title.getText());
            intent.putExtra("jsCode", 1);
        } else if (id == R.id.cl_allow_start_set) {
            SPKeepAlive.getInstance().addKeepAliveStatusKey();
            intent = new Intent(mContext, KeepAliveWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", tv_allow_start_set_title.getText());
            intent.putExtra("jsCode", 1);
        } else if (id == R.id.cl_allow_background_lock) {
            SPKeepAlive.getInstance().addKeepAliveStatusKey();
            intent = new Intent(mContext, KeepAliveWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", tv_allow_background_lock_title.getText());
            intent.putExtra("jsCode", 2);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void showChoosePhoneTypeDialog() {
        ArrayList<String> listStr = new ArrayList<>();
        // Falls back to the first entry when no item is marked selected, for example when the last
        // refresh matched no name.
        int selectedIndex = 0;
        for (int i = 0; i < mListPhoneType.size(); i++) {
            PhoneTypeItem item = mListPhoneType.get(i);
            listStr.add(item.getName());
            if (item.isSelected()) {
                selectedIndex = i;
            }
        }
        ChooseItemDialog.Companion.newInstance("", getString(com.normevik.modulebase.R.string.ok_bt), false, "", false,
                false)
                .setData(listStr, selectedIndex)
                .setClickListener(new ChooseItemDialog.ClickListener() {
                    @Override
                    public void onClickTop(int position, String s) {
                        String phoneBrand = AppPhoneInfoUtils.getPhoneBrand();
                        // Positions outside 0 to 4 keep the detected brand, with its upper-case
                        // form as the label, which selects an item only if it equals one of the
                        // display names.
                        String phoneType = phoneBrand.toUpperCase();
                        if (position == 0) {
                            phoneType = getString(R.string.keep_alive_phone_type_xiaomi);
                            phoneBrand = "xiaomi";
                        } else if (position == 1) {
                            phoneType = getString(R.string.keep_alive_phone_type_huawei);
                            phoneBrand = "huawei";
                        } else if (position == 2) {
                            phoneType = getString(R.string.keep_alive_phone_type_oppo);
                            phoneBrand = "oppo";
                        } else if (position == 3) {
                            phoneType = getString(R.string.keep_alive_phone_type_vivo);
                            phoneBrand = "vivo";
                        } else if (position == 4) {
                            phoneType = getString(R.string.keep_alive_phone_type_samsung);
                            // This key, not the display name, is what refreshView compares with
                            // each entry's location prefix and what keeps the auto-config row
                            // hidden.
                            phoneBrand = "sanxing";
                        }
                        // Uses the stored response; if the request has not succeeded yet it is
                        // null, and only the label and the selection change.
                        refreshView(mAppConfigurationInfoHttpBean, phoneBrand, phoneType);
                    }

                    @Override
                    public void onSwitchChanged(boolean open) {

                    }

                    @Override
                    public void onConfirm(int position, String s, boolean switchStatus) {

                    }
                })
                .show(getSupportFragmentManager(), "ChooseItemDialog");

    }

    @Override
    protected void initData() {
        if (mTvTopTitle != null) {
            mTvTopTitle.setText(R.string.keep_alive_set_guide);
        }

        if (mConfigInfoHttpUtils == null) {
            mConfigInfoHttpUtils = new ConfigInfoHttpUtils();
        }
        // The stored language id is mapped to a web language code and converted into the code sent
        // with the request, so the returned titles use the app's language, which refreshView needs
        // when it compares them with local strings.
        String webLanguage = LanguageUtils.getWebLanguage(SP.getInstance().getLanguageId());
        int appConfigurationInfoLanguage = LanguageTransformUtils.getSolretro(webLanguage);
        mConfigInfoHttpUtils.postAppConfigInfoFaq(appConfigurationInfoLanguage,

                new OnHttpListener<AppConfigurationInfoHttpBean>() {
                    @Override
                    public void onSuccess(AppConfigurationInfoHttpBean appConfigurationInfoHttpBean) {
                        mAppConfigurationInfoHttpBean = appConfigurationInfoHttpBean;
                        // Empty brand and type make refreshView detect the phone's brand itself.
                        refreshView(appConfigurationInfoHttpBean, "", "");
                    }

                    // A failed request leaves every row as the layout declares it and the stored
                    // response null.
                    @Override
                    public void onFailed(AppConfigurationInfoHttpBean appConfigurationInfoHttpBean) {

                    }
                });
        // refreshView walks this list on every call, so it has to be filled before any brand is
        // applied; the first entry starts out selected.
        mListPhoneType = new ArrayList<>();
        mListPhoneType.add(new PhoneTypeItem(getString(R.string.keep_alive_phone_type_xiaomi), 1, true));
        mListPhoneType.add(new PhoneTypeItem(getString(R.string.keep_alive_phone_type_huawei), 2, false));
        mListPhoneType.add(new PhoneTypeItem(getString(R.string.keep_alive_phone_type_oppo), 3, false));
        mListPhoneType.add(new PhoneTypeItem(getString(R.string.keep_alive_phone_type_vivo), 4, false));
        mListPhoneType.add(new PhoneTypeItem(getString(R.string.keep_alive_phone_type_samsung), 5, false));

        KeepLog.i("phoneBrand=" + AppPhoneInfoUtils.getPhoneBrand()
                + "\nphoneModel=" + AppPhoneInfoUtils.getPhoneModel()
                + "\nphoneInfo=" + AppPhoneInfoUtils.getPhoneInfo()
                + "\nphoneVersion=" + AppPhoneInfoUtils.getPhoneVersion()
                + "\nsystemVersion=" + AppPhoneInfoUtils.getSystemVersion()
                + "\nsystemVersionString=" + AppPhoneInfoUtils.getSystemVersionString()
        );
    }

    private void refreshView(AppConfigurationInfoHttpBean appConfigurationInfoHttpBean, String phoneBrand, String phoneType) {
        // With no brand given, the phone is checked against the five supported brands in this
        // order; if none match, both stay empty and the label is cleared.
        if (TextUtils.isEmpty(phoneBrand)) {
            if (AppWhitelistUtils.isXiaomi()) {
                phoneType = getString(R.string.keep_alive_phone_type_xiaomi);
                phoneBrand = "xiaomi";
            } else if (AppWhitelistUtils.isHuawei()) {
                phoneType = getString(R.string.keep_alive_phone_type_huawei);
                phoneBrand = "huawei";
            } else if (AppWhitelistUtils.isOPPO()) {
                phoneType = getString(R.string.keep_alive_phone_type_oppo);
                phoneBrand = "oppo";
            } else if (AppWhitelistUtils.isVIVO()) {
                phoneType = getString(R.string.keep_alive_phone_type_vivo);
                phoneBrand = "vivo";
            } else if (AppWhitelistUtils.isSamsung()) {
                phoneType = getString(R.string.keep_alive_phone_type_samsung);
                phoneBrand = "sanxing";
            }
        }
        for (int position = 0; position < mListPhoneType.size(); position++) {
            PhoneTypeItem item = mListPhoneType.get(position);
            if (TextUtils.equals(item.getName(), phoneType)) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
        tv_keep_phone_type.setText(phoneType);
        // With no response there is no content to place, so row visibility is left as it was.
        if (appConfigurationInfoHttpBean != null) {
            // The index order matters: 0 background run, 1 start setting, 2 background lock, 3
            // auto-config; the title checks below write into these slots.
            List<View> listView = new ArrayList<View>() {
                {
                    add(cl_allow_background_run);
                    add(cl_allow_start_set);
                    add(cl_allow_background_lock);
                    add(ll_backstage_auto_config);
                }
            };
            for (View view : listView) {
                // Tags from an earlier refresh are cleared so that switching brand cannot keep
                // another brand's content.
                view.setTag(null);
            }
            List<AppConfigurationInfoBean> listAppConfigurationInfoBean = appConfigurationInfoHttpBean.getData().getList();
            for (AppConfigurationInfoBean appConfigurationInfoBean : listAppConfigurationInfoBean) {
                KeepLog.i(appConfigurationInfoBean.toString());
                String appShowLocation = appConfigurationInfoBean.getAppShowLocation();
                // Entries whose location has no underscore are ignored; the text before the first
                // underscore is the brand, so a location of "abc_run" applies when phoneBrand is
                // "ABC" or "abc".
                if (appShowLocation.contains("_")) {
                    String[] split = appShowLocation.split("_");
                    String brand = split[0];
                    if (phoneBrand.toLowerCase().equalsIgnoreCase(brand)) {
                        String appTitle = appConfigurationInfoBean.getAppTitle();
                        String appContext = appConfigurationInfoBean.getAppContext();
                        // Titles must equal one of the app's own strings exactly, otherwise the
                        // entry is skipped; when two entries match the same row, the later one
                        // wins.
                        if (TextUtils.equals(appTitle, getString(R.string.keep_alive_bg_run))) {
                            View view = listView.get(0);
                            view.setTag(appContext);
                        } else if (TextUtils.equals(appTitle, getString(R.string.keep_alive_bg_lock))) {
                            View view = listView.get(2);
                            view.setTag(appContext);
                        } else if (TextUtils.equals(appTitle, getString(R.string.keep_alive_auto_config_guide))
                                && !TextUtils.equals(phoneBrand, "sanxing")) {
                            View view = listView.get(3);
                            view.setTag(appContext);
                        } else if (TextUtils.equals(appTitle, getString(R.string.keep_alive_bg_set))) {
                            View view = listView.get(1);
                            view.setTag(appContext);
                        }

                    }
                }
            }
            // A row is visible exactly when some entry gave it content, so every visible row has a
            // url to open on click.
            for (View view : listView) {
                if (view.getTag() == null) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void initView() {
        ll_backstage_auto_config = findViewById(R.id.ll_backstage_auto_config);
        tv_keep_phone_type = findViewById(R.id.tv_keep_phone_type);
        tv_keep_phone_type_move = findViewById(R.id.tv_keep_phone_type_move);
        cl_allow_background_run = findViewById(R.id.cl_allow_background_run);
        cl_allow_start_set = findViewById(R.id.cl_allow_start_set);
        cl_allow_background_lock = findViewById(R.id.cl_allow_background_lock);
        tv_allow_background_run_title = findViewById(R.id.tv_allow_background_run_title);
        tv_allow_start_set_title = findViewById(R.id.tv_allow_start_set_title);
        tv_allow_background_lock_title = findViewById(R.id.tv_allow_background_lock_title);

        tv_keep_alive_bg_run_tips = findViewById(R.id.tv_keep_alive_bg_run_tips);
        tv_keep_alive_bg_set_tips = findViewById(R.id.tv_keep_alive_bg_set_tips);
        tv_keep_alive_bg_lock_tips = findViewById(R.id.tv_keep_alive_bg_lock_tips);
        String appName = getString(com.normevik.modulebase.R.string.app_name);
        // Each tip string takes the app name as its single format argument.
        tv_keep_alive_bg_run_tips.setText(String.format(getString(R.string.keep_alive_bg_run_tips), appName));
        tv_keep_alive_bg_set_tips.setText(String.format(getString(R.string.keep_alive_bg_set_tips), appName));
        tv_keep_alive_bg_lock_tips.setText(String.format(getString(R.string.keep_alive_bg_lock_tips), appName));
        tv_allow_background = findViewById(R.id.tv_allow_background);
    }

    /**
     * Nothing sent through mHandler is handled by this screen.
     */
    @Override
    protected void uiHandlerMessage(Message msg) {

    }
}
