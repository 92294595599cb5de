/*
 * Hosts the data-management screen for one device. start() packs a device id and a connection flag
 * into the intent, and a lazily built DataManageFragment receives both through
 * BaseCodeTableBindingFragment.newInstance. onCreate binds ElinkCodeTableService, and the
 * connection callback stores the service and its binder. The service property exposes the service
 * once the callback has run. onDestroy unbinds only while isServiceBound is set, so that flag
 * pairs each bind with its unbind.
 */
package com.solretro.module0077codetable.ui.dataManage

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.fragment.app.Fragment
import com.callatro.businesslib.codeTable.service.ElinkCodeTableService
import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class DataManageActivity : BaseFragEmptyVMActivity() {
    companion object {
        /**
         * The extra keys "device_id" and "DEVICE_CONNECT_STATUS" must match the keys read back in
         * dataManageFragment.
         */
        fun start(context: Context, deviceId: Long, connected: Boolean) {
            val intent = Intent(context, DataManageActivity::class.java)
                .putExtra("device_id", deviceId)
                .putExtra("DEVICE_CONNECT_STATUS", connected)
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, so the extras are read on first use and getFragment returns the same instance on every
     * call. A missing id becomes -1 and a missing status becomes false.
     */
    private val dataManageFragment by lazy {
        BaseCodeTableBindingFragment.newInstance(
            DataManageFragment::class.java,
            intent.getLongExtra("device_id", -1L),
            intent.getBooleanExtra("DEVICE_CONNECT_STATUS", false)
        )
    }

    override fun getFragment(): Fragment = dataManageFragment

    override fun getFlag(): String = "DataManageActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //启动服务
        bindService()
    }

    //服务
    private var codeTableService: ElinkCodeTableService? = null
    private var codeTableServiceBinder: ElinkCodeTableService.CodeTableServiceBinder? = null
    /**
     * Set true once bindService succeeds and cleared on unbind. It stops a second bind and an
     * unbind without a bind.
     */
    private var isServiceBound = false
    private val codeTableServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            isServiceBound = true
            // Safe cast: a binder of another type leaves codeTableService as it was and stores
            // null as the binder, while the bound flag is still set true.
            val binder = service as? ElinkCodeTableService.CodeTableServiceBinder
            if (binder != null) {
                codeTableService = binder.getService()
            }
            codeTableServiceBinder = binder
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            codeTableService = null
            codeTableServiceBinder = null
        }
    }

    private fun bindService() {
        if (isServiceBound) return
        val intent = Intent(this, ElinkCodeTableService::class.java)
        // BIND_AUTO_CREATE creates the service if it is not already running. The result arrives
        // later through codeTableServiceConnection.
        isServiceBound = bindService(intent, codeTableServiceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun unbindService() {
        if (isServiceBound) {
            unbindService(codeTableServiceConnection)
            isServiceBound = false
        }
    }

    /**
     * Stays null until onServiceConnected delivers a binder of the expected type, so callers must
     * handle null right after creation.
     */
    val service get() = codeTableService

    override fun onDestroy() {
        super.onDestroy()
        //关闭服务
        unbindService()
    }
}
