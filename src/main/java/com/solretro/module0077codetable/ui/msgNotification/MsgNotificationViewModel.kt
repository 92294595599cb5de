/*
 * Holds the notification settings screen state as LiveData flags, all starting false, and loads
 * the main, phone and SMS switches from per-device stored preferences when initConfigs is called;
 * connected is not loaded there.
 */
package com.solretro.module0077codetable.ui.msgNotification

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.normevik.modulebase.base.BaseViewModel

class MsgNotificationViewModel : BaseViewModel() {


    override fun initData() {

    }

    val mainSwitch = MutableLiveData(false)
    val phoneSwitch = MutableLiveData(false)
    val smsSwitch = MutableLiveData(false)

    val connected = MutableLiveData(false)

    /**
     * Assigns value directly, so it must be called on the main thread.
     */
    fun initConfigs(context: Context, deviceId: Long) {
        val instance = SPCodeTable.getInstance(context)
        mainSwitch.value = instance.getSwitchMsgNotification(deviceId)
        phoneSwitch.value = instance.getSwitchPhoneNotification(deviceId)
        smsSwitch.value = instance.getSwitchSMSNotification(deviceId)
    }
}
