/*
 * About the app (opened by class name from the Me page): logo, name and installed version, a check
 * for a newer version, and the user agreement and privacy policy pages.
 */
package com.normevik.elink;

import android.content.pm.PackageManager;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.normevik.elink.activity.base.AppBaseActivity;
import com.normevik.elink.utils.AppStart;
import com.solretro.libversionupdate.DialogTextBean;
import com.solretro.libversionupdate.VersionUpdateHelper;

public class AboutActivity extends AppBaseActivity implements View.OnClickListener {

    private static final String AGREEMENT_URL = "https://agreement.example/agreement/Agreement.html";
    private static final String PRIVACY_URL = "https://privacy.example/agreement/PrivacyPolicy.html";

    private TextView mTvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        mTvVersion = findViewById(R.id.tv_about_version);
    }

    @Override
    protected void initData() {
        try {
            mTvVersion.setText("v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            mTvVersion.setText("");
        }
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_check_update).setOnClickListener(this);
        findViewById(R.id.tv_about_service).setOnClickListener(this);
        findViewById(R.id.tv_about_privacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_check_update) {
            // The dialog shows only the texts handed to it.
            DialogTextBean texts = new DialogTextBean(ContextCompat.getColor(this, R.color.colorPrimary),
                    getString(com.solretro.libversionupdate.R.string.version_app_find_new_version),
                    getString(com.solretro.libversionupdate.R.string.version_app_find_new_version_tip),
                    getString(com.solretro.libversionupdate.R.string.version_app_find_new_version_let_go),
                    getString(com.solretro.libversionupdate.R.string.version_app_find_new_version_bye_bye));
            VersionUpdateHelper.INSTANCE.checkVersionUpdate(this, "", "", "", texts, getSupportFragmentManager(), false);
        } else if (id == R.id.tv_about_service) {
            AppStart.startWebPrivacy(this, getString(com.normevik.modulebase.R.string.service_agreemen), AGREEMENT_URL);
        } else if (id == R.id.tv_about_privacy) {
            AppStart.startWebPrivacyWithBackgroundNotice(this, getString(com.normevik.modulebase.R.string.privacy_policy), PRIVACY_URL);
        }
    }

    @Override
    protected void uiHandlerMessage(Message msg) {

    }
}
