/*
 * Shows the failure page after a binding attempt, with the scanned device's image taken from the
 * "Info" extra. Every button simply closes the page.
 */
package com.solretro.smartscooter.scanDevice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.callatro.businesslib.ScanDevicesBean;
import com.solretro.smartscooter.BaseActivity;
import com.solretro.smartscooter.R;
import com.normevik.modulebase.utils.DeviceTypeUtils;
import com.normevik.modulebase.utils.GlideShowImgUtil;
import com.normevik.modulebase.utils.ScreenUtil;

/**
 * @Description : 设备绑定失败页面
 */
public class AddDeviceFailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_ok;
    private ImageView iv_back;
    private ScanDevicesBean scanDevicesBean;
    private ImageView iv_cid_bind_icon;
    private TextView tv_cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scooter_add_device_fail);

        tv_ok = findViewById(R.id.tv_ok);
        tv_cancel = findViewById(R.id.tv_cancel);
        iv_back = findViewById(R.id.iv_back);
        iv_cid_bind_icon = findViewById(R.id.iv_cid_bind_icon);

        // Listeners are attached before the extra is checked, so the buttons still close the page
        // when no bean was passed.
        tv_ok.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        ScreenUtil.setBlackStateBar(getWindow());
        ScreenUtil.setMarginTop(iv_back);

        // A missing bean only skips the image; the rest of the page still shows.
        scanDevicesBean = getIntent().getParcelableExtra("Info");
        if (scanDevicesBean == null) {
            return;
        }

        // The type-based default image is used as a fallback, and a null big-icon URL is passed as
        // "".
        GlideShowImgUtil.showDefaultImg(this, DeviceTypeUtils.getDeviceMainImage(scanDevicesBean.getType()), scanDevicesBean.getBigIconUrl() == null ? "" : scanDevicesBean.getBigIconUrl(), iv_cid_bind_icon);

    }

    @Override
    public void onClick(View v) {
        // 所有按钮都关闭页面
        finish();
    }
}
