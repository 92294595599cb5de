/*
 * Holds the connection flag and the support and on/off state of key sound and prompt sound for the
 * sound settings page, all starting as false. initConfig replaces the four sound values with what
 * SPCodeTable stored for the given device id and leaves connected to the caller.
 */
package com.solretro.module0077codetable.ui.soundSet

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.normevik.modulebase.base.BaseViewModel

class SoundSetViewModel : BaseViewModel() {

    val connected = MutableLiveData(false)
    val keySoundSupported = MutableLiveData(false)
    val keySoundSwitch = MutableLiveData(false)
    val promptSoundSupported = MutableLiveData(false)
    val promptSoundSwitch = MutableLiveData(false)

    override fun initData() {

    }

    fun initConfig(context: Context, deviceId: Long) {
        SPCodeTable.getInstance(context).apply {
            keySoundSupported.value = getKeySoundSupported(deviceId)
            keySoundSwitch.value = getKeySoundState(deviceId)
            promptSoundSupported.value = getVolumeControlSupported(deviceId)
            promptSoundSwitch.value = getVolumeControlState(deviceId)
        }
    }

}
