/*
 * Shows the user's devices as a list bound to the activity-shared MainViewModel.garageList, plus
 * an add-device button. Realtime battery events from DataEventCenter rebuild the list so that only
 * the reporting device carries battery data. While that device is charging, a self-rescheduling
 * handler message cycles chargingDotCount and re-posts the list so the rows redraw. Tapping a row
 * either opens a details screen or asks to switch the active device through the host
 * IMainActivity. adjustRecyclerViewHeight and verifyButtonVisibleAndFix share lastHeightMode to
 * place the button under a short list or pin it to the bottom of a scrolling one.
 */
package com.normevik.elink.activity.main.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callatro.businesslib.DeviceBindUtils
import com.callatro.businesslib.codeTable.bean.ElinkCodeTableRealtimeDataEvent
import com.callatro.businesslib.codeTable.ble.ElinkBatteryState
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.callatro.navigation.lib.base.DataBinder
import com.callatro.navigation.lib.base.addDivider
import com.callatro.navigation.lib.base.dip
import com.solretro.module0077codetable.ui.deviceSettings.DeviceSettingsActivity
import com.solretro.morego.fluttermodule.ElinkFlutterActivity
import com.solretro.smartscooter.MyDeviceActivity
import com.normevik.elink.R
import com.normevik.elink.activity.add.AddDeviceActivity
import com.normevik.elink.activity.main.MainViewModel
import com.normevik.elink.activity.main.bean.GarageBean
import com.normevik.elink.databinding.FragmentMainGarageBinding
import com.normevik.elink.databinding.ItemMainGarageBinding
import com.normevik.greendaolib.bean.Device
import com.normevik.modulebase.base.BaseBindingFragment
import com.normevik.modulebase.core.DataObserver
import com.normevik.modulebase.dialog.HintDataDialogFragment
import com.normevik.modulebase.listener.IMainActivity
import unnamed.DataEventCenter

class GarageFragment : BaseBindingFragment<FragmentMainGarageBinding, MainViewModel>() {

    /**
     * Lazy, so requireContext is only called on first use, after the fragment is attached.
     */
    private val spCodeTable: SPCodeTable by lazy {
        SPCodeTable.getInstance(requireContext())
    }

    companion object {
        private const val MSG_DEVICE_CHARGING = 1
        private const val MSG_DEVICE_CHANGING_DELAY = 500L

        fun newInstance(): GarageFragment {
            return GarageFragment()
        }
    }

    override fun getTAG() = "GarageFragment"

