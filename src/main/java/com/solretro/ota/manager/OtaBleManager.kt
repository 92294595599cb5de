/*
 * Wraps a concrete IOtaManager chosen once from the builder's otaType. Only type 1 creates a
 * Nordic DFU manager, built from the builder's context, MAC, file path, listener and MTU. For any
 * other type the inner manager stays null, so startOta and clear only log. Set the builder's
 * values before build(), because they are read once during construction.
 */
package com.solretro.ota.manager

import android.content.Context
import com.solretro.ota.dfu.OtaNordicDfuManager
import com.solretro.ota.listener.OnOtaBleListener
import com.normevik.bluetoothlib.utils.BleLog

/**
 * OTA管理类, OTA管理类， BLE升级 Manager
 */
class OtaBleManager(builder: Builder) : IOtaManager {

    private var otaManager: IOtaManager? = null
    /**
     * Exposes the wrapped manager, which is null when otaType was not 1.
     */
    val realManager: IOtaManager? get() = otaManager

    /**
     * Builder values are copied here only once, so later changes to the builder do not affect this
     * instance.
     */
    init {
        if (builder.otaType == 1) {
            otaManager = OtaNordicDfuManager.Builder(
                builder.context,
                builder.macAddress,
                builder.otaFilePath,
                builder.onOtaBleListener,
                builder.mtu
            ).build()
        }
    }

    /**
     * 开始OTA
     */
    override fun startOta() {
        BleLog.i("开始OTA")
        otaManager?.startOta()
    }

    override fun clear() {
        BleLog.i("开始OTA")
        otaManager?.clear()
    }

    /**
     * OTA builder
     */
    class Builder(val context: Context, val otaType: Int) {
        var macAddress: String = ""
        var otaFilePath: String = ""
        var cid: Int = 0
        var vid: Int = 0
        var pid: Int = 0
        var onOtaBleListener: OnOtaBleListener? = null
        /**
         * Defaults to 200 and has no setter, so any other value must be assigned to the field
         * directly.
         */
        var mtu: Int = 200

        /**
         * 设置设备信息
         *
         * @param cid        设备CID
         * @param vid        设备VID
         * @param pid        设备PID
         * @param macAddress 设备mac地址
         */
        fun setDeviceInfo(
            cid: Int,
            vid: Int,
            pid: Int,
            macAddress: String
        ): Builder {
            this.cid = cid
            this.vid = vid
            this.pid = pid
            this.macAddress = macAddress
            return this
        }

        /**
         * 设置升级OTA包所在路径
         *
         */
        fun setOtaFilePath(otaFilePath: String): Builder {
            this.otaFilePath = otaFilePath
            return this
        }

        /**
         * 设置监听器
         *
         * @param onOtaBleListener 监听器
         */
        fun setOtaListener(onOtaBleListener: OnOtaBleListener?) {
            // Returns nothing, unlike the other setters, so it cannot sit in the middle of a call
            // chain.
            this.onOtaBleListener = onOtaBleListener
        }

        /**
         * 构造OTA实例
         * @return OTA实例
         */
        fun build(): OtaBleManager {
            return OtaBleManager(this)
        }
    }
}
