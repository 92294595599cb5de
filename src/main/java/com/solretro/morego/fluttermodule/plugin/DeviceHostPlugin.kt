/*
 * Bridges the host's IDevice to Flutter: registering with the engine's messenger lets Dart read
 * the device and ask the host to delete it, rename it or record a new firmware version.
 */
package com.solretro.morego.fluttermodule.plugin

import com.solretro.morego.fluttermodule.DeviceHostApi
import com.solretro.morego.fluttermodule.DeviceModel
import com.solretro.morego.fluttermodule.impl.IDevice
import io.flutter.embedding.engine.plugins.FlutterPlugin

class DeviceHostPlugin(private val iDevice: IDevice) : DeviceHostApi, FlutterPlugin {

    override fun getDevice(): DeviceModel {
        return iDevice.getDevice()
    }

    override fun deleteDevice(device: DeviceModel) {
        iDevice.deleteDevice(device.deviceId)
    }

    override fun toModifyDeviceName(name: String, device: DeviceModel) {
        iDevice.modifyName(name, device)
    }

    override fun updateDeviceVersion(version: String, device: DeviceModel) {
        iDevice.updateVersion(version, device)
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        DeviceHostApi.setUp(binding.binaryMessenger, this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Passing null unregisters the handlers, so no calls arrive after detach.
        DeviceHostApi.setUp(binding.binaryMessenger, null)
    }
}