    /**
     * Mapping produces a new list instance, so observers see a change. If garageList holds null,
     * null is posted.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // 刷新列表
            mViewModel.garageList.postValue(mViewModel.garageList.value?.map {
                if (it.selected) {
                    // 正在使用的设备，同步已保存的SN号
                    val device = it.device
                    // The Device is updated in place, so the copied item still refers to the same
                    // Device object.
                    val sn = spCodeTable.getSNNumber(device.deviceId)
                    if (sn != device.imei) {
                        device.imei = sn
                        it.copy(device = device)
                    } else {
                        it
                    }
                } else {
                    it
                }
            })
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_main_garage

    /**
     * Scoped to the activity, so this fragment shares the same MainViewModel instance as its host.
     */
    override fun getViewModel(): MainViewModel {
        return ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    override fun uiHandlerMessage(msg: Message?) {
        when (msg?.what) {
            // The dot count cycles 1, 2, 3, 1: from null it becomes 0 % 3 + 1 = 1, and from 3 it
            // becomes 3 % 3 + 1 = 1. Re-posting the unchanged list rebinds the rows. The message
            // re-sends itself every 500 ms until initData removes it.
            MSG_DEVICE_CHARGING -> {
                // 充电状态，实现充电三点动画
                mViewModel.chargingDotCount.value = ((mViewModel.chargingDotCount.value ?: 0) % 3) + 1
                mViewModel.garageList.postValue(mViewModel.garageList.value)
                mHandler.sendEmptyMessageDelayed(MSG_DEVICE_CHARGING, MSG_DEVICE_CHANGING_DELAY)
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.apply {
            rvMainGarage.layoutManager = LinearLayoutManager(requireContext())
            // 分割线
            rvMainGarage.addDivider(
                color = com.callatro.navigation.lib.R.color.color_transparent,
                size = requireContext().dip(12)
            )
            // 添加设备
            cvMainGarage.setOnClickListener {
                AddDeviceActivity.start(requireContext())
            }

            // Per-row binding: each call casts the row to ItemMainGarageBinding and the item to
            // GarageBean, and replaces both click listeners.
            binder = object : DataBinder {
                override fun bindData(
                    adapter: RecyclerView.Adapter<*>,
                    binding: ViewDataBinding,
                    item: Any,
                    position: Int
                ) {
                    (binding as ItemMainGarageBinding).let {
                        item as GarageBean
                        // Selected items and bike tail lights skip the switch prompt and open
                        // details directly. Any other row asks for confirmation before switching.
                        it.root.setOnClickListener {
                            // 确认是不是设备被切换
                            if (item.selected || DeviceBindUtils.isBikeTailLight(item.device.type)) {
                                // 进入设备详情
                                toDeviceDetail(item.device)
                            } else {
                                // 设备被切换
                                changeDevice(item.device)
                            }
                        }
                        // The name always opens details, even on a row that is not selected.
                        it.tvMainGarageName.setOnClickListener {
                            // 进入设备详情
                            toDeviceDetail(item.device)
                        }
                    }
                }
            }
        }
    }

    /**
     * Null until the first adjustment, so the first call always applies a height mode.
     */
    private var lastHeightMode: Int? = null

    /**
     * 动态调整布局：根据滚动状态决定按钮位置
     */
    private fun adjustRecyclerViewHeight() {
        val recyclerView = mBinding.rvMainGarage
        val button = mBinding.cvMainGarage
        val container = mBinding.clMainGarage

        // If the list can scroll in either direction, its content is taller than the space it has.
        val isScrollable = recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1)
        val targetHeight = if (isScrollable) ConstraintLayout.LayoutParams.MATCH_CONSTRAINT else ConstraintLayout.LayoutParams.WRAP_CONTENT

        val containerParams = recyclerView.layoutParams as ConstraintLayout.LayoutParams

        // 最小防抖：只有高度模式改变时才执行重大变换
        if (lastHeightMode == targetHeight) {
            // The mode is unchanged, so constraints are left alone. In wrap mode the list may
            // still have grown, so the button is checked again after the next layout.
            if (targetHeight == ConstraintLayout.LayoutParams.WRAP_CONTENT) {
                container.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removing itself makes each registered listener run only once.
                        container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        verifyButtonVisibleAndFix()
                    }
                })
            }
            return
        }
        // Recorded before the layout pass so that verifyButtonVisibleAndFix sees the new mode.
        lastHeightMode = targetHeight

        containerParams.height = targetHeight
        recyclerView.layoutParams = containerParams

        // 更新按钮约束：wrap模式按钮跟在列表下方；fill模式约束到父布局底部
        val buttonParams = button.layoutParams as ConstraintLayout.LayoutParams
        if (targetHeight == ConstraintLayout.LayoutParams.MATCH_CONSTRAINT) {
            // -1 clears the constraint. In fill mode the button is anchored to the parent's bottom
            // instead of to the list.
            buttonParams.topToBottom = -1
            buttonParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        } else {
            buttonParams.topToBottom = recyclerView.id
            buttonParams.bottomToBottom = -1
        }

        // 请求重新布局
        container.requestLayout()

