/*
 * Stand-in for the JieLi BLE OTA library (com.jieli.jl_bt_ota, not served): the settings of a
 * firmware transfer, as the project sets them.
 */
package com.jieli.jl_bt_ota.model;

public class BluetoothOTAConfigure {
    private int priority;
    private boolean useAuthDevice;
    private boolean needChangeMtu;
    private boolean useJLServer;
    private String firmwareFilePath;

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setUseAuthDevice(boolean useAuthDevice) {
        this.useAuthDevice = useAuthDevice;
    }

    public void setNeedChangeMtu(boolean needChangeMtu) {
        this.needChangeMtu = needChangeMtu;
    }

    public void setUseJLServer(boolean useJLServer) {
        this.useJLServer = useJLServer;
    }

    public void setFirmwareFilePath(String firmwareFilePath) {
        this.firmwareFilePath = firmwareFilePath;
    }
}
