/*
 * Forwards phone call state changes to the ElinkCodeTableDevice instance as messages. On each
 * phone-state broadcast it reads two switches for the current device id: the general
 * message-notification switch and the phone-notification switch. Only when both are on does it
 * send a message that matches the call state. Ringing sends a phone message with the caller
 * number, going off hook sends an answer message, and returning to idle sends a hang-up message.
 */
package com.solretro.module0077codetable.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableDevice
import com.callatro.businesslib.codeTable.ble.ElinkMessageType
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.normevik.modulebase.utils.L
import com.normevik.modulebase.utils.SP

class PhoneCallReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "PhoneCallReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        L.e(TAG, "onReceive: " + intent.action)
        if (intent.action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            val state = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
            // The switches are read again on every broadcast, so a settings change applies to the
            // next call event.
            val spCodeTable = SPCodeTable.getInstance(context)
            val deviceId = SP.getInstance().currentDeviceId
            val switchMsgNotification = spCodeTable.getSwitchMsgNotification(deviceId)
            var switchPhoneNotification = spCodeTable.getSwitchPhoneNotification(deviceId)
            if (state == TelephonyManager.EXTRA_STATE_RINGING) {
                val incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER)
                L.e(TAG, "Incoming call from: $incomingNumber")
                if (switchMsgNotification && switchPhoneNotification) {
                    // A null number becomes an empty string, so the body is only the suffix text.
                    // If getInstance returns null, the safe call sends nothing.
                    ElinkCodeTableDevice.getInstance()?.setMessageDetail(
                        ElinkMessageType.PHONE, "来电提醒", (incomingNumber ?: "") + "来电"
                    )
                }
            } else if (state == TelephonyManager.EXTRA_STATE_OFFHOOK) {
                L.e(TAG, "Call answered")
                if (switchMsgNotification && switchPhoneNotification) {
                    ElinkCodeTableDevice.getInstance()
                        ?.setMessageDetail(ElinkMessageType.ANSWER)
                }
            } else if (state == TelephonyManager.EXTRA_STATE_IDLE) {
                L.e(TAG, "Call ended")
                if (switchMsgNotification && switchPhoneNotification) {
                    ElinkCodeTableDevice.getInstance()
                        ?.setMessageDetail(ElinkMessageType.HANG_UP)
                }
            }
        }
    }
}
