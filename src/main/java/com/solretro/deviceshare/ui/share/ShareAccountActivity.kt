/*
 * Screen where the user types another account to share the current device with. A non-empty entry
 * goes to ShareViewModel.checkAndGetUserInfo, and the user it finds comes back through userData.
 * That user is shown in InviteDialogFragment, and confirming calls sendInvited with the routed
 * type. Any message the view model posts to toastMsg is shown as a toast. When the device list
 * finishes loading, the HID share-role id list is pushed to SkateboardDevice.
 */
package com.solretro.deviceshare.ui.share

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.callatro.businesslib.ScooterSingleHelper
import com.callatro.businesslib.SkateboardDevice
import com.solretro.deviceshare.R
import com.solretro.deviceshare.base.BaseActivity
import com.solretro.deviceshare.dialog.InviteDialogFragment
import com.solretro.deviceshare.util.ShareDeviceHelper
import com.normevik.httplib.app.bean.HttpUserOther
import com.normevik.modulebase.dialog.MyToast

/**
 * 分享账户界面
 */
@Route(path = "/deviceShare/account")
class ShareAccountActivity : BaseActivity(), View.OnClickListener {
    /**
     * Filled by ARouter injection from the route extras; it stays 0 when no matching extra is
     * supplied, and it is passed unchanged to both the lookup and the invite calls.
     */
    @JvmField
    @Autowired(name = "shareType")
    var type: Int = 0
    lateinit var etAccount: EditText
    lateinit var shareViewModel: ShareViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that type is already set by the time anything
        // the base onCreate triggers reads it.
        ARouter.getInstance().inject(this)
        window.setBackgroundDrawableResource(com.normevik.modulebase.R.color.public_white)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId() = R.layout.share_activity_share_account

    override fun getTitleText() = getString(R.string.share_account_sharing)

    override fun initView() {
        super.initView()
        etAccount = findViewById<EditText>(R.id.et_account)
        findViewById<TextView>(R.id.tv_share_tips).text = getString(R.string.share_account_tips, getString(com.normevik.modulebase.R.string.app_name))
        findViewById<TextView>(R.id.tv_send_invitation).setOnClickListener(this)
    }

    override fun initData() {

        shareViewModel = ViewModelProvider(this)[ShareViewModel::class.java]
        shareViewModel.toastMsg.observe(this) {
            MyToast.makeText(this, getString(it), 0)
        }
        shareViewModel.userData.observe(this) {
            it?.let { user -> showConfirmDialog(user) }
        }
        // Runs only when a SkateboardDevice instance exists and the current device supports HID;
        // mDevice must be non-null here or the !! throws.
        shareViewModel.deviceListLoadFinish().observe(this) { // 等待设备列表载入完成后，刷新分享设备列表
            SkateboardDevice.getInstance()?.also { skateboardDevice ->
                if (ScooterSingleHelper.getInstance().isSupportHID(mDevice!!.deviceId)) {
                    // The id list always starts with the device's appUserId, followed by any
                    // share-role ids; for example, appUserId 10 with share roles [21, 22] gives
                    // [10, 21, 22], and a null role list gives just [10].
                    val getShareRoleIds = ArrayList<Long>()
                    val mainDeviceId = mDevice!!.appUserId
                    getShareRoleIds.add(mainDeviceId)
                    ShareDeviceHelper.getShareRoleDeviceList(mainDeviceId, mDevice!!.deviceId)?.also { shareRoleDeviceList ->
                        getShareRoleIds.addAll(shareRoleDeviceList)
                    }
                    skateboardDevice.updateMainDeviceShareInfo(getShareRoleIds)
                }
            }
        }
    }

    override fun isLight() = false


    override fun onClick(v: View?) {
        when (v?.id ?: 0) {
            R.id.tv_send_invitation -> {
                // Leading and trailing spaces are dropped, so an input of only spaces counts as
                // empty and shows the hint toast through the toastMsg observer instead of calling
                // the view model.
                val str = etAccount.text.trim()
                if (TextUtils.isEmpty(str)) {
                    shareViewModel.toastMsg.value = R.string.share_account_hint
                    return
                }
                // With no current device the tap does nothing; otherwise the lookup result arrives
                // later via userData and opens the confirm dialog.
                mDevice?.also {
                    shareViewModel.checkAndGetUserInfo(str.toString(), it.deviceId, type)
                }

            }
        }
    }

    /**
     * The dialog's second line joins the localized email label and the username with a full-width
     * colon, and the avatar URL is the user's photo path appended to a fixed image host.
     */
    private fun showConfirmDialog(userData: HttpUserOther) {
        InviteDialogFragment.newInstance()
            .setInfo(
                userData.nickname, String.format("%s：%s", getString(com.normevik.modulebase.R.string.email), userData.username),
                "http://res.images.example/${userData.photo}"
            )
            .setOnDialogListener(object : InviteDialogFragment.OnBtnClickListener {
                override fun onOk() {
                    // The invite is sent only on confirm; cancel does nothing, so declining simply
                    // leaves the screen as it was.
                    shareViewModel.sendInvited(mDevice!!, userData, type)
                }

                override fun onCancel() {

                }

            })
            .show(supportFragmentManager)
    }
}
