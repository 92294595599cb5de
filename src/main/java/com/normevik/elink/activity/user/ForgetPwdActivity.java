/*
 * Drives a password-reset screen where the user enters an account, a new password and a
 * verification code, asks the server to send the code and then submits the reset. A shared
 * TextWatcher runs after every edit and decides whether the submit view is enabled. It stores that
 * answer as a Boolean tag, which onClick reads. Sending a code starts a once-per-second countdown
 * through the base handler, and the send button stays unclickable until the count reaches zero or
 * the request fails; initbtnView then restores it. The reset posts an MD5 of the password and
 * shows a loading dialog until the listener answers, and it closes the screen on success.
 */
package com.normevik.elink.activity.user;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.normevik.elink.R;
import com.normevik.elink.activity.base.AppBaseActivity;
import com.normevik.httplib.utils.EncryptUtils;
import com.normevik.httplib.BaseHttpBean;
import com.normevik.httplib.app.bean.ForgetPwdBean;
import com.normevik.httplib.app.user.CodeHttpUtils;
import com.normevik.httplib.app.user.ForgetPwdHttpUtils;
import com.normevik.modulebase.dialog.LoadingIosDialogFragment;
import com.normevik.modulebase.dialog.MyToast;
import com.normevik.modulebase.listener.HttpCodeIm;
import com.normevik.modulebase.utils.LanguageUtils;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.ScreenUtil;
import com.normevik.modulebase.utils.VerificationNamePwdUtils;

import java.util.Locale;

