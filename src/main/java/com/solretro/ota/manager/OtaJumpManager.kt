/*
 * Gathers device, icon, version, battery, connection, language and MTU settings in a builder. On
 * jump, it packs them into a JumpBean and starts FirmwareUpgradeActivity with the bean in the
 * "JUMP_BEAN" extra. The launch goes through a launcher the caller supplies, so the result comes
 * back to the callback the caller registered. The outer class holds nothing: all state lives in
 * the builder, and every setter except jump returns it for chaining. Only otaType 1 launches
 * anything, and the stored locale is applied just before the intent is built.
 */
package com.solretro.ota.manager

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import com.solretro.ota.bean.JumpBean
import com.solretro.ota.ui.FirmwareUpgradeActivity
import com.solretro.ota.util.OtaLanguageUtils
import java.util.Locale

class OtaJumpManager {



    /**
     * The activity serves as the Intent's context, and otaType decides whether jump does anything.
     */
    class Builder(val activity: FragmentActivity, val otaType: Int) {

        private var macAddress: String = ""
        private var cid: Int = 0
        private var vid: Int = 0
        private var pid: Int = 0
        private var iconResId = 0
        private var iconUrl: String = ""
        private var curVersion: String = ""
        private var isNeedDownloadOtaFile: Boolean = true
        private var otaFilePath: String = ""
        private var themeColor: Int = 0
        private var moduleVersion: String = ""
        private var extraStr: String = ""
        /**
         * Null here and in batteryLimit means the value was never supplied, and it is passed to
         * the bean as null.
         */
        private var curBattery: Int? = null
        private var batteryLimit: Int? = null
        /**
         * Language flag sent to the bean, "en" unless setWebLanguageFlag changes it.
         */
        private var webLanguageFlag: String = "en"
        private var otaRequestType: Int = 0
        private var sn: String? = null
        private var specialVersion: String? = null
        private var cannotUpdateContent: String? = null
        private var connected: Boolean = false
        private var unconnectedContent: String? = null
        private var autoStartUpdate: Boolean = false
        private var mtu: Int = 200
        /**
         * Stays null until setLocale is called and is passed to OtaLanguageUtils as it is, null
         * included.
         */
        private var locale: Locale? = null

        /**
         * 设置设备信息
         *
         * @param cid        设备CID
         * @param vid        设备VID
         * @param pid        设备PID
         * @param macAddress 设备mac地址
         */
        fun setDeviceInfo(cid: Int, vid: Int, pid: Int, macAddress: String): Builder {
            this.cid = cid
            this.vid = vid
            this.pid = pid
            this.macAddress = macAddress
            return this
        }

        /**
         * 图标
         *
         * @param iconResId      图标资源
         * @param iconUrl        图标地址
         */
        fun setIconInfo(iconResId: Int, iconUrl: String): Builder {
            this.iconResId = iconResId
            this.iconUrl = iconUrl
            return this
        }

        /**
         * 设置当前版本
         *
         * @param versionName         当前版本
         * @param otaRequestType      OTA请求类型
         */
        fun setCurVersion(versionName: String,otaRequestType: Int = 0): Builder {
            // Because of the default argument, setCurVersion("1.2") after setCurVersion("1.1", 3)
            // leaves otaRequestType at 0, not 3.
            this.curVersion = versionName
            this.otaRequestType = otaRequestType
            return this
        }

        /**
         * 设置升级文件
         *
         * @param isNeedDownload   是否需要下载升级文件
         * @param otaFilePath      升级文件路径
         */
        fun setOtaFile(isNeedDownload: Boolean, otaFilePath: String): Builder {
            this.isNeedDownloadOtaFile = isNeedDownload
            this.otaFilePath = otaFilePath
            return this
        }

        /**
         * 设置主题颜色
         *
         * @param themeColor 主题色
         */
        fun setThemeColor(themeColor: Int): Builder {
            this.themeColor = themeColor
            return this
        }

        /**
         * 设置模块版本
         *
         * @param moduleVersion 模块版本
         */
        fun setModuleVersion(moduleVersion: String): Builder {
            this.moduleVersion = moduleVersion
            return this
        }

