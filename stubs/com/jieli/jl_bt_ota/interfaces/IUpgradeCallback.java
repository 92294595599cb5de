/*
 * Stand-in for the JieLi BLE OTA library (com.jieli.jl_bt_ota, not served): what a firmware
 * transfer reports to its caller. The project implements none of its callbacks.
 */
package com.jieli.jl_bt_ota.interfaces;

public interface IUpgradeCallback {
}
