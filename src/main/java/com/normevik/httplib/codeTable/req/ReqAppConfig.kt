/*
 * Builds the app-config request parameters. A caller-supplied sign is used as is; otherwise one is
 * generated from appKey, the optional id and an elinkCurrDate derived from server time.
 * elinkCurrDate goes only into the map that is signed, so the returned map holds appKey, id when
 * set, and sign.
 */
package com.normevik.httplib.codeTable.req

import com.google.gson.Gson
import com.normevik.httplib.RetrofitUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 获取AppConfig请求参数。
 *
 * 未传入 sign 时，基于服务器时间和 [appKey] 自动生成签名。
 * 签名所用参数：appKey + id（可选）+ elinkCurrDate。
 */
data class ReqAppConfig(
    /** appKey 值 */
    val appKey: String = "YOUR_APP_KEY",
    /** 签名结果（传入后直接使用，不再自动生成） */
    val sign: String? = null,
    /** ID（可选） */
    val id: Int? = null
) {
    /**
     * 将上述参数 + sign 转为请求 Map。
     * 若 [sign] 为 null，需传入 [serverTimeMillis] 用于生成 elinkCurrDate 及签名。
     */
    @JvmOverloads
    fun toMap(serverTimeMillis: Long? = null): Map<String, String> {
        val params = buildRequestMap()
        // Generating a sign needs serverTimeMillis, and a null value here throws
        // IllegalArgumentException.
        val sign = sign ?: run {
            val syncedServerTimeMillis = requireNotNull(serverTimeMillis) {
                "Server time is required when generating the app config signature."
            }
            val currDate = formatElinkCurrDate(syncedServerTimeMillis)
            val paramsForSign = params.toMutableMap().apply {
                put("elinkCurrDate", currDate)
            }
            createSign(paramsForSign)
        }

        return params.toMutableMap().apply {
            put("sign", sign)
        }
    }

    /**
     * True exactly when toMap will need serverTimeMillis.
     */
    internal fun requiresGeneratedSign(): Boolean = sign == null

    private fun buildRequestMap(): Map<String, String> {
        // LinkedHashMap keeps appKey ahead of id, and copies keep that order with elinkCurrDate
        // appended last, so the JSON that is signed has a stable key order.
        val params = LinkedHashMap<String, String>()
        params["appKey"] = appKey
        id?.let { params["id"] = it.toString() }
        return params
    }

    companion object {
        private const val ELINK_CURR_DATE_PATTERN = "yyyyMMddHHmm"

        fun createSign(
            params: Map<String, String>,
            secret: String = "YOUR_APP_SECRET"
        ): String {
            // Gson writes the map as a JSON object in its iteration order before it is signed with
            // the secret.
            val json = Gson().toJson(params)
            return RetrofitUtils.getSign(json, secret)
        }

        private fun formatElinkCurrDate(serverTimeMillis: Long): String {
            val formatter = SimpleDateFormat(ELINK_CURR_DATE_PATTERN, Locale.US)
            // A fixed UTC+8 zone keeps the value independent of the device time zone, and the
            // pattern gives twelve digits at minute precision.
            formatter.timeZone = TimeZone.getTimeZone("GMT+08:00")
            return formatter.format(Date(serverTimeMillis))
        }
    }
}
