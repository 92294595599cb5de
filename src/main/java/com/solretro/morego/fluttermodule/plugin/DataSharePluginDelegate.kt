/*
 * Keeps one process-wide IDataShare for plugin code to reach. The host sets and clears it, and
 * requireDelegate throws a FlutterError when none is set.
 */
package com.solretro.morego.fluttermodule.plugin

import com.solretro.morego.fluttermodule.FlutterError
import com.solretro.morego.fluttermodule.impl.IDataShare

object DataSharePluginDelegate {

    @Volatile
    private var delegate: IDataShare? = null

    fun set(delegate: IDataShare) {
        DataSharePluginDelegate.delegate = delegate
    }

    fun clear(delegate: IDataShare) {
        // The identity check means an older owner clearing late cannot drop a delegate set after
        // it.
        if (DataSharePluginDelegate.delegate === delegate) {
            DataSharePluginDelegate.delegate = null
        }
    }

    internal fun requireDelegate(): IDataShare =
        delegate ?: throw FlutterError(
            "DATA_SHARE_DELEGATE_MISSING",
            "DataShare delegate is missing. Is DataShareActivity started?",
            null
        )
}
