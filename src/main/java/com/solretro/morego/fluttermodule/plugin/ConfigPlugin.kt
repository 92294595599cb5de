/*
 * Bridges the host's IConfig to Flutter: registering with the engine's messenger lets Dart call
 * getLocale, which returns the locale map as given.
 */
package com.solretro.morego.fluttermodule.plugin

import com.solretro.morego.fluttermodule.ConfigApi
import com.solretro.morego.fluttermodule.impl.IConfig
import io.flutter.embedding.engine.plugins.FlutterPlugin

class ConfigPlugin(private val iConfig: IConfig) : ConfigApi, FlutterPlugin {

    override fun getLocale(): Map<String, String?> {
        return iConfig.getLocale()
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        ConfigApi.setUp(binding.binaryMessenger, this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Passing null unregisters the handler, so no calls arrive after detach.
        ConfigApi.setUp(binding.binaryMessenger, null)
    }
}
