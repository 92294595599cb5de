/*
 * Drives the "Me" tab: it shows the current user from the activity-shared MainViewModel and routes
 * each row tap to another screen, a dialog or a MeViewModel call. Settings such as language, unit,
 * map type and the Strava token live in MeViewModel, and a unit change is also pushed to the code
 * table device through its singleton. initViews wires the observers and listeners, initData loads
 * configs and registers a BLE ride-status callback that onDestroy removes, and onResume refreshes
 * language and map display each time the tab returns. Strava authorization codes arrive through
 * onStravaAuth.
 */
package com.normevik.elink.activity.main.fragment.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import cn.net.zalvotia.modulecustomize.CustomizeWebViewActivity
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableBleCallback
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableDevice
import com.callatro.businesslib.codeTable.ble.ElinkCodeTableParseUtils
import com.callatro.businesslib.codeTable.ble.ElinkRideStatus
import com.callatro.businesslib.codeTable.ble.ElinkUnitType
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.solretro.lib.mapprovider.MapAutoEngineResolver
import com.solretro.lib.mapprovider.MapTypePreference
import com.solretro.module0077codetable.R
import com.solretro.module0077codetable.ui.sensor.SensorActivity
import com.solretro.module0077codetable.ui.sensor.help.SensorHelpActivity
import com.solretro.module0077codetable.ui.strava.StravaTipsActivity
import com.solretro.module0077codetable.view.SingleChoiceListBottomSheet
import com.solretro.morego.fluttermodule.ElinkFlutterActivity
import com.normevik.elink.AppConfig
import com.normevik.elink.activity.add.AddDeviceActivity
import com.normevik.elink.activity.athlete.AthleteInfoActivity
import com.normevik.elink.activity.main.MainViewModel
import com.normevik.elink.databinding.FragmentMainMeBinding
import com.normevik.elink.keepalive.KeepAliveHelper
import com.normevik.greendaolib.bean.Device
import com.normevik.greendaolib.bean.User
import com.normevik.greendaolib.db.DBHelper
import com.normevik.modulebase.base.BaseBindingFragment
import com.normevik.modulebase.dialog.HintDataDialogFragment
import com.normevik.modulebase.dialog.MyToast
import com.normevik.modulebase.listener.IMainActivity
import com.normevik.modulebase.utils.AvatarUtils
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.ScreenUtil
import com.normevik.modulethird.ThirdLoginShare
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class MeFragment : BaseBindingFragment<FragmentMainMeBinding, MeViewModel>(), IMeFragment {

    override fun getTAG(): String? {
        return "MeFragment";
    }

    override fun getLayoutId(): Int {
        return com.normevik.elink.R.layout.fragment_main_me;
    }

    /**
     * Scoped to this fragment, unlike mainViewModel, which is scoped to the activity so it shares
     * state with the other tabs.
     */
    override fun getViewModel(): MeViewModel {
        return ViewModelProvider(this)[MeViewModel::class.java];
    }

    /**
     * Gates the BLE ride-status callback: only while this is true does an event cause a toast or a
     * sensor screen, and it is cleared on the first event so one request gets at most one
     * reaction.
     */
    private var isToSensor = false
    private lateinit var mainViewModel: MainViewModel
    private lateinit var languages: Array<String>

    override fun initViews(savedInstanceState: Bundle?) {
        // Activity scope means currentUser, currentDevice and connection state are the same
        // instances other fragments of this activity see.
        mainViewModel = ViewModelProvider(requireActivity())[MainViewModel::class.java]
        // Indexed directly by languageId in the observer below, so an id outside this array's
        // range would throw.
        languages = requireContext().resources.getStringArray(com.normevik.elink.R.array.language_array)
        val statusHeight = ScreenUtil.getStatusHeight(requireContext())
        // Sizes the spacer view to the system status bar height so the content starts below it.
        mBinding.viewStatusBar.setLayoutParams(mBinding.viewStatusBar.layoutParams.apply {
            this.height = statusHeight
        })

        // A null user is ignored, so the header keeps its previous values rather than being
        // cleared.
        mainViewModel.currentUser.observe(
            viewLifecycleOwner
        ) { user: User? ->
            if (user != null) {
                updateUserInfo(user)
            }
        }
        // Visibility of the keep-alive entry is re-evaluated here because
        // shouldShowBackgroundProtect depends on the language id.
        mViewModel.languageId.observe(
            viewLifecycleOwner
        ) { integer: Int ->
            mBinding.tvMeLanguageValue.setText(
                languages[integer]
            )
            // 后台保活入口
            mBinding.tvBackgroundProtect.visibility = if (isSupportBackgroundProtect()) View.VISIBLE else View.GONE
        }

        //用户信息
        mBinding.clMainUser.setOnClickListener(View.OnClickListener {
            toActivity("com.normevik.elink.activity.user.UserInfoActivity")
        })

        //运动信息
        mBinding.tvAthleteInfo.setOnClickListener(View.OnClickListener {
            // -1 is passed when there is no current device.
            AthleteInfoActivity.start(requireContext(), mainViewModel.currentDevice.value?.deviceId?:-1)
        })
        //我的传感器
        mBinding.tvMySensor.setOnClickListener(View.OnClickListener {
            // Connection state is read at click time and handed to the sensor screen.
            SensorActivity.start(requireContext(), mainViewModel.currentDevice.value?.deviceId?:-1, isConnected())
        })
        //车尾灯
        mBinding.tvMyBikeTailLight.setOnClickListener(View.OnClickListener {
            // -1L means no tail light has been chosen; the order is saved choice, then first
            // stored device of type 133, then the add-device flow.
            val tailLightDeviceId = SP.getInstance().currentBikeTailLight
            if (tailLightDeviceId != -1L) {
                // 已有选定车尾灯，直接跳转
                ElinkFlutterActivity.start(requireContext(), tailLightDeviceId)
                return@OnClickListener
            }
            // 未选定车尾灯，检查是否有车尾灯设备
            val tailLightDevices: List<Device>? = DBHelper.getInstance().findDevice(133)
            val firstTailLight = tailLightDevices?.firstOrNull()
            if (firstTailLight != null) {
                // 跳转到车尾灯页面
                ElinkFlutterActivity.start(requireContext(), firstTailLight.deviceId)
            } else {
                // 没有车尾灯设备，跳转配网
                AddDeviceActivity.start(requireContext())
            }
        })
        //在线帮助
        mBinding.tvOnlineHelp.setOnClickListener(View.OnClickListener {
            toOnlineHelp()
        })
        //客服
        mBinding.tvCustomerService.setOnClickListener(View.OnClickListener {
            openCustomerService()
        })
        //后台保活
        mBinding.tvBackgroundProtect.setOnClickListener(View.OnClickListener {
            KeepAliveHelper.launchKeepAliveTipsActivity(requireContext())
        })
        //Strava
        mBinding.clStrava.setOnClickListener {
            // A non-empty access token means Strava is linked, so the tap offers unbinding; a null
            // or empty token opens the tips screen to start linking.
            val token = mViewModel.stravaToken.value
            if (token != null && !TextUtils.isEmpty(token.accessToken)) {
                handleStravaDeauthorization(token.accessToken)
            }else{
                 StravaTipsActivity.start(requireContext())
            }
        }
        //反馈
        mBinding.tvMeFeedback.setOnClickListener(View.OnClickListener {
            toActivity("cn.net.zalvotia.modulecustomize.CustomizeProblemAndSuggestActivity")
        })
        //安全
        mBinding.tvMeSafety.setOnClickListener(View.OnClickListener {
            toActivity("com.normevik.elink.activity.user.MeDataActivity")
        })
        //语言切换
        mBinding.tvMeLanguage.setOnClickListener(View.OnClickListener {
            toActivity("com.normevik.elink.activity.user.SetLanguageActivity")
        })
        //关于我们
        mBinding.tvMeAboutUs.setOnClickListener(View.OnClickListener {
            toActivity("com.normevik.elink.AboutActivity")
        })
        // 公制 / 英制切换
        mBinding.tvUnitGong.setOnClickListener { changeUnit(false) }
        mBinding.tvUnitYing.setOnClickListener { changeUnit(true) }
        // 地图类型选择
        mBinding.clMapType.setOnClickListener { showMapTypeDialog() }
    }

    companion object {
        fun newInstance() = MeFragment()
    }

    /**
     * 切换单位：保存单位类型，并通过 SDK 单例下发到设备
     *
     * @param isImperial true=英制 false=公制
     */
    private fun changeUnit(isImperial: Boolean) {
        // The preference is saved before sending; if getInstance returns null the safe call skips
        // the device, so only the stored setting changes.
        val context = requireContext()
        mViewModel.saveUnitType(context, isImperial)
        ElinkCodeTableDevice.getInstance()?.setUnitType(
            if (isImperial) ElinkUnitType.IMPERIAL else ElinkUnitType.METRIC
        )
    }

    /**
     * 地图类型选择底部弹窗。
     * <p>
     * 没有 GMS 时仅展示高德地图。
     */
    private fun showMapTypeDialog() {
        // The map preference is read per user, keyed by the app user id.
        val authKey = SP.getInstance().appUserId
        val context = requireContext()
        val hasGms = MapTypePreference.isGmsAvailable(context)
        // Titles and keys below are parallel lists: a row index picks the same position in both,
        // so their order must stay identical.
        val displayTitles: List<String> = if (hasGms) {
            listOf(
                context.getString(R.string.module_0077_map_type_amap),
                context.getString(R.string.module_0077_map_type_google),
                context.getString(R.string.module_0077_map_type_auto)
            )
        } else {
            listOf(context.getString(R.string.module_0077_map_type_amap))
        }
        val mapTypeKeys: List<String> = if (hasGms) {
            listOf(
                "amap",
                "google",
                "auto"
            )
        } else {
            listOf("amap")
        }
        val currentType = MapTypePreference.getMapType(context, authKey)
        // indexOf gives -1 when the stored type is not offered, e.g. "google" stored but no GMS
        // gives keys ["amap"], -1, and coerceAtLeast(0) checks row 0.
        val checkedIndex = mapTypeKeys.indexOf(currentType).coerceAtLeast(0)
        SingleChoiceListBottomSheet.newInstance(
            title = context.getString(R.string.module_0077_map_type),
            items = ArrayList(displayTitles),
            selectedIndex = checkedIndex,
            cancelText = context.getString(com.normevik.modulebase.R.string.cancel_bt)
        ).setOnItemSelectedListener { index, _ ->
            val newType = mapTypeKeys[index]
            // Reselecting the current type does nothing.
            if (newType == currentType) {
                return@setOnItemSelectedListener
            }
            // Without GMS the only key is "amap", so it is saved directly with no confirmation.
            if (!hasGms) {
                mViewModel.setMapType(context, "amap")
                return@setOnItemSelectedListener
            }
            // Confirmation is only asked when the choice contradicts the language-derived default;
            // "auto" never asks.
            if (shouldShowMapSwitchConfirm(context, newType)) {
                showMapSwitchConfirmDialog(context, newType)
            } else {
                mViewModel.setMapType(context, newType)
            }
        }.show(childFragmentManager, "MapTypeBottomSheet")
    }

    /**
     * 切换到与语言缓存推导结果明显不一致的地图类型时，需要用户确认。
     */
    private fun shouldShowMapSwitchConfirm(context: Context, newType: String): Boolean {
        // Example: language resolves to AMap and the user picks "google" gives true; picking
        // "auto" or "amap" gives false.
        val usesAmapByLanguage = MapAutoEngineResolver.shouldUseAMapFromCachedOrLanguage(context)
        return (usesAmapByLanguage && newType == "google") ||
                (!usesAmapByLanguage && newType == "amap")
    }

    private fun showMapSwitchConfirmDialog(context: Context, newType: String) {
        // The name in the message is the language-derived default, computed the same way as
        // shouldShowMapSwitchConfirm, so the text matches why the dialog appeared.
        val languageDefaultName = if (MapAutoEngineResolver.shouldUseAMapFromCachedOrLanguage(context)) {
            context.getString(R.string.module_0077_map_type_amap)
        } else {
            context.getString(R.string.module_0077_map_type_google)
        }
        HintDataDialogFragment.newInstance()
            .setContent(
                context.getString(R.string.module_0077_map_switch_confirm_content, languageDefaultName),
                true,
                ContextCompat.getColor(context, com.normevik.modulebase.R.color.blackTextColor)
            )
            .setOk(context.getString(R.string.module_0077_map_switch_continue), 0)
            .setCancel(context.getString(R.string.module_0077_map_switch_cancel), 0)
            .setOnDialogListener(object : HintDataDialogFragment.OnDialogListener {
                // Only the positive button saves; dismissing leaves the map type unchanged.
                override fun tvSucceedListener(v: View?) {
                    mViewModel.setMapType(context, newType)
                }
            })
            .show(childFragmentManager, "MapSwitchConfirmDialog")
    }

    /**
     * Kept as a field so the same instance registered in initData is the one removed in onDestroy.
     */
    private val codeTableBleCallback = object : ElinkCodeTableBleCallback {
        override fun onRideStatus(status: ElinkRideStatus) {
            when(status) {
                // NO_SENS_SYNC shows a toast; every other status continues to the sensor screens
                // through toSensor.
                ElinkRideStatus.NO_SENS_SYNC -> {
                    if (isToSensor) {
                        isToSensor = false
                        MyToast.makeText(requireContext(), getString(R.string.module_0077_no_sens_sync), 0)
                    }
                }
                else -> {
                    if (isToSensor) {
                        isToSensor = false
                        toSensor()
                    }
                }
            }
        }
    }

    private fun isConnected(): Boolean {
        // Read at call time, not observed, so callers get the state at the moment of the tap or
        // event.
        return mainViewModel.isConnected
    }

    /**
     * Falls back to language id 0 while languageId has no value yet.
     */
    private fun isSupportBackgroundProtect(): Boolean {
        return KeepAliveHelper.shouldShowBackgroundProtect(
            requireContext(),
            mViewModel.languageId.value ?: 0
        )
    }

    /**
     * A connection is required; after that the per-device guide flag chooses the help screen over
     * the sensor list.
     */
    private fun toSensor() {
        if (!isConnected()) {
            MyToast.makeText(requireContext(), getString(com.normevik.modulebase.R.string.pls_connect_device), 0)
            return
        }
        val deviceId = mainViewModel.currentDevice.value?.deviceId ?: -1
        if (SPCodeTable.getInstance(requireContext()).getSensorShowGuide(deviceId)) {
            SensorHelpActivity.start(requireContext(), deviceId, isConnected())
        } else {
            SensorActivity.start(requireContext(), deviceId, isConnected())
        }
    }

    /**
     * Null when the hosting activity does not implement IMainActivity; requireActivity throws if
     * the fragment is detached.
     */
    private val iMainActivity: IMainActivity?
        get() {
            val activity = requireActivity()
            return if (activity is IMainActivity) {
                activity
            } else {
                null
            }
        }

    /**
     * The target class is resolved by name at runtime, so a name that does not resolve throws
     * ClassNotFoundException and the tap crashes.
     */
    private fun toActivity(className: String) {
        startActivity(
            Intent(
                requireContext(),
                Class.forName(className)
            )
        )
    }

    private fun updateUserInfo(user: User) {
        mBinding.tvMeUserName.setText(user.nickname)
        // Shown as "<user id label>: <appUserId>".
        mBinding.tvMeUserId.setText(
            String.format(
                "%s: %s",
                requireContext().resources.getText(com.normevik.modulebase.R.string.user_id),
                user.appUserId
            )
        )
        // An empty photo leaves whatever avatar image is already shown.
        if (!TextUtils.isEmpty(user.photo)) {
            AvatarUtils.showDefaultImgWithCache(context, mBinding.ivMeUserAvatar, user.photo)
        }
    }

    private fun toOnlineHelp() {
        // The URL arrives by callback, possibly after the fragment is detached, so isAdded is
        // checked before openOnlineHelp calls requireContext; a blank URL is ignored silently.
        mViewModel.getOnlineHelpUrl { url ->
            if (!isAdded) {
                return@getOnlineHelpUrl
            }
            if (url.isNullOrBlank()) {
                return@getOnlineHelpUrl
            }
            openOnlineHelp(url)
        }
    }

    private fun openOnlineHelp(helpUrl: String?) {
        // The extras "url", "title", "show_menu" and "js_type" are passed by key to
        // CustomizeWebViewActivity.
        val intent = Intent(requireContext(), CustomizeWebViewActivity::class.java)
        intent.putExtra("url", helpUrl)
        intent.putExtra("title", getString(com.normevik.modulebase.R.string.online_help))
        intent.putExtra("show_menu", true)
        intent.putExtra("js_type", 1)
        requireContext().startActivity(intent)
    }

    private fun openCustomerService() {
        // WeChat must be installed and its reported API level must reach the fixed minimum below;
        // otherwise a toast explains which condition failed.
        if (ThirdLoginShare.getInstance().isWXAppInstalled) {
            val api = WXAPIFactory.createWXAPI(requireContext(), AppConfig.WX_APPID)
            // 微信版本需支持打开客服会话
            if (api.wxAppSupportAPI >= 671090490) {
                val req = WXOpenCustomerServiceChat.Req()
                req.corpId = AppConfig.WX_ENTERPRISE_ID
                req.url = AppConfig.WX_CUSTOMER_SERVICE_URL
                api.sendReq(req)
            } else {
                MyToast.makeText(
                    requireContext(),
                    KeepAliveHelper.getWeChatNotSupportMessage(requireContext()),
                    0
                )
            }
        } else {
            MyToast.makeText(
                requireContext(),
                requireContext().getString(com.normevik.modulebase.R.string.not_install_wechat_tips),
                0
            )
        }
    }

    /**
     * Configs and unit are loaded and map text refreshed before the BLE callback is registered.
     */
    override fun initData() {
        val context = requireContext()
        mViewModel.initConfigs(context)
        mViewModel.setUnitType(context)
        // 刷新地图类型显示文案
        mViewModel.refreshMapTypeDisplay(context)
        ElinkCodeTableParseUtils.addCodeTableBleCallback(codeTableBleCallback)
    }

    /**
     * Runs on every resume so language or map changes made on other screens show when the tab
     * returns.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getLanguageId_2()
        // 同步地图类型展示
        mViewModel.refreshMapTypeDisplay(requireContext())
    }

    /**
     * Loading is hidden whether or not the exchange succeeded.
     */
    override fun onStravaAuth(code: String) {
        showLoading()
        mViewModel.exchangeCodeForToken(requireContext(), code) { success ->
            hideLoading()
        }
    }

    /**
     * The button set through setCancel carries the ok text and its listener performs the
     * deauthorization; the button set through setOk carries the cancel text and does nothing.
     */
    private fun handleStravaDeauthorization(accessToken: String) {
        HintDataDialogFragment.newInstance()
            .setTitle(getString(com.normevik.modulebase.R.string.title_unbind_third_platform))
            .setContent(getString(com.normevik.modulebase.R.string.tips_unbind_strava), true)
            .setCancel(resources.getString(com.normevik.modulebase.R.string.ok_bt), 0)
            .setOk(resources.getString(com.normevik.modulebase.R.string.cancel_bt), 0)
            .setOnDialogListener(object :
                HintDataDialogFragment.OnDialogListener{
                override fun tvSucceedListener(v: View) {
                }

                override fun tvCancelListener(v: View) {
                    showLoading()
                    mViewModel.handleDeauthorization(requireContext(), accessToken) { hideLoading() }
                }
            })
            .show(childFragmentManager)
    }

    /**
     * No handler messages are processed by this fragment.
     */
    override fun uiHandlerMessage(msg: Message) {
    }

    /**
     * Only updates the displayed unit flag; unlike changeUnit it neither saves the setting nor
     * sends it to the device.
     */
    override fun onUnitChange(isImperial: Boolean) {
        mViewModel.isEnglishUnit.value = isImperial
    }

    /**
     * Removed in onDestroy, so the callback stays registered for the whole fragment instance,
     * including while its view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        ElinkCodeTableParseUtils.removeCodeTableBleCallback(codeTableBleCallback)
    }

}
