/*
 * A Retrofit callback that is also told how much of the body has been read.
 */
package com.normevik.httplib.download;

import retrofit2.Callback;

public interface OnRetrofitDownloadCallback<T> extends Callback<T> {
    /**
     * @param total    length of the body, -1 when unknown
     * @param progress bytes read so far
     */
    void onLoading(long total, long progress);
}
