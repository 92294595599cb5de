/*
 * Shows a QR code that links a device to fall-alert pushes and lets the user share that code as an
 * image. The view model comes from the activity scope, so its connection flag, QR URL and loading
 * state outlive this fragment and are shared with any other fragment of that activity. initData
 * seeds the connection flag and starts the ticket request. Later BLE connection changes arrive
 * through onConnectStatusChanged and go into the same LiveData. Error text from the request goes
 * to a toast, and an empty message is replaced by a generic server-error string.
 */
package com.solretro.module0077codetable.ui.fallAlert

import android.os.Bundle
import android.os.Message
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableBleCallback
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableCmdType
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.databinding.Module0077FragmentFallAlertPushBinding
import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.utils.BitmapScreenUtils
import com.normevik.modulebase.utils.SystemShareUtils

class FallAlertPushFragment :
    BaseCodeTableBindingFragment<Module0077FragmentFallAlertPushBinding, FallAlertPushViewModel>() {
    override fun getTAG(): String = this::class.java.simpleName
    override
    fun getLayoutId(): Int = com.solretro.module0077codetable.R.layout.module_0077_fragment_fall_alert_push

    override
    fun getViewModel(): FallAlertPushViewModel {
        // Scoped to requireActivity(), so every fragment of the hosting activity gets the same
        // instance, and the fragment must already be attached when this is called.
        return ViewModelProvider(requireActivity())[FallAlertPushViewModel::class.java]
    }

    override
    fun initViews(savedInstanceState: Bundle?) {
        mBinding.apply {
            //返回
            tbTitle.tbBase.setNavigationOnClickListener { requireActivity().finish() }
            //分享
            tvShare.setOnClickListener {
                //获取二维码区域的 Bitmap
                val bitmap = BitmapScreenUtils.getScreenBitmap(imgQrCode)
                val intent = SystemShareUtils.getSystemShare(context, bitmap)
                startActivity(intent)
            }
        }
    }

    override fun getCodeTableBleCallback(): ElinkCodeTableBleCallback {
        return codeTableBleCallback
    }

    override fun initData() {
        super.initData()
        mViewModel.apply {
            connected.value = this@FallAlertPushFragment.connected
            initConfigs(requireContext(), this@FallAlertPushFragment.deviceId) { errorMsg ->
                MyToast.makeText(
                    requireContext(),
                    errorMsg.ifEmpty { getString(com.normevik.modulebase.R.string.network_error_server_unknown_error) },
                    Toast.LENGTH_SHORT
                )
            }
        }
    }

    override fun uiHandlerMessage(msg: Message) {
    }
    override fun onConnectStatusChanged(connected: Boolean) {
        mViewModel.connected.value = connected
    }


    //其余回调使用接口默认实现
    private val codeTableBleCallback = object : ElinkCodeTableBleCallback{
        override fun onSetResult(
            type: ElinkCodeTableCmdType,
            state: Boolean
        ) {
        }
    }
}
