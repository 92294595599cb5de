/*
 * Keeps one in-memory firmware update state for the selected device of type 0x77 and announces
 * each change as an ElinkNewVersionDataEvent through DataEventCenter. A check runs in order:
 * checkOta gets a token from CodeTableOtaStateStore and sends the request through OtaNetViewModel.
 * The caller then passes that token and the returned status to handleOtaStatus, which drops
 * results from older checks. A null device or one of any other type resets the state. jumpToOta
 * runs separately and builds the OTA screen launch from the device, its stored SN and the language
 * settings.
 */
package com.solretro.module0077codetable.utils

import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.callatro.businesslib.codeTable.bean.ElinkNewVersionDataEvent
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableDevice
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.solretro.module0077codetable.R
import com.solretro.ota.bean.JumpBean
import com.solretro.ota.manager.OtaJumpManager
import com.solretro.ota.ui.viewmodel.OtaNetViewModel
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.db.DBHelper
import com.normevik.httplib.device.DeviceHttpUtils
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.utils.DeviceTypeUtils
import com.normevik.modulebase.utils.LanguageUtils
import com.normevik.modulebase.utils.SP
import unnamed.DataEventCenter

/**
 * 码表 OTA 相关逻辑的统一入口：检查更新 token、请求 OTA 版本、派发固件更新状态、
 * 解析弹窗／角标标记以及拼装跳转参数。
 */
internal object CodeTableOtaHelper {

    /**
     * One store is shared by every call on this object, so only one device's state is held at a
     * time, and selecting another device drops the previous result.
     */
    private val stateStore = CodeTableOtaStateStore()

    private val deviceHttpUtils: DeviceHttpUtils by lazy { DeviceHttpUtils() }

    /**
     * 仅在切换码表时清状态；非码表设备则重置。
     */
    fun onDeviceChanged(device: Device?) {
        if (device == null || device.type != 0x77) {
            reset()
            return
        }

        // selectDevice returns true only for a different device id, so reselecting the same id
        // keeps its result and any pending prompt and sends no event.
        if (stateStore.selectDevice(device.deviceId)) {
            dispatchOtaState(device.deviceId, hasNewVersion = false)
        }
    }

    /**
     * 触发一次 OTA 版本检查。成功发起请求时返回 [CodeTableOtaCheckToken]，再按 [handleOtaStatus]
     * 的回参归因；返回 null 表示未发起（非码表、无版本号等）或当前检查已完成／进行中。
     */
    fun checkOta(
        device: Device?,
        themeColor: Int,
        otaNetViewModel: OtaNetViewModel
    ): CodeTableOtaCheckToken? {
        if (device == null || device.type != 0x77) {
            reset()
            return null
        }
        // A null or blank version cannot be checked, so the device is still selected, listeners
        // are told it has no new version and no request is made.
        val version = device.version?.takeIf { it.isNotBlank() } ?: run {
            onDeviceChanged(device)
            dispatchOtaState(device.deviceId, false)
            return null
        }
        // No token comes back while a check for the same device and checkKey is running or already
        // resolved, so repeated calls send no duplicate request; stateReset reports that the
        // earlier result was dropped.
        val preparation = stateStore.prepareCheck(device.deviceId, version)
        if (preparation.stateReset) {
            dispatchOtaState(device.deviceId, hasNewVersion = false)
        }
        val token = preparation.token ?: return null
        // Clears the previous result held by the view model before the new request is sent.
        otaNetViewModel.newVersionData.postValue("")
        otaNetViewModel.checkVersion(buildJumpBean(device, themeColor))
        return token
    }

    /**
     * 将版本回写到内存设备对象 + 服务端 + 触发后续 OTA 检查。
     *
     * @return OTA 检查 token（与 [checkOta] 同义）；返回 null 表示未触发请求。
     */
    fun handleDeviceVersionRefresh(
        device: Device?,
        version: String?,
        themeColor: Int,
        otaNetViewModel: OtaNetViewModel
    ): CodeTableOtaCheckToken? {
        if (device == null || device.type != 0x77 || version.isNullOrBlank()) return null
        // The version is written to the device first, so checkOta builds its token and JumpBean
        // from the new value.
        device.version = version
        updateDeviceVersion(device, version)
        return checkOta(device, themeColor, otaNetViewModel)
    }

    /**
     * 消费一次 OTA 查询结果。未知状态、token 归属到错误设备或 checkKey 已过期时返回 null。
     */
    fun handleOtaStatus(
        token: CodeTableOtaCheckToken,
        status: Int
    ): CodeTableOtaUpdateType? {
        // Only these three status codes produce a result; any other code returns null and leaves
        // the store unchanged.
        val updateType = when (status) {
            1 -> CodeTableOtaUpdateType.OPTIONAL
            12 -> CodeTableOtaUpdateType.FORCE
            4 -> CodeTableOtaUpdateType.NONE
            else -> return null
        }

        // This is read before applyResult, because applyResult sets isResolved and updateType. For
        // example, a resolved OPTIONAL followed by status 1 gives false and sends no repeat event,
        // while status 12 gives true.
        val shouldDispatch = !stateStore.isResolved || stateStore.updateType != updateType
        // Null means the token belongs to another device or to an older checkKey, and then nothing
        // is dispatched.
        val resolvedUpdateType = stateStore.applyResult(token, updateType) ?: return null

        if (shouldDispatch) {
            dispatchOtaState(token.deviceId, resolvedUpdateType.hasNewVersion)
        }

        return resolvedUpdateType
    }

