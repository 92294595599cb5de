/*
 * Declares a Retrofit GET of one fixed relative path whose body is decoded as a list of
 * LicenseHttpBean.
 */
package com.normevik.httplib.license;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * @Description: 获取APP配置参数
 */
interface LicenseAPIService {

    @GET("AiLink/license/key/json/list-test.txt")
    Call<List<LicenseHttpBean>> getLicenseList();
}
