/*
 * Lets the user pick which kind of key to add, showing only the types the device reports. initView
 * hides all three options, and initData registers for device notifications and asks for the
 * supported types. onKeyTypeList then reveals the matching options. A tap opens
 * AddKeyDetailActivity with the chosen type code and closes this screen.
 */
package com.solretro.deviceshare.ui.setting

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.callatro.businesslib.SkateboardDevice
import com.solretro.deviceshare.R
import com.solretro.deviceshare.base.BaseActivity

/**
 *选择钥匙类型
 */
class SelectKeyTypeActivity:BaseActivity(),View.OnClickListener, SkateboardDevice.OnNotifyOtherSetting {

    private lateinit var tvKeyBle: TextView
    private lateinit var tvKeyNFC: TextView
    private lateinit var tvKey433: TextView

    override fun getLayoutId(): Int {
        return R.layout.setting_activity_select_key_type
    }

    override fun getTitleText(): String {
        return getString(R.string.setting_add_key)
    }

    override fun initView() {
        super.initView()

        tvKeyNFC = findViewById(R.id.tv_key_nfc)
        tvKeyBle = findViewById(R.id.tv_key_ble)
        tvKey433 = findViewById(R.id.tv_key_433)

        tvKeyNFC.setOnClickListener(this)
        tvKeyBle.setOnClickListener(this)
        tvKey433.setOnClickListener(this)

        //全部都还要由设备返回，才显示
        tvKeyNFC.visibility = View.GONE
        tvKeyBle.visibility = View.GONE
        tvKey433.visibility = View.GONE
    }

    override fun initData() {
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setOnNotifyOtherSetting(this)
            SkateboardDevice.getInstance().getSupportKeyType()

        }
    }

    override fun onResume() {
        super.onResume()
        // Registering again on return routes device notifications back to this screen after it
        // resumes.
        if (SkateboardDevice.getInstance() != null) {
            SkateboardDevice.getInstance().setOnNotifyOtherSetting(this)
        }
    }
    override fun getTitleBackground(): Int {
        return com.normevik.modulebase.R.color.public_white
    }

    override fun onClick(v: View?) {
        // Type codes are 1 for 433, 2 for BLE and 3 for NFC; any other view id falls back to 2.
        var keyType = 2
        when (v?.id) {
            R.id.tv_key_433 -> {
                keyType = 1
            }
            R.id.tv_key_ble -> {
                keyType = 2
            }
            R.id.tv_key_nfc -> {
                keyType = 3
            }
        }
        val intent = Intent(this, AddKeyDetailActivity::class.java)
        intent.putExtra("device_id", deviceId_2)
        intent.putExtra("TYPE_KEY_SELECT", keyType)
        startActivity(intent)
        // Finishing removes this screen from the back stack, so leaving the detail screen does not
        // return here.
        finish()
    }

    override fun onKeyTypeList(typeList: java.util.ArrayList<Int>) {
        super.onKeyTypeList(typeList)
        // These codes match the ones used in onClick; unknown codes are ignored, and a duplicate
        // only repeats the same visibility change.
        for (i in typeList){
            when(i){
                1->{
                    tvKey433.visibility = View.VISIBLE
                }
                2->{
                    tvKeyBle.visibility=View.VISIBLE
                }
                3->{
                    tvKeyNFC.visibility = View.VISIBLE
                }
            }
        }

    }

    override fun isLight(): Boolean {
        return false
    }
}
