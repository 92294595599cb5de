/*
 * Changes the logged-in user's password. A text watcher on both fields restyles the submit button
 * and stores an enabled flag in its tag, based only on the trimmed new password having at least
 * six characters. A tap on the enabled button checks the new password with
 * VerificationNamePwdUtils, then posts MD5 digests of both passwords with the stored user id and
 * token while a loading dialog shows. A 200 response shows a success toast and closes the screen;
 * any other code, or a failed request reported as 400, goes to the shared HTTP code handler.
 */
package com.normevik.elink.activity.user;

import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.normevik.elink.R;
import com.normevik.elink.activity.base.AppBaseActivity;
import com.normevik.httplib.utils.EncryptUtils;
import com.normevik.httplib.app.bean.UpDatePwdBean;
import com.normevik.httplib.app.user.UpDatePwdHttpUtils;
import com.normevik.modulebase.dialog.LoadingIosDialogFragment;
import com.normevik.modulebase.dialog.MyToast;
import com.normevik.modulebase.listener.HttpCodeIm;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.ScreenUtil;
import com.normevik.modulebase.utils.VerificationNamePwdUtils;

/**
 * 修改密码
 */
public class UpdatePwdActivity extends AppBaseActivity implements View.OnClickListener {
    private EditText mEtOldPwd;
    private EditText mEtNewPwd;
    private TextView mTvMovePwd;
    /**
     * Created on the first valid submit and reused for later ones.
     */
    private UpDatePwdHttpUtils mUpDatePwdHttpUtils;
    private LoadingIosDialogFragment mDialogFragment;
    private Toolbar tb_public_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_move_pwd;
    }

    @Override
    protected void initData() {
        if (mTvTopTitle != null) {
            mTvTopTitle.setText(com.normevik.modulebase.R.string.change_password_txt);
        }
    }

    @Override
    protected void initListener() {
        mTvMovePwd.setOnClickListener(this);
        // Both fields share one watcher, but it only reads the new password, so typing in the
        // old-password field just re-runs the same check.
        mEtOldPwd.addTextChangedListener(mTextWatcher);
        mEtNewPwd.addTextChangedListener(mTextWatcher);
        // Sets the button's first style and tag before any click; onClick unboxes the tag as a
        // Boolean, which would throw on a null tag without this call.
        showBtn(mEtNewPwd.getText().toString().trim());
    }

    @Override
    protected void uiHandlerMessage(Message msg) {

    }

    @Override
    protected void initView() {
        mEtOldPwd = findViewById(R.id.et_move_pwd_old);
        mEtNewPwd = findViewById(R.id.et_move_pwd_new);
        mTvMovePwd = findViewById(R.id.tv_move_pwd);
        tb_public_title = findViewById(R.id.tb_public_title);
        ScreenUtil.hideStateBar(getWindow());
        ScreenUtil.setBlackStateBar(getWindow());
        ScreenUtil.setMarginTop(tb_public_title);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_move_pwd) {
            // The tag holds the enabled flag written by showBtn, so taps on the greyed-out button
            // are ignored.
            if ((Boolean) mTvMovePwd.getTag()) {
                if (mEtOldPwd == null || mEtNewPwd == null) {
                    return;
                }
                // Both values are trimmed, so leading and trailing spaces are not part of what
                // gets hashed and sent.
                String oldPwd = mEtOldPwd.getText().toString().trim();
                String newPwd = mEtNewPwd.getText().toString().trim();
                updatePwd(oldPwd, newPwd);
            }
        }
    }

    /**
     * 修改密码接口
     *
     * @param oldPwd 旧密码
     * @param newPwd 新密码
     */
    private void updatePwd(String oldPwd, String newPwd) {
        // The six-character rule in showBtn only enables the button; the full composition rule is
        // checked here, and a failure shows a toast without sending a request. The old password
        // gets no local check.
        if (!VerificationNamePwdUtils.isPwdOk(newPwd)) {
            MyToast.makeText(mContext, mContext.getString(com.normevik.modulebase.R.string.password_composition), Toast.LENGTH_SHORT);
            return;
        }
        if (mUpDatePwdHttpUtils == null) {
            mUpDatePwdHttpUtils = new UpDatePwdHttpUtils();
        }
        long appUserId = SP.getInstance().getAppUserId();
        String token = SP.getInstance().getToken();
        // Missing login data stops here with no loading dialog and no message.
        if (appUserId == 0 || token == null || token.equals("")) {
            return;
        }
        showLoading();
        // Both passwords go into the request as MD5 digests from EncryptUtils rather than as
        // typed.
        mUpDatePwdHttpUtils.postUpdatePwd(EncryptUtils.getMD5(oldPwd), EncryptUtils.getMD5(newPwd), appUserId, token, new OnMovePwdListener());
    }


    /**
     * An inner class so its callbacks can reach this activity's dismissLoading, mContext and
     * finish.
     */
    private class OnMovePwdListener implements UpDatePwdHttpUtils.OnMovePwdListener {

        @Override
        public void onSuccess(UpDatePwdBean bean) {
            // Dismissed first so the dialog closes whatever the response code.
            dismissLoading();
            int code = bean.getCode();
            // Any code other than 200 goes to the shared handler and the screen stays open for
            // another try.
            if (code != 200) {
                httpDataProcess(code);
                return;
            }
            MyToast.makeText(mContext, com.normevik.modulebase.R.string.successfully_txt, Toast.LENGTH_SHORT);
            finish();
        }

        @Override
        public void onFailed() {
            dismissLoading();
            // A failed request brings no server code and is reported with 400.
            httpDataProcess(400);
        }
    }

    /**
     * 处理服务器错误码
     */
    private void httpDataProcess(int code) {
        HttpCodeIm.getInstance().onCode(code);
    }

    /**
     * 监听新密码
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
            // Reads the new-password field directly instead of the edited Editable, because the
            // watcher fires for the old-password field too.
            showBtn(mEtNewPwd.getText().toString().trim());
        }
    };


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
     * 监听新密码输入长度
     *
     * @param pwd 当前新密码
     */
    private void showBtn(String pwd) {
        // The trimmed length decides: "abc12 " trims to five characters and leaves the button
        // disabled with tag false, while "abc123" enables it with tag true.
        if (pwd.length() >= 6) {
            mTvMovePwd.setBackgroundResource(com.normevik.modulebase.R.drawable.bg_btn_ripper_blue);
            mTvMovePwd.setTextColor(Color.WHITE);
            mTvMovePwd.setTag(true);
        } else {
            mTvMovePwd.setTag(false);
            mTvMovePwd.setBackgroundResource(com.normevik.modulebase.R.drawable.bg_btn_rectangle_white);
            mTvMovePwd.setTextColor(mContext.getResources().getColor(R.color.lightGrayTextColor));
        }
    }
}
