/*
 * Holds the state behind a settings screen: the stored Strava token, the imperial flag, the map
 * engine label, and whether the online help entry shows, along with its card margin. Screens
 * observe the MutableLiveData fields. Setters first persist to SPCodeTable or MapTypePreference,
 * then publish the new value so the UI updates at once. initData reads the language id and
 * resolves the help entry, while initConfigs, setUnitType and refreshMapTypeDisplay need a Context
 * and are called separately. Network work runs in viewModelScope, so its callbacks never run after
 * the view model is cleared.
 */
package com.normevik.elink.activity.main.fragment.me

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.callatro.businesslib.codeTable.utils.SPCodeTable
import com.solretro.lib.mapprovider.MapAutoEngineResolver
import com.solretro.lib.mapprovider.MapTypePreference
import com.solretro.module0077codetable.R
import com.normevik.httplib.codeTable.CodeTableHttpUtils
import com.normevik.httplib.strava.ApiResponse
import com.normevik.httplib.strava.StravaUtils
import com.normevik.httplib.strava.resp.RespStravaToken
import com.normevik.modulebase.base.BaseViewModel
import com.normevik.modulebase.utils.SP
import com.normevik.modulebase.utils.isBetaVersion
import java.util.Locale
import kotlinx.coroutines.launch

class MeViewModel : BaseViewModel() {
    /**
     * Null means no Strava link; it is filled from storage by initConfigs and after a successful
     * exchange, and cleared after a successful deauthorization.
     */
    val stravaToken = MutableLiveData<RespStravaToken?>()

    /**
     * 使用英制单位
     */
    val isEnglishUnit = MutableLiveData(false)

    val mapTypeDisplay = MutableLiveData("")

    /** GMS 可用设备：地图引擎入口；非 GMS：false */
    val mapEngineRowVisible = MutableLiveData(true)

    /**
     * 是否展示「在线帮助」条目（仅当服务端返回 commonApp 帮助链接时为 true）
     */
    val onlineHelpEntryVisible = MutableLiveData(false)

    /**
     * 客服导航列表卡片顶部外边距（dp）。
     * 有在线帮助时为 0（紧接上一组卡片）；无在线帮助时为 16（与上方拉开间距）。
     */
    val customerServiceTopMarginDp = MutableLiveData(16)

    /**
     * Read once on first use, so later changes to the stored user id are not seen by this
     * instance.
     */
    private val appUserId by lazy { SP.getInstance().appUserId }

    companion object {
        const val TAG = "MeViewModel"

        private const val MAP_ENGINE_ROW_VISIBLE_FROM_MS = 1793667600000L
    }

    val languageId = MutableLiveData<Int>()

    /**
     * Copies the stored language id into languageId for observers.
     */
    fun getLanguageId_2() {
        languageId.value = SP.getInstance().languageId
    }

    /**
     * Loads the language id and starts deciding whether the online help entry shows.
     */
    override fun initData() {
        getLanguageId_2()
        refreshOnlineHelpEntry()
    }

    fun initConfigs(context: Context) {
        viewModelScope.launch {
            val token = SPCodeTable.getInstance(context).getStravaToken()
            stravaToken.value = token
        }
    }

    fun setUnitType(context: Context) {
        isEnglishUnit.value = SPCodeTable.getInstance(context).getUnitEnglish(appUserId)
    }

    fun refreshMapTypeDisplay(context: Context) {
        val gms = MapTypePreference.isGmsAvailable(context)
        // The engine row shows only on GMS devices, and only once the system clock reaches
        // MAP_ENGINE_ROW_VISIBLE_FROM_MS; before that it stays hidden even with GMS.
        mapEngineRowVisible.value = gms && System.currentTimeMillis() >= MAP_ENGINE_ROW_VISIBLE_FROM_MS
        // 非 GMS 设备：固定按高德处理，不展示引擎行
        val effectiveType = if (gms)
            MapTypePreference.getMapType(context, appUserId)
        else "amap"

        // Any stored value other than "amap" or "google", including an unknown string, gets the
        // auto label.
        val typeLabel = when (effectiveType) {
            "amap" -> context.getString(R.string.module_0077_map_type_amap)
            "google" -> context.getString(R.string.module_0077_map_type_google)
            else -> context.getString(R.string.module_0077_map_type_auto)
        }

        // 非Beta版本不显示位置信息
        if (!isBetaVersion(context)) {
            mapTypeDisplay.value = typeLabel
            return
        }

        // Beta builds append cached coordinates to five decimals with Locale.US, so the separator
        // is always a dot; for example 22.5, 114.05 becomes "22.50000, 114.05000", and without a
        // cache "--" is shown.
        val location = MapAutoEngineResolver.getCachedAutoLocation()?.let { (lat, lng) ->
            String.format(Locale.US, "%.5f, %.5f", lat, lng)
        } ?: "--"
        mapTypeDisplay.value = "$typeLabel\n($location)"
    }


