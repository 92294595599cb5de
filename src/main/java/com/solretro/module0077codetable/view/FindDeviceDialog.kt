/*
 * A dialog shown while a device is being located: it shows the device's icon and a finding message
 * with its name over a running ripple animation. newInstance packs the name, id and pid into the
 * fragment arguments, which initData reads back. The ripple starts as soon as initView binds the
 * views and is stopped in onDismiss. The stop button calls onStopListener, then dismisses.
 */
package com.solretro.module0077codetable.view

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.utils.loadCodeTableImageWithCache
import com.solretro.view.BaseDialogFragment
import com.normevik.modulebase.widget.WaterWaveView

class FindDeviceDialog : BaseDialogFragment() {

    private var waterWaveView: WaterWaveView? = null
    private var ivIcon: ImageView? = null
    private var tvTitle: TextView? = null
    private var btnOk: TextView? = null
    /**
     * Held only in this instance, unlike the values in the arguments bundle.
     */
    private var onStopListener: (() -> Unit)? = null


    companion object {
        private const val EXTRA_DEVICE_NAME = "EXTRA_DEVICE_NAME"
        private const val EXTRA_DEVICE_ID = "EXTRA_DEVICE_ID"
        private const val EXTRA_DEVICE_PID = "EXTRA_DEVICE_PID"

        fun newInstance(
            deviceName: String?,
            deviceId: Long,
            devicePid: Int
        ): FindDeviceDialog {
            val fragment = FindDeviceDialog()
            val args = Bundle()
            // Fragment arguments are kept across recreation, so the dialog can rebuild its content
            // from them.
            args.putString(EXTRA_DEVICE_NAME, deviceName)
            args.putLong(EXTRA_DEVICE_ID, deviceId)
            args.putInt(EXTRA_DEVICE_PID, devicePid)
            fragment.arguments = args
            return fragment
        }
    }

    fun setOnStopListener(listener: () -> Unit) {
        this.onStopListener = listener
    }


    override fun getLayoutId(): Int {
        return R.layout.module_0077_dialog_find_device
    }

    override fun initView(parent: View) {
        this.waterWaveView = parent.findViewById(R.id.wwv_dialog_find_device)
        this.ivIcon = parent.findViewById(R.id.iv_dialog_find_device)
        this.tvTitle = parent.findViewById(R.id.tv_dialog_find_device)
        this.btnOk = parent.findViewById(R.id.btn_dialog_find_device)
        //初始化水波纹
        initWaveView(ContextCompat.getColor(requireContext(), com.normevik.modulebase.R.color.line_color))
    }

    override fun initData() {
        val deviceName = arguments?.getString(EXTRA_DEVICE_NAME)
        // The -1 fallback applies only when arguments are absent; a bundle without the key yields
        // 0 from getLong.
        val deviceID = arguments?.getLong(EXTRA_DEVICE_ID) ?: -1L
        val devicePid = arguments?.getInt(EXTRA_DEVICE_PID)

        this.ivIcon?.let {
            // devicePid is null when arguments are absent.
            loadCodeTableImageWithCache(requireContext(), it, deviceID, devicePid)
        }
        this.tvTitle?.text = getString(R.string.module_0077_finding_device) + (deviceName ?: "")
        this.btnOk?.setOnClickListener {
            onStopListener?.invoke()
            dismiss()
        }
    }

    /**
     * Empty because the stop button's click handler is set in initData.
     */
    override fun initListener() {}

    private fun initWaveView(color: Int) {
        waterWaveView?.apply {
            visibility = View.VISIBLE
            setStyle(Paint.Style.FILL_AND_STROKE)
            setDuration(5000)
            setSpeed(1000)
            setMaxRadius(140f)
            setColor(color)
            start()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops the ripple whichever way the dialog closes, including the stop button's dismiss().
        waterWaveView?.stop()
    }
}
