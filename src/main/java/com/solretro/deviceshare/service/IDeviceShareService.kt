/*
 * Declares the contract other modules use to fetch the share feature's display strings and open
 * the invitation dialog, plus constants for intent extras and request codes. Extending IProvider
 * lets the routing library instantiate the implementation and hand it a Context through init
 * before use.
 */
package com.solretro.deviceshare.service

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider
import com.solretro.deviceshare.dialog.BeInvitedDialogFragment
import com.normevik.httplib.device.Scooter.HttpDeviceShareBean

interface IDeviceShareService : IProvider {
    companion object {
        const val CONNECT_STATUS = "zalvotia.net.modulescooter.connect_status"
        /**
         * The value stored under this key is TYPE_SHARE_KEY or TYPE_SHARE_DEVICE; the same codes
         * are compared with HttpDeviceShareBean.shareRole in the message list.
         */
        const val DEVICE_SHARE_TYPE="shareType" //用于分享也页面判断分享设备还是分享钥匙(TYPE_SHARE_KEY、TYPE_SHARE_DEVICE)
        const val TYPE_SHARE_KEY=2 //分享钥匙
        const val TYPE_SHARE_DEVICE=1 //分享设备
        const val RESULT_CODE_SCAN="SCAN_RESULT"
        /**
         * 201 and 202 differ so results from the two requests can be told apart.
         */
        const val REQUEST_CODE_SCAN=201
        const val REQUEST_CODE_NOTIFICATION=202
    }
    //获取分享设备字符串
    fun getDeviceSharingText(context: Context):String
    //获取分享钥匙字符串
    fun getKeySharingText(context: Context):String

    /**
     * Takes no Context, unlike the getters; the implementation depends on the one stored by init.
     */
    fun showBeInvitedDialog(fragmentManager: FragmentManager,httpDeviceShareBean: HttpDeviceShareBean,listener: BeInvitedDialogFragment.OnBtnClickListener)

    //添加钥匙文案
    fun getAddKeyText(context: Context):String
    //安全设置文案
    fun getSecuritySettingText(context: Context):String
    //自动锁车文案
    fun getAutoLockCarText(context: Context):String
    //蓝牙距离校准文案
    fun getBleDistanceCalibrationText(context: Context):String
    //消息推送文案
    fun getMessagePushText(context: Context):String
}
