/*
 * Launcher: shows the splash, asks once for consent to the user agreement and the privacy policy
 * (saved with SP.saveConsentGiven, which the login screens read to pre-tick their agreement box),
 * then opens the home screen when a user id and token are stored, else the sign-in screen.
 */
package com.normevik.elink.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.normevik.elink.R;
import com.normevik.modulebase.BaseLanguageActivity;
import com.normevik.modulebase.config.ActivityConfig;
import com.normevik.modulebase.utils.SP;

public class SplashActivity extends BaseLanguageActivity {

    private static final long SPLASH_TIME_MS = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (SP.getInstance().isConsentGiven()) {
            mHandler.postDelayed(this::goOn, SPLASH_TIME_MS);
        } else {
            showAgreePolicy();
        }
    }

    private void showAgreePolicy() {
        View view = getLayoutInflater().inflate(R.layout.dialog_agree_policy, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            SP.getInstance().saveConsentGiven(true);
            dialog.dismiss();
            goOn();
        });
        dialog.show();
    }

    private void goOn() {
        if (isFinishing()) {
            return;
        }
        SP sp = SP.getInstance();
        boolean signedIn = sp.getAppUserId() != SP.APP_USER_ID_DEFAULT && !TextUtils.isEmpty(sp.getToken());
        ARouter.getInstance()
                .build(signedIn ? ActivityConfig.MainActivity : ActivityConfig.SelectLoginRegisteredActivity)
                .navigation(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
