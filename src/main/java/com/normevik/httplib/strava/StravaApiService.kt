/*
 * The Strava calls: token exchange and refresh, deauthorization and activity upload.
 */
package com.normevik.httplib.strava

import com.normevik.httplib.strava.resp.RespStravaToken
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface StravaApiService {

    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun token(@FieldMap fields: Map<String, String>): Response<RespStravaToken>

    @FormUrlEncoded
    @POST("oauth/deauthorize")
    suspend fun deauthorize(@Field("access_token") accessToken: String): Response<Any>

    @Multipart
    @POST("api/v3/uploads")
    suspend fun uploadActivity(
        @Header("Authorization") authorization: String,
        @Part file: MultipartBody.Part,
        @Part("data_type") dataType: RequestBody,
    ): Response<Any>
}
