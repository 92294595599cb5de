/*
 * Hosts a Flutter screen for one stored device, and the two plugins registered on its engine let
 * Dart read data from this activity and change it through the IDevice and IConfig methods. Rename
 * and delete requests go through the view model's HTTP calls. On success, the local database is
 * updated and a REFRESH_DEVICE_DATA local broadcast asks other screens to reload. A rename is also
 * pushed back to Dart through DeviceApi. The device id arrives in the "device_id" intent extra
 * that start sets.
 */
package com.solretro.morego.fluttermodule

import android.content.Context
import android.content.Intent

import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.arouter.launcher.ARouter
import com.solretro.morego.fluttermodule.extensions.toDevice
import com.solretro.morego.fluttermodule.extensions.toDeviceModel
import com.solretro.morego.fluttermodule.extensions.toMap
import com.solretro.morego.fluttermodule.impl.IConfig
import com.solretro.morego.fluttermodule.impl.IDevice
import com.solretro.morego.fluttermodule.plugin.ConfigPlugin
import com.solretro.morego.fluttermodule.plugin.DeviceHostPlugin
import com.normevik.greendaolib.db.DBHelper
import com.normevik.modulebase.config.BroadcastConfig
import com.normevik.modulebase.utils.LanguageUtils
import com.normevik.modulebase.utils.SP

import io.flutter.embedding.engine.FlutterEngine

class ElinkFlutterActivity : BaseFlutterVMActivity<ElinkFlutterViewModel>(), IDevice, IConfig {
    /**
     * Stays null until configureFlutterEngine runs, so the safe call in modifyName skips the Dart
     * notification if the engine was never configured.
     */
    private var deviceApi: DeviceApi? = null

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)

        // 添加原生插件，让Flutter可以调用原生能力
        with(flutterEngine.plugins) {
            // Both plugins get this activity as their host, so calls from Dart land in getDevice,
            // getLocale, modifyName, deleteDevice and updateVersion below.
            add(DeviceHostPlugin(this@ElinkFlutterActivity))
            add(ConfigPlugin(this@ElinkFlutterActivity))
        }

        // 创建数据服务API实例
        deviceApi = DeviceApi(flutterEngine.dartExecutor.binaryMessenger)
    }

    override fun getViewModel(): ElinkFlutterViewModel {
        return ViewModelProvider(this)[ElinkFlutterViewModel::class.java]
    }

    companion object {
        fun start(context: Context, deviceId: Long) {
            val intent = Intent(context, ElinkFlutterActivity::class.java).apply {
                putExtra("device_id", deviceId)
            }
            context.startActivity(intent)
            // The id is saved as the current tail light right after the launch request, whether or
            // not the activity actually opens.
            SP.getInstance().saveCurrentBikeTailLight(deviceId)
        }
    }

    override fun getDevice(): DeviceModel {
        // A missing extra gives -1, and a missing database record falls back to a minimal
        // DeviceModel with that id and type 133, the same type deleteDevice filters on.
        val deviceId = intent.getLongExtra("device_id", -1)
        return DBHelper.getInstance().findDevice(deviceId)?.toDeviceModel() ?: DeviceModel(
            deviceId = deviceId,
            type = 133L
        )
    }

    override fun getLocale(): Map<String, String?> {
        return LanguageUtils.getLocale(SP.getInstance().languageId).toMap()
    }

    override fun modifyName(name: String, device: DeviceModel) {
        mViewModel
            .modifyName(name,
                device,
                {
                    // Runs only if the view model's guards pass; with no user id, no token or a
                    // device id of -1, none of the three callbacks fire and no loading is shown.
                    showLoading()
                },
                {
                    hideLoading()
                    // The new name is written locally only after the server answered with code
                    // 200.
                    DBHelper.getInstance().updateDevice(
                        device.toDevice(
                            name = name
                        )
                    )
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(Intent(BroadcastConfig.REFRESH_DEVICE_DATA))
                    // The reply from Dart is ignored.
                    deviceApi?.onModifyDeviceName(name) {

                    }
                },
                {
                    hideLoading()
                })
    }

    override fun deleteDevice(deviceId: Long) {
        mViewModel
            .deleteDevice(deviceId,
                {
                    showLoading()
                },
                {
                    hideLoading()
                    DBHelper.getInstance().deleteDevice(deviceId)
                    // Picks the first remaining type-133 device as the new current one, or -1 if
                    // none is left; for example, if devices 7 and 9 remain in that order, 7 is
                    // saved.
                    DBHelper.getInstance().findAllDevice().filter { it.type == 133 }
                        .apply {
                            if (isNotEmpty()) {
                                SP.getInstance()
                                    .saveCurrentBikeTailLight(this[0].deviceId)
                            } else {
                                SP.getInstance().saveCurrentBikeTailLight(-1)
                            }
                        }
                    LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(Intent(BroadcastConfig.REFRESH_DEVICE_DATA))
                    // Leaves the screen by routing to the main activity.
                    ARouter.getInstance().build("/app/MainActivity").navigation()
                },
                {
                    hideLoading()
                })
    }

    override fun updateVersion(version: String, device: DeviceModel) {
        // No server call is made here; the version is only stored locally and announced by
        // broadcast.
        DBHelper.getInstance().updateDevice(
            device.toDevice(
                version = version
            )
        )
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent(BroadcastConfig.REFRESH_DEVICE_DATA))
    }
}
