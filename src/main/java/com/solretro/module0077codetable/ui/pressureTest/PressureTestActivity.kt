/*
 * Hosts the pressure-test fragment in a full-screen activity that keeps the screen on while it
 * lives and binds to the code table service. start packs the device id and connection state into
 * the intent, and the lazily built fragment reads them back. onCreate binds the service and
 * onDestroy unbinds it. The connection callback fills the service reference that the fragment
 * reads through service.
 */
package com.solretro.module0077codetable.ui.pressureTest

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.WindowManager

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

import com.callatro.businesslib.codeTable.service.ElinkCodeTableService
import com.solretro.module0077codetable.ui.base.BaseCodeTableBindingFragment
import com.normevik.modulebase.base.BaseFragEmptyVMActivity

class PressureTestActivity : BaseFragEmptyVMActivity() {

    /**
     * Built on the first getFragment call; a missing extra gives device id -1 and connected false.
     */
    private val pressureTestFragment: PressureTestFragment by lazy {
        BaseCodeTableBindingFragment.newInstance(
            PressureTestFragment::class.java,
            intent.getLongExtra("device_id", -1),
            intent.getBooleanExtra("DEVICE_CONNECT_STATUS", false)
        )
    }

    override fun getFragment(): Fragment {
        return pressureTestFragment
    }

    override fun getFlag(): String {
        return "PressureTestActivity"
    }

    companion object {
        /**
         * The extra keys here must match the ones the lazy fragment reads, or it gets the
         * defaults.
         */
        fun start(context: Context, deviceId: Long, connected: Boolean) {
            val intent = Intent(context, PressureTestActivity::class.java)
                .putExtra("device_id", deviceId)
                .putExtra("DEVICE_CONNECT_STATUS", connected)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until onServiceConnected runs, so service readers must handle null.
     */
    private var codeTableService: ElinkCodeTableService? = null
    private var isServiceBound = false
    private var codeTableServiceBinder: ElinkCodeTableService.CodeTableServiceBinder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 保持屏幕常亮并绑定Service
        keepScreenLongLight(true)
        // Paired with the unbind in onDestroy so the binding does not outlive the activity.
        bindService()
    }

    private fun bindService() {
        // The flag turns true as soon as the bind request is accepted, so a second call does
        // nothing.
        if (isServiceBound) {
            return
        }
        val intent = Intent(this, ElinkCodeTableService::class.java)
        isServiceBound = bindService(intent, codeTableServiceConnection, Context.BIND_AUTO_CREATE)
    }


    private fun unbindService() {
        // Unbinds only after a bind request was accepted, then clears the flag so a second call does
        // nothing.
        if (isServiceBound) {
            unbindService(codeTableServiceConnection)
            isServiceBound = false
        }
    }

    val service get() = codeTableService

    override fun onDestroy() {
        super.onDestroy()

        unbindService()
        keepScreenLongLight(false)
    }


    private val codeTableServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            isServiceBound = true
            // A safe cast gives null for a binder of another type, which leaves codeTableService
            // null.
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
     * Both branches also hide the navigation bar, so turning the screen light off still leaves the
     * bar hidden.
     */
    private fun keepScreenLongLight(isOpenLight: Boolean = true) {
        if (isOpenLight) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        transparentNavigationBar()
    }

    // 隐藏导航栏
    private fun transparentNavigationBar() {
        // The compat controller applies the same hide behavior across API levels.
        val windowInsetsController =
            WindowInsetsControllerCompat(window, window.decorView)
        // 隐藏导航栏
        windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())

        // 滑动时导航栏临时显示
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
