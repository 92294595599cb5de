/*
 * Declares the Retrofit endpoints that the codeTable helpers call as suspend functions. Most POST
 * calls put their arguments into the query string from a map and return a Response that wraps
 * BaseRespBean or BaseRespListBean. The two fall calls send multipart parts instead. Calls marked
 * @Url take their address at call time, for a HEAD check, streamed downloads and bare JSON lists.
 */
package com.normevik.httplib.codeTable

import com.normevik.httplib.codeTable.resp.BaseRespBean
import com.normevik.httplib.codeTable.resp.BaseRespListBean
import com.normevik.httplib.codeTable.resp.RespAppConfig
import com.normevik.httplib.codeTable.resp.RespCyclingRecord
import com.normevik.httplib.codeTable.resp.RespCyclingRecordDetail
import com.normevik.httplib.codeTable.resp.RespEphemerisData
import com.normevik.httplib.codeTable.resp.RespLocationRecord
import com.normevik.httplib.codeTable.resp.RespSendPhoneFall
import com.normevik.httplib.codeTable.resp.RespServerLocationRecord

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface CodeTableApiService {

    @Multipart
    @POST("api/call/sendFall")
    suspend fun sendPhoneFall(@PartMap req: Map<String, @JvmSuppressWildcards RequestBody>): Response<BaseRespBean<RespSendPhoneFall>>

    @Multipart
    @POST("api/sms/sendFall")
    suspend fun sendFall(@PartMap req: Map<String, @JvmSuppressWildcards RequestBody>): Response<BaseRespBean<Any>>

    @POST("api/sysApp/getSysAppConfigBySign")
    suspend fun getSysAppConfigBySign(@QueryMap req: Map<String?, String?>?): Response<BaseRespBean<RespAppConfig>>

    @POST("api/deDataCycling/saveOrUpdateDeDataCycling")
    suspend fun saveOrUpdateCyclingRecord(@QueryMap req: Map<String?, String?>?): Response<BaseRespBean<RespCyclingRecord>>

    @POST("api/deDataCycling/saveDeDataCyclingBatch")
    suspend fun saveDeDataCyclingBatch(@QueryMap req: Map<String?, String?>?): Response<BaseRespBean<List<RespCyclingRecord>>>

    @POST("api/deDataCycling/getDeDataCyclingPage")
    suspend fun getCyclingRecords(@QueryMap req: Map<String?, String?>?): Response<BaseRespListBean<RespCyclingRecord>>

    @POST("api/deDataCycling/delDeDataCyclingById")
    suspend fun deleteCyclingRecord(@QueryMap req: Map<String?, String?>?): Response<BaseRespBean<Any>>

    @POST("api/deDataPosition/saveOrUpdateDeDataPosition")
    suspend fun saveOrUpdateDeDataPosition(@QueryMap req: Map<String?, String?>?): Response<BaseRespBean<RespServerLocationRecord>>

    /**
     * HEAD returns no body, so only the status and headers are available.
     */
    @HEAD
    suspend fun getServerTime(@Url url: String): Response<Void>

    @GET
    @Streaming
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody

    /**
     * A null header is left out, so a null range asks for the whole file.
     */
    @GET
    @Streaming
    suspend fun downloadRecordDetailFile(
        @Url fileUrl: String,
        @Header("Range") range: String?,
        @Header("If-Range") ifRange: String?
    ): Response<ResponseBody>

    /**
     * The response is a bare JSON array, not wrapped in BaseRespBean.
     */
    @GET
    suspend fun getLocationRecords(@Url url: String): Response<List<RespLocationRecord>>

    @GET
    suspend fun getRecordDetails(@Url url: String): Response<List<RespCyclingRecordDetail>>

    @POST("api/ephemeris/getEphemerisData")
    suspend fun getEphemerisData(@QueryMap req: Map<String?, String?>?): Response<BaseRespBean<RespEphemerisData>>
}
