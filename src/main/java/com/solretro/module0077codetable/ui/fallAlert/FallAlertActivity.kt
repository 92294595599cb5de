/*
 * Hosts the fall-alert screen. It reads the device id and connection flag that start puts in the
 * intent and passes them to FallAlertFragment through the base binding fragment factory. It also
 * keeps ElinkCodeTableService bound for its own lifetime: binding starts in onCreate and ends in
 * onDestroy. The service reference only arrives later in the connection callback, so getService
 * returns null until then.
 */
package com.solretro.module0077codetable.ui.fallAlert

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

class FallAlertActivity : BaseFragEmptyVMActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, deviceId: Long, connected: Boolean) {
            Intent(context, FallAlertActivity::class.java).apply {
                putExtra("device_id", deviceId)
                putExtra("DEVICE_CONNECT_STATUS", connected)
                context.startActivity(this)
            }
        }
    }

    override fun getFragment(): Fragment {
        // When the extras are absent, deviceId is -1 and connectStatus is false.
        val deviceId = intent.getLongExtra("device_id", -1L)
        val connectStatus = intent.getBooleanExtra("DEVICE_CONNECT_STATUS", false)
        return BaseCodeTableBindingFragment.newInstance(
            FallAlertFragment::class.java,
            deviceId, connectStatus,
        )
    }

    override fun getFlag(): String {
        return "FallAlertActivity"
    }

    /**
     * 服务相关
     */
    private var codeTableService: ElinkCodeTableService? = null
    private var codeTableServiceBinder: ElinkCodeTableService.CodeTableServiceBinder? = null
    /**
     * This flag is set true when bindService succeeds and false on unbind. It gates
     * both bindService and unbindService.
     */
    private var isServiceBound = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindService()
    }


    /**
     * 绑定服务
     */
    private fun bindService() {
        if (isServiceBound) return
        val intent = Intent(this, ElinkCodeTableService::class.java)
        isServiceBound = bindService(intent, codeTableServiceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * 解绑服务
     */
    private fun unbindService() {
        if (isServiceBound) {
            unbindService(codeTableServiceConnection)
            isServiceBound = false
        }
    }

    private val codeTableServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            isServiceBound = true
            // If the returned IBinder is of another type, as? yields null, and the service
            // reference is then never set.
            codeTableServiceBinder = service as? ElinkCodeTableService.CodeTableServiceBinder
            codeTableServiceBinder?.let {
                codeTableService = it.getService()
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            codeTableService = null
            codeTableServiceBinder = null
        }
    }

    /**
     * 获取服务实例
     */
    fun getService(): ElinkCodeTableService? {
        return codeTableService
    }

    override fun onDestroy() {
        super.onDestroy()
        // 解绑服务
        unbindService()
    }
}
