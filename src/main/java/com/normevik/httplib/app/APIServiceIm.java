/*
 * Keeps one lazily created instance, which builds the account service on the app's server once
 * and hands it out through httpPost.
 */
package com.normevik.httplib.app;

import com.normevik.httplib.RetrofitUtils;

public class APIServiceIm {

    private volatile APIService mAPIService;
    private static APIServiceIm sAPIServiceIm;

    public static synchronized APIServiceIm getInstance() {
        if (sAPIServiceIm == null) {
            sAPIServiceIm = new APIServiceIm();
        }
        return sAPIServiceIm;
    }

    /**
     * 获取APIService
     */
    public APIService httpPost() {
        if (mAPIService == null) {
            synchronized (APIServiceIm.class) {
                if (mAPIService == null) {
                    mAPIService = RetrofitUtils.getRetrofit().create(APIService.class);
                }
            }
        }
        return mAPIService;
    }
}
