/*
 * Keeps one lazily created instance, which builds the file-upload service on the app's server
 * once and hands it out through httpPost.
 */
package com.normevik.httplib.oss;

import com.normevik.httplib.RetrofitUtils;

public class OssAPIServiceIm {

    private static OssAPIServiceIm sInstance;
    private OssAPIService mAPIService;

    public static synchronized OssAPIServiceIm getInstance() {
        if (sInstance == null) {
            sInstance = new OssAPIServiceIm();
        }
        return sInstance;
    }

    public synchronized OssAPIService httpPost() {
        if (mAPIService == null) {
            mAPIService = RetrofitUtils.getRetrofit().create(OssAPIService.class);
        }
        return mAPIService;
    }
}
