/*
 * Binds an email account to the signed-in app user in three network steps: it requests a
 * verification code for the typed address, checks the typed code, then posts the binding with the
 * stored user id and token. While a code is pending, handler message 1 re-posts itself every
 * second to count down on the send button, and initbtnView stops it and restores the button. The
 * bind button's tag holds a Boolean computed by showBtn from both inputs, and it gates the bind
 * path. On success the lowercased address held in email is saved as the current account and the
 * screen closes.
 */
package com.normevik.elink.activity.user;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.normevik.elink.R;
import com.normevik.elink.activity.base.AppBaseActivity;
import com.normevik.httplib.BaseHttpBean;
import com.normevik.httplib.app.bean.BindEmailBean;
import com.normevik.httplib.app.user.BindEmailHttpUtils;
import com.normevik.httplib.app.user.CodeHttpUtils;
import com.normevik.modulebase.dialog.LoadingIosDialogFragment;
import com.normevik.modulebase.dialog.MyToast;
import com.normevik.modulebase.listener.HttpCodeIm;
import com.normevik.modulebase.utils.LanguageUtils;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.ScreenUtil;
import com.normevik.modulebase.utils.VerificationNamePwdUtils;

import java.util.Locale;

public class BindActivity extends AppBaseActivity implements View.OnClickListener {

    private EditText mEtName, mEtCode;
    private TextView tv_bing_ok;
    private Button mTvSendCode;
    private boolean isValid;
    /**
     * Seconds left in the send-code countdown; sendCode sets it to 120 before each run and
     * initbtnView resets it.
     */
    private int sendEmailTime = 60;
    /**
     * Last lowercased, trimmed address read in onClick; postBindEmail saves this field after a
     * successful bind.
     */
    private String email;
    /**
     * Created lazily by sendCode or checkCode and then shared by both.
     */
    private CodeHttpUtils codeHttpUtils;
    private LoadingIosDialogFragment mDialogFragment;
    private Toolbar tb_public_title;
    private TextView tv_current_account;

    @Override
    protected void uiHandlerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Countdown of the "send code" button, one tick per second
                if (sendEmailTime > 0) {
                    // Example: after sendCode sets 120, the first tick shows 119S. The tick that
                    // finds 0 calls initbtnView instead of re-posting, so the button returns about
                    // 120 seconds after the request.
                    sendEmailTime--;
                    mTvSendCode.setText(sendEmailTime + "S");
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    initbtnView();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindaccount;
    }

    @Override
    protected void initListener() {
        mTvSendCode.setOnClickListener(this);
        tv_bing_ok.setOnClickListener(this);
        mEtName.addTextChangedListener(mTextWatcher);
        mEtCode.addTextChangedListener(mTextWatcher);
        // Evaluates the button once so its tag holds a Boolean before any click can arrive,
        // because onClick casts that tag. This needs initView to have found the views.
        showBtn(mEtName.getText().toString().trim(), mEtCode.getText().toString().trim());
    }

