/*
 * Callback of DownLoadFileHttpUtils.downloadFile: onSuccess with the ResponseBody, onFailed with
 * null, and schedule with the progress in percent (two decimals) while the body is read.
 */
package com.normevik.httplib.download;

public interface OnResponseDownloadListener {
    <T> void onSuccess(T data);

    <T> void onFailed(T data);

    default void schedule(float progress) {
    }
}
