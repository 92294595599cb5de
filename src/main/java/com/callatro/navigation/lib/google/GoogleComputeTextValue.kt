/*
 * Wraps an optional text value that defaults to null.
 */
package com.callatro.navigation.lib.google

data class GoogleComputeTextValue(
    val text: String? = null
)
