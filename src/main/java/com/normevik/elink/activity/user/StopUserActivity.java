/*
 * Deactivates the logged-in account. The screen shows a title followed by the date seven days from
 * now, and the confirm button posts a stop-user request with the stored user id and token. On a
 * 200 response it clears preferences, the local database and the tracked activities, then restarts
 * the task at the login/register selection route. Any other code, or a failed request reported as
 * 400, goes to the shared HTTP code handler; a loading dialog covers the request and is dismissed
 * in both callbacks.
 */
package com.normevik.elink.activity.user;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.normevik.elink.R;
import com.normevik.elink.activity.base.AppBaseActivity;
import com.normevik.elink.utils.TimeUtil;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.httplib.app.bean.StopUserBean;
import com.normevik.httplib.app.user.RegisteredHttpUtils;
import com.normevik.modulebase.dialog.LoadingIosDialogFragment;
import com.normevik.modulebase.listener.HttpCodeIm;
import com.normevik.modulebase.utils.ExitActivityManageUtil;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.ScreenUtil;

/**
 * 注销账号
 */
public class StopUserActivity extends AppBaseActivity implements View.OnClickListener {
    private TextView tv_stop_user_title;
    private TextView tv_stop_user_ok;
    private TextView tv_stop_user_log_title;
    private Toolbar tb_public_title;
    /**
     * Created on the first showLoading and reused for later requests; dismissLoading does nothing
     * until then.
     */
    private LoadingIosDialogFragment mDialogFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stop_user;
    }

    @Override
    protected void initData() {
        // The leading empty string makes this a String concatenation of the two CharSequence
        // resources, so any styling in them is dropped and plain text is shown.
        tv_stop_user_log_title.setText("" + getResources().
                getText(com.normevik.modulebase.R.string.deactivate_account_description_2) +
                getResources().getText(com.normevik.modulebase.R.string.deactivate_account_description_3));


        // 24*60*60*1000 = 86,400,000 ms, which fits in an int before widening to long; times seven
        // gives 604,800,000 ms.
        long oneDayMillis = 24 * 60 * 60 * 1000;
        long seventhDayMillis = oneDayMillis * 7;
        // The shown date is now plus seven days, formatted by TimeUtil and placed on a second line
        // under the title text.
        String stopUserDate = TimeUtil.getStopUserDate(System.currentTimeMillis() + seventhDayMillis);

        String string = getResources().getString(com.normevik.modulebase.R.string.deactivate_account_txt_title) + "\n";
        tv_stop_user_title.setText(string + stopUserDate);
    }

    @Override
    protected void initListener() {
        // Only the confirm button gets this listener, so onClick checks for that one id.
        tv_stop_user_ok.setOnClickListener(this);
    }

    @Override
    protected void uiHandlerMessage(Message msg) {

    }

    @Override
    protected void initView() {
        tv_stop_user_title = findViewById(R.id.tv_stop_user_title);
        tv_stop_user_ok = findViewById(R.id.tv_stop_user_ok);
        tv_stop_user_log_title = findViewById(R.id.tv_stop_user_log_title);
        tb_public_title = findViewById(R.id.tb_public_title);
        ScreenUtil.hideStateBar(getWindow());
        ScreenUtil.setBlackStateBar(getWindow());
        ScreenUtil.setMarginTop(tb_public_title);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_stop_user_ok) {
            stopUser();
        }
    }

    /**
     * 注销账号
     */
    private void stopUser() {
        RegisteredHttpUtils registeredHttpUtils = new RegisteredHttpUtils();
        long appUserId = SP.getInstance().getAppUserId();
        String token = SP.getInstance().getToken();
        // Without a stored user id or token no request is sent and the user sees no message.
        if (appUserId == 0 || TextUtils.isEmpty(token)) {
            return;
        }
        // Shown only after the checks pass, so each showLoading is matched by a dismissLoading in
        // one of the callbacks.
        showLoading();
        registeredHttpUtils.postStopUser(appUserId, token, new RegisteredHttpUtils.OnStopUserListener() {
            @Override
            public void onSuccess(StopUserBean bean) {
                int code = bean.getCode();
                // Dismissed before the code check so the dialog closes for success and error codes
                // alike.
                dismissLoading();
                if (code == 200) {
                    //退出登录 Exit login
                    SP.getInstance().clear();
                    //清空数据库 Clear the database
                    DBHelper.getInstance().clean();
                    //清空栈顶并跳转首页 Clear the stack top and jump to the homepage
                    ExitActivityManageUtil.getInstance().clearActivity();
                    // withFlags sets CLEAR_TASK and addFlags adds NEW_TASK, so the selection
                    // screen starts as the root of a fresh task.
                    ARouter.getInstance()
                            .build("/app/SelectLoginRegisteredActivity")
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                    // The return keeps the 200 case away from the error handler below.
                    return;
                }
                HttpCodeIm.getInstance().onCode(code);
            }

            @Override
            public void onFailed() {
                dismissLoading();
                // A failed request brings no server code, so it is reported to the shared handler
                // as 400.
                HttpCodeIm.getInstance().onCode(400);
            }
        });
    }

    private void showLoading() {
        if (mDialogFragment == null) {
            mDialogFragment = new LoadingIosDialogFragment();
        }
        mDialogFragment.show(getSupportFragmentManager());
    }

    private void dismissLoading() {
        if (mDialogFragment != null) {
            mDialogFragment.dismiss();
        }
    }
}
