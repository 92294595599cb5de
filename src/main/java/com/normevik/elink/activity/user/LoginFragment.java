/*
 * Shows the account-and-password login form together with third-party and one-tap phone login
 * buttons, and turns a successful sign-in into saved session data followed by navigation.
 * onViewCreated reads the agreement state, wires the listeners, creates the HTTP, data and
 * callback helpers, pre-fills the saved account and builds the clickable agreement sentence.
 * Password and third-party logins are refused while the agreement flag isAgree is false. Every
 * login request is posted through mLoginHttpUtils with the same LoginListener, and a code 200
 * reply goes to saveLoginData. saveLoginData either opens the force-bind screen or saves the data
 * and, when LoginDataUtils reports success, opens the main screen or the first-user screen.
 */
package com.normevik.elink.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.normevik.elink.AppConfig;
import com.normevik.elink.R;
import com.normevik.elink.activity.user.forceBind.ForceBindActivity;
import com.normevik.elink.activity.user.http.LoginDataUtils;
import com.normevik.elink.utils.AppStart;
import com.normevik.httplib.utils.EncryptUtils;
import com.normevik.elink.utils.RoomNameUtils;
import com.normevik.httplib.HttpConfig;
import com.normevik.httplib.app.bean.LoginBean;
import com.normevik.httplib.app.user.LoginHttpUtils;
import com.normevik.modulebase.dialog.LoadingIosDialogFragment;
import com.normevik.modulebase.dialog.MyToast;
import com.normevik.modulebase.listener.HttpCodeIm;
import com.normevik.modulebase.utils.AppUtils;
import com.normevik.modulebase.utils.ExitActivityManageUtil;
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.utils.LanguageUtils;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.VerificationNamePwdUtils;
import com.normevik.modulethird.ThirdLoginShare;
import com.normevik.modulethird.google.GoogleLogin;
import com.normevik.modulethird.listener.PlatformActionListener;
import com.normevik.modulethird.mobile.AliMobileLogin;
import com.normevik.modulethird.utils.ThirdBean;

import java.util.Locale;

/**
 * Acts both as the click handler for every button on the form and as the callback target that
 * ThirdLoginShare reports third-party results to, once setListener(this) has been called before a
 * third-party flow starts.
 */
public class LoginFragment extends Fragment implements View.OnClickListener, PlatformActionListener<ThirdBean> {


