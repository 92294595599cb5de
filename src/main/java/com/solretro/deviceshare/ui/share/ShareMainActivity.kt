/*
 * Share hub screen for one device. It offers three entries: share management, QR scan and sharing
 * by account. Each entry is opened through ARouter with the current device id and the share type.
 * The screen title also depends on the share type.
 */
package com.solretro.deviceshare.ui.share

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.solretro.deviceshare.R
import com.solretro.deviceshare.base.BaseActivity

/**
 * 分享中心主界面
 */
class ShareMainActivity : BaseActivity(), View.OnClickListener {

    /**
     * Selects the mode: 1 means device sharing, and any other value means key sharing. It defaults
     * to 1 when the route supplies no value.
     */
    @JvmField
    @Autowired(name = "shareType")
    var type = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must happen before super.onCreate so that type is set before the title is
        // read.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.share_activity_share_main
    }

    override fun getTitleText(): String {
        // Only the exact value 1 gets the device-sharing title; every other type falls through to
        // key sharing.
        return if (type == 1) {
            getString(R.string.share_device_sharing)
        } else {
            getString(R.string.share_key_sharing)
        }
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_share_manager).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_share_scan).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_share_account).setOnClickListener(this)
    }

    override fun getTitleBackground(): Int {
        return com.normevik.modulebase.R.color.public_white
    }

    override fun initData() {}

    override fun isLight(): Boolean {
        return false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_share_manager -> {
                jumpToShareManager()
            }
            R.id.tv_share_scan -> {
                jumpToShareScan()
            }
            R.id.tv_share_account -> {
                jumpToShareAccount()
            }
            else -> {

            }
        }
    }

    /**
     * All three jumps pass the same two extras, "device_id" from the base class and "shareType"
     * from type, so target screens read the same keys.
     */
    private fun jumpToShareManager() {
        ARouter.getInstance().build("/deviceShare/deviceManagement")
            .withLong("device_id", deviceId_2)
            .withInt("shareType", type)
            .navigation()
    }

    private fun jumpToShareScan() {
        ARouter.getInstance().build("/deviceShare/scan")
            .withLong("device_id", deviceId_2)
            .withInt("shareType", type)
            .navigation()
    }

    private fun jumpToShareAccount() {
        ARouter.getInstance().build("/deviceShare/account")
            .withLong("device_id", deviceId_2)
            .withInt("shareType", type)
            .navigation()
    }

}
