/*
 * Builds a QR code that another user scans to receive a share of the current device, of type 1 or
 * another share type chosen by the routed "shareType" value. The device fields, the owner's user
 * data, the share type and an expiry time are joined with commas into one string. That string is
 * passed through MD5Util.getDesEncrypt, appended after HttpConfig.HTTP_API and a "?", and drawn as
 * the QR image. The tip text above the code depends on the same type.
 */
package com.solretro.deviceshare.ui.share

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.solretro.deviceshare.base.BaseActivity
import com.king.zxing.util.CodeUtils
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.HttpConfig
import com.normevik.modulebase.R
import com.normevik.modulebase.utils.DisplayUtils
import com.normevik.modulebase.utils.L
import com.normevik.modulebase.utils.MD5Util

class ShareScanActivity : BaseActivity(), View.OnClickListener {

    private lateinit var ivShareCode: ImageView

    @JvmField
    @Autowired(name = "shareType")
    var type: Int = 1

    companion object {
        private const val TAG = "ShareScanActivity"
    }

    /**
     * The lifetime of the code in milliseconds: 5 * 60 * 1000 = 300000.
     */
    private val invalidTime = 5 * 60 * 1000

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        // The window background is set before super.onCreate, along with the routed type
        // injection.
        window.setBackgroundDrawableResource(R.color.public_white)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return com.solretro.deviceshare.R.layout.share_activity_share_scan
    }

    override fun getTitleText(): String {
        return getString(com.solretro.deviceshare.R.string.share_scan_code_to_share)
    }

    override fun initView() {
        super.initView()

        // Type 1 selects the device-share tip and any other value selects the key-share tip; both
        // insert the app name.
        val scanContent =
            if (type == 1)
                getString(com.solretro.deviceshare.R.string.share_device_scan_tips, getString(R.string.app_name))
            else
                getString(com.solretro.deviceshare.R.string.share_key_scan_tips, getString(R.string.app_name))

        findViewById<TextView>(com.solretro.deviceshare.R.id.tv_scan_tips).text = scanContent

        ivShareCode = findViewById(com.solretro.deviceshare.R.id.iv_share_code)

    }

    override fun isLight(): Boolean {
        return false
    }

    override fun initData() {
        // Without a current device, no code is drawn. The fields follow a fixed comma order:
        // deviceId, appUserId, type, nickname, device type, vid, pid, mac, deviceName, expiry. For
        // example, if now is 1,000,000 ms, the last field is 1,300,000.
        mDevice?.let { it ->
            val user = DBHelper.getInstance().findUserMain()
            // Plain share payload; the last field is the expiry time of the code
            val originContent = StringBuilder()
                .append(it.deviceId)
                .append(",")
                .append(user.appUserId)
                .append(",")
                .append(type)
                .append(",")
                .append(user.nickname)
                .append(",")
                .append(it.type)
                .append(",")
                .append(it.vid)
                .append(",")
                .append(it.pid)
                .append(",")
                .append(it.mac)
                .append(",")
                .append(it.deviceName)
                .append(",")
                .append((System.currentTimeMillis() + invalidTime))
                .toString()
            L.i(TAG, "originContent ：$originContent")
            // Newlines are removed from the result so that it sits as one unbroken part after the
            // "?".
            val encryptContent = MD5Util.getDesEncrypt(originContent)
                .replace("\n", "")
            L.i(TAG, "encryptContent ：$encryptContent")
            val content = StringBuilder()
            content.append(HttpConfig.HTTP_API)
                .append("?")
                .append(encryptContent)


            content.toString().let { content ->
                L.i(TAG, "codeContent ：$content")
                // The QR bitmap's side is 160 dp converted to pixels.
                ivShareCode.setImageBitmap(
                    CodeUtils.createQRCode(
                        content,
                        DisplayUtils.dpToPixel(160f).toInt()
                    )
                )
            }
        }
    }

    /**
     * Clicks are not handled here.
     */
    override fun onClick(v: View?) {
    }
}
