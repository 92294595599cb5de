/*
 * Runs the command functions in list order, pausing 100 ms before each and setting
 * callback.syncTime just before the first; an empty list leaves syncTime untouched.
 */
package com.callatro.businesslib.codeTable.service

import kotlinx.coroutines.delay

/**
 * 依次执行同步命令队列。
 */
internal class SyncCommandRunner(
    private val cmdFunctions: List<() -> Unit>,
    private val callback: ServiceCodeTableBleCallback
) {

    suspend fun run() {
        cmdFunctions.forEachIndexed { index, function ->
            if (index == 0) {
                callback.syncTime = System.currentTimeMillis()
            }
            delay(100L)
            function()
        }
    }
}
