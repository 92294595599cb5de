/*
 * The two AILink frames, built and checked here (all numbers big-endian):
 *   A6, app <-> BLE module:  A6 | len | payload (len bytes)             | sum
 *   A7, app <-> device MCU:  A7 | cid hi | cid lo | len | content (len) | sum
 * sum is the low byte of the sum of every byte between the head byte and the sum itself. The
 * first payload byte of an A6 frame is its command (BleSendCmdUtil); A7 content is the device
 * command, encrypted or not (BleDevice). A frame is taken whole: its length must match len exactly.
 */
package com.normevik.bluetoothlib.device;

final class AiLinkFrame {

    static final int A6 = 0xA6;
    static final int A7 = 0xA7;

    private AiLinkFrame() {
    }

    static byte[] a6(byte[] payload) {
        byte[] frame = new byte[payload.length + 3];
        frame[0] = (byte) A6;
        frame[1] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 2, payload.length);
        frame[frame.length - 1] = sum(frame, 1, frame.length - 1);
        return frame;
    }

    static byte[] a7(int cid, byte[] content) {
        byte[] frame = new byte[content.length + 5];
        frame[0] = (byte) A7;
        frame[1] = (byte) (cid >> 8);
        frame[2] = (byte) cid;
        frame[3] = (byte) content.length;
        System.arraycopy(content, 0, frame, 4, content.length);
        frame[frame.length - 1] = sum(frame, 1, frame.length - 1);
        return frame;
    }

    /** The payload of a well-formed A6 frame, else null. */
    static byte[] parseA6(byte[] frame) {
        if (frame.length < 3 || (frame[0] & 0xFF) != A6 || frame.length != (frame[1] & 0xFF) + 3
                || frame[frame.length - 1] != sum(frame, 1, frame.length - 1)) {
            return null;
        }
        byte[] payload = new byte[frame.length - 3];
        System.arraycopy(frame, 2, payload, 0, payload.length);
        return payload;
    }

    /** The content of a well-formed A7 frame, else null. */
    static byte[] parseA7(byte[] frame) {
        if (frame.length < 5 || (frame[0] & 0xFF) != A7 || frame.length != (frame[3] & 0xFF) + 5
                || frame[frame.length - 1] != sum(frame, 1, frame.length - 1)) {
            return null;
        }
        byte[] content = new byte[frame.length - 5];
        System.arraycopy(frame, 4, content, 0, content.length);
        return content;
    }

    static byte[] cidBytes(int cid) {
        return new byte[]{(byte) (cid >> 8), (byte) cid};
    }

    private static byte sum(byte[] data, int from, int to) {
        int sum = 0;
        for (int i = from; i < to; i++) {
            sum += data[i] & 0xFF;
        }
        return (byte) sum;
    }
}
