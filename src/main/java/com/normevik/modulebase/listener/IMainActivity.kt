/*
 * Declares the calls a child fragment makes on its host activity, such as switching device or
 * unit, starting a scan, requesting notification permission and checking code table update
 * versions. It also holds one shared banner-collapsed flag that both sides read and write.
 */
package com.normevik.modulebase.listener

import android.app.Service
import com.normevik.greendaolib.bean.Device

/**
 * A 中 与 子Fragment的交互(子Fragment 调用 A 方法  或者 A 回调)
 * */
interface IMainActivity {
    /**
     * 修改点击连接状态区域的行为
     */
    fun onConnectViewClick()

    /**
     * 切换显示状态
     *
     * @param show true: 显示  false:隐藏
     */
    fun showTipsMenu(show: Boolean)

    /**
     * 修改当前选择的设备
     */
    fun changeDevice(device: Device)

    /**
     * 单位变化回调
     */
    fun changeUnit(isImperial: Boolean)

    fun requestNotificationPermission()

    /**
     * 执行扫描设备操作
     */
    fun doScanDevice()
    fun onHandShakeFail()
    fun onDataSummaryBottomSheetStatusChange(isOpen:Boolean)

    /**
     * 获取通用服务
     * */
    fun getElinkService(): Service

    /**
     * 遍历更新列表取得 码表更新版本号
     * */
    fun isCodeTableOtaHasNewVersion(deviceId: Long):Boolean

    /**
     * 码表首页banner区域折叠状态
     * */
    var isCodeTableHomeTipsBannerCollapsed :Boolean

}
