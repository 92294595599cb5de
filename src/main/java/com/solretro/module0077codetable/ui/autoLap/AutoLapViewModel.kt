/*
 * Keeps one device's auto-lap settings as LiveData: whether auto lap is on, the lap type, the
 * distance in kilometres and the time in seconds. initConfig replaces the defaults with the stored
 * values. The setters change only memory and leave saving to the caller.
 */
package com.solretro.module0077codetable.ui.autoLap

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.normevik.modulebase.base.BaseViewModel

class AutoLapViewModel : BaseViewModel() {
    val autoLapState = MutableLiveData(false)
    val autoLapType = MutableLiveData(0)
    val distanceList = ArrayList((1..99).map { it.toString() })
    val distanceValue = MutableLiveData(5) // km
    val distanceTime = MutableLiveData(1800) // 秒

    fun initConfig(context: Context, deviceId: Long) {
        val sp = SPCodeTable.Companion.getInstance(context)
        autoLapState.value = sp.getAutoLapState(deviceId)
        autoLapType.value = sp.getAutoLapType(deviceId)
        distanceValue.value = sp.getAutoLapDistance(deviceId)
        distanceTime.value = sp.getAutoLapTime(deviceId)
    }

    fun setAutoLapType(lapType: Int, success: (Int) -> Unit) {
        if (autoLapType.value == null || autoLapType.value!! != lapType) {
            autoLapType.value = lapType
            success(lapType)
        }
    }

    fun getDistanceIndex(): Int {
        // Returns -1 when the distance is null or outside 1 to 99, since such a string, including
        // "null", is not in the list.
        return distanceList.indexOf(distanceValue.value.toString())
    }

    fun setAutoLapDistance(distance: Int) {
        distanceValue.value = distance
    }

    override fun initData() {

    }
}
