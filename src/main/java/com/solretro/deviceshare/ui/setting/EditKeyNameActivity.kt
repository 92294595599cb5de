/*
 * Lets the user rename the key passed in the intent extra "KEY_INFO". On load, the edit box gets
 * the key's current name, or a default name for its type. The activity then registers itself with
 * SkateboardDevice for setting notifications and opens the keyboard. On save, the trimmed name is
 * written into the KeyBean and sent with editKeyName. The isShowLoading flag marks a pending save,
 * so the onKeyNameEdit callback closes the screen only after a request made here.
 */
package com.solretro.deviceshare.ui.setting

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.callatro.businesslib.KeyBean
import com.callatro.businesslib.SkateboardDevice
import com.solretro.deviceshare.R
import com.solretro.deviceshare.base.BaseActivity
import com.solretro.deviceshare.util.getKeyDefaultName

/**
 * 用于编辑钥匙名称界面
 */
class EditKeyNameActivity : BaseActivity(), View.OnClickListener,
    SkateboardDevice.OnNotifyOtherSetting {
    private lateinit var etDeviceName: EditText
    private lateinit var tvSave: TextView
    private lateinit var tvIdNum: TextView
    private var keyInfo: KeyBean? = null
    private var isShowLoading: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        window?.setBackgroundDrawableResource(com.normevik.modulebase.R.color.public_white)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.setting_activity_edit_key_name
    }

    override fun getTitleText(): String {
        return getString(R.string.setting_rename)
    }

    override fun initView() {
        super.initView()
        etDeviceName = findViewById(R.id.et_device_name)
        tvIdNum = findViewById(R.id.tv_id_num)
        tvSave = findViewById(R.id.tv_save)
        tvSave.setOnClickListener(this)
    }

    override fun initData() {
        // On Android 13 (TIRAMISU) and later the typed getParcelableExtra is used; older versions
        // use the untyped call and keep the result only if it is a KeyBean. A missing or
        // mismatched extra leaves keyInfo null, and the views keep their layout defaults.
        keyInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("KEY_INFO", KeyBean::class.java)
        } else {
            @Suppress("DEPRECATION")
            val obj = intent.getParcelableExtra<Parcelable>("KEY_INFO")
            if (obj is KeyBean) obj else null
        }
        keyInfo?.let {
            tvIdNum.text = it.idNum
            // A null or empty name falls back to the default name for the key type, the same rule
            // KeyListAdapter.getName applies.
            if (TextUtils.isEmpty(it.name)) {
                val keyDefaultName = getKeyDefaultName(this, it.type)
                etDeviceName.setText(keyDefaultName)
            } else {
                etDeviceName.setText(it.name)
            }
        }

        // Registering here routes the device's onKeyNameEdit result back to this activity.
        SkateboardDevice.getInstance()?.setOnNotifyOtherSetting(this)

        showSoftInput()
    }

    private fun showSoftInput() {
        etDeviceName.isFocusable = true
        etDeviceName.isFocusableInTouchMode = true
        etDeviceName.requestFocus()
        // Focusing the edit box and setting ALWAYS_VISIBLE together make the keyboard appear as
        // soon as the window has focus.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_save) {
            val deviceName = etDeviceName.text.toString().trim()
            // A blank or whitespace-only name is ignored without any message.
            if (deviceName.isEmpty()) return
            showLoadingDialog()
            isShowLoading = true
            SkateboardDevice.getInstance()?.let { sbDevice ->
                keyInfo?.let { it.name = deviceName }
                // The same KeyBean instance, now holding the new name, is handed to the device.
                sbDevice.editKeyName(keyInfo)
            }
        }
    }

    override fun onKeyNameEdit(keyType: Int, keyId: String?, keyName: String?) {
        // Callbacks that arrive while the activity is closing are dropped.
        if (isDestroyed || isFinishing) return
        hideLoadingDialog()
        // Only a save started from this screen finishes it; any other rename callback just hides
        // the dialog.
        if (isShowLoading) {
            isShowLoading = false
            finish()
        }
    }

    override fun isLight(): Boolean {
        return false
    }
}
