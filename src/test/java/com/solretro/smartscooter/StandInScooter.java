/*
 * Stand-in for an electric scooter's MCU (no scooter exists on this host), plugged into the
 * stand-in BLE device as its Protocol: it answers SkateboardDevice's payloads by their function
 * byte from a small state (battery, total and trip mileage, headlight, gear, lock, password,
 * settings, backlight, fortify, HID unlock, cockpit, firmware) and applies each set command to
 * it; it reports its status (payload 0x01) with its support answer and after every change.
 * A firmware transfer (start A0/A3, blocks A1/A4, done A2/A5) is installed when the done command
 * finds the announced length and XOR checksum. While unlocked it rolls at ride(kmh) speed, one
 * status a second, counting the trip as it goes.
 */
package com.solretro.smartscooter;

import android.os.Handler;
import android.os.Looper;

import com.normevik.elink.host.StandInBleDevice;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StandInScooter implements StandInBleDevice.Protocol {
    /** Plain AiLink scooter and smart electric scooter types. */
    public static final int CID_SCOOTER = 0x33;
    public static final int CID_SMART_ELECTRIC = 0x4A;
    /** OTA block size the meter accepts. */
    public static final int OTA_BLOCK = 240;

    public int battery = 80;
    public long totalMileage = 12345; // tenths of a km
    public int light;
    public int gear = 1;
    public int locked = 1;
    public String password = "123456";
    public String afterSalePassword = "20240601";
    public int settings; // bit1 startup mode, bit2 cruise, bit4 unit
    public boolean fortify;
    public int backlight = 0x82; // manual (bit 7), level 2
    public boolean cockpit;
    /** HID unlock: phone bound, switched on, sensitivity, sensor bits (foot 2, seat 1). */
    public boolean hidBound;
    public boolean hidOn;
    public int hidLevel;
    public int hidSensors;
    public int faults; // the status' fault bits: communication, accelerator, brake, motor, ...
    public float speed;
    public int tripDistance; // tenths of a km
    public int tripSeconds;
    /** The last firmware the done command found complete. */
    public byte[] firmware;
    private final ByteArrayOutputStream otaData = new ByteArrayOutputStream();
    private int otaLength;
    private byte otaChecksum;
    /** Every payload the app sent, in order. */
    public final List<byte[]> payloads = new ArrayList<>();
    /** The payloads the app sent for one function (their first byte), in order. */
    public List<byte[]> sent(int function) {
        List<byte[]> sent = new ArrayList<>();
        for (byte[] payload : payloads) {
            if (payload.length > 0 && (payload[0] & 0xFF) == function) {
                sent.add(payload);
            }
        }
        return sent;
    }

    /** Every firmware block number received, in order. */
    public final List<Integer> blocksReceived = new ArrayList<>();
    private final int cid;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private StandInBleDevice device;
    private float cruise;
    private boolean rolling;

    public StandInScooter(int cid) {
        this.cid = cid;
    }

    /**
     * Registers the scooter types for the start command's -Ddevices; -DscooterSpeed=18 makes the
     * rider ride at 18 km/h whenever the scooter is unlocked.
     */
    public static void register() {
        float speed = Float.parseFloat(System.getProperty("scooterSpeed", "0"));
        for (int cid : new int[]{CID_SCOOTER, CID_SMART_ELECTRIC}) {
            StandInBleDevice.PROTOCOLS.put(cid, () -> {
                StandInScooter scooter = new StandInScooter(cid);
                scooter.ride(speed);
                return scooter;
            });
        }
    }

    /** The rider's speed while the scooter is unlocked (0 stands still). */
    public void ride(float kmh) {
        cruise = kmh;
        roll();
    }

    @Override
    public List<byte[]> answerMcu(StandInBleDevice device, byte[] payload) {
        this.device = device;
        payloads.add(payload);
        List<byte[]> answers = new ArrayList<>();
        if (payload.length == 0) {
            return answers; // names no function: nothing to apply or answer
        }
        int cmd = payload[0] & 0xFF;
        boolean set = payload.length > 2;
        switch (cmd) {
            case 0x00:
                answers.add(support());
                answers.add(status());
                break;
            case 0x02:
                int mask = payload[2] & 0xFF;
                settings = (settings & ~mask) | (payload[1] & mask);
                answers.add(status());
                break;
            case 0x05:
                light = payload[1] & 0x01;
                answers.add(status());
                break;
            case 0x06:
                // both passwords come reversed, as the unlock command sends them
                String oldPwd = new StringBuilder(new String(payload, 1, 6, StandardCharsets.UTF_8)).reverse().toString();
                boolean changed = oldPwd.equals(password);
                if (changed) {
                    password = new StringBuilder(new String(payload, 7, 6, StandardCharsets.UTF_8)).reverse().toString();
                }
                answers.add(new byte[]{0x06, (byte) (changed ? 0 : 1)});
                break;
            case 0x07:
                answers.addAll(lock(payload));
                break;
            case 0x08:
                answers.add(afterSale());
                break;
            case 0x09:
                backlight = set ? payload[2] & 0xFF : backlight;
                answers.add(new byte[]{0x09, 0x01, (byte) backlight});
                break;
            case 0x0D:
                answers.add(mileage());
                break;
            case 0x10:
                answers.add(controllerVersion());
                break;
            case 0x11:
                answers.add(meterVersion());
                break;
            case 0x16:
                fortify = set ? payload[2] == 1 : fortify;
                answers.add(new byte[]{0x16, 0, (byte) (fortify ? 1 : 0)});
                break;
            case 0x17:
                if (set) {
                    hidOn = payload[2] == 1;
                    hidLevel = payload[3];
                    hidSensors = payload[4];
                }
                // bind status, then permission: 1 verified, +2 switched on
                answers.add(new byte[]{0x17, 0, (byte) (hidBound ? 1 : 0), (byte) ((hidBound ? 1 : 0) | (hidOn ? 2 : 0)), (byte) hidLevel, (byte) hidSensors});
                break;
            case 0x18:
                // the phone asks to pair (0), then to bind (1) the rider's id; both succeed
                hidBound |= payload[1] == 1;
                answers.add(new byte[]{0x18, payload[1], payload[2], payload[3], payload[4], payload[5], 0, 1});
                break;
            case 0x27:
                cockpit = set ? payload[2] == 1 : cockpit;
                answers.add(new byte[]{0x27, 0, (byte) (cockpit ? 1 : 0)});
                break;
            case 0xA0:
            case 0xA3:
                otaData.reset();
                otaLength = int32(payload);
                otaChecksum = payload[5];
                answers.add(new byte[]{(byte) cmd, 0, (byte) (OTA_BLOCK >> 8), (byte) OTA_BLOCK});
                break;
            case 0xA1:
            case 0xA4:
                blocksReceived.add(int32(payload));
                otaData.write(payload, 5, payload.length - 5);
                answers.add(new byte[]{(byte) cmd, 0, payload[1], payload[2], payload[3], payload[4]});
                break;
            case 0xA2:
            case 0xA5:
                byte[] data = otaData.toByteArray();
                byte checksum = 0;
                for (byte b : data) {
                    checksum ^= b;
                }
                boolean complete = data.length == otaLength && checksum == otaChecksum;
                firmware = complete ? data : firmware;
                answers.add(new byte[]{(byte) cmd, (byte) (complete ? 0 : 1)});
                break;
            default:
                break;
        }
        return answers;
    }

    private static int int32(byte[] payload) {
        return ((payload[1] & 0xFF) << 24) | ((payload[2] & 0xFF) << 16) | ((payload[3] & 0xFF) << 8) | (payload[4] & 0xFF);
    }

    private List<byte[]> lock(byte[] payload) {
        List<byte[]> answers = new ArrayList<>();
        int op = payload[1] & 0x0F;
        String given = new String(Arrays.copyOfRange(payload, 2, 8), StandardCharsets.UTF_8).trim();
        boolean right = given.equals(new StringBuilder(password).reverse().toString());
        if (cid >= 0x4A && cid <= 0x4F && (op == 0 || op == 1)) {
            locked = op;
            answers.add(new byte[]{0x07, (byte) op});
        } else if (op == 0x02) {
            answers.add(new byte[]{0x07, (byte) (right ? 0x02 : 0x82)});
        } else if (op == 0x01) {
            locked = 1;
            rolling = false;
            answers.add(new byte[]{0x07, 0x00});
        } else if (op == 0x00) {
            if (right) {
                locked = 0;
                tripDistance = 0;
                tripSeconds = 0;
                roll();
            }
            answers.add(new byte[]{0x07, (byte) (right ? 0x00 : 0x80)});
        }
        answers.add(status());
        return answers;
    }

    private void roll() {
        speed = locked == 0 ? cruise : 0;
        if (device == null || rolling || speed <= 0) {
            return;
        }
        rolling = true;
        handler.postDelayed(new Runnable() {
            private float distance;

            @Override
            public void run() {
                speed = locked == 0 ? cruise : 0;
                if (speed <= 0 || !device.isConnected()) {
                    rolling = false;
                    return;
                }
                tripSeconds++;
                distance += speed / 360f;
                int before = tripDistance;
                tripDistance = Math.round(distance);
                totalMileage += tripDistance - before;
                device.notifyMcu(status());
                handler.postDelayed(this, 1000);
            }
        }, 1000);
    }

    /** The status payload 0x01 as SkateboardDevice reads it. */
    public byte[] status() {
        int speed10 = Math.round(speed * 10);
        byte[] status = new byte[13];
        status[0] = 0x01;
        status[1] = (byte) (battery & 0x7F);
        status[2] = (byte) ((speed10 >> 8) & 0x7F);
        status[3] = (byte) speed10;
        status[4] = (byte) ((settings & 0x16) | (locked & 0x01));
        status[5] = (byte) ((gear & 0x07) | 0x08);
        status[6] = (byte) (3 << 4);
        status[7] = (byte) (light & 0x01);
        status[8] = (byte) faults;
        status[9] = (byte) (tripDistance >> 8);
        status[10] = (byte) tripDistance;
        status[11] = (byte) (tripSeconds >> 8);
        status[12] = (byte) tripSeconds;
        return status;
    }

    private byte[] support() {
        // cruise and its switch, headlight, manual backlight (5 levels); fortify, cockpit, lock,
        // gear, password check, HID unlock; security, keys, auto lock, message push, reset, startup settings;
        // unit change, car password
        return new byte[]{0x00, 0, (byte) 0xC0, 0x01, 0x00, (byte) 0x85, (byte) 0xE7, (byte) 0xEE, 0x03};
    }

    private byte[] mileage() {
        return new byte[]{0x0D, (byte) (totalMileage >> 24), (byte) (totalMileage >> 16), (byte) (totalMileage >> 8), (byte) totalMileage};
    }

    private byte[] meterVersion() {
        byte[] version = new byte[13];
        version[0] = 0x11;
        System.arraycopy("MTR0001S".getBytes(StandardCharsets.US_ASCII), 0, version, 1, 8);
        version[9] = 1;
        version[11] = 1;
        return version;
    }

    private byte[] controllerVersion() {
        byte[] version = new byte[9];
        version[0] = 0x10;
        System.arraycopy("CT1S".getBytes(StandardCharsets.US_ASCII), 0, version, 1, 4);
        version[5] = 1;
        version[7] = 1;
        return version;
    }

    private byte[] afterSale() {
        byte[] password = afterSalePassword.getBytes(StandardCharsets.US_ASCII);
        byte[] answer = new byte[password.length + 1];
        answer[0] = 0x08;
        System.arraycopy(password, 0, answer, 1, password.length);
        return answer;
    }
}
