/*
 * Retrofit declaration of a streamed download of any address.
 */
package com.normevik.httplib.download;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

interface DownloadAPIService {

    @Streaming
    @GET
    Call<ResponseBody> downloadOtaFileLoad(@Url String url);
}
