/*
 * Wraps the device update and delete HTTP calls used by the Flutter host activity and reports each
 * request through three callbacks. init runs before the request, and each listener callback then
 * ends in either success or failure. Non-200 or failed responses are passed to HttpCodeIm with
 * their code.
 */
package com.solretro.morego.fluttermodule

import com.solretro.morego.fluttermodule.base.BaseFlutterViewModel
import com.normevik.httplib.device.DeviceHttpUtils
import com.normevik.httplib.device.bean.DeleteDeviceBean
import com.normevik.httplib.device.bean.UpdateDeviceBean
import com.normevik.modulebase.listener.HttpCodeIm
import com.normevik.modulebase.utils.SP

class ElinkFlutterViewModel : BaseFlutterViewModel() {

    private val mDeviceHttpUtils by lazy { DeviceHttpUtils() }
    /**
     * The user id and token are read lazily once per view model, so later changes in SP are not
     * seen by this instance.
     */
    private val mAppUserId by lazy { SP.getInstance().appUserId }
    private val mToken by lazy { SP.getInstance().token }


    fun modifyName(
        name: String,
        device: DeviceModel,
        init: () -> Unit,
        success: () -> Unit,
        failure: () -> Unit
    ) {
        val deviceId = device.deviceId
        // The guard returns silently without calling any callback, so the caller's loading state
        // is never touched.
        if (mAppUserId == -1L || mToken.isNullOrEmpty() || deviceId == -1L) return
        init()
        mDeviceHttpUtils.postUpdateDevice(
            mAppUserId,
            mToken,
            deviceId,
            device.roomId,
            name,
            device.mac,
            device.type.toInt(),
            device.vid?.toInt(),
            device.pid?.toInt(),
            device.version,
            object : DeviceHttpUtils.OnUpdateDeviceListener {
                override fun onSuccess(data: UpdateDeviceBean?) {
                    // A null body or any code other than 200 counts as failure. Passing data?.code
                    // with a null body sends null, not the default 400.
                    if (data != null && data.code == 200) {
                        success()
                    } else {
                        failure()
                        httpDataProcess(data?.code)
                    }
                }

                override fun onFailed(data: UpdateDeviceBean?) {
                    failure()
                    // The argument is omitted here, so HttpCodeIm receives the default 400.
                    httpDataProcess()
                }
            }
        )
    }

    fun deleteDevice(deviceId: Long, init: () -> Unit, success: () -> Unit, failure: () -> Unit) {
        if (mAppUserId == -1L || mToken.isNullOrEmpty() || deviceId == -1L) return
        init()
        mDeviceHttpUtils.postDeleteDevice(
            mAppUserId,
            mToken,
            deviceId,
            object : DeviceHttpUtils.OnDeleteDeviceListener {
                override fun onSuccess(data: DeleteDeviceBean) {
                    if (data.code == 200) {
                        success()
                    } else {
                        failure()
                        httpDataProcess(data.code)
                    }
                }

                override fun onFailed(data: DeleteDeviceBean?) {
                    failure()
                    httpDataProcess()
                }
            }
        )
    }

    /**
     * The default of 400 applies only when no argument is passed, not when null is passed
     * explicitly.
     */
    fun httpDataProcess(code: Int? = 400) {
        HttpCodeIm.getInstance().onCode(code)
    }
}
