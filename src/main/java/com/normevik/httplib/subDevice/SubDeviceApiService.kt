/*
 * Declares the Retrofit endpoints for listing, saving or updating, and deleting sub-devices. Each
 * call is a suspend POST that sends its parameters through a string map. Each returns the raw
 * Response, so the caller checks the HTTP status itself.
 */
package com.normevik.httplib.subDevice

import com.normevik.httplib.codeTable.resp.BaseRespBean
import com.normevik.httplib.codeTable.resp.BaseRespListBean
import com.normevik.httplib.subDevice.resp.RespSubDevice
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface SubDeviceApiService {

    @POST("api/deviceSon/getDeviceSonPage")
    suspend fun getSubDeviceList(
        @QueryMap req: Map<String, String>
    ): Response<BaseRespListBean<RespSubDevice>>

    @POST("api/deviceSon/saveOrUpdateDeviceSon")
    suspend fun saveOrUpdateSubDevice(
        @QueryMap req: Map<String, String>
    ): Response<BaseRespBean<RespSubDevice>>

    @POST("api/deviceSon/deleteDeviceSon")
    suspend fun deleteSubDevice(
        @QueryMap req: Map<String, String>
    ): Response<BaseRespBean<Any>>
}
