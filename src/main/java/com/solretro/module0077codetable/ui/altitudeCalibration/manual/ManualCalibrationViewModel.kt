/*
 * Holds the manual calibration screen state as LiveData and runs one location request to prefill
 * the altitude. startLocation clears the status fields and keeps the returned client, and its
 * callback fills the status, error and location text. stopLocation stops and releases that client.
 */
package com.solretro.module0077codetable.ui.altitudeCalibration.manual

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.amap.api.location.AMapLocationClient
import com.callatro.businesslib.codeTable.service.AMapAltitudeUtils
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.utils.isBetaVersion

import kotlinx.coroutines.Job

class ManualCalibrationViewModel : BaseViewModel() {

    /**
     * 定位
     */
    val positioning = MutableLiveData<Int>(0) //定位中：0，定位成功：1，定位失败：-1
    val altitude = MutableLiveData<String>("") //设置的海拔
    val connected = MutableLiveData<Boolean>(false) //连接状态

    //报错信息
    val errorInfo = MutableLiveData<String>()

    //压强信息
    val pressureInfo = MutableLiveData<String>()

    //定位信息
    val locationInfo = MutableLiveData<String>()

    val isBetaVersion = MutableLiveData<Boolean>(false)

    private var amapLocationClient: AMapLocationClient? = null

    fun startLocation(context: Context) {
        isBetaVersion.value = isBetaVersion(context)
        positioning.value = 0
        errorInfo.value = null
        locationInfo.value = null
        amapLocationClient = AMapAltitudeUtils.getAltitude(context) {
            if (it.isTrusted) {
                // A trusted fix fills the altitude only while it is still empty, so a value the
                // user already has is never overwritten.
                if (altitude.value.isNullOrEmpty()) {
                    altitude.value = it.altitude.toString()
                }
            }
            // Replaces the 0 set at the start of the request, whether or not the altitude was
            // filled.
            positioning.value = if (it.isTrusted) 1 else -1
            errorInfo.value = it.error
            locationInfo.value = it.locationInfo
        }
    }

    override fun initData() {

    }

    fun getAltitudeInt(): Int? {
        // Returns null for empty text or text that is not a whole number, such as "12.5".
        return altitude.value?.toIntOrNull()
    }

    var locationJob: Job? = null
    fun stopLocation() {
        locationJob?.cancel()
        amapLocationClient?.stopLocation()
        amapLocationClient?.onDestroy()
    }
}
