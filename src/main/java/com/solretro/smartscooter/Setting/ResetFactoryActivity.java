/*
 * Confirms and sends a factory reset to the connected scooter. Devices that DeviceBindUtils marks
 * as smart electric reset straight away. Other devices first need a password, which the dialog
 * sends through checkPaw; the outcome arrives in onCheckPaw. A successful reset sets the first-use
 * flag, returns RESULT_OK and closes the screen after a fixed delay.
 */
package com.solretro.smartscooter.Setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.callatro.businesslib.DeviceBindUtils;
import com.callatro.businesslib.SPScooter;
import com.callatro.businesslib.ScooterUtils;
import com.callatro.businesslib.SkateboardDevice;
import com.solretro.smartscooter.Dialong.PawDialog;
import com.solretro.smartscooter.R;
import com.normevik.greendaolib.bean.Device;
import com.normevik.greendaolib.db.DBHelper;
import com.normevik.modulebase.BaseLanguageActivity;
import com.normevik.modulebase.dialog.LoadingIosDialogFragment;
import com.normevik.modulebase.dialog.MyToast;
import com.normevik.modulebase.utils.SP;
import com.normevik.modulebase.utils.ScreenUtil;

public class ResetFactoryActivity extends BaseLanguageActivity implements SkateboardDevice.onNotifyCheckPaw {

    private ImageView iv_back;
    private TextView tv_ok;
    private LoadingIosDialogFragment mDialogFragment;
    private boolean isSmartElectric=false;
    private PawDialog pawDialog;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scooter_reset_factory);
        tv_ok = findViewById(R.id.tv_ok);
        iv_back=findViewById(R.id.iv_back);

        ScreenUtil.hideStateBar(getWindow());
        ScreenUtil.setBlackStateBar(getWindow());
        ScreenUtil.setMarginTop(iv_back);

        Device device = DBHelper.getInstance().findDevice(SP.getInstance().getCurrentDeviceId());
        // With no stored current device, the method returns before any click listener is attached,
        // so the buttons do nothing.
        if (device==null)return;

        isSmartElectric=DeviceBindUtils.isSmartElectric(device.getType());
        // Only password-checked devices register for the check reply, and finish clears that
        // registration again.
        if (!isSmartElectric)SkateboardDevice.getInstance().setmOnNotifyCheckPaw(this);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSmartElectric){
                    showLoading();
                    reset();
                }else {
                    showPawDialog();
                }

            }


        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The dialog is built once and reused, and its input is cleared on every show, including after
     * a wrong password. show is wrapped because the fragment manager can throw, for example after
     * state is saved; the failure is only logged.
     */
    private void showPawDialog() {
        if (pawDialog==null){
            pawDialog = new PawDialog();
            pawDialog.setOnDialogListener(new PawDialog.OnDialogListener() {
                @Override
                public void onOk(String psw) {
                    showLoading();
                    if (SkateboardDevice.getInstance() != null) {
                        SkateboardDevice.getInstance().checkPaw(ScooterUtils.getPawHex(psw));
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            pawDialog.setTipContent(getString(R.string.electric_scooter_reset_verify_pwd),getResources().getColor(com.normevik.modulebase.R.color.publicWarningRed));
        }
        pawDialog.clearInput();
        try{
            pawDialog.show(getSupportFragmentManager(), "ResetFactoryActivity");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Clears the singleton's password callback so it no longer points at this activity.
        SkateboardDevice.getInstance().setmOnNotifyCheckPaw(null);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void showLoading() {
        try {

            if (mDialogFragment == null) {
                mDialogFragment = new LoadingIosDialogFragment();
            }

            mDialogFragment.show(getSupportFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void dismissLoading() {

        try {
            // isShow keeps dismiss from running on a dialog that is not showing.
            if (mDialogFragment != null && mDialogFragment.isShow()) {
                mDialogFragment.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCheckPaw(int code) {
        // A code of 0 leads to the reset, with the loading dialog still up. Any other code closes
        // the dialog, shows a wrong-password toast and reopens the cleared password dialog.
        if (code==0){
            reset();
        }else {
            dismissLoading();
            MyToast.makeText(ResetFactoryActivity.this,getString(R.string.electric_scooter_wrong_pwd), Toast.LENGTH_SHORT);
            showPawDialog();
        }
    }

    private void reset() {
        // The command is sent only while the device is connected. The 2000 ms delay is posted on
        // iv_back, so the closing steps run on the main thread. First-use status is set to true
        // before RESULT_OK goes back to the caller.
        if (SkateboardDevice.getInstance() != null && SkateboardDevice.getInstance().isConnect()) {
            SkateboardDevice.getInstance().setResetCmd();
            if (iv_back != null) {
                iv_back.postDelayed(() -> {
                    dismissLoading();
                    SPScooter.getInstance().saveFirstUseStatus(true);
                    setResult(RESULT_OK);
                    finish();
                }, 2000);
            }
        } else {
            dismissLoading();
        }
    }
}
