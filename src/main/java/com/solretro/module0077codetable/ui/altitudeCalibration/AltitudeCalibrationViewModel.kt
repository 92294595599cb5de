/*
 * Keeps the altitude calibration type for each device and fetches sea-level pressure for automatic
 * calibration. initConfig loads the stored type into the type LiveData, and updateType writes to
 * both the LiveData and SPCodeTable so they stay in step. setSeaLevelPressure asks for a single
 * location fix, then requests a forecast for those coordinates inside viewModelScope. On success
 * it reports the pressure and saves it with the coordinates for that device. A failed fix, a
 * failed request or a non-positive pressure each end in callback(false, 0.0).
 */
package com.solretro.module0077codetable.ui.altitudeCalibration

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.callatro.businesslib.codeTable.bean.ElinkP0AutoData
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.solretro.lib.mapprovider.MapAutoEngineResolver
import com.normevik.bluetoothlib.utils.BleLog
import com.normevik.httplib.meteo.MeteoUtils
import com.normevik.httplib.strava.ApiResponse
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.utils.getToOneDecimal

import kotlinx.coroutines.launch

class AltitudeCalibrationViewModel : BaseViewModel() {

    val connected = MutableLiveData(false)
    val type = MutableLiveData(0)

    override fun initData() {
    }

    /**
     * Call this before the UI reads type; until then type holds its initial 0.
     */
    fun initConfig(context: Context, deviceId: Long) {
        val spCodeTable = SPCodeTable.getInstance(context)
        type.value = spCodeTable.getAltitudeCalibrationType(deviceId)
    }

    fun updateType(context: Context, deviceId: Long, type: Int) {
        // this is needed because the parameter type shadows the LiveData property.
        this.type.value = type
        SPCodeTable.getInstance(context).setAltitudeCalibrationType(deviceId, type)
    }

    fun setSeaLevelPressure(
        context: Context,
        deviceId: Long,
        callback: (Boolean, Double) -> Unit
    ) {
        // 获取一次定位的经纬度
        MapAutoEngineResolver.requestSingleLocationFix(context, { latitude: Double, longitude: Double ->
            // 在ViewModel中使用协程进行网络请求
            BleLog.d("AltitudeCalibrationViewModel", "setAltitudeCalibration: $longitude, $latitude")
            // The request runs in viewModelScope, so clearing the ViewModel cancels it and the
            // callback is never invoked.
            viewModelScope.launch {
                val response = MeteoUtils.getForecast(latitude, longitude)
                when (response) {
                    is ApiResponse.Success -> {
                        val current = response.data.current
                        // A missing current block or missing pressure_msl becomes 0.0, which leads
                        // to the failure branch below.
                        val p0 = current?.pressure_msl ?: 0.0
                        BleLog.d(
                            "AltitudeCalibrationViewModel",
                            "setAltitudeCalibration: $p0"
                        )
                        if (p0 > 0) {
                            // The callback gets p0 after getToOneDecimal, but the saved autoData
                            // keeps the unconverted p0. The callback runs before the save.
                            callback.invoke(true, p0.getToOneDecimal())
                            val autoData = ElinkP0AutoData(latitude, longitude)
                            autoData.p0 = p0
                            SPCodeTable.getInstance(context).setP0AutoData(deviceId, autoData)
                        } else {
                            callback.invoke(false, 0.0)
                        }
                    }

                    else -> {
                        // The toast text comes from the error type; any other non-success response
                        // shows "Unknown error".
                        val message = when (response) {
                            is ApiResponse.Error -> response.message
                            is ApiResponse.NetworkError -> response.message
                            else -> "Unknown error"
                        }
                        MyToast.makeText(context, message, 0)
                        callback.invoke(false, 0.0)
                    }
                }
            }
        }, {
            // This is the location failure path, so no network request is made.
            callback.invoke(false, 0.0)
        })
    }
}
