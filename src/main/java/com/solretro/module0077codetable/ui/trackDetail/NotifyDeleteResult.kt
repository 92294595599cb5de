/*
 * Runs a delete-result callback on the main dispatcher and suspends until it returns.
 */
package com.solretro.module0077codetable.ui.trackDetail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun notifyDeleteResult(
    callback: (Boolean) -> Unit,
    success: Boolean
) {
    withContext(Dispatchers.Main) {
        callback(success)
    }
}
