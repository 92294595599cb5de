/*
 * Stand-in for the ZXingLite scanner library (com.king.zxing, not served): the callback that gets
 * each decoded code. Returning false lets CaptureHelper finish the screen with the result.
 */
package com.king.zxing;

public interface OnCaptureCallback {
    boolean onResultCallback(String result);
}
