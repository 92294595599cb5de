/*
 * Hosts the engineering-mode fragment and keeps a bound connection to the code table service for
 * the activity's lifetime. onCreate binds the service. Once connected, the binder's service is
 * stored for getService and this activity registers as a BLE callback, so ephemeris sync progress
 * arrives here and is forwarded to the fragment. onDestroy unbinds. The device id and connect flag
 * travel through intent extras written by start and read when the fragment is built.
 */
package com.solretro.module0077codetable.ui.engineeringMode

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.fragment.app.Fragment
import com.callatro.businesslib.codeTable.service.ElinkCodeTableService
import com.callatro.businesslib.codeTable.service.ICodeTableBleCallback
import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.normevik.modulebase.base.BaseFragEmptyVMActivity
import com.normevik.modulebase.listener.IEphemerisSyncProgress

class EngineeringModeActivity: BaseFragEmptyVMActivity(), ICodeTableBleCallback {
    /**
     * Built on first access from getFragment or a progress callback; a missing device_id extra
     * yields -1 and a missing status yields false.
     */
    private val engineeringModeFragment by lazy {
        BaseCodeTableBindingFragment.newInstance(
            EngineeringModeFragment::class.java,
            intent.getLongExtra("device_id", -1),
            (intent.getBooleanExtra("DEVICE_CONNECT_STATUS", false))
        )
    }

    private var codeTableService: com.callatro.businesslib.codeTable.service.ElinkCodeTableService? = null
    private var codeTableServiceBinder: ElinkCodeTableService.CodeTableServiceBinder? = null
    /**
     * Set true as soon as binding is requested successfully, and again when the connection callback runs;
     * cleared only on unbind.
     */
    private var isServiceBound = false

    private val codeTableServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            isServiceBound = true
            // A binder of another type leaves the binder and service null and registers no
            // callback.
            val binder = service as? ElinkCodeTableService.CodeTableServiceBinder
            codeTableServiceBinder = binder
            binder?.let {
                codeTableService = it.getService()
                it.addCodeTableBleCallback(this@EngineeringModeActivity)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Unregisters before dropping the binder reference, because removal goes through that
            // binder.
            codeTableServiceBinder?.removeCodeTableBleCallback(this@EngineeringModeActivity)
            codeTableServiceBinder = null
        }
    }

    companion object {
        fun start(context: Context, deviceId: Long, connected: Boolean) {
            val intent =
                Intent(context, EngineeringModeActivity::class.java).putExtra(
                    "device_id",
                    deviceId
                ).putExtra("DEVICE_CONNECT_STATUS", connected)
            context.startActivity(intent)
        }
    }

    override fun getFragment(): Fragment {
        return engineeringModeFragment
    }

    override fun getFlag(): String {
        return EngineeringModeActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindService()
    }

    private fun bindService() {
        if (isServiceBound) return
        val serviceIntent = android.content.Intent(this, ElinkCodeTableService::class.java)
        isServiceBound = bindService(serviceIntent, codeTableServiceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun unbindService() {
        if (isServiceBound) {
            codeTableServiceBinder?.removeCodeTableBleCallback(this@EngineeringModeActivity)
            codeTableServiceBinder = null
            unbindService(codeTableServiceConnection)
            isServiceBound = false
        }
    }

    /**
     * Returns null until onServiceConnected has run with a matching binder.
     */
    fun getService(): com.callatro.businesslib.codeTable.service.ElinkCodeTableService? = codeTableService

    /**
     * Progress is passed on only if the fragment implements IEphemerisSyncProgress; otherwise it
     * is dropped.
     */
    override fun onPredictEphemerisSyncProgress(current: Int, total: Int) {
        (engineeringModeFragment as? IEphemerisSyncProgress)?.onEphemerisSyncProgress(current, total)
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindService()
    }
}
