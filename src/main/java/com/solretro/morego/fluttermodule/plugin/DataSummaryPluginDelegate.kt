/*
 * Keeps one process-wide IDataSummary that DataSummaryPlugin forwards every query to. The host
 * sets and clears it, and requireDelegate throws a FlutterError when none is set.
 */
package com.solretro.morego.fluttermodule.plugin

import com.solretro.morego.fluttermodule.FlutterError
import com.solretro.morego.fluttermodule.impl.IDataSummary

object DataSummaryPluginDelegate {

    /**
     * Marked volatile so that a set made on one thread is seen by the plugin's pool threads.
     */
    @Volatile
    private var delegate: IDataSummary? = null

    fun set(delegate: IDataSummary) {
        DataSummaryPluginDelegate.delegate = delegate
    }

    fun clear(delegate: IDataSummary) {
        if (DataSummaryPluginDelegate.delegate === delegate) {
            DataSummaryPluginDelegate.delegate = null
        }
    }

    internal fun requireDelegate(): IDataSummary =
        delegate ?: throw FlutterError(
            "DATA_SUMMARY_DELEGATE_MISSING",
            "DataSummary delegate is missing. Is DataSummaryFragment attached?",
            null
        )
}
