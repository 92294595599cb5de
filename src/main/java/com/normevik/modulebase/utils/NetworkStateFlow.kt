/*
 * Publishes whether the device has a validated internet connection as a StateFlow. init stores the
 * ConnectivityManager, seeds the raw state and registers a default-network callback. Every
 * callback event re-checks connectivity on a background scope and writes the raw flow, and
 * networkState debounces and de-duplicates that flow. networkState is shared eagerly from false,
 * so it reads false until init runs and the debounce settles.
 */
package com.normevik.modulebase.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn

object NetworkStateFlow {

    @SuppressLint("StaticFieldLeak")
    private lateinit var connectivityManager: ConnectivityManager

    @Volatile
    private var initialized = false

    /**
     * SupervisorJob keeps one failed update coroutine from cancelling the scope that also hosts
     * the shared networkState.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // 原始状态（内部使用）
    private val _rawState = MutableStateFlow(false)

    /**
     * 对外状态流：已经去抖 + 不重复
     * 特点：永远是“稳定后的结果”
     */
    val networkState: StateFlow<Boolean> =
        _rawState
            .debounce(300) // ⭐ 过滤网络抖动
            .distinctUntilChanged()
            .stateIn(
                scope = appScope,
                started = SharingStarted.Eagerly,
                initialValue = false
            )

    /**
     * 初始化（必须调用一次）
     * 推荐在 Application 里调用
     */
    fun init(context: Context) {
        if (initialized) return
        synchronized(this) {
            // The flag is checked again inside the lock, so two concurrent first calls cannot both
            // register a callback.
            if (initialized) return
            initialized = true
        }

        connectivityManager =
            context.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager

        // 初始化状态
        _rawState.value = isNetworkReallyAvailable()

        registerCallback()
    }

    /**
     * 注册网络回调（生命周期跟随 App）
     */
    private fun registerCallback() {
        // The callback tracks whichever network the system uses by default and is never
        // unregistered, so it lives as long as the process.
        connectivityManager.registerDefaultNetworkCallback(
            object : ConnectivityManager.NetworkCallback() {

                override fun onAvailable(network: Network) {
                    update()
                }

                override fun onLost(network: Network) {
                    update()
                }

                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    update()
                }
            }
        )
    }

    /**
     * 更新网络状态
     * ⚠️ 不做防抖，只管“真实变化”
     */
    private fun update() {
        // Each event re-queries the active network instead of using the callback's network
        // argument, so the value reflects the current default network.
        appScope.launch {
            // A change reaches networkState only after the raw value has held for 300 ms. If it
            // goes true, false, true within 300 ms, only the last true passes, and
            // distinctUntilChanged drops it if true was already published.
            // The read and the write happen together under the lock, so the last write always
            // carries the latest reading.
            synchronized(this@NetworkStateFlow) {
                _rawState.value = isNetworkReallyAvailable()
            }
        }
    }

    /**
     * 判断当前网络是否“真正可用”
     */
    private fun isNetworkReallyAvailable(): Boolean {
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities =
            connectivityManager.getNetworkCapabilities(network) ?: return false

        // Both capabilities are required, so a network that offers INTERNET but has not passed
        // validation, such as one behind a sign-in portal, counts as unavailable.
        return capabilities.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET
        ) && capabilities.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_VALIDATED
        )
    }
}
