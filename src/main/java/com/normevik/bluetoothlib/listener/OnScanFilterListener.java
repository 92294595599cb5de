/*
 * Screens scanned devices before they reach OnCallbackBle.onScanning: true keeps the device,
 * false drops it.
 */
package com.normevik.bluetoothlib.listener;

import com.normevik.bluetoothlib.bean.BleValueBean;

public interface OnScanFilterListener {

    boolean onFilter(BleValueBean bleValueBean);
}
