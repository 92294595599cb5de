/*
 * The bike-computer calls on the app's server, each returning an ApiResponse: ride records (page,
 * save, save in batches, delete), GPS positions, ephemeris data and files, the fall alerts by SMS
 * and phone call, the signed app configuration (whose help address is cached once fetched) and
 * file downloads, including the resumable download of a ride's detail file.
 */
package com.normevik.httplib.codeTable

import com.normevik.httplib.BaseKtHttpUtil
import com.normevik.httplib.HttpConfig
import com.normevik.httplib.RetrofitUtils
import com.normevik.httplib.codeTable.req.ReqAppConfig
import com.normevik.httplib.codeTable.req.ReqCyclingRecord
import com.normevik.httplib.codeTable.req.ReqDeleteCyclingRecord
import com.normevik.httplib.codeTable.req.ReqEphemerisData
import com.normevik.httplib.codeTable.req.ReqSaveCyclingRecordList
import com.normevik.httplib.codeTable.req.ReqSendFall
import com.normevik.httplib.codeTable.resp.BaseRespBean
import com.normevik.httplib.codeTable.resp.BaseRespListBean
import com.normevik.httplib.codeTable.resp.RespAppConfig
import com.normevik.httplib.codeTable.resp.RespCyclingRecord
import com.normevik.httplib.codeTable.resp.RespEphemerisData
import com.normevik.httplib.codeTable.resp.RespSendPhoneFall
import com.normevik.httplib.codeTable.resp.RespServerLocationRecord
import com.normevik.httplib.strava.ApiResponse
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import retrofit2.HttpException

object CodeTableHttpUtils : BaseKtHttpUtil() {

    /**
     * The app's configuration on the server is kept under its app id.
     */
    val appConfigId: Int = HttpConfig.appId

    val apiService: CodeTableApiService by lazy {
        RetrofitUtils.getRetrofit().create(CodeTableApiService::class.java)
    }

    private val serverTimeClock = ServerTimeClock()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @Volatile
    private var commonAppHelpUrl: String? = null

    private fun Map<String, String>.query(): Map<String?, String?> = HashMap<String?, String?>(this)

    suspend fun getCyclingRecords(req: ReqCyclingRecord): ApiResponse<BaseRespListBean<RespCyclingRecord>> =
        safeApiCall { apiService.getCyclingRecords(req.toMap().query()) }

    suspend fun saveOrUpdateCyclingRecord(req: RespCyclingRecord): ApiResponse<BaseRespBean<RespCyclingRecord>> =
        safeApiCall { apiService.saveOrUpdateCyclingRecord(req.toMap().query()) }

    suspend fun saveDeDataCyclingBatch(req: ReqSaveCyclingRecordList): ApiResponse<BaseRespBean<List<RespCyclingRecord>>> =
        safeApiCall { apiService.saveDeDataCyclingBatch(req.toMap().query()) }

    suspend fun deleteCyclingRecord(req: ReqDeleteCyclingRecord): ApiResponse<BaseRespBean<Any>> =
        safeApiCall { apiService.deleteCyclingRecord(req.toMap().query()) }

    suspend fun saveOrUpdateDeDataPosition(req: RespServerLocationRecord): ApiResponse<BaseRespBean<RespServerLocationRecord>> =
        safeApiCall { apiService.saveOrUpdateDeDataPosition(req.toMap().query()) }

    suspend fun getEphemerisData(req: ReqEphemerisData): ApiResponse<BaseRespBean<RespEphemerisData>> =
        safeApiCall { apiService.getEphemerisData(req.toMap().query()) }

    suspend fun sendFall(req: ReqSendFall): ApiResponse<BaseRespBean<Any>> =
        safeApiCall { apiService.sendFall(buildMultipartParams(req.toMap())) }

    suspend fun sendPhoneFall(req: ReqSendFall): ApiResponse<BaseRespBean<RespSendPhoneFall>> =
        safeApiCall { apiService.sendPhoneFall(buildMultipartParams(req.toMap())) }

    /**
     * A request without a sign is signed with the server's time, which is read once from the Date
     * header of a HEAD request to the server.
     */
    suspend fun getSysAppConfigBySign(req: ReqAppConfig): ApiResponse<BaseRespBean<RespAppConfig>> = safeApiCall {
        val params = if (req.requiresGeneratedSign()) {
            if (!serverTimeClock.isSynchronized) {
                val serverDate = apiService.getServerTime(HttpConfig.BASE_URL).headers().getDate("Date")
                    ?: throw IOException("The server sent no Date header.")
                serverTimeClock.synchronize(serverDate.time)
            }
            req.toMap(serverTimeClock.currentTimeMillis())
        } else {
            req.toMap()
        }
        apiService.getSysAppConfigBySign(params.query())
    }

    /**
     * The help address fetched before, or null.
     */
    @JvmStatic
    fun getCachedCommonAppHelpUrl(): String? = commonAppHelpUrl

    /**
     * The help address of the app configuration when the server shows help (appHelpStatus 1),
     * else null. A fetched address is kept for getCachedCommonAppHelpUrl.
     */
    suspend fun getCommonAppHelpUrl(): String? {
        commonAppHelpUrl?.let { return it }
        val response = loadCommonSysAppConfig()
        if (response is ApiResponse.Success && response.data.isOk()) {
            val config = response.data.data
            if (config != null && config.appHelpStatus == 1 && !config.appHelpUrl.isNullOrBlank()) {
                commonAppHelpUrl = config.appHelpUrl
            }
        }
        return commonAppHelpUrl
    }

    /**
     * Fetches the help address and passes it to the callback on the main thread; the callback is
     * not called when there is none.
     */
    @JvmStatic
    fun getCommonAppHelpUrlAsync(callback: CommonAppHelpUrlCallback?) {
        scope.launch {
            getCommonAppHelpUrl()?.let { notifyAppHelpUrl(callback, it) }
        }
    }

    /**
     * Downloads a file of the app's server (such as an ephemeris file) into the given file.
     */
    suspend fun downloadFile(url: String, file: File): ApiResponse<File> = try {
        val body = fetchFileBody(apiService, url)
        withContext(Dispatchers.IO) { copyBodyToFile(body, file) }
        ApiResponse.Success(file)
    } catch (e: HttpException) {
        ApiResponse.Error("Download failed: HTTP ${e.code()}", e.code())
    } catch (e: IOException) {
        ApiResponse.NetworkError("Network error: ${e.message?.takeIf { it.isNotBlank() } ?: "Network connection failed"}")
    }

    /**
     * Downloads a file of another host (such as a map image) into the given file.
     */
    suspend fun downloadExternalUrl(url: String, file: File): ApiResponse<File> = try {
        withContext(Dispatchers.IO) {
            RetrofitUtils.getClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (response.isSuccessful && body != null) {
                    copyBodyToFile(body, file)
                    ApiResponse.Success(file)
                } else {
                    ApiResponse.Error("Download failed: HTTP ${response.code}", response.code)
                }
            }
        }
    } catch (e: IOException) {
        ApiResponse.NetworkError("Network error: ${e.message?.takeIf { it.isNotBlank() } ?: "Network connection failed"}")
    }

    /**
     * Requests a ride's detail file from startByte; see fetchRecordDetailFile.
     */
    suspend fun downloadRecordDetailFile(url: String, startByte: Long, etag: String?): RecordDetailFileResponse =
        fetchRecordDetailFile(url, startByte, etag)
}
