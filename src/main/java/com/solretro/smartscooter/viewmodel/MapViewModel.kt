/*
 * Asks the license service whether the current user's device has the navigation service, then
 * exposes the answer. checkSupportNavi() sends the stored user id, token and app id together with
 * the device vid. The success callback posts the result to supportNaviData and also saves it to
 * scooter preferences, so later code can read it without a new request.
 */
package com.solretro.smartscooter.viewmodel

import androidx.lifecycle.ViewModel
import com.callatro.businesslib.SPScooter
import com.normevik.httplib.HttpConfig
import com.normevik.httplib.app.bean.ServicesLicenseStatusBean
import com.normevik.httplib.app.user.ServicesLicenseHttpUtils
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.SingleLiveData

class MapViewModel : ViewModel() {


    //判断是否支持导航数据监听(true：支持，false：不支持)
    val  supportNaviData by lazy {
        SingleLiveData<Boolean>()
    }


    //服务购买查询
    private val servicesLicenseHttpUtils by lazy { ServicesLicenseHttpUtils() }


    /**
     * 判断是否支持导航功能(true：支持，false：不支持)
     */
    fun checkSupportNavi(vid:Int) {
        val appUserId = SP.getInstance().getAppUserId()
        val token = SP.getInstance().getToken()
        val appId = HttpConfig.appId
        val serviceType = 1
        servicesLicenseHttpUtils.postServicesLicenseStatus(appUserId, token, appId , vid, serviceType, object :ServicesLicenseHttpUtils.OnServicesLicenseListener{
            override fun onSuccess(servicesLicenseStatusBean: ServicesLicenseStatusBean) {
                // Only status 1 counts as supported; every other value yields false.
                val supportNavi = 1 == servicesLicenseStatusBean.data.status
                supportNaviData.postValue(supportNavi)
                SPScooter.getInstance().saveSupportNavi(supportNavi)
            }

            override fun onFailed() {

            }
        })
    }


}
