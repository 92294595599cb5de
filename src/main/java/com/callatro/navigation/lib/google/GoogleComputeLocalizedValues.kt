/*
 * Optional distance and duration, each held as a GoogleComputeTextValue.
 */
package com.callatro.navigation.lib.google

data class GoogleComputeLocalizedValues(
    val distance: GoogleComputeTextValue? = null,
    val duration: GoogleComputeTextValue? = null
)
