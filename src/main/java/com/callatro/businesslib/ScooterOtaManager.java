/*
 * Cuts a scooter controller firmware image into numbered blocks for SkateboardDevice's OTA:
 * nextBleScooterOtaBean hands out the blocks in order (null after the last), getBleScooterOtaBeanOld
 * hands one out again for a resend, getProgress is the share already handed out in percent, and
 * getFileCrc32 is the CRC-32 of the whole image (4 bytes, big-endian) that closes the transfer.
 */
package com.callatro.businesslib;

import java.util.Arrays;
import java.util.zip.CRC32;

public class ScooterOtaManager {

    /** Bytes of firmware in one block; with its 2-byte number it fits the one-byte length field. */
    private static final int BLOCK_SIZE = 128;

    private byte[] mData = new byte[0];
    /** Number of the block handed out last, -1 before the first. */
    private int mId = -1;

    public void initOtaManager(byte[] data) {
        mData = data == null ? new byte[0] : data;
        mId = -1;
    }

    public int getBlockSize() {
        return BLOCK_SIZE;
    }

    public int getmId() {
        return mId;
    }

    private int getBlockCount() {
        return (mData.length + BLOCK_SIZE - 1) / BLOCK_SIZE;
    }

    public BleScooterOtaBean nextBleScooterOtaBean() {
        if (mId + 1 >= getBlockCount()) {
            return null;
        }
        mId++;
        return getBleScooterOtaBeanOld(mId);
    }

    public BleScooterOtaBean getBleScooterOtaBeanOld(int id) {
        if (id < 0 || id >= getBlockCount()) {
            return null;
        }
        int from = id * BLOCK_SIZE;
        return new BleScooterOtaBean(id, Arrays.copyOfRange(mData, from, Math.min(from + BLOCK_SIZE, mData.length)));
    }

    public float getProgress() {
        int count = getBlockCount();
        return count == 0 ? 0f : (mId + 1) * 100f / count;
    }

    public byte[] getFileCrc32() {
        if (mData.length == 0) {
            return null;
        }
        CRC32 crc32 = new CRC32();
        crc32.update(mData);
        long value = crc32.getValue();
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }
}
