/*
 * Lets the user have the saved scooter password mailed to an email address. The address is
 * prefilled from saved user data or typed in, and the Next button is enabled only while the
 * trimmed text passes the email check. A confirmation dialog then sends a request carrying the
 * saved password. The network callback posts SUCCESS or FAIL to the inner handler, which closes
 * the loading dialog, shows a toast and, on success, closes the screen. The `email` field is
 * shared by the text watcher, the dialog text and the request.
 */
package com.solretro.smartscooter.Setting.PwdSetting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callatro.businesslib.SPScooter;
import com.solretro.smartscooter.R;
import com.normevik.httplib.BaseHttpBean;
import com.normevik.httplib.OnHttpNewListener;
import com.normevik.httplib.device.Scooter.ScooterHttpUtils;
import com.normevik.modulebase.BaseLanguageActivity;
import com.normevik.modulebase.dialog.HintDataDialogFragment;
import com.normevik.modulebase.dialog.LoadingIosDialogFragment;
import com.normevik.modulebase.dialog.MyToast;
import com.normevik.modulebase.utils.LanguageUtils;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.VerificationNamePwdUtils;

import java.lang.ref.WeakReference;

public class FindPwdActivity extends BaseLanguageActivity implements View.OnClickListener {
    private ImageView iv_retrieving, iv_back;
    private LinearLayout ll_email;
    private MHandler mHandler;
    private EditText ed_email;
    private TextView tv_next, tv_paw, first, second, tv_tip;
    private String email;
    /**
     * Message codes shared by the network callback and MHandler. They must stay distinct because
     * handleMessage switches on them.
     */
    public final int SUCCESS = 1;
    public final int FAIL = 2;
    private LoadingIosDialogFragment mDialogFragment;
    /**
     * Wall-clock time at which the loading dialog was shown. onSuccess measures against it so the
     * dialog stays visible for at least about 2000 ms.
     */
    private long showLoadingTime;
    /**
     * Read from SPScooter in onCreate, shown in tv_paw and sent unchanged with the request. It is
     * empty only until onCreate runs.
     */
    private String salePaw = "";

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scootere_find_pwd);

        iv_retrieving = findViewById(R.id.iv_retrieving);
        ll_email = findViewById(R.id.ll_email);
        tv_next = findViewById(R.id.tv_next);
        tv_tip = findViewById(R.id.tv_tip);
        tv_paw = findViewById(R.id.tv_paw);
        second = findViewById(R.id.second);
        first = findViewById(R.id.first);
        ed_email = findViewById(R.id.ed_email);
        iv_back = findViewById(R.id.iv_back);
        //默认没有输入内容
        tv_next.setEnabled(false);
        // The handler is created on the UI thread, so messages posted from the network callback
        // run handleMessage on the main thread, where touching views and calling finish are
        // allowed.
        mHandler = new WeakReference<MHandler>(new MHandler()).get();

        iv_retrieving.setOnClickListener(this);

        // The saved account email is used only if it contains "@". Otherwise the field starts
        // empty and Next stays disabled until the watcher sees a valid address.
        email = SP.getInstance().getEmail();
        salePaw = SPScooter.getInstance().getAfterPassword();
        tv_paw.setText(salePaw);

        tv_next.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        if (email != null && email.contains("@")) {
            ed_email.setText(email);
            tv_next.setEnabled(true);
            tv_next.setBackgroundResource(com.normevik.modulebase.R.drawable.bg_btn_ripper_blue);
        }
        //监听账号是否输入
        ed_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count ) {
            }

            @Override
            public void afterTextChanged( Editable s ) {
                //监听账号是否输入  和邮箱
                if (ed_email.getText().toString().trim().isEmpty()) {
                    tv_next.setEnabled(false);
                    tv_next.setBackgroundResource(com.normevik.modulebase.R.drawable.bg_btn_rectangle_gray);
                } else {
                    email = ed_email.getText().toString().trim();

                    // An invalid address greys the button out again, so the dialog below can only
                    // open with an address that passed isEmailOk or came from saved data.
                    if (VerificationNamePwdUtils.isEmailOk(email)) {
                        tv_next.setEnabled(true);
                        tv_next.setBackgroundResource(com.normevik.modulebase.R.drawable.bg_btn_ripper_blue);
                    } else {
                        tv_next.setEnabled(false);
                        tv_next.setBackgroundResource(com.normevik.modulebase.R.drawable.bg_btn_rectangle_gray);
                    }
                }
            }
        });
    }

    @Override
    public void onClick( View v ) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_next) {
            // The request is sent only after the user presses OK in this dialog; Cancel does
            // nothing. The dialog body is built by getContent with an empty prefix, so it shows
            // the label and the address.
            HintDataDialogFragment.newInstance().setTitle(null).setContent(
                            getContent(""), false, getResources().getColor(com.normevik.modulebase.R.color.blackTextColor)).setOk(getString(com.normevik.modulebase.R.string.ok_bt), 0).setCancel(getString(com.normevik.modulebase.R.string.cancel_bt), 0).setOnDialogListener(new HintDataDialogFragment.OnDialogListener() {
                        @Override
                        public void tvSucceedListener( View v ) {
                            // The timestamp must be taken before showLoading and the request, so
                            // the elapsed time covers the whole round trip.
                            showLoadingTime = System.currentTimeMillis();
                            showLoading();

                            // The request carries the user id, token, saved password, chosen
                            // address and the web language code derived from the saved language
                            // id.
                            ScooterHttpUtils.getInstance().sendAfterPassword(SP.getInstance().getAppUserId(), SP.getInstance().getToken(), salePaw, email, LanguageUtils.getWebLanguage(SP.getInstance().getLanguageId()), new OnHttpNewListener() {

                                @Override
                                public <T> void onSuccess( T datas ) {

                                    boolean isShow_1;
                                    // Worked example: a reply after 3000 ms posts its message at
                                    // once. A reply after 500 ms posts with a further 2000 ms
                                    // delay, so the loading dialog is visible for about 2500 ms in
                                    // total.
                                    if (System.currentTimeMillis() - showLoadingTime > 2000) {
                                        isShow_1 = true;
                                    } else {
                                        isShow_1 = false;
                                    }

                                    // A null reply posts no message. Code 200 counts as sent; any
                                    // other code is treated as a failure.
                                    if (datas != null) {
                                        BaseHttpBean baseBean = (BaseHttpBean) datas;
                                        if (baseBean.getCode() == 200) {//发送成功
                                            if (isShow_1) {
                                                mHandler.sendEmptyMessage(SUCCESS);
                                            } else {
                                                mHandler.sendEmptyMessageDelayed(SUCCESS, 2000);
                                            }
                                        } else {
                                            if (isShow_1) {
                                                mHandler.sendEmptyMessage(FAIL);
                                            } else {
                                                mHandler.sendEmptyMessageDelayed(FAIL, 2000);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public <T> void onFailed( T datas ) {
                                    // A transport failure posts FAIL at once, without the minimum
                                    // display delay.
                                    mHandler.sendEmptyMessage(FAIL);
                                }
                            });
                        }

                        @Override
                        public void tvCancelListener( View v ) {

                        }
                    }).show(getSupportFragmentManager());
        }
    }


    /**
     * Builds the dialog text as prefix, two blank lines, the receive-email label, a colon, a
     * newline, then the address, and colours the prefix and the address blue. With the empty
     * prefix used here, the first span covers 0..0. Example: if s1 has 10 characters and the
     * address has 9, the address span runs from 10 to 19.
     */
    private SpannableString getContent( String string ) {
        String s1 = "\n\n" + getString(R.string.electric_scooter_receive_email) + ":\n";
        SpannableString spannableString = new SpannableString(string + s1 + email);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(com.normevik.modulebase.R.color.blue)), 0, string.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(com.normevik.modulebase.R.color.blue)), string.length() + s1.length(), string.length() + s1.length() + email.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    /**
     * Runs on the main thread and finishes the send flow. Both cases close the loading dialog;
     * only SUCCESS also closes the screen.
     */
    public class MHandler extends Handler {

        @Override
        public void handleMessage( Message msg ) {
            super.handleMessage(msg);
            switch (msg.what) {

                case SUCCESS:
                    dismissLoading();
                    MyToast.makeText(FindPwdActivity.this, getResources().getString(R.string.electric_scooter_finded_paw), Toast.LENGTH_SHORT);
                    // After a successful send, the screen closes and returns to whatever opened
                    // it.
                    finish();
                    break;
                case FAIL:
                    dismissLoading();
                    MyToast.makeText(FindPwdActivity.this, getResources().getString(R.string.electric_scooter_finded_paw_fail), Toast.LENGTH_SHORT);
                    break;
            }
        }
    }

    /**
     * One loading fragment is created lazily and reused for every request.
     */
    public void showLoading() {
        if (mDialogFragment == null) {
            mDialogFragment = new LoadingIosDialogFragment();
        }
        mDialogFragment.show(getSupportFragmentManager());
    }

    /**
     * The dismiss is skipped when the dialog was never created or is already hidden.
     */
    public void dismissLoading() {
        if (mDialogFragment != null && mDialogFragment.isShow()) {
            mDialogFragment.dismiss();
        }
    }
}
