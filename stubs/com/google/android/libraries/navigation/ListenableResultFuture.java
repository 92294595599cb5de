/*
 * Stand-in for the Google Navigation SDK (not served here): a result that arrives later.
 */
package com.google.android.libraries.navigation;

public interface ListenableResultFuture<T> {

    void setOnResultListener(OnResultListener<T> listener);

    interface OnResultListener<T> {
        void onResult(T result);
    }
}
