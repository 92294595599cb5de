/*
 * Shows a bottom-sheet dialog listing devices found by an automatic scan. Each device is a
 * ViewPager2 page, with a row of indicator dots and Add/Cancel buttons below. newInstance supplies
 * the first device, and onCreateDialog builds the ViewModel and the adapter over its deviceList
 * before onViewCreated attaches them. Later calls to addData go through the ViewModel, and its
 * callback notifies the adapter and refreshes the title and dots. Add opens ConnectDeviceActivity
 * for the device on the current page and dismisses the sheet, and any dismissal runs the listener
 * set through addOnDismissListener.
 */
package com.solretro.module0077codetable.view.autoScan

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.launcher.ARouter
import com.callatro.businesslib.ScanDevicesBean
import com.solretro.module0077codetable.databinding.Module0077BottomSheetAutoScanDeviceBinding
import com.solretro.module0077codetable.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.normevik.bluetoothlib.utils.BleLog
import com.normevik.modulebase.utils.dp2px

class AutoScanDeviceBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: Module0077BottomSheetAutoScanDeviceBinding
    companion object {
        /**
         * The device is stored as a Parcelable in the fragment's arguments, where onViewCreated
         * reads it back as the first entry.
         */
        fun newInstance(data: ScanDevicesBean): AutoScanDeviceBottomSheet {
            val fragment = AutoScanDeviceBottomSheet()
            val args = Bundle()
            args.putParcelable(EXTRA_DATA, data)
            fragment.arguments = args
            return fragment
        }
        private const val EXTRA_DATA = "EXTRA_DATA"

        /**
         * Converts dp to px with the system display density and truncates the result; for example,
         * 16 at density 2.75 gives 44.
         */
        fun Int.getDp(): Int {
            return (Resources.getSystem().displayMetrics.density * this.toFloat()).toInt()
        }
    }

    private var viewModel: AutoScanDeviceViewModel? = null
    private lateinit var adapter: AutoScanDeviceAdapter

    /**
     * Runs once the dialog exists, giving the sheet a 16dp margin on every side.
     */
    override fun onStart() {
        super.onStart()
        //设置底部弹窗四周边距
        val bottomSheet =
            dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val params = bottomSheet.layoutParams as ViewGroup.MarginLayoutParams
            val margin = 16.getDp()
            params.setMargins(margin, margin, margin, margin)
            bottomSheet.layoutParams = params
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The ViewModel is scoped to this fragment, and the adapter wraps its live deviceList.
        // This must run before onViewCreated, which assigns the adapter to the pager.
        viewModel = ViewModelProvider(this)[AutoScanDeviceViewModel::class.java]
        adapter = AutoScanDeviceAdapter(viewModel!!.deviceList)
        val dialog =
            BottomSheetDialog(requireContext(), theme)
        // Back presses and outside taps do not close the dialog, so it is closed through the
        // buttons' dismiss calls.
        isCancelable = false
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setOnShowListener() {
            val sheetDialog = it as BottomSheetDialog
            val bottomSheet =
                sheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                // When the dialog is shown, the sheet wraps its content, opens fully expanded,
                // skips the collapsed state and cannot be dragged.
                bottomSheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                bottomSheet.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.module_0077_background_auto_scan_device
                )
                //自定义行为
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
                behavior.isDraggable = false
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                            // Each time the sheet reaches the expanded state it is lifted 32dp
                            // upward, because the negative dp value becomes a negative
                            // translation.
                            bottomSheet.translationY = (-32).getDp().toFloat()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            Module0077BottomSheetAutoScanDeviceBinding.inflate(inflater, container, false)
        return binding.root
    }

    //current position
    private var currentPage = 0
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            //设置viewpager2的适配器和翻页监听
            vpAutoScanDevice.adapter = adapter
            vpAutoScanDevice.registerOnPageChangeCallback(object :
                androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPage = position
                    llAutoScanDeviceIndicator.setAutoScanDevicePage(
                        viewModel?.deviceList?.size ?: 0,currentPage
                    )
                }
            })
            //点击添加按钮
            tvAutoScanDeviceAdd.setOnClickListener {
                // getOrNull makes a tap do nothing if the list is empty or the index has no
                // device.
                val data = viewModel?.deviceList?.getOrNull(currentPage)
                if (data != null) {
                    ARouter.getInstance().build("/app/ConnectDeviceActivity")
                        .withParcelable("Info", data).navigation()
                    dismiss()
                }
            }
            //点击取消按钮
            tvAutoScanDeviceCancel.setOnClickListener {
                dismiss()
            }
        }



        // If no argument was given, an empty ScanDevicesBean is added instead.
        val data = arguments?.getParcelable<ScanDevicesBean>(EXTRA_DATA) ?: ScanDevicesBean()
        addData(data)
    }

    private var onDismissListener: (() -> Unit)? = null
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        BleLog.d("AutoScanDeviceBottomSheet onDismiss")
        // The registered callback runs after the base dismissal, whichever way the dialog was
        // closed.
        onDismissListener?.invoke()
    }

    fun addData(data: ScanDevicesBean) {
        // The callback returns early if the fragment has lost its context or is no longer added,
        // so it never touches the views of a detached sheet.
        viewModel?.addDevice(requireContext(), data) {
            val context = this.context ?: return@addDevice
            if (!isAdded) return@addDevice
            // The list size after the addition is used as the count, and the new device is taken
            // to be last. With three devices this notifies position 2 and puts 3 in the title.
            val newPosition: Int = viewModel?.deviceList?.size ?: 0
            if (newPosition == 0) return@addDevice
            adapter.notifyItemInserted(newPosition - 1)
            binding.apply {
                tvAutoScanDeviceTitle.text =
                    context.getString(
                        R.string.module_0077_found_new_device,
                        newPosition
                    )
                llAutoScanDeviceIndicator.setAutoScanDevicePage(
                    newPosition,currentPage
                )
            }
        }
    }

    fun addOnDismissListener(onDismissListener: () -> Unit) {
        // Only one listener is kept, so a later call replaces the earlier one.
        this.onDismissListener = onDismissListener
    }

}

/**
 * Rebuilds the dot indicator from scratch on every call. For example, dataSize 3 with currentPage
 * 1 gives three dots, the second one selected, while a dataSize of 0 or 1 clears and hides the
 * row.
 */
fun LinearLayout.setAutoScanDevicePage(
    dataSize: Int,
    currentPage: Int
) {
    if (dataSize <= 1) {
        this.removeAllViews()
        this.visibility = View.GONE
        return
    }
    this.visibility = View.VISIBLE
    this.removeAllViews()
    for (i in 0 until dataSize) {
        val view =
            LayoutInflater.from(context)
                .inflate(
                    R.layout.module_0077_item_auto_scan_device_indicator,
                    null,
                    false
                )
        val pointView =
            view.findViewById<TextView>(com.solretro.module0077codetable.R.id.tv_add_device_select_point)
        pointView.setBackgroundResource(
            if (i == currentPage) R.drawable.module_0077_dot_binding_guide_selected else R.drawable.module_0077_dot_binding_guide_unselected
        )
        // Each dot is a 4dp square converted with dp2px.
        val size = context.dp2px(4f).toInt()
        addView(view, LinearLayout.LayoutParams(size, size))
    }
}
