/*
 * Exposes one read-only string-to-string locale map that implementations must supply.
 */
package com.solretro.morego.fluttermodule.impl

interface IConfig {
    fun getLocale(): Map<String, String?>
}
