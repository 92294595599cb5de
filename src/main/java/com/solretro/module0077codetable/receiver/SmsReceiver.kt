/*
 * Forwards received SMS messages to the ElinkCodeTableDevice instance. Each SMS broadcast carries
 * an array of PDUs in its extras, and every PDU is parsed and logged on its own. The joined text is sent on
 * only when both the message-notification switch and the SMS-notification switch for the current
 * device id are on. It goes out as an SMS message whose body is the sender in brackets followed by
 * the text.
 */
package com.solretro.module0077codetable.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.SmsMessage
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableDevice
import com.callatro.businesslib.codeTable.ble.ElinkMessageType
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.normevik.modulebase.utils.L
import com.normevik.modulebase.utils.SP

class SmsReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "SmsReceiver"
        private const val SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED"
    }

    override fun onReceive(context: Context, intent: Intent) {
        L.e(TAG, "onReceive: " + intent.action)
        if (SMS_RECEIVED == intent.action) {
            L.e(TAG, "Received SMS")
            val bundle = intent.extras
            // A broadcast with no extras, or with no pdus entry, is ignored.
            if (bundle != null) {
                val pdus = bundle["pdus"] as Array<Any>?
                if (pdus != null) {
                    // The bodies of all PDUs are joined, so a text split over several PDUs
                    // reaches the device as one message with a single sender prefix.
                    val fullBody = StringBuilder()
                    for (pdu in pdus) {
                        val smsMessage = SmsMessage.createFromPdu(pdu as ByteArray)
                        val sender = smsMessage.displayOriginatingAddress
                        val messageBody = smsMessage.displayMessageBody
                        fullBody.append(messageBody)
                        // 在这里处理接收到的短信
                        L.e(TAG, "Received SMS from: $sender, Message: $messageBody")
                        // The switches are read inside the loop, once per PDU, from the current
                        // device id.
                        val spCodeTable = SPCodeTable.getInstance(context)
                        val deviceId = SP.getInstance().currentDeviceId
                        val switchMsgNotification = spCodeTable.getSwitchMsgNotification(deviceId)
                        val switchSMSNotification = spCodeTable.getSwitchSMSNotification(deviceId)
                        if (switchMsgNotification && switchSMSNotification && pdu === pdus.last()) {
                            ElinkCodeTableDevice.getInstance()?.setMessageDetail(
                                ElinkMessageType.SMS, "短信", "[$sender]$fullBody"
                            )
                        }
                    }
                }
            }
        }
    }
}
