/*
 * A Throwable holding a string code, an optional message and arbitrary details.
 */
package com.solretro.morego.fluttermodule

class FlutterError(
    val code: String,
    override val message: String? = null,
    val details: Any? = null
) : Throwable()
