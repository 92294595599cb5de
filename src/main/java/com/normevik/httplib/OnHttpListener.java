/*
 * Callback of one request: onSuccess with the parsed reply, onFailed with the reply when one was
 * read (a non-2xx body parsed into the same type) or null when the request failed.
 */
package com.normevik.httplib;

public interface OnHttpListener<T> {
    void onSuccess(T data);

    void onFailed(T data);
}
