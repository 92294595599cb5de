package com.solretro.morego.fluttermodule.dataShare

/**
 * A shared function value that returns an empty string on every call.
 */
internal val EmptyTraceCost: () -> String = { "" }
