/*
 * Ties a DataObserver to a LifecycleOwner. Building one registers it with the owner's lifecycle.
 * When the owner is destroyed, it unregisters itself and closes the wrapped observer if that
 * observer is AutoCloseable. The other lifecycle callbacks only call the default implementations.
 * The observer field is internal, so code in the same module can reach the wrapped observer.
 */
package com.normevik.modulebase.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * LifecycleAwareObserver 类，用于将 LifecycleOwner 与 DataObserver 关联起来
 * 确保观察者的生命周期与 LifecycleOwner 的生命周期一致
 */
class LifecycleAwareObserver<T>(
    val lifecycleOwner: LifecycleOwner,
    internal val observer: DataObserver<T>
) : DefaultLifecycleObserver {

    /**
     * Registration happens at construction, so no separate start call is needed; from then on the
     * owner's lifecycle drives the cleanup in onDestroy.
     */
    init {
        // 将此观察者添加到生命周期中
        lifecycleOwner.lifecycle.addObserver(this)
    }

    // 当生命周期拥有者到达 ON_CREATE 状态时调用
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    // 当生命周期拥有者到达 ON_PAUSE 状态时调用
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    // 当生命周期拥有者到达 ON_RESUME 状态时调用
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    // 当生命周期拥有者到达 ON_START 状态时调用
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    // 当生命周期拥有者到达 ON_STOP 状态时调用
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    // 当生命周期拥有者到达 ON_DESTROY 状态时调用
    override fun onDestroy(owner: LifecycleOwner) {
        // 从生命周期中移除此观察者
        owner.lifecycle.removeObserver(this)
        // 如果 DataObserver 实现了 AutoCloseable，则释放资源
        (observer as? AutoCloseable)?.close()
    }
}
