/*
 * Sign-up screen that collects an account name, a password and, in phone mode, a verification
 * code, then registers the account and logs in with it. A send-code tap disables the code button
 * and starts a countdown through MHandler while CodeHttpUtils requests the code. A register tap
 * passes the consent and length gates, then either checks the code (phone) or the password
 * (email). It then calls registered, and registeredListener continues into goLogin and then
 * saveLoginData, which opens FirstAddUserActivity. mPhoneRegistered, the userName and pwd fields,
 * the register button's tag and isAgree are shared by these steps, and every server error code
 * goes to HttpCodeIm.
 */
package com.normevik.elink.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.normevik.elink.AppConfig;
import com.normevik.elink.R;
import com.normevik.elink.activity.user.http.LoginDataUtils;
import com.normevik.elink.utils.AppStart;
import com.normevik.httplib.utils.EncryptUtils;
import com.normevik.elink.utils.RoomNameUtils;
import com.normevik.httplib.BaseHttpBean;
import com.normevik.httplib.HttpConfig;
import com.normevik.httplib.app.bean.LoginBean;
import com.normevik.httplib.app.bean.RegisteredBean;
import com.normevik.httplib.app.user.CodeHttpUtils;
import com.normevik.httplib.app.user.LoginHttpUtils;
import com.normevik.httplib.app.user.RegisteredHttpUtils;
import com.normevik.modulebase.dialog.LoadingIosDialogFragment;
import com.normevik.modulebase.dialog.MyToast;
import com.normevik.modulebase.listener.HttpCodeIm;
import com.normevik.modulebase.utils.AppUtils;
import com.normevik.modulebase.utils.ExitActivityManageUtil;
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.utils.LanguageUtils;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.VerificationNamePwdUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class RegisteredFragment extends Fragment implements View.OnClickListener {
    private EditText mEdRegName, mEdRegPwd, mEdRegCode;
    private TextView mTvRegistered;
    /**
     * Tells the steps which mode is active. In phone mode, register goes through checkCode, the
     * send-code request carries type 2 instead of 1, and checkCode uses the phone-number check.
     */
    private boolean mPhoneRegistered = true;
    //注册的botton 验证按钮
    private Button btn_send_code;
    private LoginHttpUtils mLoginHttpUtils;
    private CodeHttpUtils codeHttpUtils;
    private RegisteredHttpUtils mRegisteredHttpUtils;
    private MHandler mHandler;
    /**
     * The number of seconds shown on the send-code button. sendConde and initbtnView set it to 120
     * before it is read.
     */
    private int countdown = 60;
    private TextView tv_email, tv_phone, tv_case_number;
    private ImageView iv_phone, iv_delect;
    private TextView tv_reg_all;
    /**
     * These are filled when a button is tapped. registeredListener reads the userName and pwd
     * fields, not its own copies, and a send-code tap also overwrites userName.
     */
    private String userName, pwd, code;
    private ImageView iv_clause_all;
    /**
     * Starts from the consent stored in SP. A tap on the consent icon only flips this field and
     * the icon.
     */
    private boolean isAgree = false;
    private LoginDataUtils mLoginDataUtils;
    private LoadingIosDialogFragment mDialogFragment;
    private LinearLayout ll_send_code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_registered, container, false);

        mEdRegName = view.findViewById(R.id.et_reg_name);
        mEdRegPwd = view.findViewById(R.id.et_reg_pwd);
        mEdRegCode = view.findViewById(R.id.et_reg_code);
        tv_reg_all = view.findViewById(R.id.tv_reg_all);
        tv_phone = view.findViewById(R.id.tv_reg_mb);
        tv_email = view.findViewById(R.id.tv_reg_em);
        mTvRegistered = view.findViewById(R.id.tv_registered);
        iv_phone = view.findViewById(R.id.iv_phone);
        btn_send_code = view.findViewById(R.id.btn_send_code);
        iv_delect = view.findViewById(R.id.iv_delete);
        iv_clause_all = view.findViewById(R.id.iv_clause_all);
        ll_send_code = view.findViewById(R.id.ll_send_code);
        tv_case_number = view.findViewById(R.id.tv_case_number);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // MHandler is set before initData and initListener so that later send-code taps and
        // initbtnView can post to it.
        mHandler = new WeakReference<MHandler>(new MHandler()).get();
        initData();
        // initListener ends with showBtn, which sets the register button's Boolean tag. onClick
        // unboxes that tag, so the tag must exist before any tap.
        initListener();
    }

    protected void initData() {
        isAgree = SP.getInstance().isConsentGiven();
        if (isAgree) {
            iv_clause_all.setImageResource(com.normevik.modulebase.R.mipmap.log_in_agree_user_agreement_on);
        }
        // Email mode is applied after phone mode, so when email sign-up is enabled the screen
        // opens in email mode even if phone mode is also available.
        phoneRegistered();
        emailRegistered();
        if (mRegisteredHttpUtils == null) {
            mRegisteredHttpUtils = new RegisteredHttpUtils(getContext());
        }
        if (mLoginDataUtils == null) {
            mLoginDataUtils = new LoginDataUtils();
        }
        initPrivacy();
        if (tv_case_number != null) {
            tv_case_number.setText("");
        }
    }

    private void phoneRegistered() {
        // Phone mode needs the config flag and a current language that maps to 0. Otherwise the
        // phone tab and the code row are hidden and the screen falls back to email mode.
        if (AppConfig.PHONE_REGISTER && LanguageUtils.getCurrentLanguage(SP.getInstance().getLanguageId()) == 0) {
            tv_phone.setVisibility(View.VISIBLE);
            ll_send_code.setVisibility(View.VISIBLE);
            iv_phone.setImageResource(com.normevik.modulebase.R.mipmap.registered_mb_ic);
            tv_phone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, com.normevik.modulebase.R.drawable.bg_border_bottom_blue);
            tv_email.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv_phone.setTextColor(getResources().getColor(R.color.blackTextColor));
            tv_email.setTextColor(getResources().getColor(R.color.grayTextColor));

            mPhoneRegistered = true;

            mEdRegName.setHint(getResources().getString(com.normevik.modulebase.R.string.frame_registered_fill_in_phone_tips));
            mEdRegCode.setText("");
            mEdRegName.setText("");
            mEdRegName.setInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            tv_phone.setVisibility(View.GONE);
            ll_send_code.setVisibility(View.GONE);
            emailRegistered();
        }
    }

    private void emailRegistered() {
        if (AppConfig.EMAIL_REGISTER) {
            // Email mode hides the code row, so no verification code is used on this path.
            ll_send_code.setVisibility(View.GONE);
            tv_email.setVisibility(View.VISIBLE);
            iv_phone.setImageResource(com.normevik.modulebase.R.mipmap.registered_email_ic);
            tv_email.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, com.normevik.modulebase.R.drawable.bg_border_bottom_blue);
            tv_phone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tv_phone.setTextColor(getResources().getColor(R.color.grayTextColor));
            tv_email.setTextColor(getResources().getColor(R.color.blackTextColor));
            mEdRegName.setText(""); //这里清空
            mEdRegName.setHint(getResources().getString(com.normevik.modulebase.R.string.enter_email_txt));
            mEdRegCode.setText(""); //这里清空
            mPhoneRegistered = false;
            mEdRegName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else {
            tv_email.setVisibility(View.GONE);
            phoneRegistered();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_registered) {
            if (!isAgree) {
                // Without consent, registration stops here, before any field is read.
                MyToast.makeText(getContext(), getString(com.normevik.modulebase.R.string.approved_clause_txt_tip), Toast.LENGTH_SHORT);
                return;
            }
            // showBtn sets this tag to true only when the trimmed password has at least 6
            // characters and the name has at least 4. Otherwise a tap does nothing.
            if ((Boolean) mTvRegistered.getTag()) {
                userName = mEdRegName.getText().toString().toLowerCase(Locale.US).trim();
                pwd = mEdRegPwd.getText().toString().trim();
                code = mEdRegCode.getText().toString().trim();
                // Phone mode checks the number, the password and the code on the server before
                // registering. Email mode checks only the password here and then registers
                // directly.
                if (mPhoneRegistered) {
                    checkCode(userName, code, pwd);
                } else {
                    if(isRegistrationPasswordValid(pwd)){
                        registered(userName, pwd);
                    }
                }
            }
        } else if (i == R.id.btn_send_code) {
            userName = mEdRegName.getText().toString().toLowerCase(Locale.US).trim();
            // Only an empty name is rejected here. The format of the number or address is not
            // checked before the code is sent.
            if (userName.isEmpty()) {
                MyToast.makeText(getContext(), getResources().getString(com.normevik.modulebase.R.string.frame_login_fill_in_account_tips), Toast.LENGTH_SHORT);
            } else {
                sendConde(userName);
            }

        } else if (i == R.id.tv_reg_mb) {
            phoneRegistered();

        } else if (i == R.id.tv_reg_em) {
            emailRegistered();

        } else if (i == R.id.iv_delete) {
            mEdRegName.setText(""); //这里清空
            iv_delect.setVisibility(View.GONE);

        } else if (i == R.id.iv_clause_all) {
            if (isAgree) {
                iv_clause_all.setImageResource(com.normevik.modulebase.R.mipmap.log_in_agree_user_agreement_off);
                isAgree = false;
            } else {
                iv_clause_all.setImageResource(com.normevik.modulebase.R.mipmap.log_in_agree_user_agreement_on);
                isAgree = true;
            }
        }
    }

    protected void initListener() {
        btn_send_code.setOnClickListener(this);
        mTvRegistered.setOnClickListener(this);
        tv_email.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        iv_delect.setOnClickListener(this);
        iv_clause_all.setOnClickListener(this);
        mEdRegName.addTextChangedListener(mTextWatcher);
        mEdRegPwd.addTextChangedListener(mTextWatcher);
        // The Done action on the password keyboard runs the same path as tapping the register
        // button. An Enter key event is consumed without submitting, and anything else is left to
        // the default handling.
        mEdRegPwd.setOnEditorActionListener(((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mTvRegistered.callOnClick();
                return true;
            }

            if (null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                return true;
            }
            return false;
        }));
        showBtn(mEdRegName.getText().toString().trim(), mEdRegPwd.getText().toString().trim());
    }

    private void initbtnView() {
        // Resets the send-code button after a failed request. It stops the pending countdown
        // ticks, makes the button clickable again and restores its label. It returns early if the
        // button or resources are unavailable.
        if (btn_send_code == null) {
            return;
        }
        if (getResources() == null) {
            return;
        }
        mHandler.removeMessages(1);
        btn_send_code.setClickable(true);
        btn_send_code.setText(getResources().getString(com.normevik.modulebase.R.string.frame_registered_send_code_bt));
        countdown = 120;
    }

    private void sendConde(String userName) {
        if (codeHttpUtils == null) {
            codeHttpUtils = new CodeHttpUtils();
        }
        // The button is locked and the countdown starts at once, before any server reply. A
        // failure reply undoes this through initbtnView.
        btn_send_code.setClickable(false);
        countdown = 120;
        mHandler.sendEmptyMessage(1);
        // Arguments: the account name, the literal 1 (also passed by checkCode), type 2 for phone
        // or 1 otherwise, and the server-side code for the saved language.
        codeHttpUtils.sendCode(userName, 1, mPhoneRegistered ? 2 : 1, LanguageUtils.getWebLanguage(SP.getInstance().getLanguageId()), new CodeHttpUtils.OnCodeListener() {
            @Override
            public void onSuccess(BaseHttpBean httpBean) {
                // A reply whose code is not 200 counts as a failure. The button is reset and the
                // code goes to HttpCodeIm.
                if (httpBean.getCode() != 200) {
                    initbtnView();
                    httpDataProcess(httpBean.getCode());
                    return;
                }
                // getContext is checked because the fragment may have been detached by the time
                // the reply arrives.
                if (getContext() != null)
                    MyToast.makeText(getContext(), com.normevik.modulebase.R.string.sent_verification_successfully_tips, Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailed() {
                initbtnView();
                // A failed request with no server reply is reported as code 400.
                httpDataProcess(400);
            }
        });
    }


    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The untrimmed name decides whether the delete icon shows, so a name of spaces alone
            // still shows it.
            if (!mEdRegName.getText().toString().isEmpty()) {
                iv_delect.setVisibility(View.VISIBLE);
            } else {
                iv_delect.setVisibility(View.GONE);
            }
            // Every edit to the name or password re-runs the button gate. The code field has no
            // watcher, so it never changes the gate.
            showBtn(mEdRegName.getText().toString().trim(), mEdRegPwd.getText().toString().trim());
        }
    };
    /**
     * Written only by checkCode and read right after it is set.
     */
    boolean isValid = false;

    private void checkCode(final String userName, String code, final String pwd) {
        if (mPhoneRegistered) {
            isValid = VerificationNamePwdUtils.isMobilePhone(userName);
        } else {
            isValid = VerificationNamePwdUtils.isEmailOk(userName);
        }
        // A valid name with a bad password shows only the password toast from
        // isRegistrationPasswordValid. The else-if branch runs only when the name itself is
        // invalid.
        if (isValid && isRegistrationPasswordValid(pwd)) {
            if (codeHttpUtils == null) {
                codeHttpUtils = new CodeHttpUtils();
            }
            codeHttpUtils.checkCode(userName, 1, code, new CodeHttpUtils.OnCodeListener() {
                @Override
                public void onSuccess(BaseHttpBean httpBean) {
                    if (httpBean.getCode() != 200) {
                        dismissLoading();
                        httpDataProcess(httpBean.getCode());
                        return;
                    }
                    // Only a code reply of 200 moves on to registration. The raw password is
                    // passed on and hashed inside registered.
                    registered(userName, pwd);
                }

                @Override
                public void onFailed() {
                    httpDataProcess(400);
                }
            });
        } else if (!isValid) {
            if (mPhoneRegistered) {
                MyToast.makeText(getContext(), getContext().getString(com.normevik.modulebase.R.string.mobile_invalid_tips), Toast.LENGTH_SHORT);
            } else {
                MyToast.makeText(getContext(), getContext().getString(com.normevik.modulebase.R.string.email_invalid_tips), Toast.LENGTH_SHORT);
            }
        }
    }
    /**
     * 注册密码输入检查
     */
    private boolean isRegistrationPasswordValid(String password) {
        // VerificationNamePwdUtils decides validity. On failure the user sees the
        // password-composition hint, and the caller skips the request.
        boolean isOk = VerificationNamePwdUtils.isPwdOk(password);
        if (!isOk) {
            MyToast.makeText(getContext(), getString(com.normevik.modulebase.R.string.password_composition), Toast.LENGTH_SHORT);
        }
        return isOk;
    }

    private void registered(String userName, String pwd) {
        // Nothing is sent if RegisteredHttpUtils was never created. initData creates it.
        if (mRegisteredHttpUtils != null) {
            String roomName = RoomNameUtils.getRoomList(getContext().getApplicationContext());
            // The loading dialog stays up through registration and auto-login. It is dismissed by
            // any failure callback or by the final success in saveLoginData.
            showLoading();
            // The password is sent as an MD5 hash, the same way goLogin sends it, so the login
            // that follows uses the same credential.
            mRegisteredHttpUtils.postRegisteredUser(userName, EncryptUtils.getMD5(pwd), roomName, new registeredListener());
        }
    }

    /**
     * 注册成功自动登录
     */
    private void goLogin(String userName, String pwd) {
        if (mLoginHttpUtils == null) {
            mLoginHttpUtils = new LoginHttpUtils();
        }
        // Auto-login runs only when both the name and the password are non-empty.
        if (userName != null && !userName.equals("")) {
            if (pwd != null && !pwd.equals("")) {
                String alias = mLoginHttpUtils.getALIAS();
                // The push alias is saved in SP under HttpConfig.PUSHPREFIX before the login
                // request is sent, and the same alias goes with the request.
                SP.getInstance().put(HttpConfig.PUSHPREFIX, alias);
                mLoginHttpUtils.postLoginUser(userName, EncryptUtils.getMD5(pwd),
                        AppUtils.getPhoneInfo(), alias, LanguageUtils.getCurrentLanguage(SP.getInstance().getLanguageId()), new LoginHttpUtils.OnLoginListener() {
                            @Override
                            public void onSuccess(LoginBean loginBean) {
                                int code = loginBean.getCode();
                                L.write(loginBean.toString());
                                if (code != 200) {
                                    dismissLoading();
                                    httpDataProcess(code);
                                    return;
                                }
                                // Only a login reply of 200 saves the session and leaves this
                                // screen.
                                saveLoginData(loginBean);
                            }

                            @Override
                            public void onFailed(LoginBean loginBean) {
                                dismissLoading();
                                httpDataProcess(400);
                            }
                        });
            }
        }

    }

    /**
     * 保存登录数据
     */
    private void saveLoginData(LoginBean loginBean) {
        if (mLoginDataUtils != null) {
            mLoginDataUtils.saveLoginData(loginBean);
            mLoginDataUtils.setListener(new LoginDataUtils.LoginListener() {
                @Override
                public void OnSuccess() {
                    dismissLoading();
                    // subUserId stays -1 when mLoginDataUtils is null. Otherwise it comes from the
                    // login reply and is passed on as the "subUserId" extra.
                    long subUserId = -1;
                    if (mLoginDataUtils != null) {
                        subUserId = mLoginDataUtils.getSubUserMain(loginBean);
                    }
                    // Activities tracked by ExitActivityManageUtil are closed before
                    // FirstAddUserActivity is started.
                    ExitActivityManageUtil.getInstance().exitActivity();
                    Intent mIntent = new Intent(getContext(), FirstAddUserActivity.class);
                    mIntent.putExtra("subUserId", subUserId);
                    startActivity(mIntent);
                }
            });
        }
    }

    /**
     * Callback for the registration request. A reply of 200 continues into goLogin with the
     * current userName and pwd fields. Any other code or failure ends the chain and goes to
     * HttpCodeIm.
     */
    private class registeredListener implements RegisteredHttpUtils.OnRegisteredListener {
        @Override
        public void onSuccess(RegisteredBean registeredBean) {
            int code = registeredBean.getCode();
            L.write(registeredBean.toString());
            if (code != 200) {
                dismissLoading();
                httpDataProcess(code);
                return;
            }
            goLogin(userName, pwd);
        }

        @Override
        public void onFailed() {
            dismissLoading();
            httpDataProcess(400);
        }
    }

    private void httpDataProcess(int code) {
        // Every error, including the local 400 used for request failures, goes through this one
        // HttpCodeIm call.
        HttpCodeIm.getInstance().onCode(code);
    }

    /**
     * Message 1 is one countdown tick. Each tick shows the current value, lowers it by one and
     * posts the next tick 1000 ms later, and a tick at 0 restores the label and unlocks the
     * button. Starting from 120, the button shows "120s" down to "1s", then the label returns
     * about 120 seconds after the first tick.
     */
    private class MHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (countdown == 0) {
                        mHandler.removeMessages(1);
                        btn_send_code.setText(getContext().getString(com.normevik.modulebase.R.string.frame_registered_send_code_bt));
                        btn_send_code.setClickable(true);
                    } else {
                        // "%1s" writes the number with a minimum width of 1, and the trailing "s"
                        // is literal, so 7 becomes "7s".
                        btn_send_code.setText(String.format("%1ss", countdown--));
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
            }
        }
    }

    private void showLoading() {
        // A single dialog instance is created once and reused for every request.
        if (mDialogFragment == null) {
            mDialogFragment = new LoadingIosDialogFragment();
        }
        mDialogFragment.show(getFragmentManager());
    }

    private void dismissLoading() {
        if (mDialogFragment != null) {
            mDialogFragment.dismiss();
        }
    }

    private void showBtn(String user, String pwd) {
        // The same thresholds decide both the button's color and the tag that onClick checks.
        if (pwd.length() >= 6 && user.length() >= 4) {
            mTvRegistered.setBackgroundResource(com.normevik.modulebase.R.drawable.bg_btn_ripper_blue);
            mTvRegistered.setTag(true);
        } else {
            mTvRegistered.setTag(false);
            mTvRegistered.setBackgroundResource(com.normevik.modulebase.R.drawable.bg_btn_rectangle_gray);
        }
    }

    private void initPrivacy() {
        // Builds the consent line as intro + 《service》 + and + 《privacy》 and colors both bracketed
        // titles. Each title also gets a clickable span that opens its page.
        String text = getContext().getString(com.normevik.modulebase.R.string.massage_agree_bt);
        int s1 = text.length();
        String service = "《" + getContext().getString(com.normevik.modulebase.R.string.service_agreemen) + "》";
        int s2 = service.length();
        String privacy = "《" + getContext().getString(com.normevik.modulebase.R.string.privacy_policy) + "》";
        int s3 = privacy.length();
        String and = getContext().getString(com.normevik.modulebase.R.string.and_txt);
        int s4 = and.length();
        // For example, with intro 10, service 6, and 3 and privacy 6 characters, e1 = 16 and e2 =
        // 25. The spans then cover [10,16) and [19,25).
        int e1 = s1 + s2;
        int e2 = e1 + s4 + s3;
        SpannableStringBuilder builder = new SpannableStringBuilder(text + service + and + privacy);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorPrimary));
        builder.setSpan(foregroundColorSpan, s1, e1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorPrimary)), e2 - s3, e2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AppStart.startWebPrivacy(getContext(), getContext().getString(com.normevik.modulebase.R.string.service_agreemen), "https://h5.example/agreement/app/Agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The underline is removed so the links are marked only by the primary color.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AppStart.startWebPrivacyWithBackgroundNotice(getContext(), getContext().getString(com.normevik.modulebase.R.string.privacy_policy), "https://res.example/agreement/PrivacyPolicy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        builder.setSpan(clickableSpan1, s1, s1 + s2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan2, e2 - s3, e2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for taps on the text to reach the ClickableSpans.
        tv_reg_all.setMovementMethod(LinkMovementMethod.getInstance());
        tv_reg_all.setText(builder);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending countdown ticks are removed so none touch the views after the fragment is
        // destroyed.
        mHandler.removeMessages(1);
    }
}
