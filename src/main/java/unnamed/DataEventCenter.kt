/*
 * Routes values to observers by their exact runtime class: dispatch stores the latest value per
 * class and notifies lifecycle-bound observers, observe can replay that stored value first, and
 * clear unregisters an owner's observers.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.normevik.modulebase.core.DataObserver
import com.normevik.modulebase.core.LifecycleAwareObserver

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object DataEventCenter {

    private val lastEvents = ConcurrentHashMap<Class<*>, Any>()

    private val observersMap = ConcurrentHashMap<Class<*>, CopyOnWriteArrayList<LifecycleAwareObserver<*>>>()

    fun <T> observe(lifecycleOwner: LifecycleOwner, dataType: Class<T>, observer: DataObserver<T>, isSticky: Boolean = true) {
        synchronized(this) {
            if (isSticky) {
                // The stored value is delivered at once, before the observer is added, whatever the
                // owner's lifecycle state.
                lastEvents[dataType]?.let { observer.onDataChanged(it as T) }
            }
            (observersMap.getOrPut(dataType) { CopyOnWriteArrayList() }).add(
                LifecycleAwareObserver(
                    lifecycleOwner,
                    observer
                )
            )
        }
    }

    fun <T> dispatch(data: T?) {
        data?.let {
            // Lookup uses the exact class, so a subclass instance never reaches observers
            // registered for its supertype; observers of destroyed owners stay listed but are
            // skipped.
            val observers = synchronized(this) {
                lastEvents[it::class.java] = it
                observersMap[it::class.java]?.toList()
            }
            observers?.forEach { wrapper ->
                @Suppress("UNCHECKED_CAST")
                if (wrapper.lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    (wrapper.observer as DataObserver<T>).onDataChanged(it)
                }
            }
        }
    }

    /**
     * 移除与该 owner 绑定的所有观察者
     */
    fun clear(owner: LifecycleOwner) {
        observersMap.values.forEach { list ->
            list.removeIf { it.lifecycleOwner == owner }
        }
    }

}
