/*
 * Flattens a Locale into a map, reporting an empty country or script as null instead.
 */
package com.solretro.morego.fluttermodule.extensions

import java.util.Locale

fun Locale.toMap(): Map<String, String?> {
    return mapOf(
        "language" to language,
        "country" to country.takeIf { it.isNotEmpty() },
        "script" to script.takeIf { it.isNotEmpty() }
    )
}