        /**
         * 设置额外字段
         *
         * @param extraStr 额外字段
         */
        fun setExtraString(extraStr: String): Builder {
            this.extraStr = extraStr
            return this
        }

        /**
         * 设置电量限制
         *
         * @param curBattery   当前电量
         * @param batteryLimit OTA升级限制的电量
         */
        fun setBatteryLimit(curBattery: Int?, batteryLimit: Int?): Builder {
            // Either value may be null, which leaves that limit unset in the bean.
            this.curBattery = curBattery
            this.batteryLimit = batteryLimit
            return this
        }

        /**
         * 设置语言
         *
         * @param languageFlag 语言标识
         */
        fun setWebLanguageFlag(languageFlag: String): Builder {
            this.webLanguageFlag = languageFlag
            return this
        }

        /**
         * 设置sn
         *
         * @param sn 设备sn
         */
        fun setSn(sn: String?): Builder {
            this.sn = sn
            return this
        }

        /**
         * 设置特殊版本
         *
         * @param specialVersion 特殊版本
         */
        fun setSpecialVersion(specialVersion: String?): Builder {
            this.specialVersion = specialVersion
            return this
        }

        /**
         * 不能升级的描述
         *
         * @param cannotUpdateContent 不能升级的描述
         */
        fun setCannotUpdateContent(cannotUpdateContent: String?): Builder {
            this.cannotUpdateContent = cannotUpdateContent
            return this
        }

        /**
         * 断开禁止升级
         *
         * @param connected          是否已连接
         * @param unconnectedContent 未连接时的描述
         */
        fun setConnected(connected: Boolean, unconnectedContent: String?): Builder {
            // Connection defaults to false, so the bean reports the device as disconnected unless
            // this is called with true.
            this.connected = connected
            this.unconnectedContent = unconnectedContent
            return this
        }

        /**
         * 设置自动开启升级
         *
         * @param autoStartUpdate 是否自动开启升级
         */
        fun setAutoStartUpdate(autoStartUpdate: Boolean): Builder {
            // Stored as given, false by default, and copied into the bean.
            this.autoStartUpdate = autoStartUpdate
            return this
        }

        /**
         * 设置MTU
         *
         * @param mtu MTU值
         */
        fun setMtu(mtu: Int): Builder {
            // Overrides the default MTU of 200 that is otherwise copied into the bean.
            this.mtu = mtu
            return this
        }

        /**
         * 设置语言
         *
         * @param locale 语言
         */
        fun setLocale(locale: Locale): Builder {
            this.locale = locale
            return this
        }

        /**
         * 跳转
         */
        fun jump(launcher: ActivityResultLauncher<Intent>) {
            // For any other otaType, jump returns without building a bean or starting anything.
            if (1 == otaType) {
                // The first eight arguments are positional and must follow JumpBean's constructor
                // order, while the rest are passed by name.
                val bean = JumpBean(
                    otaType,
                    cid,
                    vid,
                    pid,
                    macAddress,
                    iconResId,
                    iconUrl,
                    curVersion,
                    themeColor = themeColor,
                    isNeedDownloadOtaFile = isNeedDownloadOtaFile,
                    otaFilePath = otaFilePath,
                    moduleVersion = moduleVersion,
                    extraStr = extraStr,
                    battery = curBattery,
                    batteryLimit = batteryLimit,
                    webLanguageFlag = webLanguageFlag,
                    otaNetType = otaRequestType,
                    sn = sn,
                    specialVersion = specialVersion,
                    cannotUpdateContent = cannotUpdateContent,
                    connected = connected,
                    unconnectedContent = unconnectedContent,
                    autoStartUpdate = autoStartUpdate,
                    mtu = mtu
                )
                // The locale is set before the intent is created and launched, so it is already in
                // place when the activity starts.
                OtaLanguageUtils.locale = locale
                val intent =
                    Intent(activity, FirmwareUpgradeActivity::class.java)
                // The bean must be Parcelable or Serializable for this putExtra overload, and the
                // reading side must use the same key.
                intent.putExtra("JUMP_BEAN", bean)
                // Returns at once, and the activity's result arrives later through the callback
                // the launcher was registered with.
                launcher.launch(intent)
            }
        }
    }
}
