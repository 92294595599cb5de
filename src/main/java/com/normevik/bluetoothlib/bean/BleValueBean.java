/*
 * A device seen in a scan, or named by the app for a direct connect: MAC, cid (the device type),
 * vid, pid, advertised name, signal strength and the manufacturer data of its advertisement.
 *
 * Manufacturer data is the whole payload of the advertisement's manufacturer-specific structure
 * (AD type 0xFF), its first two bytes included. Its layout, all numbers big-endian:
 *   [0..1] cid   [2..3] vid   [4..5] pid   [6..] the device's own bytes; callers read [14] as a
 *   status byte and [15..18] as the id of the user the device is bound to.
 * A bean made by the app for a direct connect has no advertisement: empty data, empty name, rssi 0.
 */
package com.normevik.bluetoothlib.bean;

public class BleValueBean {

    /** Bytes a manufacturer data block needs at least to carry cid, vid and pid. */
    public static final int MIN_MANUFACTURER_DATA = 6;

    private final String mac;
    private final int cid;
    private final int vid;
    private final int pid;
    private String name = "";
    private int rssi;
    private byte[] manufacturerData = new byte[0];

    public BleValueBean(String mac, int cid, int vid, int pid) {
        this.mac = mac;
        this.cid = cid;
        this.vid = vid;
        this.pid = pid;
    }

    /**
     * A scanned device; manufacturerData must hold at least MIN_MANUFACTURER_DATA bytes.
     */
    public BleValueBean(String mac, String name, int rssi, byte[] manufacturerData) {
        this(mac, readU16(manufacturerData, 0), readU16(manufacturerData, 2), readU16(manufacturerData, 4));
        this.name = name == null ? "" : name;
        this.rssi = rssi;
        this.manufacturerData = manufacturerData;
    }

    private static int readU16(byte[] data, int index) {
        return ((data[index] & 0xFF) << 8) | (data[index + 1] & 0xFF);
    }

    public String getMac() {
        return mac;
    }

    public int getCid() {
        return cid;
    }

    public int getVid() {
        return vid;
    }

    public int getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getManufacturerData() {
        return manufacturerData;
    }
}
