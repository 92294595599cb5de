/*
 * Callback of one request whose reply type the caller casts itself: onSuccess with the parsed
 * reply, onFailed with the reply read from a non-2xx answer or null when the request failed.
 */
package com.normevik.httplib;

public interface OnHttpNewListener {
    <T> void onSuccess(T data);

    <T> void onFailed(T data);
}
