/*
 * Retrofit declaration of uploading a file to the app's server as a multipart form.
 */
package com.normevik.httplib.oss;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

interface OssAPIService {

    @Multipart
    @POST("api/file/uploadFile")
    Call<ResponseBody> postUploadFile(@Query("token") String token, @Query("appUserId") long appUserId, @Part MultipartBody.Part file);
}
