package com.solretro.module0077codetable.ui.autoPageTurning

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.callatro.businesslib.codeTable.ble.ElinkAutoPageTurningType
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.normevik.modulebase.base.BaseViewModel

/**
 * Holds the current auto page turning mode and the connection flag as LiveData for the screen. It
 * loads and saves the mode in SPCodeTable, keyed by device id.
 */
class AutoPageTurningViewModel : BaseViewModel() {

    /**
     * Replaces the CLOSE default with the mode saved for this device id.
     */
    fun initConfig(context: Context, deviceId: Long) {
        autoPageTurningType.value =
            SPCodeTable.getInstance(context).getAutoPageTurningType(deviceId)
    }

    /**
     * Stays CLOSE until initConfig or setAutoPageTurningType runs.
     */
    private val autoPageTurningType = MutableLiveData(ElinkAutoPageTurningType.CLOSE)

    fun getAutoPageTurningType(): MutableLiveData<ElinkAutoPageTurningType> {
        return autoPageTurningType
    }

    override fun initData() {

    }

    fun getConnected(): MutableLiveData<Boolean> {
        return connected
    }

    /**
     * Starts false and is overwritten by the fragment in initData and on each connection change.
     */
    private val connected = MutableLiveData(false)

    fun setAutoPageTurningType(
        context: Context,
        deviceId: Long,
        type: ElinkAutoPageTurningType
    ) {
        // The value setter must run on the main thread. The LiveData is updated first, and then
        // the mode is saved for this device id.
        autoPageTurningType.value = type
        SPCodeTable.getInstance(context).setAutoPageTurningType(deviceId, type)
    }
}
