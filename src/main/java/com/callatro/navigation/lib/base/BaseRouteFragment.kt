/*
 * Base fragment that gives subclasses a main-thread handler forwarding messages to
 * uiHandlerMessage. It also exposes the host activity as RoutePlanningImpl.
 */
package com.callatro.navigation.lib.base

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.callatro.navigation.lib.base.fragment.BaseBindingFragment
import com.callatro.navigation.lib.impl.RoutePlanningImpl
import java.lang.ref.WeakReference

abstract class BaseRouteFragment<D : ViewDataBinding, VM : ViewModel> :
    BaseBindingFragment<D, VM>() {

    protected val mHandler: FragmentHandler by lazy {
        FragmentHandler(this)
    }

    /**
     * Null when the fragment is detached or its activity does not implement RoutePlanningImpl.
     */
    protected val routePlanningImpl: RoutePlanningImpl? get() = activity as? RoutePlanningImpl

    protected open fun uiHandlerMessage(msg: Message?) {}


    class FragmentHandler(fragment: BaseRouteFragment<*, *>) :
        Handler(Looper.getMainLooper()) {
        /**
         * Weak reference, so queued messages don't keep the fragment alive; after the fragment is
         * collected, messages are dropped.
         */
        private val ref: WeakReference<BaseRouteFragment<*, *>> = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            val fragment = ref.get()
            fragment?.uiHandlerMessage(msg)
        }
    }
}