public class ForgetPwdActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * Message code for the countdown tick. It is also removed in onDestroy and on reset success,
     * so no tick runs after the screen is gone.
     */
    private static final int SEND_EMAIL_TIME = 1;

    private EditText mEtName;
    private EditText mEtNewPwd;
    private EditText mEtCode;
    private Button mTvSendCode;
    private TextView mTvForgetPwd;
    private LoadingIosDialogFragment mDialogFragment;
    private ForgetPwdHttpUtils mForgetPwdHttpUtils;
    private CodeHttpUtils codeHttpUtils;
    //发送邮箱间隔
    private int sendEmailTime = 0;
    /**
     * Written only in forgetPwd; it holds whether the last submitted account produced a positive
     * name type.
     */
    private boolean isValid;
    /**
     * Countdown length in seconds, copied into sendEmailTime each time a code is sent or the
     * button is reset.
     */
    private int sendTime = 120;
    private String email;

    @Override
    protected void uiHandlerMessage(Message msg) {
        switch (msg.what) {
            case SEND_EMAIL_TIME:
                // Each tick decrements the count and reschedules itself one second later. Starting
                // at 120, the button shows 119S, 118S and so on down to 0S, and the next tick
                // finds zero and restores the button.
                if (sendEmailTime > 0) {
                    sendEmailTime--;
                    mTvSendCode.setText(sendEmailTime + "S");
                    mHandler.sendEmptyMessageDelayed(SEND_EMAIL_TIME, 1000);
                } else {
                    initbtnView();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }


    @Override
    protected void initListener() {
        mTvSendCode.setOnClickListener(this);
        mTvForgetPwd.setOnClickListener(this);
        mEtName.addTextChangedListener(mTextWatcher);
        mEtNewPwd.addTextChangedListener(mTextWatcher);
        mEtCode.addTextChangedListener(mTextWatcher);
        // This first call sets the tag before any edit happens; without it getTag would return
        // null and the Boolean cast in onClick would throw.
        showBtn(mEtName.getText().toString().trim(), mEtNewPwd.getText().toString().trim(),
                mEtCode.getText().toString().trim());
    }


    @Override
    protected void initData() {
        if (mForgetPwdHttpUtils == null) {
            mForgetPwdHttpUtils = new ForgetPwdHttpUtils();
        }
    }

    @Override
    protected void initView() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            mToolbar.setNavigationIcon(com.normevik.modulebase.R.mipmap.find_back_password_back_bt);
        }
        mEtName = findViewById(R.id.et_forget_pwd_name);
        mEtNewPwd = findViewById(R.id.et_forget_pwd_new_pwd);
        mEtCode = findViewById(R.id.et_forget_pwd_code);
        mTvSendCode = findViewById(R.id.tv_forget_pwd_send_code);
        mTvForgetPwd = findViewById(R.id.tv_forget_pwd);
        Toolbar toolbar = findViewById(R.id.tb_public_title);
        ScreenUtil.hideStateBar(getWindow());
        ScreenUtil.setBlackStateBar(getWindow());
        ScreenUtil.setMarginTop(toolbar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(SEND_EMAIL_TIME);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_forget_pwd_send_code) {
            // The account is lower-cased with Locale.US and trimmed, so input made only of spaces
            // fails the empty check below.
            email = (mEtName.getText().toString().toLowerCase(Locale.US).trim());
            if (email.isEmpty()) {
                MyToast.makeText(this, getResources().getString(com.normevik.modulebase.R.string.frame_login_fill_in_account_tips), 0);
                return;
            }
            // The button is disabled before the request is sent. It becomes clickable again only
            // through initbtnView, when the countdown ends or the request fails.
            v.setClickable(false);
            sendCode(email);
        } else if (id == R.id.tv_forget_pwd) {
            // The tag is true only when showBtn's length checks passed; otherwise the click is
            // ignored without any message.
            if ((Boolean) mTvForgetPwd.getTag()) {
                email = (mEtName.getText().toString().toLowerCase(Locale.US).trim());
                String pwd = mEtNewPwd.getText().toString().trim();
                String code = mEtCode.getText().toString().trim();
                forgetPwd(email, pwd, code);
            }
        }
    }

    /**
     * Cancels pending ticks, re-enables the button, restores its label and reloads the count, so
     * the next send starts again from sendTime.
     */
    private void initbtnView() {
        mHandler.removeMessages(SEND_EMAIL_TIME);
        mTvSendCode.setClickable(true);
        mTvSendCode.setText(getResources().getString(com.normevik.modulebase.R.string.frame_registered_send_code_bt));
        sendEmailTime = sendTime;
    }

    private void sendCode(String account) {
        int type = VerificationNamePwdUtils.getUserNameType(account);
        if (codeHttpUtils == null) {
            codeHttpUtils = new CodeHttpUtils();
        }
        // The countdown starts at once, before the server answers; a failure cancels it through
        // initbtnView.
        sendEmailTime = sendTime;
        mHandler.sendEmptyMessage(SEND_EMAIL_TIME);
        codeHttpUtils.sendCode(account, 2, type, LanguageUtils.getWebLanguage(SP.getInstance().getLanguageId()), new CodeHttpUtils.OnCodeListener() {
            @Override
            public void onSuccess(BaseHttpBean baseHttpBean) {
                int code = baseHttpBean.getCode();
                // Any reply code other than 200 re-enables the button and hands the code to the
                // shared handler. onFailed does the same, using 400.
                if (code != 200) {
                    initbtnView();
                    httpDataProcess(baseHttpBean.getCode());
                } else {
                    MyToast.makeText(mContext, com.normevik.modulebase.R.string.sent_verification_successfully_tips, 0);
                }
            }

            @Override
            public void onFailed() {
                initbtnView();
                httpDataProcess(400);
            }
        });
    }

    /**
     * 忘记密码
     * email    string  true    账户名称(邮箱)
     * password    string  true    密码(MD5)
     * code    string  true    验证码
     */
    private void forgetPwd(String name, String pwd, String code) {
        int type = VerificationNamePwdUtils.getUserNameType(name);
        // The account must give a positive type and the password must pass isPwdOk. When both
        // checks fail, only the account message is shown.
        isValid = type > 0;
        boolean pwdValid = VerificationNamePwdUtils.isPwdOk(pwd);
        if (isValid && pwdValid) {
            // mForgetPwdHttpUtils is created in initData; if it is still null, the submit does
            // nothing and no dialog appears.
            if (mForgetPwdHttpUtils != null) {
                showLoading();
                // The password is sent only as an MD5 digest. The account is sent lower-cased and
                // trimmed, and the code is sent trimmed.
                mForgetPwdHttpUtils.postForgetPwd(name, EncryptUtils.getMD5(pwd), code, new ForgetPwdListener());
            }
        } else {
            if (!isValid) {
                MyToast.makeText(this, getResources().getString(com.normevik.modulebase.R.string.http_error_code_ADDER_ERR), 0);
            } else {
                MyToast.makeText(mContext, mContext.getString(com.normevik.modulebase.R.string.password_composition), 0);
            }
        }
    }


    /**
     * Every error code, including the fixed 400 used when a request fails, goes through the
     * HttpCodeIm singleton.
     */
    private void httpDataProcess(int code) {
        HttpCodeIm.getInstance().onCode(code);
    }

    /**
     * Callback for the reset request; both of its paths dismiss the loading dialog first.
     */
    private class ForgetPwdListener implements ForgetPwdHttpUtils.OnForgetListener {

        @Override
        public void onSuccess(ForgetPwdBean response) {
            dismissLoading();
            int code = response.getCode();
            if (code != 200) {
                httpDataProcess(code);
                return;
            }
            // Stops any running countdown before finish, so no tick arrives after the screen
            // closes.
            mHandler.removeMessages(SEND_EMAIL_TIME);
            MyToast.makeText(mContext, com.normevik.modulebase.R.string.password_reset_succeeded_tips, 0);
            finish();
        }

        @Override
        public void onFailed() {
            dismissLoading();
            httpDataProcess(400);
        }
    }

    /**
     * One dialog instance is reused for every submit.
     */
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


    /**
     * 重置密码按键是否可用
     */
    private void showBtn(String name, String pwd, String code) {
        //输入符合条件
        if (pwd.length() >= 6 && name.length() >= 6 && code.length() > 3) {
            // Enabling needs at least 6 characters of trimmed account and password and at least 4
            // of code. For example, "abc123", "secret" and "1234" enable it, while a 3-digit code
            // keeps it gray. These are length checks only; forgetPwd still validates the format.
            mTvForgetPwd.setBackgroundResource(com.normevik.modulebase.R.drawable.bg_btn_ripper_blue);
            mTvForgetPwd.setTag(true);
        } else {
            mTvForgetPwd.setTag(false);
            mTvForgetPwd.setBackgroundResource(com.normevik.modulebase.R.drawable.bg_btn_rectangle_gray);
        }
    }


    /**
     * Shared by all three fields; only afterTextChanged does any work.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            showBtn(mEtName.getText().toString().trim(), mEtNewPwd.getText().toString().trim(),
                    mEtCode.getText().toString().trim());
        }
    };
}
