/*
 * Forced log-out screen, started by HttpCodeIm when the server says the account signed in on
 * another phone (20998) or the session expired (20999). It shows the extras "title" and "content"
 * (an empty content falls back to the signed-in-elsewhere text) in a dialog that cannot be
 * dismissed. Confirming clears the stored sign-in, announces APP_LOGIN_OUT, closes every screen
 * and opens the sign-in choice.
 */
package com.normevik.modulebase.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.normevik.modulebase.BaseLanguageActivity;
import com.normevik.modulebase.R;
import com.normevik.modulebase.config.ActivityConfig;
import com.normevik.modulebase.config.BroadcastConfig;
import com.normevik.modulebase.utils.ExitActivityManageUtil;
import com.normevik.modulebase.utils.SP;

public class HintExitUserActivity extends BaseLanguageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit_user);
        setFinishOnTouchOutside(false);
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        TextView tvTitle = findViewById(R.id.tv_hint_data_title);
        TextView tvContent = findViewById(R.id.tv_hint_data_context);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        tvContent.setText(TextUtils.isEmpty(content) ? getString(R.string.account_login_other_device_tips) : content);
        findViewById(R.id.tv_hint_data_ok).setOnClickListener(v -> logOut());
        // Back may not skip the log-out.
        setBackAction(() -> {
        });
    }

    private void logOut() {
        SP.getInstance().clear();
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(BroadcastConfig.APP_LOGIN_OUT));
        ExitActivityManageUtil.getInstance().exitActivity();
        ARouter.getInstance().build(ActivityConfig.SelectLoginRegisteredActivity).navigation();
        finish();
    }
}
