/*
 * Holds the battery screen's observable state. initConfig loads the stored auto-shutdown time for
 * a device inside launchOnIo and publishes it through setAutoShutdownTime, which keeps the time
 * and its switch in step.
 */
package com.solretro.module0077codetable.ui.batteryManage

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.normevik.modulebase.base.BaseViewModel

class BatteryManageViewModel : BaseViewModel() {
    val isConnected = MutableLiveData(true)

    // 自动关机时间选项
    val autoShutdownList = MutableLiveData(listOf(3, 5, 10, 15))

    // 自动关机时间选择
    val autoShutdownTime = MutableLiveData(0)
    val autoShutdownTimeSwitch = MutableLiveData(false)

    // 电池信息
    val battery = MutableLiveData<Int?>(null)
    val lastChargeTime = MutableLiveData<String?>(null)
    val estimatedTime = MutableLiveData<String?>(null)

    override fun initData() {

    }

    fun initConfig(context: Context, deviceId: Long) {
        launchOnIo {
            val autoShutdownTime =
                SPCodeTable.getInstance(context).getAutoShutdownTime(deviceId)
            setAutoShutdownTime(autoShutdownTime)
        }
    }

    fun setAutoShutdownTime(time: Int) {
        // postValue is used because initConfig calls this from inside launchOnIo. A time of 0 sets
        // the switch to false, while any other value, such as 5, sets it to true.
        autoShutdownTime.postValue(time)
        autoShutdownTimeSwitch.postValue(time != 0)
    }
}