        // layout 完成后兜底检查按钮可见性（仅 wrap 模式）
        if (targetHeight == ConstraintLayout.LayoutParams.WRAP_CONTENT) {
            container.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    verifyButtonVisibleAndFix()
                }
            })
        }
    }

    /**
     * 兜底校正：layout 完成后检查按钮底部是否在可见区域内
     * 如果按钮被裁切掉，强制切换到 fill 模式
     */
    private fun verifyButtonVisibleAndFix() {
        val recyclerView = mBinding.rvMainGarage
        val button = mBinding.cvMainGarage
        val container = mBinding.clMainGarage

        // Only wrap mode can push the button past the container's bottom.
        if (lastHeightMode != ConstraintLayout.LayoutParams.WRAP_CONTENT) return

        // 用 view 相对位置判断
        val buttonBottom = button.bottom
        val containerHeight = container.height

        // Bottom is measured in the container's coordinates. For example, with a container 800 px
        // tall and a button bottom of 850 px, the layout is forced into fill mode.
        if (buttonBottom > containerHeight) {
            // 按钮被裁切了，切换到 fill 模式
            lastHeightMode = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            (recyclerView.layoutParams as ConstraintLayout.LayoutParams).apply {
                height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                recyclerView.layoutParams = this
            }
            // 更新按钮约束到 fill 模式
            (button.layoutParams as ConstraintLayout.LayoutParams).apply {
                topToBottom = -1
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // 重新布局
            container.requestLayout()
        }
    }

    /**
     * Bound to viewLifecycleOwner, so events stop arriving when the view is destroyed.
     */
    override fun initData() {
        DataEventCenter.observe(
            viewLifecycleOwner,
            ElinkCodeTableRealtimeDataEvent::class.java,
            object : DataObserver<ElinkCodeTableRealtimeDataEvent> {
                override fun onDataChanged(data: ElinkCodeTableRealtimeDataEvent) {
                    // 更新充电状态
                    onBatteryChanged(data)
                    if (data.batteryState == ElinkBatteryState.CHARGING) {
                        // 处理充电效果，继续实现三点动画
                        if (!mHandler.hasMessages(MSG_DEVICE_CHARGING)) {
                            mHandler.sendEmptyMessage(MSG_DEVICE_CHARGING)
                        }
                    } else {
                        // 取消充电效果
                        mHandler.removeMessages(MSG_DEVICE_CHARGING)
                    }
                }
            }
        )
    }

    /**
     * 电池电量更新，更新Adapter
     */
    private fun onBatteryChanged(data: ElinkCodeTableRealtimeDataEvent) {
        // The latest event is kept in the ViewModel. Every other device's battery is set to null,
        // so at most one row shows battery data.
        mViewModel.battery.value = data
        mViewModel.garageList.postValue(mViewModel.garageList.value?.map {
            if (it.device.deviceId == data.deviceId) {
                // 对上号了，更新电量
                it.copy(battery = data)
            } else {
                it.copy(battery = null)
            }
        })
    }

    /**
     * 切换设备选择
     */
    private fun changeDevice(device: Device) {
        // Only confirmation is handled. Cancelling, or a host that is not an IMainActivity, leaves
        // the selection unchanged.
        HintDataDialogFragment.newInstance()
            .setTitle(" ")
            .setContent(
                getString(com.normevik.modulebase.R.string.title_change_device),
                true,
                Color.BLACK
            )
            .setCancel(resources.getString(com.normevik.modulebase.R.string.cancel_bt), 0)
            .setOk(resources.getString(com.normevik.modulebase.R.string.ok_bt), 0)
            .setOnDialogListener(object : HintDataDialogFragment.OnDialogListener {
                override fun tvSucceedListener(v: View) {
                    // 切换到该设备
                    if (requireActivity() is IMainActivity) {
                        (requireActivity() as IMainActivity).changeDevice(device)
                    }
                }
            })
            .show(childFragmentManager)
    }

    /**
     * 跳转到设备详情
     */
    private fun toDeviceDetail(device: Device) {
        // True only when this is the current device and the ViewModel reports a connection.
        val isSelected =
            mViewModel.currentDevice.value?.deviceId == device.deviceId && mViewModel.isConnected
        // The device type chooses the screen. Types 119 and 133 get their own activities, and the
        // 133 screen receives no selection flag.
        when (device.type) {
            119 -> DeviceSettingsActivity.start(requireContext(), isSelected, device.deviceId)
            133 -> ElinkFlutterActivity.start(requireContext(), device.deviceId)
            else -> MyDeviceActivity.start(requireContext(), isSelected, device.deviceId)
        }
    }

}
