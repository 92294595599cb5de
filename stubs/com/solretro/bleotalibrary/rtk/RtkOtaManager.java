/*
 * Plain stand-in for the vendor library's Realtek OTA manager (com.solretro.bleotalibrary.rtk, not
 * served), which drives a Realtek BLE meter through its firmware update. No such device exists on
 * this host: build checks that the update file is there, getStepSize reports one step, and
 * startOta reports a failure to the listener, as a device that does not answer would.
 */
package com.solretro.bleotalibrary.rtk;

import android.content.Context;

import com.solretro.bleotalibrary.listener.OnBleOTAListener;

import java.io.File;
import java.io.FileNotFoundException;

public class RtkOtaManager {
    private final OnBleOTAListener listener;

    private RtkOtaManager(OnBleOTAListener listener) {
        this.listener = listener;
    }

    public static Builder newInstance(Context context) {
        return new Builder();
    }

    public int getStepSize() {
        return 1;
    }

    public void startOta(int packetSize, int timeout) {
        if (listener != null) {
            listener.onOtaFailure(-1, "no Realtek device on this host");
        }
    }

    public void close() {
    }

    public static class Builder {
        private OnBleOTAListener listener;
        private String path;

        public Builder setOnBleOTAListener(OnBleOTAListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOtaPathSdcard(String mac, String path) {
            this.path = path;
            return this;
        }

        public RtkOtaManager build() throws FileNotFoundException {
            if (path == null || !new File(path).isFile()) {
                throw new FileNotFoundException(String.valueOf(path));
            }
            return new RtkOtaManager(listener);
        }
    }
}
