/*
 * Changes the password of the currently selected scooter over the device connection. onCreate
 * loads the device by its saved id and hides the old-password and forgot-password entries
 * depending on the device type. For smart-electric devices it also asks the device for its
 * password length. confirm() validates the input, then sends either a change command with old and
 * new password or a set command with only the new one. The device answers through the
 * SkateboardDevice callbacks, which end in dealPasswordResult for toasts. When opened with
 * "showfindpaw" false, the screen cannot be left with Back, and result codes tell the caller the
 * outcome.
 */
package com.solretro.smartscooter.Setting.PwdSetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callatro.businesslib.DeviceBindUtils;
import com.callatro.businesslib.SPScooter;
import com.callatro.businesslib.ScooterUtils;
import com.callatro.businesslib.SkateboardDevice;
import com.solretro.smartscooter.BaseActivity;
import com.solretro.smartscooter.R;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.dialog.MyToast;
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.ScreenUtil;

public class ScooterPwdSettingActivity extends BaseActivity implements View.OnClickListener, SkateboardDevice.onNotifyChangePaw {
    private ConstraintLayout cons_pwd_old;
    private ImageView iv_back;
    private EditText et_pwd_old, et_pwd_new, et_pwd_confirm;
    private TextView tv_forget_pwd, tv_confirm;
    /**
     * Read from the "showfindpaw" extra, which defaults to true. False means the user must set a
     * password before leaving.
     */
    private boolean isShowFindPwd;
    private Activity mActivity;
    private Context mContext;
    /**
     * Kept as a field because the device callbacks arrive after confirm() returns and compare or
     * store this value.
     */
    private String pwdConfirm;
    private Device mDevice;
    private int passwordLength = 6;//默认密码长度为6
    private boolean isSmartElectric = false;//是否为智能电驱，智能电驱需要知道密码长度，并且不用输入旧密码

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scooter_pwd_setting);
        //是否显示找回密码
        isShowFindPwd = getIntent().getBooleanExtra("showfindpaw", true);
        mContext = this;
        mActivity = this;
        cons_pwd_old = findViewById(R.id.cons_pwd_old);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        et_pwd_old = (EditText) findViewById(R.id.et_pwd_old);
        et_pwd_new = (EditText) findViewById(R.id.et_pwd_new);
        et_pwd_confirm = (EditText) findViewById(R.id.et_pwd_confirm);
        tv_forget_pwd = (TextView) findViewById(R.id.tv_forget_pwd);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        iv_back.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        ScreenUtil.hideStateBar(getWindow());
        ScreenUtil.setBlackStateBar(getWindow());

        ScreenUtil.setMarginTop(iv_back);

        if (SkateboardDevice.getInstance() != null) {
            // Registers this screen for device replies. Without an instance no callbacks arrive,
            // and confirm() refuses to send.
            SkateboardDevice.getInstance().setOnNotifyChangePaw(this);
        }

        if (!isShowFindPwd) {
            // Preset result 21 is returned if the screen closes without success. onStatus
            // overwrites it with 0, and onCarPasswordSwitch overwrites it with RESULT_OK.
            setResult(21);
            iv_back.setVisibility(View.INVISIBLE);
            tv_forget_pwd.setVisibility(View.GONE);
        }

        long deviceId = SP.getInstance().getCurrentDeviceId();
        mDevice = DBHelper.getInstance().findDevice(deviceId);
        // The return is needed because everything below dereferences mDevice.
        if (mDevice == null) {
            L.e("mDevice is null");
            finish();
            return;
        }

        isSmartElectric = DeviceBindUtils.isSmartElectric(mDevice.getType());

        if (!DeviceBindUtils.checkForgetPassword(mDevice.getType())) {
            tv_forget_pwd.setVisibility(View.GONE);
        }
        if (isSmartElectric) {
            cons_pwd_old.setVisibility(View.GONE);
            tv_forget_pwd.setVisibility(View.GONE);

            if (SkateboardDevice.getInstance() != null) {
                // The reply arrives in onPasswordData with value[1] == 0 and sets passwordLength;
                // until then the default of 6 applies.
                SkateboardDevice.getInstance().checkPasswordLength();
            }
        }

    }

    @Override
    public void onClick( View v ) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_forget_pwd) {
            // Opens the email recovery screen and closes this one, so Back from there does not
            // return here.
            startActivity(new Intent(this, FindPwdActivity.class));
            finish();
        } else if (v.getId() == R.id.tv_confirm) {
            confirm();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onStatus( int status ) {
        // Smart-electric devices report through onPasswordData instead. Status 0 means success:
        // the first-use flag is cleared, the new password is stored and read back from the device,
        // and the screen closes.
        if (isSmartElectric) {
            return;
        }
        dismissLoading();

        if (status == 0) {
            if (!isShowFindPwd) {
                setResult(0);
            }
            SPScooter.getInstance().saveFirstUseStatus(false);
            SPScooter.getInstance().savePassword(pwdConfirm);
            SkateboardDevice.getInstance().readServicePassword();
            dealPasswordResult(true);
            finish();
        } else {
            dealPasswordResult(false);
        }
    }


    @Override
    public void onPasswordData( byte[] value ) {
        //获取密码长度
        if (value[1] == 0) {
            //密码长度为数据长度减2
            passwordLength = value.length - 2;
            InputFilter[] filters = {new InputFilter.LengthFilter(passwordLength)};
            et_pwd_new.setFilters(filters);
            et_pwd_confirm.setFilters(filters);

        } else if (value[1] == 1) {//设置电动车密码

            StringBuilder pwdStr = new StringBuilder();
            for (int i = 2; i < value.length; i++) {
                pwdStr.append(value[i] & 0x0FF);
            }
            dealPasswordResult(pwdStr.toString().equals(pwdConfirm));
        }

    }

    @Override
    public void onCarPasswordSwitch( boolean isOpen ) {
        // The loading dialog is closed either way. Only an open switch returns RESULT_OK and
        // closes the screen.
        dismissLoading();
        if (isOpen) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * 处理密码回调结果
     *
     * @param isSuccess
     */
    private void dealPasswordResult( boolean isSuccess ) {
        // On success, the smart-electric path shows no toast and keeps the loading dialog. Instead
        // it turns the password switch on, and onCarPasswordSwitch finishes the flow. A failure,
        // or a missing device instance, shows the failed toast.
        if (isSmartElectric) {
            //智能电驱：新密码设置成功后再打开密码开关
            if (isSuccess && SkateboardDevice.getInstance() != null) {
                SkateboardDevice.getInstance().setCarPasswordSwitch(true);
            } else {
                dismissLoading();
                MyToast.makeText(this,R.string.electric_scooter_update_failed,0);
            }
        } else {
            dismissLoading();
            if (isSuccess) {
                MyToast.makeText(this, R.string.electric_scooter_update_pwd, 0);
            } else {
                MyToast.makeText(this, R.string.electric_scooter_update_failed, 0);
            }
        }
    }


    /**
     * Set to "000000" when the old password equals it; nothing else in this screen reads it.
     */
    private String firstPassword;

    private void confirm() {

        final String pwdOld = et_pwd_old.getText().toString();
        String pwdNew = et_pwd_new.getText().toString();
        pwdConfirm = et_pwd_confirm.getText().toString();


        if (!isSmartElectric) {
            if (TextUtils.isEmpty(pwdOld)) {
                MyToast.makeText(mContext, R.string.electric_scooter_six_pwd, 0);
                return;
            }
            // The old password is required only for non-smart devices, and it must have at least
            // passwordLength characters.
            if(pwdOld.length() < passwordLength){
                MyToast.makeText(mContext, R.string.electric_scooter_six_pwd, 0);
                return;
            }
        }

        if (TextUtils.isEmpty(pwdNew)) {
            MyToast.makeText(mContext, R.string.electric_scooter_paw_new_null, 0);
            return;
        }

        if (TextUtils.isEmpty(pwdConfirm)) {
            MyToast.makeText(mContext, R.string.electric_scooter_paw_new_confirm_null, 0);
            return;
        }

        if (!pwdNew.equals(pwdConfirm)) {
            MyToast.makeText(mContext, R.string.electric_scooter_paw_different, 0);
            return;
        }

        //密码长度
        if (pwdNew.length() != passwordLength) {
            MyToast.makeText(mContext, getString(R.string.electric_scooter_input_n_password, passwordLength), 0);
            return;
        }

        if (pwdNew.equals("000000")) {
            Toast.makeText(mContext, R.string.electric_scooter_new_paw_no_zero, Toast.LENGTH_SHORT).show();
            return;
        }

        // The connection is checked only after validation, so input errors are reported even when
        // the device is offline.
        if (SkateboardDevice.getInstance() == null || !SkateboardDevice.getInstance().isConnect()) {
            MyToast.makeText(this, getString(R.string.electric_scooter_pls_connect_dev), 0);
            return;
        }
        showLoading();
        if (!isSmartElectric) {
            if (pwdOld.equals("000000")) {
                firstPassword = "000000";
            }

            // The old password is sent with its characters reversed, and the new one goes through
            // ScooterUtils.getPawHex.
            SkateboardDevice.getInstance().changeLockCarPassword(getPawHex(pwdOld), ScooterUtils.getPawHex(pwdConfirm));
        } else {
            SkateboardDevice.getInstance().setNewPassword(pwdConfirm);
        }
    }

    /**
     * Only reverses the character order; for example, "123456" becomes "654321".
     */
    private String getPawHex( String pawOld ) {
        char[] chars = pawOld.toCharArray();
        StringBuilder sb = new StringBuilder();
        for (int i = chars.length - 1; i >= 0; i--) {
            sb.append(chars[i]);
        }
        return sb.toString();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored when opened with "showfindpaw" false, so this screen can then only close
        // through a successful change.
        if(isShowFindPwd){
            super.onBackPressed();
        }
    }
}
