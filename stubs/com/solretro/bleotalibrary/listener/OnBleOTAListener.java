/*
 * Stand-in for the vendor BLE OTA library's listener (com.solretro.bleotalibrary, not served):
 * the callbacks a firmware transfer reports to its screen. Used by SkateboardDevice (controller
 * update) and UpdateCM01Activity (CM01 meter update).
 */
package com.solretro.bleotalibrary.listener;

public interface OnBleOTAListener {
    void onOtaStatus(int status);

    void onOtaProgress(float progress, int step, int stepSize);

    void onOtaSuccess();

    void onOtaFailure(int code, String msg);
}
