/*
 * A shared function object whose invocation always returns an empty string.
 */
package com.callatro.businesslib.codeTable.utils

object TraceFitStageEmptyMessage : () -> String {
    override fun invoke(): String = ""
}
