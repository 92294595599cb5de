/*
 * One leg of a computed route, with its optional steps.
 */
package com.callatro.navigation.lib.google

data class GoogleComputeLeg(
    val steps: List<GoogleComputeStep>? = null
)
