/*
 * The Retrofit instance of a third-party host, built on httplib's shared client (so the local
 * server setting applies to it too).
 */
package com.normevik.httplib.strava

import com.normevik.httplib.RetrofitUtils
import retrofit2.Retrofit

fun provideRetrofit(baseUrl: String): Retrofit = RetrofitUtils.getRetrofit(baseUrl)
