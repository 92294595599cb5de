/*
 * Result of a third-party sign-in or share (WeChat, Facebook, Google): onComplete carries the
 * platform's result (a ThirdBean for a sign-in, null for a share), onError and onCancel the
 * platform or message type that failed.
 */
package com.normevik.modulethird.listener;

public interface PlatformActionListener<T> {

    void onComplete(T t);

    void onError(int platform);

    void onCancel(int platform);
}
