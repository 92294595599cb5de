/*
 * Supplies the share feature's localized labels and opens the invitation dialog for
 * IDeviceShareService. The text getters resolve string resources from the Context passed to each
 * call. showBeInvitedDialog instead uses the Context stored by init. Until init runs, the dialog's
 * title and message are empty strings.
 */
package com.solretro.deviceshare.service

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.solretro.deviceshare.R
import com.solretro.deviceshare.dialog.BeInvitedDialogFragment
import com.normevik.httplib.device.Scooter.HttpDeviceShareBean

class DeviceShareServiceImpl:IDeviceShareService {
    /**
     * Set only by init and read only by showBeInvitedDialog; it stays null until init is called.
     */
    private var context: Context? = null
    override fun getDeviceSharingText(context: Context): String {
        return context.getString(R.string.share_device_sharing)
    }

    override fun getKeySharingText(context: Context): String {
        return context.getString(R.string.share_key_sharing)
    }

    override fun showBeInvitedDialog(fragmentManager: FragmentManager, httpDeviceShareBean: HttpDeviceShareBean, listener: BeInvitedDialogFragment.OnBtnClickListener) {
        // With no stored context, the safe call yields null and the elvis turns the title into an
        // empty string instead of throwing.
        val title= context?.getString(R.string.share_invited_by_name,httpDeviceShareBean.shareUserName)?:""
        val message= context?.getString(R.string.share_somebody_electric_car,httpDeviceShareBean.shareUserName)?:""
       // shareRole is forwarded unchanged and the fourth argument is always an empty string; the
       // listener is attached before show, so the dialog's button clicks reach the caller.
       BeInvitedDialogFragment.newInstance().setInfo(httpDeviceShareBean.shareRole,title,message,"")
            .setOnDialogListener(listener)
            .show(fragmentManager)
    }

    override fun getAddKeyText(context: Context): String {
        return context.getString(R.string.setting_add_key)
    }

    override fun getSecuritySettingText(context: Context): String {
        return context.getString(R.string.setting_security_setting)
    }

    override fun getAutoLockCarText(context: Context): String {
        return context.getString(R.string.setting_auto_lock_car)
    }

    override fun getBleDistanceCalibrationText(context: Context): String {
        return context.getString(R.string.setting_ble_distance_calibration)
    }

    override fun getMessagePushText(context: Context): String {
        return context.getString(R.string.setting_message_push)
    }

    override fun init(context: Context) {
        this.context=context
    }

}
