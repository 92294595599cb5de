/*
 * Shared base for code-table fragments. initData reads the device id and initial connection flag
 * from the arguments that newInstance writes, and loads the matching Device from the database. It
 * also registers a local receiver for connection broadcasts and adds the subclass's BLE callback.
 * The receiver keeps connected current and forwards each change to onConnectStatusChanged, and
 * isNotConnected reads that flag to gate actions with a prompt. onDestroy undoes both
 * registrations made in initData.
 */
package com.solretro.module0077codetable.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.callatro.businesslib.isBleEnable
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableBleCallback
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableDevice
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableParseUtils
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.solretro.module0077codetable.R
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.db.DBHelper
import com.normevik.modulebase.base.BaseBindingFragment
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.config.BroadcastConfig
import com.normevik.modulebase.dialog.MyToast

/**
 * 码表 Fragment 公共基类。
 *
 * 抽取通用：deviceId、connected 状态、Device 对象、广播连接监听。
 */
abstract class BaseCodeTableBindingFragment<D : ViewDataBinding, VM : BaseViewModel> :
    BaseBindingFragment<D, VM>() {

    /**
     * Stays -1 only when there are no arguments at all; the value is passed to findDevice as is.
     */
    var deviceId: Long = -1
        protected set
    protected var connected: Boolean = false
    protected var device: Device? = null
    val codeTableDevice: ElinkCodeTableDevice?
        get() = ElinkCodeTableDevice.getInstance()
    val spCodeTable: SPCodeTable by lazy {
        SPCodeTable.getInstance(requireContext())
    }

    override fun initData() {
        // These keys must match the ones newInstance writes. Bundle.getLong returns 0, not -1,
        // when the Bundle exists but lacks the key.
        deviceId = arguments?.getLong("device_id") ?: -1L
        connected = arguments?.getBoolean("DEVICE_CONNECT_STATUS", false) ?: false
        device = DBHelper.getInstance().findDevice(deviceId)
        registerConnectStatusReceiver()
        // The subclass's callback is read here, so it must already be initialised when initData
        // runs. A subclass without one (null) listens to no device replies.
        getCodeTableBleCallback()?.let { ElinkCodeTableParseUtils.addCodeTableBleCallback(it) }
    }

    private fun registerConnectStatusReceiver() {
        val filter = IntentFilter(BroadcastConfig.DEVICE_CONNECT_STATUS)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(broadcastReceiver, filter)
    }

    /**
     * Only the DEVICE_CONNECT_STATUS action is handled. The flag is read from an extra with the
     * same key as the action and defaults to false when absent.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (BroadcastConfig.DEVICE_CONNECT_STATUS == intent.action) {
                val connected = intent.getBooleanExtra(BroadcastConfig.DEVICE_CONNECT_STATUS, false)
                // Qualified so that it writes the fragment's field rather than the local of the
                // same name. isNotConnected sees the new state before subclasses are notified.
                this@BaseCodeTableBindingFragment.connected = connected
                onConnectStatusChanged(connected)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the two registrations in initData, so the receiver and callback do not outlive
        // the fragment.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(broadcastReceiver)
        getCodeTableBleCallback()?.let { ElinkCodeTableParseUtils.removeCodeTableBleCallback(it) }
    }

    abstract fun getCodeTableBleCallback(): ElinkCodeTableBleCallback?

    /** 连接状态变化时回调，由子类实现 */
    abstract fun onConnectStatusChanged(connected: Boolean)

    /**
     * 如果蓝牙未连接，弹出提示；如果已连接则不做处理。
     * @return 当蓝牙未连接时返回 true，否则返回 false
     */
    fun isNotConnected(): Boolean {
        // With connected false and Bluetooth off, the BLE dialog is shown; with Bluetooth on, a
        // not-connected toast is shown. Both paths return true, so callers can return early.
        if (!connected) {
            if (!requireContext().isBleEnable()) {
                showBleTipsDialog()
            } else {
                showToast(R.string.module_0077_unconnect_code_table)
            }
            return true
        }
        return false
    }

    fun showToast(@StringRes msg: Int) {
        MyToast.makeText(requireContext(), getString(msg), Toast.LENGTH_SHORT)
    }

    fun showToast(msg: String) {
        MyToast.makeText(requireContext(), msg, Toast.LENGTH_SHORT)
    }

    companion object {
        /**
         * 创建 Fragment 实例。
         *
         * @param cls 目标 Fragment 类型
         * @param deviceId 设备 ID
         * @param connected 是否已连接
         * @return 目标 Fragment 实例
         */
        fun <T : BaseCodeTableBindingFragment<*, *>> newInstance(
            cls: Class<T>,
            deviceId: Long,
            connected: Boolean
        ): T {
            // Requires cls to have a no-argument constructor; reflection failures propagate to the
            // caller.
            val fragment = cls.getDeclaredConstructor().newInstance()
            // State goes through the arguments Bundle, which initData reads back under the same
            // two keys.
            fragment.arguments = Bundle().apply {
                putLong("device_id", deviceId)
                putBoolean("DEVICE_CONNECT_STATUS", connected)
            }
            return fragment
        }
    }
}