    public String TAG = "LoginFragment";
    /**
     * Agreement checkbox state, loaded from the stored consent flag in onViewCreated and
     * afterwards changed only by taps on iv_clause_all; nothing in this class writes it back to
     * SP.
     */
    private boolean isAgree = false;
    /**
     * Created lazily by showLoading and reused for every request; onDestroy dismisses it and
     * clears the reference.
     */
    private LoadingIosDialogFragment mDialogFragment;
    private EditText mEdLoginName;
    private EditText mEdLoginPwd;
    private TextView mTvLoginForgetPwd;
    private TextView mTvLogin;
    private ImageView mImgLoginOtherWechat;
    private ImageView mImgLoginOtherFacebook;
    private ImageView img_login_other_phone;
    private ImageView mImgLoginOtherGoogle;
    /**
     * Created once in initData; the single LoginListener instance is handed to every login
     * request, so password, third-party and phone logins share the same success and failure
     * handling.
     */
    private LoginHttpUtils mLoginHttpUtils;
    private LoginDataUtils mLoginDataUtils;
    private LoginListener mLoginListener;
    private ImageView iv_clause_all;
    private TextView tv_clause_all;
    /**
     * Taken from the inflated view and used for the account-error toast and for the phone-login
     * setup and its error toasts.
     */
    private Context mContext;
    private TextView tv_case_number;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_login, container, false);
        mContext = view.getContext();
        mEdLoginName = view.findViewById(R.id.et_login_name);
        mEdLoginPwd = view.findViewById(R.id.et_login_pwd);
        mTvLoginForgetPwd = view.findViewById(R.id.tv_login_forget_pwd);
        mTvLogin = view.findViewById(R.id.tv_login);
        mImgLoginOtherWechat = view.findViewById(R.id.img_login_other_wechat);
        mImgLoginOtherFacebook = view.findViewById(R.id.img_login_other_facebook);
        img_login_other_phone = view.findViewById(R.id.img_login_other_phone);
        mImgLoginOtherGoogle = view.findViewById(R.id.img_login_other_google);
        tv_clause_all = view.findViewById(R.id.tv_clause_all);
        iv_clause_all = view.findViewById(R.id.iv_clause_all);
        tv_case_number = view.findViewById(R.id.tv_case_number);
        return view;
    }

    /**
     * Pieces of the agreement sentence, filled from resources in onViewCreated; initPrivacy
     * derives every span offset from their lengths, so they must be set before it runs.
     */
    private String registration_txt = "";
    private String service_agreement = "";
    private String privacy_policy = "";
    private String and_text = "";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registration_txt = getContext().getString(com.normevik.modulebase.R.string.massage_agree_bt);
        // The bracket characters added around both titles become part of the clickable and
        // coloured ranges, because they count toward the lengths used in initPrivacy.
        service_agreement = "《" + getContext().getString(com.normevik.modulebase.R.string.service_agreemen) + "》";
        privacy_policy = "《" + getContext().getString(com.normevik.modulebase.R.string.privacy_policy) + "》";
        and_text = getContext().getString(com.normevik.modulebase.R.string.and_txt);
        // Must be read before initListener, which chooses the checkbox image from it.
        isAgree = SP.getInstance().isConsentGiven();
        // Order matters: initListener attaches mTextWatcher and sets the button tag, then
        // initData's setText on the account field fires that watcher so the button state reflects
        // the pre-filled account.
        initListener();
        initData();
        initPrivacy();
    }


    protected void initListener() {
        // The AppConfig flags only hide the buttons; click listeners are still attached below to
        // every button.
        if (!AppConfig.SUPPORT_FACE_BOOK) {
            mImgLoginOtherFacebook.setVisibility(View.GONE);
        }
        if (!AppConfig.SUPPORT_ONE_KEY_LOGIN) {
            img_login_other_phone.setVisibility(View.GONE);
        }
        if (!AppConfig.SUPPORT_WECHAT) {
            mImgLoginOtherWechat.setVisibility(View.GONE);
        }
        if (!AppConfig.SUPPORT_GOOGLE) {
            mImgLoginOtherGoogle.setVisibility(View.GONE);
        }
        // Only the checked image needs setting here; when isAgree is false the checkbox keeps the
        // image it was inflated with.
        if (isAgree) {
            iv_clause_all.setImageResource(com.normevik.modulebase.R.mipmap.log_in_agree_user_agreement_on);
        }
        mTvLoginForgetPwd.setOnClickListener(LoginFragment.this);
        mTvLogin.setOnClickListener(LoginFragment.this);
        mImgLoginOtherWechat.setOnClickListener(LoginFragment.this);
        mImgLoginOtherFacebook.setOnClickListener(LoginFragment.this);
        img_login_other_phone.setOnClickListener(LoginFragment.this);
        mImgLoginOtherGoogle.setOnClickListener(LoginFragment.this);
        iv_clause_all.setOnClickListener(LoginFragment.this);
        mEdLoginName.addTextChangedListener(mTextWatcher);
        mEdLoginPwd.addTextChangedListener(mTextWatcher);
        // The IME done action reuses the login button's click path, so the length tag and
        // agreement checks still apply. Any other key event with the Enter key code is consumed
        // without logging in, and everything else is passed on by returning false.
        mEdLoginPwd.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mTvLogin.callOnClick();
                return true;
            }
            if (event != null) {
                return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
            return false;
        });
        // This first call gives the login button its Boolean tag before any text changes, because
        // onClick unboxes that tag on every tap.
        showBtn(mEdLoginName.getText().toString().trim(), mEdLoginPwd.getText().toString().trim());
    }


    @Override
    public void onClick(View view) {
        // Buttons are told apart by view id; each branch below handles one control.
        int i = view.getId();
        if (i == R.id.tv_login_forget_pwd) {
            //忘记密码
            startActivity(new Intent(getContext(), ForgetPwdActivity.class));
        } else if (i == R.id.tv_login) {
            //登录
            boolean tag = (boolean) mTvLogin.getTag();

            // The tag is false while showBtn's length rule fails, e.g. an account of "abc" (3
            // characters), so the tap is ignored without any message.
            if (!tag) {
                return;
            }
            if (!isAgree) {
                MyToast.makeText(getContext(), getString(com.normevik.modulebase.R.string.approved_clause_txt_tip), Toast.LENGTH_SHORT);
                return;
            }
            String Name = mEdLoginName.getText().toString().toLowerCase(Locale.US).trim();
            String pwd = mEdLoginPwd.getText().toString().trim();
            login(Name, pwd);
        } else if (i == R.id.img_login_other_wechat) {
            //微信登录
            if (!isAgree) {
                MyToast.makeText(getContext(), getString(com.normevik.modulebase.R.string.approved_clause_txt_tip), Toast.LENGTH_SHORT);
                return;
            }
            // The numbers 1, 2 and 6 passed to thirdLogin are the same type codes that
            // thirdLogin(ThirdBean) later checks and sends to the server.
            thirdLogin(1);
        } else if (i == R.id.img_login_other_facebook) {
            //Facebook登录
            if (!isAgree) {
                MyToast.makeText(getContext(), getString(com.normevik.modulebase.R.string.approved_clause_txt_tip), Toast.LENGTH_SHORT);
                return;
            }
            thirdLogin(2);
        } else if (i == R.id.img_login_other_google) {
            //google登录
            if (!isAgree) {
                MyToast.makeText(getContext(), getString(com.normevik.modulebase.R.string.approved_clause_txt_tip), Toast.LENGTH_SHORT);
                return;
            }
            thirdLogin(6);
        } else if (i == R.id.iv_clause_all) {
            //用户协议
            if (isAgree) {
                iv_clause_all.setImageResource(com.normevik.modulebase.R.mipmap.log_in_agree_user_agreement_off);
                isAgree = false;
            } else {
                iv_clause_all.setImageResource(com.normevik.modulebase.R.mipmap.log_in_agree_user_agreement_on);
                isAgree = true;
            }
        } else if (i == R.id.img_login_other_phone) {
            //本机号码一键登录
            loginByLocMobile();
        }
    }

    /**
     * 登录方法
     */
    private void login(String accName, String textPwd) {
        // The password is checked first, but the account check is reported first, so an input with
        // both an invalid account and an invalid password only shows the account error.
        boolean isPwdOk = VerificationNamePwdUtils.isPwdOk(textPwd);
        int userNameType = VerificationNamePwdUtils.getUserNameType(accName);
        // Any type of zero or below is rejected here, before the password result is looked at.
        if (userNameType <= 0) {
            MyToast.makeText(mContext, getResources().getString(com.normevik.modulebase.R.string.http_error_code_ADDER_ERR), Toast.LENGTH_SHORT);
            return;
        }
        //验证数据是否通过
        boolean bool = isPwdOk;
        if (bool) {
            // With no HTTP helper nothing is sent and no loading dialog is shown.
            if (mLoginHttpUtils != null) {
                showLoading();
                String ALIAS = mLoginHttpUtils.getALIAS();
                // The push alias is stored under PUSHPREFIX before the request goes out, so it is
                // saved even when the login fails. The password is sent as its MD5 digest from
                // EncryptUtils rather than as typed text.
                SP.getInstance().put(HttpConfig.PUSHPREFIX, ALIAS);
                //调用登录接口
                mLoginHttpUtils.postLoginUser(accName, EncryptUtils.getMD5(textPwd), AppUtils.getPhoneInfo(), ALIAS, LanguageUtils.getCurrentLanguage(SP.getInstance().getLanguageId()), mLoginListener);
            }
        } else {
            MyToast.makeText(getContext(), getContext().getString(com.normevik.modulebase.R.string.password_composition), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Maps a type code to its platform flow; a code other than 1, 2 or 6 does nothing.
     */
    private void thirdLogin(int LoginType) {
        //第三方登录
        if (LoginType == 1) {
            wxLogin();
        } else if (LoginType == 2) {
            facebookLogin();
        } else if (LoginType == 6) {
            googleLogin();
        }
    }

    /**
     * 进行微信登录
     */
    private void wxLogin() {
        // When the app check fails, only a toast is shown and the loading dialog is never opened.
        boolean wxAppInstalled = ThirdLoginShare.getInstance().isWXAppInstalled();
        if (wxAppInstalled) {
            showLoading();
            // The listener is registered before the flow starts so the result arrives at
            // onComplete, onError or onCancel; onDestroy clears it again.
            ThirdLoginShare.getInstance().setListener(this);
            ThirdLoginShare.getInstance().wxLogin();
        } else {
            L.i(TAG, "未安装微信");
            MyToast.makeText(getContext(), getContext().getString(com.normevik.modulebase.R.string.not_install_wechat_tips), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Facebook 登陆
     */
    private void facebookLogin() {
        boolean installed = ThirdLoginShare.getInstance().isFacebookInstalled(getContext());
        if (installed) {
            showLoading();
            ThirdLoginShare.getInstance().setListener(this);
            if (getActivity() != null) {
                ThirdLoginShare.getInstance().facebookLogin(getActivity());
            }
        } else {
            L.i(TAG, "未安装Facebook");
            MyToast.makeText(getContext(), getContext().getString(com.normevik.modulebase.R.string.not_install_facebook_tips), Toast.LENGTH_SHORT);
        }
    }

    private void googleLogin() {
        // Availability is checked against the hosting activity, and the same activity is passed to
        // start the sign-in.
        boolean enable = GoogleLogin.getInstance().isEnable(getActivity());
        if (enable) {
            showLoading();
            ThirdLoginShare.getInstance().setListener(this);
            ThirdLoginShare.getInstance().googleLogin(getActivity());
        } else {
            L.i(TAG, "不支持 google 登录");
            MyToast.makeText(getContext(), getContext().getString(com.normevik.modulebase.R.string.not_install_google_tips), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onComplete(ThirdBean thirdBean) {
        // A null bean is treated as a completed share rather than a login and is only logged.
        if (thirdBean == null) {
            L.i(TAG, "第三方分享成功");
        } else {
            L.i(TAG, "第三方登录成功:" + thirdBean.getType() + "||" + thirdBean.getOpenId());
            // The loading dialog opened when the flow started stays visible while the overload
            // posts the platform id to the server; LoginListener or saveLoginData closes it later.
            thirdLogin(thirdBean);
        }
    }

    @Override
    public void onError(int platform) {
        L.i(TAG, "第三方登录失败:" + platform);
        MyToast.makeText(getContext(), getContext().getString(com.normevik.modulebase.R.string.authorized_failed_tips_txt), Toast.LENGTH_SHORT);
        // Error and cancel both end the third-party attempt, so the dialog opened in the platform
        // method is closed here after the toast.
        dismissLoading();
    }

    @Override
    public void onCancel(int platform) {
        L.i(TAG, "第三方登录取消:" + platform);
        MyToast.makeText(getContext(), getContext().getString(com.normevik.modulebase.R.string.authorization_cancelled_tips_txt), Toast.LENGTH_SHORT);
        dismissLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result this fragment receives is handed to ThirdLoginShare as well as to the base
        // class.
        ThirdLoginShare.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 第三方登录返回
     */
    private void thirdLogin(ThirdBean bean) {

        // The room list and push alias are gathered once for all platform types, and the alias is
        // stored under PUSHPREFIX as in the password login.
        String roomList = RoomNameUtils.getRoomList(getContext().getApplicationContext());
        String ALIAS = mLoginHttpUtils.getALIAS();
        SP.getInstance().put(HttpConfig.PUSHPREFIX, ALIAS);
        // The three branches differ only in the type code they send; a bean of any other type
        // posts nothing.
        if (bean.getType() == 1) {
            if (mLoginHttpUtils != null) {
                mLoginHttpUtils.postThirdLoginUser(bean.getOpenId(), 1, AppUtils.getPhoneInfo(), roomList, ALIAS, LanguageUtils.getCurrentLanguage(SP.getInstance().getLanguageId()), bean.getNickname(), mLoginListener);
            }
        } else if (bean.getType() == 2) {
            if (mLoginHttpUtils != null) {
                mLoginHttpUtils.postThirdLoginUser(bean.getOpenId(), 2, AppUtils.getPhoneInfo(), roomList, ALIAS, LanguageUtils.getCurrentLanguage(SP.getInstance().getLanguageId()), bean.getNickname(), mLoginListener);
            }
        } else if (bean.getType() == 6) {
            if (mLoginHttpUtils != null) {
                mLoginHttpUtils.postThirdLoginUser(bean.getOpenId(), 6, AppUtils.getPhoneInfo(), roomList, ALIAS, LanguageUtils.getCurrentLanguage(SP.getInstance().getLanguageId()), bean.getNickname(), mLoginListener);
            }
        }
    }


    /**
     * 本机号码登录
     */
    private void loginByLocMobile() {
        // Builds the look of the phone-authorisation page: the image and background values are
        // resource names passed as strings, and the protocol action is the package name plus
        // ".auth.PROTOCOL", e.g. "com.app" gives "com.app.auth.PROTOCOL".
        AliMobileLogin.LoginRes loginRes = new AliMobileLogin.LoginRes();
        loginRes.setProtocolAction(mContext.getPackageName() + ".auth.PROTOCOL");
        loginRes.setUserAgreementUrl("https://agreement.example/agreement/Agreement.html");
        loginRes.setPrivacyPolicyUrl("https://privacy.example/agreement/PrivacyPolicy.html");
        loginRes.setCheckedImgPath("log_in_agree_user_agreement_on");
        loginRes.setWebNavReturnImgPath("baseline_chevron_left_24");
        loginRes.setLogoImgPath("morego_cid_0x0077_119_code_table_log_in_phone_icon");
        loginRes.setLogBtnBackgroundPath("bg_btn_rectangle_blue");
        loginRes.setNavReturnImgPath("baseline_chevron_left_24");
        loginRes.setMainColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        // This path shows no loading dialog; on success only the returned id is posted to the
        // server, together with the room list, alias and language.
        ThirdLoginShare.getInstance().aliMobileLogin(mContext, loginRes, new AliMobileLogin.OnAliMobileLoginListener() {
            @Override
            public void onAliMobileLoginSuccess(String id, String extendId) {
                L.i(TAG, "本机号码认证登录成功");
                // With no HTTP helper the successful phone authorisation leads to no request.
                if (null != mLoginHttpUtils) {
                    String roomList = RoomNameUtils.getRoomList(getContext().getApplicationContext());
                    String ALIAS = mLoginHttpUtils.getALIAS();
                    int languageId = LanguageUtils.getCurrentLanguage(SP.getInstance().getLanguageId());
                    //调用登录接口
                    L.i("调用登录接口");
                    mLoginHttpUtils.postLoginByLocMobile(AppUtils.getPhoneInfo(), roomList, ALIAS, languageId, id, LoginFragment.this.mLoginListener);
                }
            }

            @Override
            public void onErrCode(AliMobileLogin.ErrCode errCode, String msg) {
                // Each known error code gets its own long toast, FAIL appends the message on a new
                // line, and any other code is ignored.
                switch (errCode) {
                    case NO_SIM_CARD:
                        MyToast.makeText(mContext, R.string.no_sim_card, Toast.LENGTH_LONG);
                        break;
                    case NO_NETWORK:
                        MyToast.makeText(mContext, R.string.please_open_network, Toast.LENGTH_LONG);
                        break;
                    case TIME_ERROR:
                        MyToast.makeText(mContext, R.string.please_check_time, Toast.LENGTH_LONG);
                        break;
                    case FAIL:
                        MyToast.makeText(mContext, getString(R.string.login_failed) + "\n" + msg, Toast.LENGTH_LONG);
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Continues a code 200 login: decides between the force-bind flow and a normal save, then
     * chooses the next screen once saving succeeds.
     */
    private void saveLoginData(LoginBean loginBean) {
        if (mLoginDataUtils != null) {
            // The returned username goes through the same classifier as in login(). A negative
            // type sends the whole LoginBean, serialised with Gson, to the force-bind screen; zero
            // falls through to the normal save here, unlike login(), which rejects zero.
            int userNameType = VerificationNamePwdUtils.getUserNameType(loginBean.getData().getUsername());
            if (userNameType < 0) {
                // 强制绑定流程
                Context context = getContext();
                // getContext() is null once the fragment is detached; the dialog is closed and no
                // screen is started.
                if (context == null) {
                    L.e(TAG, "saveLoginData: context is null, skip ForceBindActivity (fragment detached?)");
                    dismissLoading();
                    return;
                }
                ForceBindActivity.Companion.start(context, new Gson().toJson(loginBean));
                return;
            }

            //保存本地数据
            mLoginDataUtils.saveLoginData(loginBean);
            // The next screen is chosen only when LoginDataUtils reports success through this
            // listener, and the loading dialog is closed first.
            mLoginDataUtils.setListener(new LoginDataUtils.LoginListener() {
                @Override
                public void OnSuccess() {
                    dismissLoading();
                    // A non-null last-login value clears the task and opens the main screen
                    // through ARouter after closing the activities tracked by
                    // ExitActivityManageUtil; a null value starts FirstAddUserActivity in a new,
                    // cleared task instead.
                    if (loginBean.getData().getLastLogin() != null) {
                        ExitActivityManageUtil.getInstance().exitActivity();
                        ARouter.getInstance().build("/app/MainActivity")
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .navigation();
                    } else {
                        // Passes -1 as the sub-user id when the data helper is gone by the time
                        // saving finishes.
                        long subUserId = mLoginDataUtils != null ? mLoginDataUtils.getSubUserMain(loginBean) : -1L;
                        Intent intent = new Intent(getContext(), FirstAddUserActivity.class);
                        intent.putExtra("subUserId", subUserId);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * 处理接口所返回的code
     */
    private void httpDataProcess(int code) {
        // Every non-success code, including the 400 used for failures, is handed to HttpCodeIm to
        // be handled.
        HttpCodeIm.getInstance().onCode(code);
    }

    /********
     * 登录接口回调
     */
    private class LoginListener implements LoginHttpUtils.OnLoginListener {

        @Override
        public void onSuccess(LoginBean loginBean) {
            L.i("登录成功:" + loginBean.toString());
            int code = loginBean.getCode();
            L.writeJson(loginBean, loginBean.getClass());
            // Only code 200 continues to saveLoginData, which keeps the dialog open until saving
            // finishes; any other code closes it and goes through httpDataProcess.
            if (code == 200) {
                saveLoginData(loginBean);
                return;
            }
            dismissLoading();
            httpDataProcess(code);
        }

        @Override
        public void onFailed(LoginBean loginBean) {
            dismissLoading();
            // A failed request is always reported as code 400, whatever the bean holds.
            httpDataProcess(400);
        }

    }

    /*********
     * 展示加载动画
     */
    private void showLoading() {
        if (mDialogFragment == null) {
            mDialogFragment = new LoadingIosDialogFragment();
        }
        // The same dialog instance is shown again for each request.
        mDialogFragment.show(getFragmentManager());
    }

    /**************
     * 隐藏加载中动画
     */
    private void dismissLoading() {
        if (mDialogFragment != null) {
            mDialogFragment.dismiss();
        }
    }

    protected void initData() {
        // The null checks let initData run again after the view is recreated without replacing
        // helpers that already exist.
        if (mLoginHttpUtils == null) {
            mLoginHttpUtils = new LoginHttpUtils();
        }
        if (mLoginDataUtils == null) {
            mLoginDataUtils = new LoginDataUtils();
        }
        if (mLoginListener == null) {
            mLoginListener = new LoginListener();
        }
        //读取本地保存的邮箱来直接显示在输入框
        String email = SP.getInstance().getEmail();
        //判断当前邮箱或手机号格式是否正确
        if (VerificationNamePwdUtils.isEmailOk(email) || VerificationNamePwdUtils.isMobilePhone(email)) {
            // Only a saved value that passes the email or mobile check is pre-filled; anything
            // else leaves the field empty.
            mEdLoginName.setText(email);
        } else {
            mEdLoginName.setText("");
        }
        // Puts the cursor after the pre-filled text so typing continues at the end.
        mEdLoginName.setSelection(mEdLoginName.getText().length());
        if (tv_case_number != null) {
            tv_case_number.setText("");
        }
    }

    /******
     * 文本输入框监听器，用于更改button的状态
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
            // Both fields are re-read whichever one changed, so the button state always matches
            // the current pair.
            showBtn(mEdLoginName.getText().toString().trim(), mEdLoginPwd.getText().toString().trim());
        }
    };

    private void showBtn(String name, String pwd) {
        // Both lengths are measured after trimming: account "ab@c" (4) with password "12345" (5)
        // disables the button, and the same account with "123456" (6) enables it.
        if (!(pwd.length() >= 6) || !(name.length() >= 4)) {
            //button不可点击
            mTvLogin.setTag(false);
            mTvLogin.setBackgroundResource(com.normevik.modulebase.R.drawable.bg_btn_rectangle_gray);
        } else {
            //button可点击
            mTvLogin.setBackgroundResource(com.normevik.modulebase.R.drawable.bg_btn_ripper_blue);
            // The tag, not the view's enabled state, is what marks the button usable; the view
            // stays clickable and onClick checks the tag.
            mTvLogin.setTag(true);
        }
    }


    /**
     * The sentence is registration_txt + service_agreement + and_text + privacy_policy; with
     * lengths 5, 6, 1 and 6 the agreement span covers [5, 11) and the privacy span covers [12,
     * 18), leaving and_text unstyled.
     */
    private void initPrivacy() {
        //设置长度
        int start = registration_txt.length();
        int end = registration_txt.length() + service_agreement.length();
        int end2 = registration_txt.length() + service_agreement.length() + and_text.length() + privacy_policy.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(registration_txt + service_agreement + and_text + privacy_policy);
        //设置颜色
        ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.baby_err_data));
        // Both bracketed titles get the same colour; the text before and between them keeps the
        // default colour.
        builder.setSpan(redSpan, start, (end), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.baby_err_data)), registration_txt.length() + service_agreement.length() + and_text.length(), (end2), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置下划线
        UnderlineSpan underlineSpan = new UnderlineSpan();
        builder.setSpan(underlineSpan, registration_txt.length(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new UnderlineSpan(), registration_txt.length() + service_agreement.length() + and_text.length(), (end2), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Tapping the agreement title opens it in the app's web page screen under the agreement
        // title text.
        ClickableSpan privacy_agreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppStart.startWebPrivacy(getContext(), getContext().getString(com.normevik.modulebase.R.string.service_agreemen), "https://agreement.example/agreement/Agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // The privacy title uses a different AppStart entry point than the agreement title.
        ClickableSpan privacy_privacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppStart.startWebPrivacyWithBackgroundNotice(getContext(), getContext().getString(com.normevik.modulebase.R.string.privacy_policy), "https://privacy.example/agreement/PrivacyPolicy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        //添加点击事件
        builder.setSpan(privacy_agreement, registration_txt.length(), (end), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacy_privacy, registration_txt.length() + service_agreement.length() + and_text.length(), end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //开始响应点击事件
        tv_clause_all.setMovementMethod(LinkMovementMethod.getInstance());
        tv_clause_all.setText(builder);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any open dialog, then unregisters from ThirdLoginShare so a late third-party
        // result is not delivered to this destroyed fragment.
        if (null != mDialogFragment) {
            mDialogFragment.dismiss();
            mDialogFragment = null;
        }
        ThirdLoginShare.getInstance().setListener(null);
    }

}