    /**
     * Persists the choice for this user, then recomputes the label so mapTypeDisplay reflects it
     * immediately.
     */
    fun setMapType(context: Context, type: String) {
        MapTypePreference.setMapType(context, type, appUserId)
        refreshMapTypeDisplay(context)
    }

    /**
     * A non-blank cached URL shows the entry with no request; otherwise the entry is hidden until
     * getCommonAppHelpUrl returns a non-blank URL.
     */
    fun refreshOnlineHelpEntry() {
        val cachedUrl = CodeTableHttpUtils.getCachedCommonAppHelpUrl()
        if (!cachedUrl.isNullOrBlank()) {
            updateOnlineHelpEntryVisible(true)
            return
        }
        // 无缓存：先默认隐藏，再拉取帮助地址
        updateOnlineHelpEntryVisible(false)
        viewModelScope.launch {
            val url = CodeTableHttpUtils.getCommonAppHelpUrl()
            updateOnlineHelpEntryVisible(!url.isNullOrBlank())
        }
    }

    /**
     * Unlike refreshOnlineHelpEntry, this does not hide the entry before fetching; the callback
     * gets the cached URL at once, or later the fetched URL, which may be null or blank.
     */
    fun getOnlineHelpUrl(callback: (String?) -> Unit) {
        val cachedUrl = CodeTableHttpUtils.getCachedCommonAppHelpUrl()
        if (!cachedUrl.isNullOrBlank()) {
            updateOnlineHelpEntryVisible(true)
            callback(cachedUrl)
            return
        }
        viewModelScope.launch {
            val url = CodeTableHttpUtils.getCommonAppHelpUrl()
            updateOnlineHelpEntryVisible(!url.isNullOrBlank())
            callback(url)
        }
    }

    /**
     * Keeps both fields in step: visible gives a margin of 0 and hidden gives 16, so the customer
     * service card spacing always matches the entry.
     */
    private fun updateOnlineHelpEntryVisible(visible: Boolean) {
        onlineHelpEntryVisible.value = visible
        customerServiceTopMarginDp.value = if (visible) 0 else 16
    }

    /**
     * 保存单位设置，并立刻刷新[isEnglishUnit]，以便界面刷新
     */
    fun saveUnitType(context: Context, isEnglish: Boolean) {
        SPCodeTable.getInstance(context).setUnitEnglish(appUserId, isEnglish)
        isEnglishUnit.value = isEnglish
    }

    /**
     * Every outcome invokes callback, but only Success clears the stored token and sets
     * stravaToken to null.
     */
    fun handleDeauthorization(
        context: Context,
        accessToken: String,
        callback: () -> Unit,
    ) {
        viewModelScope.launch {
            val response = StravaUtils.handleDeauthorization(accessToken)
            when (response) {
                is ApiResponse.Success -> {
                    Log.d(TAG, "Deauthorization successful")
                    SPCodeTable.getInstance(context).setStravaToken()
                    stravaToken.value = null
                    callback()
                }

                is ApiResponse.Error -> {
                    Log.e(
                        TAG,
                        "Deauthorization Error: ${response.message}, ${response.errorCode}, ${response.errorDetails}"
                    )
                    callback()
                }

                is ApiResponse.NetworkError -> {
                    Log.e(
                        TAG,
                        "Deauthorization Network error: Please check your internet connection."
                    )
                    callback()
                }
            }
        }
    }

    /**
     * The callback gets true only on Success, after the token is stored and published; Error and
     * NetworkError leave the stored token unchanged and pass false.
     */
    fun exchangeCodeForToken(
        context: Context,
        authorizationCode: String,
        callback: (Boolean) -> Unit,
    ) {
        viewModelScope.launch {
            val response = StravaUtils.exchangeCodeForToken(authorizationCode)
            when (response) {
                is ApiResponse.Success -> {
                    val token = response.data
                    SPCodeTable.getInstance(context).setStravaToken(token)
                    stravaToken.value = token
                    callback(true)
                    Log.d(TAG, "exchangeCodeForToken success")
                }

                is ApiResponse.Error -> {
                    callback(false)
                    Log.e(TAG, "exchangeCodeForToken Error: ${response.message}, ${response.errorDetails}")
                }

                is ApiResponse.NetworkError -> {
                    callback(false)
                    Log.e(
                        TAG,
                        "exchangeCodeForToken Network error: Please check your internet connection."
                    )
                }
            }
        }
    }
}