    @Override
    protected void initData() {
        // Shadows the email field; lowercasing with Locale.US keeps the shown account independent
        // of the device locale.
        String email = SP.getInstance().getEmail().toLowerCase(Locale.US);
        tv_current_account.setText(email);
        // The current-account line is hidden when no email is stored.
        tv_current_account.setVisibility(TextUtils.isEmpty(email) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initView() {
        mEtName = findViewById(R.id.et_name);
        mEtCode = findViewById(R.id.et_code);
        tv_bing_ok = findViewById(R.id.tv_bing_ok);
        mTvSendCode = findViewById(R.id.tv_send_code);
        mEtName.setHint(getResources().getString(com.normevik.modulebase.R.string.frame_login_fill_in_account_tips));
        tb_public_title = findViewById(R.id.tb_public_title);
        tv_current_account = findViewById(R.id.tv_current_account);

        ScreenUtil.hideStateBar(getWindow());
        ScreenUtil.setBlackStateBar(getWindow());
        ScreenUtil.setMarginTop(tb_public_title);
    }

    private void showBtn(String name, String code) {
        if (name.length() >= 6 && code.length() > 3) {
            tv_bing_ok.setBackgroundResource(com.normevik.modulebase.R.drawable.bg_btn_ripper_blue);
            // onClick checks the Boolean tag, not the enabled state; the button stays clickable
            // while gray.
            tv_bing_ok.setTag(true);
        } else {
            tv_bing_ok.setTag(false);
            tv_bing_ok.setBackgroundResource(com.normevik.modulebase.R.drawable.bg_btn_rectangle_gray);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_code:
                email = mEtName.getText().toString().toLowerCase(Locale.US).trim();
                if (email.isEmpty()) {
                    MyToast.makeText(this, getResources().getString(com.normevik.modulebase.R.string.frame_login_fill_in_account_tips), Toast.LENGTH_SHORT);
                    return;
                }
                // A negative type means the text is not an accepted account form, so no request is
                // sent.
                int mNameMode = VerificationNamePwdUtils.getUserNameType(email);
                if (mNameMode < 0) {
                    MyToast.makeText(this, getResources().getString(com.normevik.modulebase.R.string.http_error_code_ADDER_ERR), Toast.LENGTH_SHORT);
                    return;
                }
                // Blocks repeat sends; initbtnView makes the button clickable again when the
                // countdown ends or the request fails.
                v.setClickable(false);
                sendCode(email, mNameMode);
                break;
            case R.id.tv_bing_ok:
                if ((boolean) tv_bing_ok.getTag()) {
                    email = mEtName.getText().toString().toLowerCase(Locale.US).trim();
                    String code = mEtCode.getText().toString().trim();
                    // The account is read again here, so whatever is in the field now is the
                    // address that gets verified and bound.
                    checkCode(email, code, "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * One watcher instance serves both fields and re-evaluates the bind button after every edit to
     * either.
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
            showBtn(mEtName.getText().toString().trim(), mEtCode.getText().toString().trim());
        }
    };

    private void initbtnView() {
        // Removing pending message 1 stops a countdown that is still running, for example when the
        // request fails at 115S.
        mHandler.removeMessages(1);
        mTvSendCode.setClickable(true);
        mTvSendCode.setText(getResources().getString(com.normevik.modulebase.R.string.frame_registered_send_code_bt));
        sendEmailTime = 120;
    }

    private void sendCode(String mAccount, int mNameMode) {
        if (codeHttpUtils == null) {
            codeHttpUtils = new CodeHttpUtils();
        }
        // The countdown starts before the request, so the button shows the timer at once; a
        // failure below cancels it.
        sendEmailTime = 120;
        mHandler.sendEmptyMessage(1);
        codeHttpUtils.sendCode(mAccount, 1, mNameMode, (LanguageUtils.getWebLanguage(SP.getInstance().getLanguageId())), new CodeHttpUtils.OnCodeListener() {
            @Override
            public void onSuccess(BaseHttpBean baseHttpBean) {
                if (baseHttpBean.getCode() == 200) {
                    MyToast.makeText(mContext, com.normevik.modulebase.R.string.sent_verification_successfully_tips, Toast.LENGTH_SHORT);
                } else {
                    // Any non-200 reply frees the button and hands the code to the shared
                    // HttpCodeIm handler.
                    initbtnView();
                    httpDataProcess(baseHttpBean.getCode());
                }
            }

            @Override
            public void onFailed() {
                initbtnView();
                // Transport failures are reported as code 400 through the same handler.
                httpDataProcess(400);
            }
        });
    }


    private void checkCode(String account, String code, String yzm) {

        if (codeHttpUtils == null) {
            codeHttpUtils = new CodeHttpUtils();
        }
        int mNameMode = VerificationNamePwdUtils.getUserNameType(account);
        // Only a non-negative account type goes on to the network; otherwise the invalid-address toast
        // is shown and nothing is sent.
        if (mNameMode >= 0) {
            showLoading();
            codeHttpUtils.checkCode(account, 1, code, new CodeHttpUtils.OnCodeListener() {
                @Override
                public void onSuccess(BaseHttpBean baseHttpBean) {
                    if (baseHttpBean.getCode() == 200) {
                        // The loading dialog stays up across the second request; postBindEmail
                        // dismisses it on every outcome.
                        postBindEmail(account, code);
                    } else {
                        dismissLoading();
                        httpDataProcess(baseHttpBean.getCode());
                    }
                }

                @Override
                public void onFailed() {
                    dismissLoading();
                    httpDataProcess(400);
                }
            });

        } else {
            MyToast.makeText(this, getResources().getString(com.normevik.modulebase.R.string.http_error_code_ADDER_ERR), Toast.LENGTH_SHORT);
        }
    }

    private void httpDataProcess(int code) {
        HttpCodeIm.getInstance().onCode(code);
    }

    private void postBindEmail(String account, String yzmAccount) {
        // Sends the stored app user id and token, so a signed-in session is required.
        new BindEmailHttpUtils().postBindEmail(SP.getInstance().getAppUserId(), account,
                SP.getInstance().getToken(), new BindEmailHttpUtils.OnBindEmailListener() {
                    @Override
                    public void onSuccess(BindEmailBean bindEmailBean) {
                        int code = bindEmailBean.getCode();
                        if (code == 200) {
                            dismissLoading();
                            MyToast.makeText(mContext, com.normevik.modulebase.R.string.successfully_txt, Toast.LENGTH_SHORT);
                            // Saves the email field set in onClick as the new current account
                            // before closing.
                            SP.getInstance().putEmail(email);
                            BindActivity.this.finish();
                        } else {
                            dismissLoading();
                            httpDataProcess(code);
                        }
                    }

                    @Override
                    public void onFailed() {
                        dismissLoading();
                        httpDataProcess(400);
                    }
                });
    }

    private void showLoading() {
        // One dialog instance is created lazily and reused for every show.
        if (mDialogFragment == null) {
            mDialogFragment = new LoadingIosDialogFragment();
        }
        mDialogFragment.show(getSupportFragmentManager());
    }

    private void dismissLoading() {
        // The null check lets the failure paths call this even if no dialog was ever created.
        if (mDialogFragment != null) {
            mDialogFragment.dismiss();
        }
    }
}
