/*
 * Exposes the monitor's log method as a two-string function reference.
 */
package com.solretro.module0077codetable.ui.trackDetail

internal fun perfLogReference(monitor: TrackDetailPerfMonitor):
    (String, String) -> Unit = monitor::log