    /**
     * 处理外部同步进来的版本标记。
     */
    fun onNewVersionEvent(data: ElinkNewVersionDataEvent) {
        // This is the same event type that dispatchOtaState sends, and it is applied only when the
        // event is for the selected device.
        stateStore.applyExternalState(data.deviceId, data.hasNewVersion)
    }

    fun hasNewVersion(deviceId: Long): Boolean = stateStore.hasNewVersion(deviceId)

    /**
     * Returns the update type at most once per raised prompt and then clears the prompt; returns
     * null when nothing is pending.
     */
    fun consumeDialogPrompt(deviceId: Long): CodeTableOtaUpdateType? {
        return stateStore.consumeDialogPrompt(deviceId)
    }

    fun jumpToOta(
        activity: FragmentActivity,
        device: Device?,
        isConnected: Boolean,
        resultLauncher: ActivityResultLauncher<Intent>,
        autoStartUpdate: Boolean = false
    ): Boolean {
        // A null device returns false silently, while a blank version shows a toast first; neither
        // case launches anything.
        if (device == null) return false
        val version = device.version?.takeIf { it.isNotBlank() } ?: run {
            MyToast.makeText(activity, activity.getString(R.string.module_0077_version_is_empty), Toast.LENGTH_SHORT)
            return false
        }
        val imageSn = SPCodeTable.getInstance(activity).getSNNumber(device.deviceId)
        val imageUrl = getDeviceImageBySn(imageSn, device.pid)
        // The theme color here is a fixed module color, not the themeColor given to checkOta, and
        // the MTU falls back to 0x00C8 when no ElinkCodeTableDevice instance exists.
        OtaJumpManager.Builder(activity, 1)
            .setDeviceInfo(device.type, device.vid, device.pid, device.mac)
            .setThemeColor(ContextCompat.getColor(activity, R.color.module_0077_color_0082fe))
            .setIconInfo(imageUrl, "")
            .setCurVersion(version)
            .setModuleVersion(CODE_TABLE_MODULE_VERSION)
            .setSn(imageSn)
            .setSpecialVersion(CODE_TABLE_MODULE_VERSION_SPECIAL)
            .setWebLanguageFlag(LanguageUtils.getWebLanguage(SP.getInstance().languageId))
            .setLocale(LanguageUtils.getLocale(SP.getInstance().languageId))
            .setCannotUpdateContent(activity.getString(R.string.module_0077_riding_cannot_ota))
            .setConnected(isConnected, activity.getString(R.string.module_0077_unconnect_code_table))
            .setAutoStartUpdate(autoStartUpdate)
            .setMtu(ElinkCodeTableDevice.getInstance()?.mtu ?: 0x00C8)
            .jump(resultLauncher)
        return true
    }

    /**
     * 重置码表固件状态，并为原设备派发无新版本。
     */
    fun reset() {
        // A null result means no device was selected, and then no event is sent.
        val oldDeviceId = stateStore.reset()
        if (oldDeviceId != null) {
            dispatchOtaState(oldDeviceId, hasNewVersion = false)
        }
    }

    /**
     * Builds the parameters for checkVersion, taking the version from device.version, which
     * checkOta has already checked is not blank.
     */
    private fun buildJumpBean(device: Device, themeColor: Int): JumpBean {
        val customizeInfo = DBHelper.getCustomize().getCustomizeInfo(device.type, device.vid, device.pid)
        return JumpBean(
            otaType = 1,
            cid = device.type,
            vid = device.vid,
            pid = device.pid,
            macAddress = device.mac,
            iconResId = DeviceTypeUtils.getDeviceMainImage(device.type),
            iconUrl = customizeInfo?.bindIcon ?: "",
            curVersion = device.version.orEmpty(),
            moduleVersion = CODE_TABLE_MODULE_VERSION,
            webLanguageFlag = LanguageUtils.getWebLanguage(SP.getInstance().languageId),
            otaNetType = 0,
            mtu = ElinkCodeTableDevice.getInstance()?.mtu ?: 0x00C8,
            themeColor = themeColor
        )
    }

    private fun updateDeviceVersion(device: Device, version: String) {
        deviceHttpUtils.postUpdateDevice(
            SP.getInstance().appUserId,
            SP.getInstance().token,
            device.deviceId,
            device.roomId,
            device.deviceName,
            device.mac,
            device.type,
            device.vid,
            device.pid,
            version,
            null
        )
    }

    /**
     * Every state change leaves this object only through this event.
     */
    private fun dispatchOtaState(deviceId: Long, hasNewVersion: Boolean) {
        DataEventCenter.dispatch(
            ElinkNewVersionDataEvent(
                deviceId = deviceId,
                hasNewVersion = hasNewVersion
            )
        )
    }
}
