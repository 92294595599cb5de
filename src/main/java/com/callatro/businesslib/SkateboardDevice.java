/*
 * Turns a single connected BLE device into a process-wide controller that builds command frames,
 * sends them, and routes the device's replies to registered listeners. Outgoing commands start
 * with a function byte and are wrapped with the device cid by getMcuBean before sendData queues
 * them. Incoming notifications pass from onNotifyData to dataCheckAilnk, which picks a branch from
 * the frame header and calls whichever listener fields are non-null. Two firmware-update paths
 * exist: frames with heads 0xA0 to 0xA5 whose replies go to OnAiLinkOtaListener, and CRC-framed
 * packets fed from ScooterOtaManager with a main-thread retry timer. The state shared across calls
 * is mtu (used to split long frames), mCurrentSpeed (which gates setLockCar) and the OTA counters;
 * init must run before getInstance returns anything.
 */
package com.callatro.businesslib;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solretro.bleotalibrary.listener.OnBleOTAListener;
import com.normevik.bluetoothlib.config.BleConfig;
import com.normevik.bluetoothlib.device.BaseBleDeviceData;
import com.normevik.bluetoothlib.device.BleDevice;
import com.normevik.bluetoothlib.device.BleSendCmdUtil;
import com.normevik.bluetoothlib.device.SendBleBean;
import com.normevik.bluetoothlib.device.SendDataBean;
import com.normevik.bluetoothlib.device.SendMcuBean;
import com.normevik.bluetoothlib.listener.OnBleMtuListener;
import com.normevik.bluetoothlib.listener.OnBleOtherDataListener;
import com.normevik.bluetoothlib.utils.BleDataUtils;
import com.normevik.bluetoothlib.utils.BleLog;
import com.normevik.bluetoothlib.utils.BleStrUtils;
import com.normevik.modulebase.utils.L;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * The inherited sendData, sendDataNow and sendDataOta methods do the actual writing; this class
 * only assembles byte arrays. As the BleDevice's other-data listener it receives
 * onNotifyOtherData, and as its MTU listener it receives OnMtu.
 */
public class SkateboardDevice extends BaseBleDeviceData implements OnBleOtherDataListener, OnBleMtuListener {
    private BleDevice mBleDevice;
    private String TAG= SkateboardDevice.class.getName();
    /**
     * Holds the one shared instance; init replaces it and clear sets it back to null.
     */
    private static SkateboardDevice sMSkateboardDevice;
    /**
     * Changes only through setConnect; neither disConnect nor onDisConnected updates it.
     */
    private boolean isConnect;
    /**
     * Each listener field holds at most one callback, and its setter replaces the previous one. A
     * notification whose listener is null is dropped without being queued.
     */
    private OnNotifySupport onNotifySupport;
    private onNotifyData mOnNotifyData;
    private onNotifyChangePaw mOnNotifyChangePaw;
    private onNotifyDataMap mOnNotifyDataMap;
    private onNotifyDataOTA onNotifyDataOTA;
    /**
     * Set from every 0x01 status frame as the raw 15-bit speed divided by 10, and read by
     * setLockCar. It stays 0 until the first such frame arrives.
     */
    private float mCurrentSpeed = 0f;
    private onNotifyDataSetting mOnNotifyDataSetting;
    private onNotifyCheckPaw mOnNotifyCheckPaw;
    private onNotifyDataDevice onNotifyDataDevice;
    private onNotifyLock onNotifyLock;//车辆锁定注册
    private OnNotifyOtherSetting onNotifyOtherSetting;
    /**
     * Decided once in the constructor from the advertised services. It selects which write
     * characteristic and service sendCmdData and sendCmdDataOta target.
     */
    private  boolean mAILinkBle;//ailink设备的蓝牙

    /**
     * Reads the cid of the device's value bean on every call and is true only when it equals 0x51.
     */
    public boolean isCM01C02() {
        return getBleDevice().getBleValueBean().getCid() == 0x51;
    }

    /**
     * Also decides, in the constructor, whether A7 encryption is turned off, and, in the 0x07
     * reply branch, whether lock replies take the smart-electric path.
     */
    public boolean isSmartElectric() {
        return DeviceBindUtils.isSmartElectric(mBleDevice.getBleValueBean().getCid());
    }

    /**
     * Splits the low 16 bits of cid into big-endian order, so 0x0123 becomes {0x01, 0x23}; higher
     * bits are dropped.
     */
    private byte[] generateCid(int cid) {
        byte[] result = new byte[2];
        result[0] = (byte) ((cid >> 8) & 0xFF);
        result[1] = (byte) (cid & 0xFF);
        return result;
    }

    /**
     * Returns null until init has received a non-null device, and again after clear.
     */
    public static SkateboardDevice getInstance() {
        return sMSkateboardDevice;
    }

    /**
     * A new instance is built only when the device object differs by reference from the current
     * one. Passing the same BleDevice keeps the existing instance and all its listeners, and null
     * is ignored. A replacement instance starts with every listener field empty.
     */
    public static void init(BleDevice bleDevice) {
        if (bleDevice != null && (sMSkateboardDevice == null || sMSkateboardDevice.mBleDevice != bleDevice)) {
            sMSkateboardDevice = new SkateboardDevice(bleDevice);
        }
    }

    /**
     * Starts at 517 and is overwritten by OnMtu. setDeviceShareInfo and setNaviDetailInfo compare
     * payload sizes against it to decide whether to split.
     */
    private int mtu = 517;
    /**
     * The MTU listener is registered before setMtu is requested, so the negotiated size can arrive
     * at OnMtu. The mtu field initializer has already run at this point, which is why 517 is what
     * gets requested.
     */
    private SkateboardDevice(BleDevice bleDevice) {
        super(bleDevice);
        L.i(TAG, "");
        this.mAILinkBle= bleDevice.containsServiceUuid(BleConfig.UUID_SERVER_AILINK);
        mBleDevice = bleDevice;
        bleDevice.setOnBleOtherDataListener(this);
        // isSmartElectric dereferences the value bean, so this check keeps a device without one
        // from failing during construction.
        if (bleDevice.getBleValueBean()!=null){
            if (isSmartElectric())
                mBleDevice.setA7Encryption(false);
        }
        mBleDevice.setOnBleMtuListener(this);
        mBleDevice.setMtu(mtu);
    }

    public boolean isConnect() {
        return isConnect;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    /**
     * The base class handles the handshake first. The result is then forwarded to both the data
     * listener and the map listener, each only if set.
     */
    @Override
    public void onHandshake(boolean success) {
        super.onHandshake(success);

        if (mOnNotifyData!=null)
            mOnNotifyData.onHandshake(success);
        if (mOnNotifyDataMap!=null)
            mOnNotifyDataMap.onHandShake(success);

    }

    /**
     * Although it is an instance method, it empties the static singleton. Only the data listener
     * is dropped; the other listener fields and the listeners registered on the BleDevice in the
     * constructor are left as they are, and the link is not disconnected.
     */
    public void clear() {
        if (sMSkateboardDevice!=null){
            mOnNotifyData=null;
            sMSkateboardDevice=null;
        }
    }

    /**
     * Leaves isConnect and the singleton unchanged.
     */
    public void disConnect(){
        mBleDevice.disconnect();
    }

    @Override
    public void onDisConnected() {
        super.onDisConnected();
    }

    /**
     * Masks each byte to 0 to 255 before Integer.toHexString, so (byte) 0xF3 becomes "f3" instead
     * of a sign-extended value.
     */
    private String[] bytesToHexArray(byte[] bytes) {
        String[] hexStrings = new String[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            int value = bytes[i] & 0xFF;
            String hexString = Integer.toHexString(value);
            if (hexString.length() == 1) {
                hexStrings[i] = "" + hexString;
            } else {
                hexStrings[i] = hexString;
            }
        }
        return hexStrings;
    }

    /**
     * Encodes a temperature as sign and magnitude: bit 7 is the sign and the low 6 bits hold the
     * magnitude. For example, -5 gives 0x85 and 12 gives 0x0C. Magnitudes above 63 wrap modulo 64,
     * so 70 is sent as 6.
     */
    private byte temp2Byte(int temp_int) {
        int pos = 0;
        if (temp_int < 0) {
            pos = 1;
        }
        byte temp_byte = (byte) (Math.abs(temp_int) & 0x3F);
        if (pos == 1) {
            temp_byte = (byte) (temp_byte | 0x80);
        }
        return temp_byte;
    }

    /**
     * Most significant byte first, so 0x01020304 becomes {0x01, 0x02, 0x03, 0x04}.
     */
    private byte[] toBigEndian4Bytes(int value) {
        return new byte[]{(byte) ((value >> 24) & 0xFF), (byte) ((value >> 16) & 0xFF),
                (byte) ((value >> 8) & 0xFF), (byte) (value & 0xFF)};
    }

    /**
     * 将整数转换为大端序字节数组
     *
     * @param value 整数
     * @return 大端序字节数组
     */
    private byte[] toBigEndian2Bytes(int value) {
        // For example, 300 becomes {0x01, 0x2C}; bits above 16 are discarded.
        byte[] bytes = new byte[2];
        bytes[0] = (byte) ((value >> 8) & 0xFF); // 高8位
        bytes[1] = (byte) (value & 0xFF);        // 低8位
        return bytes;
    }

    //同步系统时间
    public void syncTime() {
        // The bytes come from BleSendCmdUtil and go out as a plain SendBleBean, so unlike the MCU
        // commands they are not wrapped with the cid by getMcuBean.
        byte[] bytes = BleSendCmdUtil.getInstance().setSysTime(BleDataUtils.getInstance().getCurrentTime(), true);
        SendBleBean sendBleBean = new SendBleBean();
        sendBleBean.setHex(bytes);
        sendData(sendBleBean);
    }

    /**
     * 车辆功能支持 检查设备支持
     */
    public void checkDeviceSupport() {
        L.i("");
        // The device answers with a frame whose first byte is 0x00, and dataCheckAilnk decodes it
        // into a SupportConfigBean for onNotifySupport.
        byte[] byteW = new byte[]{0x00};
        sendData(getMcuBean(byteW));
    }

    /**
     * 正/负零启动
     */
    public  void setZeroStart(boolean isZeroStart) {
        // 2字节定长（Function：车辆设置）
        byte[] byteList = new byte[3];
        // Vehicle-setting frames have the form {0x02, value, bit}, where the third byte is the
        // single bit the second byte may carry. Here that bit is 0x02, and it is set when
        // isZeroStart is false.
        byteList[0] = 0x02;
        // 第一个bit是正负零启动
        byteList[1] = (byte) (isZeroStart ? 0 : 2);
        byteList[2] = 0x02;
        sendData(getMcuBean(byteList));
    }


    /**
     * 单位设置
     * @param isMi
     */
    public  void setUnit(boolean isMi) {
        // 2字节定长（Function：车辆设置）
        byte[] byteList = new byte[3];
        // Uses bit 0x10; the bit is sent set (16) when isMi is false.
        byteList[0] = 0x02;
        // 第一个bit是单位模式
        byteList[1] = (byte) (isMi ? 0 : 16);
        byteList[2] = 0x10;
        sendData(getMcuBean(byteList));
    }

    /**
     * 巡航模式设置
     */
    public  void setCruise(boolean isCruise) {
        // 2字节定长（Function：车辆设置）
        byte[] byteList = new byte[3];
        // Uses bit 0x04; the bit is sent set when cruise is requested.
        byteList[0] = 0x02;
        // 第3个bit是巡航模式开启状态
        byteList[1] = (byte) (isCruise ? 4 : 0);;
        byteList[2] = 0x04;
        sendData(getMcuBean(byteList));
    }

    /**清除当前里程和时间
     */
    public  void clearCurrentDistanceAndTime() {
        // Sends a zero-length command, so the frame consists of whatever getMcuBean adds around an
        // empty payload.
        L.i("");
        // 2字节定长（Function：车辆设置）
        byte[] byteW = new byte[]{};
        sendData(getMcuBean(byteW));
    }
    //重置
    public  void setResetCmd() {
        byte[] byteList = new byte[]{};
        sendData(getMcuBean(byteList));
    }

    //写档位速度，启用
    public  void setGearSpeed(int gearSpeedStart) {
        byte[] byteList = new byte[]{};
        sendData(getMcuBean(byteList));
    }

    //大灯总开关
    public  void setBigLight(int on) {
        // Frame {0x05, on, 0x01}; on is truncated to its low byte.
        byte[] byteList = new byte[3];
        byteList[0] = 0x05;
        byteList[1] = (byte) (on);
        byteList[2] = 0x01;
        sendData(getMcuBean(byteList));
    }

    //更换锁车密码
    public  void changeLockCarPassword(String oldPwd, String newPwd) {
        // The 13-byte frame holds the function byte 0x06, the old password's UTF-8 bytes from
        // index 1 and the new password's from index 7, with zero padding. A new password longer
        // than 6 bytes makes arraycopy throw. An old one longer than 6 bytes runs into the new
        // slot, which the second copy then overwrites. The device's 0x06 reply goes to
        // onNotifyChangePaw.onStatus as bit 0 of byte 1.
        byte[] oldpwdBytes = oldPwd.getBytes(StandardCharsets.UTF_8);
        byte[] newpwdBytes = newPwd.getBytes(StandardCharsets.UTF_8);
        byte[] byteList = new byte[13];
        byteList[0] = 0x06;
        System.arraycopy(oldpwdBytes, 0, byteList, 1, oldpwdBytes.length);
        System.arraycopy(newpwdBytes, 0, byteList, 7, newpwdBytes.length);
        sendData(getMcuBean(byteList));
    }

    //查询是否启用了开机密码
    public  void getPasswordSwitch() {
        // Function 0x07 carries a subcommand in byte 1: 0x00 unlock, 0x01 lock, 0x02 verify, 0x03
        // query, 0x04 and 0x05 switch. Up to 6 password bytes follow from index 2 in the same
        // 8-byte frame.
        byte[] byteList = new byte[8];
        byteList[0] = (byte) 0x07;
        byteList[1] = (byte) 0x03;
        sendData(getMcuBean(byteList));
    }

    //开启关闭开机密码
    public  void setPasswordSwitch(boolean isOpen, String pwd) {
        // 0x04 enables the password and 0x05 disables it. A password longer than 6 UTF-8 bytes
        // overflows the 8-byte frame and makes arraycopy throw.
        byte[] byteList = new byte[8];
        byteList[0] = (byte) 0x07;
        byteList[1] = (byte) (isOpen ? 0x04 : 0x05);
        byte[] pwdByte = pwd.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(pwdByte, 0, byteList, 2, pwdByte.length);
        sendData(getMcuBean(byteList));
    }

    //锁车
    public  void setLockCar(boolean lock, String pwd) {
        // Ignores the request, without any callback, while the last reported speed is above zero.
        // Before any 0x01 status frame has arrived the speed is 0, so locking is allowed.
        if (mCurrentSpeed > 0)
            return;
        byte[] byteList = new byte[8];
        byteList[0] = (byte) 0x07;
        byteList[1] = (byte) (lock ? 0x01 : 0x00);
        byte[] pwdByte = pwd.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(pwdByte, 0, byteList, 2, pwdByte.length);
        sendData(getMcuBean(byteList));
    }
    //验证密码
    public  void checkPaw(String pwd) {
        // The device replies with subcommand 0x02, whose bit 7 dataCheckAilnk forwards as the
        // verification state.
        byte[] byteList = new byte[8];
        byteList[0] = (byte) 0x07;
        byteList[1] = (byte) 0x02;
        byte[] pwdByte = pwd.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(pwdByte, 0, byteList, 2, pwdByte.length);
        sendData(getMcuBean(byteList));
    }

    //获取密码
    public  void readServicePassword() {
        L.i("");
        // The 0x08 reply is hex-encoded whole, including this function byte, and handed to
        // onAfterPassword.
        byte[] byteList = new byte[]{0x08};
        sendData(getMcuBean(byteList));
    }

    //查询背光状态
    public  void getBackLightStatus() {
        // In the reply, bit 7 of byte 2 and its low 7 bits are passed to onBackLightStatus.
        byte[] byteList = new byte[]{0x09};
        sendData(getMcuBean(byteList));
    }

    //修改背光状态
    public  void setBackLightStatus(boolean isAuto, int brightness) {
        byte[] byteList = new byte[3];
        byteList[0] = 0x09;
        byteList[1] = 0x01;
        // Byte 2 keeps bit 7 clear for auto and sets it for manual, with brightness limited to 7
        // bits. For example, manual 50 gives 0xB2 and auto 50 gives 0x32.
        if (isAuto){
            byteList[2] = (byte) ((brightness  ) & 0x7F);
        }else  {
            byteList[2] = (byte) (( brightness & 0x7F) | 0x80);
        }
        sendData(getMcuBean(byteList));
    }

    //获取总行驶里程

    public  void getTotalMileage() {
        // The reply's bytes 1 to 4 are read as an unsigned big-endian count and divided by 10 in
        // onTotalDistance.
        byte[] byteList = new byte[]{0x0d};
        sendData(getMcuBean(byteList));
    }

    public void readControllerVoltage() {
        // A reply starting with 0x0e is decoded in dataCheckAilnk as the device-detail frame for
        // onDeviceDetail.
        byte[] byteList = new byte[]{0x0e};
        sendData(getMcuBean(byteList));
    }

    public  void readControllerCodeNo() {
        L.i("");

        // Its reply, starting with 0x10 (or 0x0f), is turned into a version string by
        // controllerPayload.
        byte[] byteList = new byte[]{0x10};
        sendData(getMcuBean(byteList));
    }

    public  void readMeterVersion() {
        L.i("");

        // Its 0x11 reply becomes a string of 8 characters plus four version numbers, passed to
        // onMeterVersion.
        byte[] byteList = new byte[]{0x11};
        sendData(getMcuBean(byteList));
    }

    public  void getBleVersion() {
        L.i("");

        byte[] byteList = new byte[]{};
        sendData(getMcuBean(byteList));
    }

    /**
     * The layout is 0x13, city length, city bytes, sunrise (4 bytes, big-endian), sunset (2
     * bytes), current, minimum and maximum temperature in temp2Byte form, time, two weather bytes,
     * start, end and pm (2 bytes). The 16 fixed bytes after the city fill the array exactly. For
     * example, a 2-byte city gives a 20-byte frame with sunrise at indexes 4 to 7 and pm at 18 and
     * 19. The city length byte wraps for cities longer than 255 bytes.
     */
    public  void setWeather(String city, int sunRise, int sunSet, int temp, int tempMin, int tempMax, int time, int weather1, int weather2, int weatherTimeStart, int weatherTimeEnd, int pm) {
        byte[] cityBytes = city.getBytes(StandardCharsets.UTF_8);
        byte[] byteList = new byte[cityBytes.length + 2 + 16];
        byteList[0] = 0x13;
        byteList[1] = (byte) cityBytes.length;
        System.arraycopy(cityBytes, 0, byteList, 2, cityBytes.length);
        int startIndex = cityBytes.length + 2;
        byte[] sunRiseBytes = toBigEndian4Bytes(sunRise);
        System.arraycopy(sunRiseBytes, 0, byteList, startIndex, sunRiseBytes.length);
        startIndex += sunRiseBytes.length;
        byte[] sunSetBytes = toBigEndian2Bytes(sunSet);
        System.arraycopy(sunSetBytes, 0, byteList, startIndex, sunSetBytes.length);
        startIndex += sunSetBytes.length;
        //当前温度
        byteList[startIndex] = temp2Byte(temp);
        byteList[startIndex + 1] = temp2Byte(tempMin);
        byteList[startIndex + 2] = temp2Byte(tempMax);
        byteList[startIndex + 3] = (byte) time;
        //天气数据
        byteList[startIndex + 4] = (byte) weather1;
        byteList[startIndex + 5] = (byte) weather2;
        byteList[startIndex + 6] = (byte) weatherTimeStart;
        byteList[startIndex + 7] = (byte) weatherTimeEnd;

        byte[] pmBytes = toBigEndian2Bytes(pm);
        System.arraycopy(pmBytes, 0, byteList, startIndex + 8, pmBytes.length);
        sendData(getMcuBean(byteList));
    }

    public  void setNaviStatus(boolean start) {
        // The frame is always 16 bytes; only the first two are set and the rest stay zero.
        byte[] byteList = new byte[16];
        byteList[0] = 0x14;
        byteList[1] = (byte) (start ? 1 : 0);
        sendData(getMcuBean(byteList));
    }

    /**
     * Fills a 16-byte frame: 0x14, subcommand 0x02, the two type bytes, distance and maxSpeed as 4
     * big-endian bytes each, then remTime divided by 60 as 2 bytes. Indexes 14 and 15 stay zero.
     * The division truncates, so 150 is sent as 2.
     */
    public  void setNaviType(int naviType, int wiredNaviType, int distance, int maxSpeed, int remTime) {
        byte[] byteList = new byte[16];
        int startIndex = 0;
        byteList[startIndex++] = 0x14;
        byteList[startIndex++] = 0x02;
        byteList[startIndex++] = (byte) naviType;
        byteList[startIndex++] = (byte) wiredNaviType;
        byte[] distanceBytes = toBigEndian4Bytes(distance);
        System.arraycopy(distanceBytes, 0, byteList, startIndex, distanceBytes.length);
        startIndex += distanceBytes.length;
        byte[] maxSpeedBytes = toBigEndian4Bytes(maxSpeed);
        System.arraycopy(maxSpeedBytes, 0, byteList, startIndex, maxSpeedBytes.length);
        startIndex += maxSpeedBytes.length;
        byte[] remTimeBytes = toBigEndian2Bytes(remTime / 60);
        System.arraycopy(remTimeBytes, 0, byteList, startIndex, remTimeBytes.length);
        sendData(getMcuBean(byteList));
    }

    public  void syncTimeArea() {
        // Byte 1 is the sign (1 for west of UTC) and byte 2 the whole-hour magnitude, so UTC-5
        // gives {0x15, 1, 5, 0, 0, 0}. Half-hour zones lose the half, so +5:30 is sent as 5.
        int timeArea = getSystemTimeArea();
        byte[] byteList = new byte[6];
        byteList[0] = 0x15;
        byteList[1] = (byte) (timeArea >= 0 ? 0 : 1);
        byteList[2] = (byte) Math.abs(timeArea);
        sendData(getMcuBean(byteList));
    }

    /**
     * Adds the zone offset and the current daylight-saving offset in milliseconds, then uses
     * integer division to get hours, which truncates toward zero. For example, -3:30 gives -3.
     */
    public static int getSystemTimeArea() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(System.currentTimeMillis()));
        long offset = cal.get(Calendar.ZONE_OFFSET);
        long zoneOffset = cal.get(Calendar.DST_OFFSET);
        long time = (offset + zoneOffset) / 1000 / 60 / 60;
        L.i("" + time);
        return (int) time;
    }

    //    设置车辆设防状态通知
    public  void setFortifyStatus(boolean start) {
        // Subcommand 0x01 writes the flag; getFortifyStatus sends 0x16 alone. The reply reports on
        // when byte 2 equals 0x01.
        byte[] byteList = new byte[]{0x16, 0x01, (byte) (start ? 1 : 0)};
        sendData(getMcuBean(byteList));
    }

    public  void getFortifyStatus() {
        byte[] byteList = new byte[]{0x16};
        sendData(getMcuBean(byteList));
    }

    public  void getHIDStatus() {
        byte[] byteList = new byte[]{0x17};
        sendData(getMcuBean(byteList));
    }

    /**
     * Packs the foot sensor into bit 1 and the seat sensor into bit 0, the same bits the 0x17
     * reply parser reads back from byte 5. Sensitivity is truncated to one byte.
     */
    public  void setHIDStatus(boolean enabled, int sensitivity, boolean footSensorOpen, boolean seatCushionSensorOpen) {
        byte value = (byte) ((footSensorOpen ? 2 : 0) | (seatCushionSensorOpen ? 1 : 0));
        byte[] byteList = new byte[]{0x17, 0x01, (byte) (enabled ? 1 : 0), (byte) sensitivity, value};
        sendData(getMcuBean(byteList));
    }

    public  void setPairing(long mac) {
        // Sends the low 32 bits of mac big-endian after subcommand 0x00; higher bits of the long
        // are dropped. setBinging uses the same layout with subcommand 0x01.
        byte[] byteList = new byte[]{0x18, 0x00, (byte) (mac >> 24), (byte) (mac >> 16), (byte) (mac >> 8), (byte) mac};
        sendData(getMcuBean(byteList));
    }

    public  void setBinging(long mac) {
        byte[] byteList = new byte[]{0x18, 0x01, (byte) (mac >> 24), (byte) (mac >> 16), (byte) (mac >> 8), (byte) mac};
        sendData(getMcuBean(byteList));
    }

    /**
     * 更新主设备分享信息
     *
     * @param list 分享信息列表
     */
    public  void updateMainDeviceShareInfo(List<Long> list) {
        this.setDeviceShareInfo((byte) 1, list);
    }

    /**
     * 更新副设备分享信息
     *
     * @param list 分享信息列表
     */
    public  void updateSubDeviceShareInfo(List<Long> list) {
        this.setDeviceShareInfo((byte) 3, list);
    }

    /**
     * 删除分享设备信息
     *
     * @param list 分享信息列表
     */
    public  void deleteDeviceShareInfo(List<Long> list) {
        this.setDeviceShareInfo((byte) 2, list);
    }

    /**
     * 分享设备信息下发
     *
     * @param type  类型
     * @param list  分享信息列表
     */
    private void setDeviceShareInfo(byte type, List<Long> list) {
        //每个值转为4字节
        int dataBytesSize = list.size() * 4;
        byte[] dataBytes = new byte[dataBytesSize];
        for (int i = 0; i < list.size(); i++) {
            int j = i * 4;
            long value = list.get(i);
            dataBytes[j] = (byte) (value >> 24);
            dataBytes[j + 1] = (byte) ((value & 0xFFFFFF) >> 16);
            dataBytes[j + 2] = (byte) ((value & 0xFFFF) >> 8);
            dataBytes[j + 3] = (byte) (value & 0xFF);
        }
        // The data fits in one frame, {0x19, 0x10, type, ids}, when it is at most mtu - 9 bytes.
        // An empty list sends just the 3-byte header.
        if (dataBytesSize <= mtu - 9) {
            byte[] bytes = new byte[dataBytesSize + 3];
            bytes[0] = 0x19;
            bytes[1] = 0x10;
            bytes[2] = type;
            System.arraycopy(dataBytes, 0, bytes, 3, dataBytesSize);
            sendData( getMcuBean(bytes));
        } else {
            // The split stream is the type byte followed by the id bytes. Every packet but the
            // last is mtu - 6 bytes: a 2-byte header plus mtu - 8 bytes of stream. The last packet
            // is remainder + 2 bytes, or full size when the stream divides evenly. With mtu 23,
            // four ids (16 bytes) give a stream of 17 and two packets: 17 bytes, carrying the type
            // and 14 id bytes, and 4 bytes, carrying the last 2.
            int sendSize = dataBytes.length + 1; //1:type字节
            // 总包数
            int totalNum = sendSize / (mtu - 8);
            // 余数
            int remainderNum = sendSize % (mtu - 8);
            int endPackageSize = mtu - 6;
            if (remainderNum != 0) {
                totalNum++;
                endPackageSize = remainderNum + 2;
            }
            int offset = 0;
            for (int i = 0; i < totalNum; i++) {
                int size;
                if (i == (totalNum - 1)) {
                    size = endPackageSize;
                } else {
                    size = mtu - 6;
                }
                byte[] bytes = new byte[size];
                bytes[0] = 0x19;
                // 第二个字节为： 总包数4bit，分包第几包 4bit
                bytes[1] = (byte) ((totalNum & 0xF) << 4 | (i & 0xF));
                // Only the first packet spends a byte on the type, which is why it copies size - 3
                // id bytes while later packets copy size - 2.
                if (i == 0) {
                    bytes[2] = type;
                    System.arraycopy(dataBytes, offset, bytes, 3, size - 3);
                    offset = offset + size - 3;
                } else {
                    System.arraycopy(dataBytes, offset, bytes, 2, size - 2);
                    offset = offset + size - 2;
                }
                sendData( getMcuBean(bytes));
            }
        }
    }

    public  void checkPasswordLength() {
        byte[] byteList = new byte[]{0x1A, 0x00};
        sendData(getMcuBean(byteList));
    }

    public  void setNewPassword(String password) {
        int passwordLength = password.length();
        byte[] bytes = new byte[passwordLength + 2];
        bytes[0] = 0x1A;
        bytes[1] = 1;
        byte[] pwdBytes = password.getBytes();
        byte zeroByte = "".getBytes()[0];
        for (int i = 2; i < bytes.length; i++) {
            byte ele = pwdBytes[i - 2];
            bytes[i] = (byte) (ele - zeroByte);
        }
        sendData( getMcuBean(bytes));
    }

    /**
     *
     * @param state 状态
     * @param id    导航文本ID号
     * @param text  文本内容
     */
    public  void setNaviDetailInfo(int state, int id, String text) {
        byte[] msgBytes = text.getBytes(StandardCharsets.UTF_8);
        byte[] byteList;
        // A text of at most mtu - 12 bytes goes in one frame: 0x1B, 0x10, state, id high, id low,
        // text length, text. Only the low 16 bits of id and the low 8 bits of the length are sent.
        if (msgBytes.length <= mtu - 12) {
            int startIndex = 0;
            byteList = new byte[msgBytes.length + 6];
            byteList[startIndex++] = 0x1B;
            byteList[startIndex++] = 0x10;
            byteList[startIndex++] = (byte) state;
            byteList[startIndex++] = (byte) ((id & 0xFFFF) >> 8);
            byteList[startIndex++] = (byte) (id & 0xFF);
            byteList[startIndex++] = (byte) msgBytes.length;


            System.arraycopy(msgBytes, 0, byteList, startIndex, msgBytes.length);
            sendData( getMcuBean(byteList));
        } else {
            // 总包数
            int totalNum = (msgBytes.length + 4) / (mtu - 8);
            // 余数
            int remainderNum = (msgBytes.length + 4) % (mtu - 8);

            int endPackageSize = mtu - 6;
            if (remainderNum != 0) {
                totalNum++;
                endPackageSize = remainderNum + 2;
            }
            int offset = 0;
            for (int i = 0; i < totalNum; i++) {
                int size;
                if (i == (totalNum - 1)) {
                    size = endPackageSize;
                } else {
                    size = mtu - 6;
                }
                byteList = new byte[size];
                byteList[0] = 0x1B;
                byteList[1] = (byte) ((totalNum & 0xF) << 4 | (i & 0xF));
                // The first packet repeats the frame's state, id and length after the packet byte,
                // leaving size - 6 bytes for text; later packets carry only the 2-byte header.
                if (i == 0) {
                    byteList[2] = (byte) state;
                    byteList[3] = (byte) ((id & 0xFFFF) >> 8);
                    byteList[4] = (byte) (id & 0xFF);
                    byteList[5] = (byte) msgBytes.length;
                    System.arraycopy(msgBytes, offset, byteList, 6, size - 6);
                    offset = offset + size - 6;
                } else {
                    System.arraycopy(msgBytes, offset, byteList, 2, size - 2);
                    offset = offset + size - 2;
                }
                sendData(getMcuBean(byteList));
            }
        }
    }

    //app消息推送
    public  void appPushMessage(int type, String text, String content) {
        // Builds {0x1C, 0x10, type high, type low, title length, title, content length, content}
        // in a single frame with no MTU splitting. Each length is truncated to a byte. Any
        // exception, such as a null string, is logged, and then nothing is sent.
        try {
            L.i(TAG, text + content);
            byte[] msgBytes = text.getBytes(StandardCharsets.UTF_8);
            byte[] contentBytes = content.getBytes(StandardCharsets.UTF_8);
            byte[] byteList = new byte[6 + msgBytes.length + contentBytes.length];

            int startIndex = 0;
            byteList[startIndex++] = 0x1C;
            byteList[startIndex++] = 0x10;
            // 消息类型
            byteList[startIndex++] = (byte) ((type >> 8) & 0xFF);
            byteList[startIndex++] = (byte) (type & 0xFF);
            // 消息标题
            byteList[startIndex++] = (byte) msgBytes.length;
            System.arraycopy(msgBytes, 0, byteList, startIndex, msgBytes.length);
            startIndex = startIndex + msgBytes.length;
            // 消息内容
            byteList[startIndex++] = (byte) contentBytes.length;
            System.arraycopy(contentBytes, 0, byteList, startIndex, contentBytes.length);
            sendData(getMcuBean(byteList));

        } catch (Exception e) {
            L.e("" + e);
        }

    }

    //设置消息推送
    public  void appSetMessagePush(boolean setSuccess, byte[] uniqueIdBytes) {

        int startIndex = 0;
        // Fixed 6-byte frame with the id copied from index 2. Up to 4 id bytes fit, shorter ids
        // are zero-padded, and longer ones make arraycopy throw.
        byte[] byteList = new byte[6];
        // 帧头
        byteList[startIndex++] = 0x1D;
        // 控制 消息标识
        byteList[startIndex++] = (byte) (setSuccess ? 0x01 : 0x00);
        System.arraycopy(uniqueIdBytes, 0, byteList, startIndex, uniqueIdBytes.length);
        sendData( getMcuBean(byteList));
    }

    //上报绑定的设备
    public  void setHasBindDevice() {
        byte[] byteList = new byte[]{};
        sendData(getMcuBean(byteList));
    }

    //上报解绑的设备
    public  void setUnBindDevice() {
        byte[] byteList = new byte[]{};
        sendData(getMcuBean(byteList));
    }

    //查询自动设防（设置）
    public  void queryAutoSecurity() {
        // Replies with first byte 0x1F are decoded by ParseData.parseAutoSecurity for
        // onNotifyOtherSetting.
        byte[] byteList = new byte[]{0x1F};
        sendData(getMcuBean(byteList));

    }

    /**
     * This overload always sends 2 as the delay byte; the three-argument form sends 1 or 0.
     */
    public  void setAutoSecurity(boolean on, int second) {
        byte value = (byte) (on ? 1 : 0);
        sentAutoSecurity(value, 2, second);
    }

    public  void setAutoSecurity(boolean on, boolean isDelay, int second) {
        byte value = (byte) (on ? 1 : 0);
        sentAutoSecurity(value, isDelay ? 1 : 0, second);
    }

    private void  sentAutoSecurity(int value, int delay, int second) {
        // The value argument lands at index 2 and delay at index 1, the reverse of the parameter
        // order. Only the low 16 bits of second are sent, big-endian.
        byte[] byteList = new byte[]{0x1F, (byte) delay, (byte) value, (byte) (second >> 8), (byte) second};
        sendData(getMcuBean(byteList));
    }

    //启动添加钥匙
    public  void startAddKey(int timeout) {
        // Key frames share function 0x20 with subcommands 0x01 (start adding), 0x04 (delete) and
        // 0x05 (quit). Their replies go to ParseData.parseKeyAddOrDelete.
        byte[] byteList = new byte[3];
        byteList[0] = 0x20;
        // 车辆功能支持
        byteList[1] = 0x01;
        byteList[2] = (byte) timeout;
        sendData(getMcuBean( byteList));
    }

    //删除钥匙
    public  void deleteKey(int keyType, String keyId) {
        byte[] keyIdBytes = BleStrUtils.stringToByte(keyId);
        byte[] byteList = new byte[11];
        byteList[0] = 0x20;
        // 车辆功能支持
        byteList[1] = 0x04;
        byteList[2] = (byte) keyType;
        // Exactly 8 bytes of the converted id are copied, so an id that converts to fewer bytes
        // makes arraycopy throw.
        System.arraycopy(keyIdBytes, 0, byteList, 3, 8);
        sendData(getMcuBean( byteList));
    }

    //退出添加钥匙模式
    public  void quitKeyMode(int timeout) {
        byte[] byteList = new byte[3];
        byteList[0] = 0x20;
        // 车辆功能支持
        byteList[1] = 0x05;
        byteList[2] = (byte) timeout;
        sendData(getMcuBean( byteList));
    }

    //查询钥匙清单
    public  void queryKeyList() {
        byte[] byteList = new byte[]{0x21};
        sendData(getMcuBean( byteList));
    }

    //查询设备设置(自动锁车)
    public  void queryAutoLockCar() {
        byte[] byteList = new byte[]{0x22};
        sendData(getMcuBean( byteList));
    }

    //设置设备设置(自动锁车)
    public  void setAutoLockCar(boolean on, int delay_temp) {
        // Frame {0x22, 0x01, enabled, delay}, with the delay truncated to one byte; the reply is
        // parsed by ParseData.parseAutoLockCar.
        byte[] byteList = new byte[]{0x22, 0x01, (byte) (on ? 1 : 0), (byte) delay_temp};
        sendData(getMcuBean( byteList));
    }

    //查询距离校准
    public  void queryDistanceCalibration() {
        byte[] byteList = new byte[]{0x23};
        sendData(getMcuBean( byteList));
    }

    //设置距离校准
    public  void setDistanceCalibrationConfig(int meanSpeed, int calibrationRatio) {
        // Both values are truncated to one byte; replies starting with 0x23 go to
        // ParseData.parseBleDistanceCalibration.
        byte[] byteList = new byte[4];
        byteList[0] = 0x23;
        // 车辆功能支持
        byteList[1] = 0x01;
        byteList[2] = (byte) meanSpeed;
        byteList[3] = (byte) (calibrationRatio & 0xFF);
        sendData(getMcuBean( byteList));
    }

    //修改钥匙名称
    public  void editKeyName(KeyBean bean) {
        byte[] keyIdBytes = BleStrUtils.stringToByte(bean.getIdNum());
        byte[] keyNameBytes = bean.getName().getBytes(StandardCharsets.UTF_8);
        // The array is sized with the converted id length while exactly 8 id bytes are copied. A
        // shorter id makes arraycopy throw, and a longer one leaves trailing zero bytes after the
        // name. The layout is 0x24, type, 8 id bytes, name length, name.
        byte[] byteList = new byte[keyIdBytes.length + 3 + keyNameBytes.length];
        int startIndex = 0;
        byteList[startIndex++] = 0x24;
        byteList[startIndex++] = (byte) bean.getType();
        System.arraycopy(keyIdBytes, 0, byteList, startIndex, 8);
        startIndex += 8;
        byteList[startIndex++] = (byte) keyNameBytes.length;
        System.arraycopy(keyNameBytes, 0, byteList, startIndex, keyNameBytes.length);
        sendData( getMcuBean(byteList));
    }

    //获取支持的添加钥匙类型
    public  void getSupportKeyType() {
        byte[] byteList = new byte[]{0x25};
        sendData( getMcuBean(byteList));
    }

    //车辆密码功能开关状态获取
    public  void getCarPasswordSwitch() {
        byte[] byteList = new byte[]{0x26};
        sendData( getMcuBean(byteList));
    }

    //车辆密码功能开关设置
    public  void setCarPasswordSwitch(boolean on) {
        byte[] byteList = new byte[3];
        byteList[0] = 0x26;
        //1车辆功能支持
        byteList[1] = 0x01;
        // The flag is inverted on the wire: on sends 0x00 and off sends 0x01. Replies are parsed
        // by ParseData.parseCarPasswordSwitch for onNotifyChangePaw.
        byteList[2] = (byte) (on ? 0x00 : 0x01);
        sendData( getMcuBean(byteList));
    }

    //查询仪表台开关
    public  void getCockpitStatus() {
        byte[] byteList = new byte[]{0x27};
        sendData( getMcuBean(byteList));
    }

    //设置仪表台开关
    public  void setCockpitStatus(boolean open) {
        // Frame {0x27, 0x01, flag}; the reply reports open when byte 2 equals 0x01.
        byte[] byteList = new byte[]{0x27, 0x01, (byte) (open ? 1 : 0)};
        sendData( getMcuBean(byteList));
    }

    public  void setPhoneIsAndroid() {
        byte[] byteList = new byte[]{};
        sendData( getMcuBean(byteList));
    }

    /**
     * Drops characters from the end until the platform default encoding, UTF-8 on Android, fits in
     * byteLength bytes. For example, "héllo" (6 bytes) with a limit of 4 becomes "hél". If only
     * one character is left and it is still too long, the result is an empty string.
     */
    public  String getSpecifyLengthByteToStr(String needCutStr, int byteLength) {
        String newString = needCutStr;
        while (byteLength < newString.getBytes().length) {
            if (newString.length() <= 1) {
                return "";
            }
            newString = needCutStr.substring(0, newString.length() - 1);
        }
        return newString;
    }


    /**
     * 设置通知
     *
     * @param serviceUUID        服务UUID
     * @param characteristicUUID 特征UUID
     */
    public void setNotify(UUID serviceUUID, UUID... characteristicUUID) {
        mBleDevice.setNotify(serviceUUID, characteristicUUID);
    }

    public BleDevice getBleDevice() {
        return mBleDevice;
    }

    @Override
    public void onNotifyData(byte[] value, int maxByte) {
        // Null notifications are discarded before any parsing.
        if (value == null) {
            return;
        }
        dataCheckAilnk(value);
    }

    @Override
    public void onNotifyOtherData(byte[] data) {
        // Other-data notifications reach only the OTA listener and are lost when none is set.
        if (onNotifyDataOTA != null) {
            onNotifyDataOTA.onNotifyOtherData(data);
        }
    }

    private void dataCheckAilnk(byte[] data) {
        // Frames whose second byte is 0xB3 are replies to the sendCmdData commands. Their third
        // byte matches the function code those commands sent, as in getFontAndPictureVersion
        // (0x33) and queryOtaStatus (0xE0). All other frames are dispatched on their first byte.
        // Most branches read fixed indexes without checking length, so a too-short frame throws
        // out of onNotifyData.
        if (data.length > 2 && ((data[1] & 0xFF) == 0xb3)) {
            int funByte = data[2] & 0xFF;
            switch (funByte) {
                case 0x33:
                    ///13：接收控制器和表盘版本信息
                    if (data.length >= 13) {
                        //控制器编号
                        long controllerNumber = ((data[5] & 0xFF) << 24) +
                                ((data[6] & 0xFF) << 16) +
                                ((data[7] & 0xFF) << 8) + (data[8] & 0xFF);
                        //表盘号
                        long deviceNumber = ((data[9] & 0xFF) << 24) +
                                ((data[10] & 0xFF) << 16) +
                                ((data[11] & 0xFF) << 8) + (data[12] & 0xFF);
                        if (mOnNotifyData != null)
                            mOnNotifyData.onFontAndPicVersion(deviceNumber, controllerNumber);
                    }
                    break;
                case 0xe0:
                    // OTA 查询
                    if (data.length >= 8) {
                        // Byte 5 is the reported type; frames shorter than 8 bytes are ignored.
                        int type = (data[5] & 0xFF);
                        if (onNotifyDataOTA != null)
                            onNotifyDataOTA.onOtaQuery(type);
                    }
                    break;
            }
            // Returning here keeps 0xB3 frames out of the first-byte switch, even when their
            // function byte matches no case.
            return;
        }
        int b = data[0] & 0xFF;
        switch (b) {
            case 0x00:
                L.i("" + BleStrUtils.byte2HexStr(data));
                // Byte 2 holds battery manufacturer number (bit 0), battery info (1), controller
                // manufacturer version (2), switchable cruise (6) and cruise (7). Byte 3 bit 0 is
                // the headlight, and byte 4 holds the auto-backlight flag in bit 7 with its level
                // in the low 7 bits. The frame must be at least 5 bytes long.
                SupportConfigBean supportConfigBean = new SupportConfigBean();
                boolean supportControllerManufacturerVersion = ((data[2] & 0x04) >> 2) == 0x01;
                boolean supportBatteryInfo = ((data[2] & 0x02) >> 1) == 0x01;
                boolean supportBatteryManufacturerNo = (data[2] & 0x01) == 0x01;
                boolean supportCruise = (((data[2] & 0xFF) >> 7) & 0x01) == 0x01;
                boolean supportSwitchCruise = (((data[2] & 0xFF) >> 6) & 0x01) == 0x01;
                boolean supportHeadLight = (data[3] & 0x01) == 0x01;
                boolean supportBacklightAuto = ((data[4] >> 7) & 0x01) == 0x01;
                int backlightAutoLevel = data[4] & 0x7F;

                boolean supportBacklightManual = false;
                int backlightManualLevel = 0;
                // Fields for bytes the frame does not contain keep either these local defaults or
                // the bean's own defaults.
                if (data.length > 5) {
                    supportBacklightManual = ((data[5] >> 7) & 0x01) == 0x01;
                    backlightManualLevel = data[5] & 0x7F;
                }


                supportConfigBean.setSupportBatteryManufacturerNo(supportBatteryManufacturerNo);
                supportConfigBean.setSupportBatteryInfo(supportBatteryInfo);
                supportConfigBean.setSupportControllerManufacturerVersion(supportControllerManufacturerVersion);

                supportConfigBean.setSupportCruise(supportCruise);
                supportConfigBean.setSupportSwitchCruise(supportSwitchCruise);
                supportConfigBean.setSupportBacklightAuto(supportBacklightAuto);
                supportConfigBean.setBacklightAutoLevel(backlightAutoLevel);
                supportConfigBean.setSupportBacklightManual(supportBacklightManual);
                supportConfigBean.setBacklightManualLevel(backlightManualLevel);

                // Byte 6, bits 0 to 7, holds fortify, cockpit, HID, foot sensor, seat sensor,
                // lock, gear and password verification. The headlight flag decoded earlier is
                // stored in the bean only within this branch.
                if (data.length > 6) {
                    boolean supportFortify = (data[6] & 0x01) == 0x01;
                    boolean supportCockpit = (data[6] & 0x2) >> 1 == 0x01;
                    boolean supportHid = (data[6] & 0x4) >> 2 == 0x01;
                    boolean supportFootSensor = (data[6] & 0x8) >> 3 == 0x01;
                    boolean supportSeatCushionSensor = (data[6] & 0x10) >> 4 == 0x01;
                    boolean supportLock = (data[6] & 0x20) >> 5 == 0x01;
                    boolean supportGear = (data[6] & 0x40) >> 6 == 0x01;
                    boolean supportPasswordVerification = (data[6] & 0x80) >> 7 == 0x01;
                    L.i("" + supportPasswordVerification);

                    supportConfigBean.setSupportFortify(supportFortify);
                    supportConfigBean.setSupportCockpit(supportCockpit);
                    supportConfigBean.setSupportHid(supportHid);
                    supportConfigBean.setSupportFootSensor(supportFootSensor);
                    supportConfigBean.setSupportSeatCushionSensor(supportSeatCushionSensor);
                    supportConfigBean.setSupportLock(supportLock);
                    supportConfigBean.setSupportGear(supportGear);
                    supportConfigBean.setSupportPasswordVerification(supportPasswordVerification);
                    supportConfigBean.setSupportHeadLight(supportHeadLight);
                    // Byte 7 holds motor-vehicle navigation in bit 0 and, in bits 1 to 7, security
                    // settings, add key, auto lock, distance calibration, message push, reset and
                    // startup settings. Shifting binds tighter than the mask, so each test is the
                    // shifted byte ANDed with 1.
                    if (data.length > 7) {

                        boolean supportSecuritySettings = (data[7] >> 1 & 0x1) == 0x01;//是否支持设防设置
                        boolean supportAddKey = (data[7] >> 2 & 0x1) == 0x01;//是否支持添加钥匙
                        boolean supportAutoLockCar = (data[7] >> 3 & 0x1) == 0x01;//是否支持自动锁车
                        boolean supportBleDistanceCalibration = (data[7] >> 4 & 0x1) == 0x01;//是否支持蓝牙距离校准
                        boolean supportMessagePush = (data[7] >> 5 & 0x1) == 0x01;//是否支持消息推送
                        boolean supportReset = (data[7] >> 6 & 0x1) == 0x01;//是否支持软重置
                        boolean supportStartupSettings = (data[7] >> 7 & 0x1) == 0x01;//是否支持开机设置
                        boolean supportMotorVehicleNavigation = (data[7] & 0x1) == 0x01;//是否支持机动车导航


                        supportConfigBean.setSupportMotorVehicleNavigation(supportMotorVehicleNavigation);
                        supportConfigBean.setSupportSecuritySettings(supportSecuritySettings);
                        supportConfigBean.setSupportAutoLockCar(supportAutoLockCar);
                        supportConfigBean.setSupportAddKey(supportAddKey);
                        supportConfigBean.setSupportBleDistanceCalibration(supportBleDistanceCalibration);
                        supportConfigBean.setSupportMessagePush(supportMessagePush);
                        supportConfigBean.setSupportReset(supportReset);
                        supportConfigBean.setSupportStartupSettings(supportStartupSettings);
                    }
                    // Byte 8 holds unit switching in bit 0 and car password in bit 1.
                    if (data.length > 8) {

                        boolean supportUnitChange = (data[8] & 0x1) == 0x01;//是否支持单位切换

                        boolean supportCarPassword = (data[8] >> 1 & 0x1) == 0x01;//是否支持车辆密码

                        supportConfigBean.setSupportUnitChange(supportUnitChange);
                        supportConfigBean.setSupportCarPassword(supportCarPassword);
                    }

                }

                if (onNotifySupport != null)
                    onNotifySupport.onDeviceSupportInfo(supportConfigBean);

                break;
            case 0x01: {
                // Speed is the 15-bit value from bytes 2 and 3 divided by 10, so 0x01 0x2C gives
                // 30.0. Byte 4 bits 0, 1, 2, 4 and 5 are the startup mode, statusBit1, BLE lock,
                // subPic and lockCarForAi. Rider is the high nibble of byte 6 plus isWheelLock
                // minus 1; for example, 0x30 with the wheel lock set gives 3. Voltage is bytes 9
                // and 10 divided by 10, so 0x01F4 gives 50.0. The frame must be at least 13 bytes.
                int accumulateMileage = data[1] & 0x7F;
                int speedHigh = (data[2] & 0x7F) << 8;
                int speedLow = data[3] & 0xFF;
                byte statusByte = data[4];
                int startupMode = statusByte & 0x01;
                int statusBit1 = (statusByte & 0x02) >> 1;
                int subPic = (statusByte & 0x10) >> 4;
                int lockCarBle = ((statusByte & 0xFF) >> 2) & 0x01;
                int lockCarForAi = ((statusByte & 0xFF) >> 5) & 0x01;
                byte modeByte = data[5];
                int drivingMode = modeByte & 0x07;
                int isWheelLock = ((modeByte & 0xFF) >> 3) & 0x01;
                int rider = (((data[6] & 0xFF) >> 4) & 0x0F) + isWheelLock - 1;
                int startUpLock = data[7] & 0x01;
                byte errorByte = data[8];
                int error0 = errorByte & 0x01;
                int error1 = (errorByte & 0x02) >> 1;
                int error2 = (errorByte & 0x04) >> 2;
                int error3 = (errorByte & 0x08) >> 3;
                int error4 = (errorByte & 0x10) >> 4;
                int error5 = (errorByte & 0x20) >> 5;
                int error6 = (errorByte & 0x40) >> 6;
                float voltage = (((data[9] & 0xFF) << 8) + (data[10] & 0xFF)) / 10.0F;
                int statusValue = ((data[11] & 0xFF) << 8) + (data[12] & 0xFF);
                // The speed is stored before dispatch, so setLockCar sees it even when no listener
                // is registered.
                mCurrentSpeed = (speedHigh + speedLow) / 10.0F;
                float speed = mCurrentSpeed;
                // Only the first non-null listener in the order map, setting, data receives the
                // status. Registering a map listener therefore stops the setting and data
                // listeners from getting these frames, and stops the data listener's error
                // callback as well.
                if (mOnNotifyDataMap != null) {
                    mOnNotifyDataMap.deviceStatus(startupMode, accumulateMileage, speed, subPic, drivingMode, rider,
                            isWheelLock, startUpLock, voltage == 0.0F ? 0.0F : voltage, statusValue, lockCarBle, lockCarForAi);
                } else if (mOnNotifyDataSetting != null) {
                    mOnNotifyDataSetting.deviceStatus(statusBit1, subPic, lockCarBle);
                } else if (mOnNotifyData != null) {
                    mOnNotifyData.onError(error0, error1, error2, error3, error4, error5, error6);
                    mOnNotifyData.deviceStatus(mCurrentSpeed, accumulateMileage, subPic, drivingMode, statusBit1,
                            startupMode, startUpLock, rider, isWheelLock);
                }
                break;
            }
            case 0x0d:

                if (mOnNotifyData != null) {
                    //总里程
                    long totalDistance = ((data[1] & 0xFFL) << 24) + ((data[2] & 0xFFL) << 16) + ((data[3] & 0xFFL) << 8) + (data[4] & 0xFFL);
                    mOnNotifyData.onTotalDistance((float) totalDistance / 10);
                }
                break;
            case 0x0f:
            case 0x10:////控制器版本号
            {
            controllerPayload( data);
            break;
            }
            case 0x11:
                // 设备厂家的版本信息
                String sn = BleStrUtils.byte2HexStr(new byte[]{data[1], data[2], data[3], data[4], data[5], data[6], data[7], data[8]}).replace(" ", "");
                StringBuilder snV = convertHexToString(sn);
                snV.append(data[9] & 0xFF);
                snV.append(getNumFormat(((float) (data[10] & 0xFF) / 100)));
                snV.append(data[11] & 0xFF);
                snV.append(getNumFormat((float) (data[12] & 0xFF) / 100));
                if (mOnNotifyData != null) mOnNotifyData.onMeterVersion(snV.toString());
                break;
            //#region 锁车密码
            case 0x06://Set password返回
                if (mOnNotifyChangePaw != null) {
                    mOnNotifyChangePaw.onStatus(data[1] & 0x01);
                }
                break;
            //#endregion
            case 0x07:
                // The low nibble of byte 1 is the subcommand and bit 7 is the result, so 0x82
                // means subcommand 2 with result 1. For smart-electric devices only subcommands 0
                // and 1 are forwarded, as lock equal to subcommand 1.
                int af = data[1] & 0x0F;
                if (isSmartElectric()) {
                    if (mOnNotifyData != null && (af == 0x00 || af == 0x01))
                        mOnNotifyData.onSmartElectricLock(af == 0x01);
                } else {
                    if (af == 0x02) {
                        // The check-password listener always receives the result. The OTA listener
                        // and the data listener are alternatives, and the OTA listener wins when
                        // both are set.
                        if (mOnNotifyCheckPaw != null) {
                            mOnNotifyCheckPaw.onCheckPaw((data[1] & 0x80) >> 7);
                        }
                        if (onNotifyDataOTA != null) {
                            onNotifyDataOTA.onCheckPaw((data[1] & 0x80) >> 7);
                        } else if (mOnNotifyData != null) {
                            mOnNotifyData.onCheckPaw((data[1] & 0x80) >> 7);
                        }
                    } else if (af == 0x00) {

                        // A lock result is sent to every registered listener among map, data and
                        // lock.
                        if (mOnNotifyDataMap != null) {
                            mOnNotifyDataMap.onLock((data[1] & 0x80) >> 7);
                        }
                        if (mOnNotifyData != null) {
                            mOnNotifyData.onLock((data[1] & 0x80) >> 7);
                        }
                        if (onNotifyLock != null) {
                            onNotifyLock.onLock((data[1] & 0x80) >> 7);
                        }
                    } else if (af == 0x04 || af == 0x05) {
                        // 开机或锁车密码开关状态
                        if (mOnNotifyDataSetting != null) {
                            // isStartPass is true for subcommand 0x04, and open is true when bit 7
                            // is clear. Subcommands 1 and 3 are ignored on this path.
                            mOnNotifyDataSetting.onGetDevicePasswordSwitch(af == 0x04, ((data[1] & 0x80) >> 7) == 0);
                        }
                    }
                }
                break;
            case 0x08:
                //上报当前密码
                String password = BleStrUtils.byte2HexStr(data);
                password = password.replace("", "");
                password = password.replace(" ", "");
                if (mOnNotifyData != null) {
                    mOnNotifyData.onAfterPassword(password);
                }
                break;
            case 0x09:
                // Bit 7 of byte 2 is read as a signed shift followed by a 1-bit mask, so a set bit
                // gives 1 and not -1.
                int isAuto = (data[2] >> 7) & 0x01;
                int brightness = data[2] & 0x7F;
                if (mOnNotifyDataSetting != null) {
                    mOnNotifyDataSetting.onBackLightStatus(isAuto, brightness);
                }
                break;
            case 0x0e://设备总状态
                //启动模式

                int startupMode = data[1] & 0xFF;

                // A raw 0xFF is passed on unchanged as 255. Any other value is sign and magnitude,
                // with bit 7 as the sign, so 0x85 becomes -5.
                int hasCompressedDistance = startupMode;
                if (startupMode != 0xFF) {
                    hasCompressedDistance = data[1] & 0x7F;
                    boolean sta = (((data[1] & 0xFF) >> 7) & 0x01) == 0x01;
                    if (sta)
                        hasCompressedDistance = -hasCompressedDistance;
                }
                int data3 = (data[3] & 0xFF);
                int data4 = (data[4] & 0xFF);
                int readData = (data3 << 8) + data4;
                int changeSpeedDistance = readData;
                // A raw 0xFFFF is passed on as 65535. Otherwise bit 15 is the sign and the low 15
                // bits are the magnitude, so 0x80 0x64 becomes -100.
                if (readData != 0xFFFF) {
                    changeSpeedDistance = ((data[3] & 0x7F) << 8) + (data[4] & 0xFF);
                    boolean sta = (((data[3] & 0xFF) >> 7) & 0x01) == 0x01;
                    if (sta)
                        changeSpeedDistance = -changeSpeedDistance;
                }

                //当前档位
                int currentSpeed = ((data[5] & 0xFF) << 8) + (data[6] & 0xFF);
                //限制速度
                int limitedSpeed = ((data[7] & 0xFF) << 8) + (data[8] & 0xFF);
                //当前速度
                int currentSpeedCmd = ((data[9] & 0xFF) << 8) + (data[10] & 0xFF);
                int rpm = 0xFFFF;

                // Frames of 12 bytes or fewer carry no rpm, and 0xFFFF is passed in its place. The
                // frame must reach index 10 in any case.
                if (data.length > 12) {
                    rpm = ((data[11] & 0xFF) << 8) + (data[12] & 0xFF);
                }

                if (onNotifyDataDevice != null)
                    onNotifyDataDevice.onDeviceDetail(hasCompressedDistance, changeSpeedDistance, currentSpeed, limitedSpeed, currentSpeedCmd, rpm);
                break;
            case 0x16:
                int state = (data[2] & 0xFF) == 0x01 ? 1 : 0;
                if (mOnNotifyData != null) mOnNotifyData.onFortifySwitch(state == 1);
                break;
            case 0x17:
                int bindStatus = data[2] & 0xFF;
                int switchPermission = data[3] & 0xFF;
                int sensitivity = data[4] & 0xFF;
                // Same bit positions as the byte setHIDStatus packs: foot sensor in bit 1, seat
                // cushion in bit 0.
                int footSensorOpen = (data[5] >> 1) & 0x01;
                int seatCushionSensorOpen = data[5] & 0x01;
                if (onNotifyDataDevice != null) {
                    onNotifyDataDevice.onHIDStatus(bindStatus, switchPermission, sensitivity, footSensorOpen, seatCushionSensorOpen);
                }
                break;
            case 0x18://经典蓝牙是否断连
                int first = data[1] & 0xFF;
                // Frames of 7 bytes or fewer report connect type 0.
                int connectType = data.length > 7 ? data[7] & 0xFF : 0;
                if (onNotifyDataDevice != null) {
                    onNotifyDataDevice.onClassicBluetoothStatus(first, connectType);
                }
                break;

            //region 其他设置
            case 0x1F:
                // Frames 0x1F to 0x25 are decoded by ParseData with the other-setting listener,
                // which may be null here.
                ParseData.parseAutoSecurity(data, onNotifyOtherSetting);
                break;
            case 0x20:
                // 添加钥匙相关
                ParseData.parseKeyAddOrDelete(data, onNotifyOtherSetting);
                break;
            case 0x21:
                ParseData.parseKeyList(data, onNotifyOtherSetting);
                break;
            case 0x22:
                // 查询自动锁车设置
                ParseData.parseAutoLockCar(data, onNotifyOtherSetting);
                break;
            case 0x23:
                // 查询和设置蓝牙距离校准
                ParseData.parseBleDistanceCalibration(data, onNotifyOtherSetting);
                break;
            case 0x24:
                // 修改钥匙名称
                ParseData.parseKeyEditName(data, onNotifyOtherSetting);
                break;
            case 0x25:
                // 获取设备支持的钥匙添加模式
                ParseData.parseSupportKeyType(data, onNotifyOtherSetting);
                break;
            case 0x26:
                // 车辆密码功能开关状态获取和设置
                ParseData.parseCarPasswordSwitch(data, mOnNotifyChangePaw);
                break;
            case 0x27:
//                设置仪表台开关状态
                int open = ((data[2] & 0xFF) == 0x01) ? 1 : 0;
                if (mOnNotifyData != null) mOnNotifyData.onCockpitSwitch(open == 1);
                break;
            //endregion 其他设置

            //region ota
            //MCU返回的开始升级
            case 0xA0:
            case 0xA3:
                mcuStartOta(data);
                break;
            //MCU返回的发送升级数据
            case 0xA1:
            case 0xA4:
                mcuSendOta(data);
                break;
            //MCU完成OTA升级
            case 0xA2:
            case 0xA5:
                mcuDoneOta(data);
                break;
            //endregion


            case 0x1A:
                // The whole raw frame is handed over with no decoding.
                if (mOnNotifyChangePaw != null) {
                    mOnNotifyChangePaw.onPasswordData(data);
                }
                break;
        }
    }

    /**
     * Called with a byte value divided by 100, so the argument lies between 0 and 2.55; zero is
     * handled apart from all other values.
     */
    private String getNumFormat(float data) {
        String v1 = "";
        if (data == 0) {
        } else {
            v1 = ("" + data).replace("", "");
        }
        if (v1.length() == 2) {
            v1 = v1 + "";
        }
        return v1;
    }

    //获取控制器版本号
    private void controllerPayload(byte[] data) {
        //控制器信息
        String controllerSN = BleStrUtils.byte2HexStr(new byte[]{data[1], data[2], data[3], data[4]}).replace(" ", "");
        // Bytes 1 to 4 become four characters, followed by byte 5, byte 6 divided by 100, byte 7
        // and byte 8 divided by 100; the frame needs 9 bytes.
        StringBuilder sn = convertHexToString(controllerSN);
        sn.append(data[5] & 0xFF);
        sn.append(getNumFormat((float) (data[6] & 0xFF) / 100));
        sn.append(data[7] & 0xFF);
        sn.append(getNumFormat((float) (data[8] & 0xFF) / 100));
        if (mOnNotifyData != null) {
            mOnNotifyData.onControllerVersion(sn.toString());
        }
    }

    @Override
    public void OnMtu(int mtu) {
        // Later splitting decisions use the new value; frames already queued are not rebuilt.
        this.mtu = mtu;
    }


    /**
     * 设备支持配置
     */
    public interface OnNotifySupport {

        /**
         * A single abstract method, so a lambda can implement it.
         */
        void onDeviceSupportInfo(SupportConfigBean bean);//设备支持配置文件
    }

    public void setOnNotifySupport(OnNotifySupport onNotifySupport) {
        this.onNotifySupport = onNotifySupport;
    }

    /**
     * Every method has an empty default, so an implementation overrides only the callbacks it
     * needs.
     */
    public interface onNotifyData {
        default void onFontAndPicVersion(long fontVersion,long picVersion) {

        }
        default void onMeterVersion(String version) {

        }

        default void onControllerVersion(String version) {

        }


        /**
         * For a 0x01 frame, dataCheckAilnk passes these arguments in this order: speed,
         * accumulated mileage, subPic, driving mode, statusBit1, startup mode, startup lock, rider
         * and wheel lock.
         */
        default void deviceStatus(float currentSpeed,
                                  int calories,
                                  int totalDistance,
                                  int backlightStatus,
                                  int backLightLevel,
                                  int drivingMode,
                                  int errorCount,
                                  int driveSystem,
                                  int batteryLevel) {

        }


        default void onAfterPassword(String password) {

        }

        default void onTotalDistance(float s) {

        }

        default void onError(int n1, int n2, int n3, int n4, int n5, int n6, int n7) {

        }

        default void onLock(int state) {

        }

        default void onFortifySwitch(boolean fortifyFlag) {

        }

        default void onCheckPaw(int state) {

        }

        default void onHandshake(boolean success) {

        }

        /**
         * sendCmdData calls this after queueing, with the complete frame including its two CRC
         * bytes.
         */
        default void onWriteData(byte[] data) {

        }

        //智能电动车锁车解车
        default void onSmartElectricLock(boolean lock){

        }

        default void onCockpitSwitch(boolean open) {
        }
    }

    public interface onHandShakeStatus{
        default void onHandShake(boolean success){

        }
    }

    public void setOnNotifyData(onNotifyData onNotifyData) {
        this.mOnNotifyData = onNotifyData;
    }

    public interface onNotifyChangePaw {
        default void onStatus(int change) {
        }

        default void onCarPasswordSwitch(boolean open) {

        }

        default void onPasswordData(byte[] data) {

        }
    }

    public void setOnNotifyChangePaw(onNotifyChangePaw onNotifyChangePaw) {
        this.mOnNotifyChangePaw = onNotifyChangePaw;
    }

    public interface onNotifyDataMap {
        default void onLock(int state) {
        }

        default void onHandShake(boolean success) {

        }

        /**
         * m receives the 16-bit value from bytes 11 and 12 of the 0x01 frame.
         */
        default void deviceStatus( int startupMode,
                                   int accumulateMileage,
                                   float speed,
                                  int subPic,
                                  int drivingMode,
                                  int rider,
                                  int isWheelLock,
                                  int startUpLock,
                                  float voltage,
                                   int m,
                                   int lockCarBle,
                                   int lockCarForAi) {

        }

    }
    public interface onNotifyDataSetting {

        /**
         * Receives statusBit1, subPic and the BLE lock bit, in that order, and only when no map
         * listener is set.
         */
        default void deviceStatus( int drivingMode,
                                   int rider,
                                   int lockCarBle) {

        }
        /**
         * The first argument is bit 7 of byte 2 of the 0x09 reply, and the second is its low 7
         * bits.
         */
        default void onBackLightStatus(int autoBrightness, int brightness){

        }
        //上报开机或锁车密码开关状态
        default void onGetDevicePasswordSwitch(boolean isStartPass, boolean open){

        }

    }
    public void setmOnNotifyDataSetting(onNotifyDataSetting onNotifyDataSetting) {
        this.mOnNotifyDataSetting = onNotifyDataSetting;
    }

    public onNotifyDataMap getOnNotifyDataMap() {
        return mOnNotifyDataMap;
    }

    public void setOnNotifyDataMap(onNotifyDataMap onNotifyDataMap) {
        this.mOnNotifyDataMap = onNotifyDataMap;
    }

    public interface onNotifyDataOTA {
        /**
         * When set, this listener takes password-check results in place of the data listener.
         */
        default void onCheckPaw(int status) {
        }

        default void onNotifyOtherData(byte[] data) {

        }

        default void onOtaQuery(int type) {

        }
    }


    public void setOnNotifyDataOTA(onNotifyDataOTA onNotifyDataOTA) {
        this.onNotifyDataOTA = onNotifyDataOTA;
    }

    public interface onNotifyCheckPaw {
        default void onCheckPaw(int status) {
        }
    }

    public void setmOnNotifyCheckPaw(onNotifyCheckPaw onNotifyCheckPaw) {
        this.mOnNotifyCheckPaw = onNotifyCheckPaw;
    }

    public interface onNotifyDataDevice {
        /**
         * currentGear receives bytes 5 and 6, maxGear bytes 7 and 8, and currentSpeed bytes 9 and
         * 10 of the 0x0e frame.
         */
        default void onDeviceDetail(int hasCompressedDistance, int changeSpeedDistance, int currentGear, int maxGear, int currentSpeed, int rpm) {

        }
        default void onHIDStatus(int bindStatus,int switchPermission,int sensitivity,int footSensorOpen,int seatCushionSensorOpen){

        }

        /**
         * first is byte 1 of the 0x18 frame, and type is byte 7 or 0.
         */
        default void onClassicBluetoothStatus(int first,int type){
        }
    }

    public void setOnNotifyDataDevice(onNotifyDataDevice onNotifyDataDevice) {
        this.onNotifyDataDevice = onNotifyDataDevice;
    }

    //================锁车状态================
    public interface onNotifyLock {
        default void onLock(int status) {

        }
    }

    public void setOnNotifyLock(onNotifyLock onNotifyLock) {
        this.onNotifyLock = onNotifyLock;
    }

    /**
     * 其他的设置
     */
    public interface OnNotifyOtherSetting {
        //自动设防
        default void onAutoSecurityStatus(int enable, int delay, int status){

        }

        default void onKeyAddSuccess(int modeType, String keyId){

        }

        default void onKeyDeleteSuccess(int modeType, String keyId){

        }

        default void onKeyPair(int result, int lastSeconds){

        }

        default void onKeyList(int nowTime, KeyBean body){

        }

        // 自动锁车
        default void onAutoLockCarStatus(int enable, int delayTime){

        }
        // 蓝牙距离修正
        default void onDistanceCalibration(int state, int time){

        }

        default void onKeyNameEdit(int keyType, String keyId, String keyName){

        }
        // 钥匙类型
        default void onKeyTypeList(ArrayList<Integer> list){

        }
    }

    public void setOnNotifyOtherSetting(OnNotifyOtherSetting onNotifyOtherSetting) {
        this.onNotifyOtherSetting = onNotifyOtherSetting;
    }

    /**
     * 按设备cid封装MCU指令
     *
     * @param cmd 指令
     * @return SendMcuBean
     */
    private SendMcuBean getMcuBean(byte[] cmd) {
        // Every MCU command is wrapped through this method with the cid read at send time. It
        // needs the device's value bean to be non-null.
        SendMcuBean sendBleBean = new SendMcuBean();
        sendBleBean.setHex(mBleDevice.getBleValueBean().getCid(), cmd);
        return sendBleBean;
    }

    /**
     * Turns each pair of hex digits into one char, so "4142" becomes "AB". A trailing odd digit is
     * ignored.
     */
    private StringBuilder convertHexToString(String hex) {
        StringBuilder str = new StringBuilder();
        int i = 0;
        while (i < hex.length() - 1) {
            int intVal = Integer.parseInt(hex.substring(i, i + 2), 16);
            str.append((char) intVal);
            i += 2;
        }
        return str;
    }

    public void appStartOta(int txtLength,byte txtBlockSize,int txtPacketSize){
        // The MCU answers with 0xA0, which mcuStartOta turns into a success flag and a start
        // address.
        sendData(getMcuBean(otaStart((byte) 0xa0, txtLength, txtBlockSize, txtPacketSize)));
    }
    /**
     * Frame: head 0xa1, the packet number as 4 big-endian bytes, then the data. It is sent with
     * sendDataNow, unlike the start and done frames, which use sendData.
     */
    public void appSendOta(int txtNO,byte[] txtData){
        // 3.发送OtaTxTDataNotif 数据
        byte[] byteList=new byte[txtData.length+5];
        // 3.1帧头
        byteList[0]= (byte) 0xa1;
        // 3.2 文件编号
        byteList[1]=(byte) ((txtNO >>24)& 0xFF);
        byteList[2]=(byte) ((txtNO >>16)& 0xFF);
        byteList[3]=(byte) ((txtNO >>8)& 0xFF);
        byteList[4]=(byte) (txtNO & 0xFF);
        // 3.3文件数据
        System.arraycopy(txtData,0,byteList,5,txtData.length);
        sendDataNow(getMcuBean(byteList));
        return;
    }
    public void appDoneOta(){
        // The MCU answers with 0xA2, handled by mcuDoneOta.
        byte[] byteW = new byte[]{(byte) 0xa2};
        sendData(getMcuBean(byteW));
    }

    //直流无刷电机控制器
    public void appStartControllerOta(int txtLength,byte txtBlockSize,int txtPacketSize){
        sendData(getMcuBean(otaStart((byte) 0xa3, txtLength, txtBlockSize, txtPacketSize)));
    }

    // start frame: head | file length (4) | checksum (1) | packet size (2, as wide as the size the MCU answers with)
    private byte[] otaStart(byte head, int txtLength, byte txtBlockSize, int txtPacketSize) {
        // For example, length 0x00012345, txtBlockSize 0x7F and packet size 128 give {head, 0x00,
        // 0x01, 0x23, 0x45, 0x7F, 0x00, 0x80}. The packet size keeps only its low 16 bits.
        byte[] byteList = new byte[8];
        byteList[0] = head;
        System.arraycopy(toBigEndian4Bytes(txtLength), 0, byteList, 1, 4);
        byteList[5] = txtBlockSize;
        System.arraycopy(toBigEndian2Bytes(txtPacketSize), 0, byteList, 6, 2);
        return byteList;
    }
    /**
     * Same layout as appSendOta with head 0xa4; the MCU's 0xA4 replies reach mcuSendOta.
     */
    public void appSendControllerOta(int txtNO,byte[] txtData){
        // 3.发送OtaTxTDataNotif 数据
        byte[] byteList=new byte[txtData.length+5];
        // 3.1帧头
        byteList[0]= (byte) 0xa4;
        // 3.2 文件编号
        byteList[1]=(byte) ((txtNO >>24)& 0xFF);
        byteList[2]=(byte) ((txtNO >>16)& 0xFF);
        byteList[3]=(byte) ((txtNO >>8)& 0xFF);
        byteList[4]=(byte) (txtNO & 0xFF);
        // 3.3文件数据
        System.arraycopy(txtData,0,byteList,5,txtData.length);
        sendDataNow(getMcuBean(byteList));
        return;
    }
    public void appDoneControllerOta(){
        byte[] byteW = new byte[]{(byte) 0xa5};
        sendData(getMcuBean(byteW));
    }



    /**
     * Byte 1 equal to 0 means success, and bytes 2 and 3 form a 16-bit address, so 0x10 0x00 gives
     * 4096. The frame needs at least 4 bytes.
     */
    private void mcuStartOta(byte[] data) {
        //升级返回 0：表示升级成功可以继续发送升级数据 非0：表示升级失败
        boolean isSuccess = (data[1] & 0xFF) == 0;
        //第一段数据起始地址
        int addr = ((data[2] & 0xFF) << 8) + (data[3] & 0xFF);
        if (onAiLinkOtaListener != null)
            onAiLinkOtaListener.mcuStartOta(isSuccess,addr);
    }

    /**
     * The next address is a 32-bit big-endian value from bytes 2 to 5. It is -1 when the frame is
     * shorter than 6 bytes, and negative when byte 2 is 0x80 or more.
     */
    private void mcuSendOta(byte[] data) {
        //升级返回 0：表示升级数据接收成功  非 0：表示升级数据接收失败
        boolean isSuccess = (data[1] & 0xFF) == 0;
        int addr=-1;
        if (data.length>=6){
            //下一段数据地址
             addr = ((data[2] & 0xFF) << 24) + ((data[3] & 0xFF) << 16) +
                    ((data[4] & 0xFF) << 8) + (data[5] & 0xFF);
        }
        if (onAiLinkOtaListener != null)
            onAiLinkOtaListener.mcuSendOta(isSuccess,addr);
    }

    private void mcuDoneOta(byte[] data) {
        //0：表示MCU升级可以正常运行 非 0：表示出现异常
        boolean isSuccess = (data[1] & 0xFF) == 0;
        if (onAiLinkOtaListener != null)
            onAiLinkOtaListener.mcuDoneOta(isSuccess);
    }

    public void setOnAiLinkOtaListener(OnAiLinkOtaListener onAiLinkOtaListener) {
        this.onAiLinkOtaListener = onAiLinkOtaListener;
    }

    /**
     * AiLINK OTA 监听
     */
    private OnAiLinkOtaListener onAiLinkOtaListener;

    //============AI LINK OTA=========================
    public interface OnAiLinkOtaListener {
        //开始升级
        void mcuStartOta( boolean success, int programAddress);

        //发送数据
        void mcuSendOta( boolean success, int programAddress);

        //mcu完成
        void mcuDoneOta(boolean success);
    }


    public void readCompanyVersion() {
        sendCmdData(new byte[]{});
    }


    public void setOtaStep(int type) {

        sendCmdData(new byte[]{});
    }

    public void queryOtaStatus() {

        // Follows the same layout as the other sendCmdData frames: 0x5a, scope, function code
        // twice, payload length (0 here) and payload, with the CRC appended. The reply is parsed
        // under the 0xB3 branch into onOtaQuery.
        sendCmdData(new byte[]{0x5a, 0x23, (byte) 0xe0, (byte) 0xe0, 0x00});
    }

    /**
     * 开始升级
     *
     * @param data       data
     * @param loadType   升级类型
     * @param updateType 升级范围
     */
    public void setUpdateData(byte[] data, int loadType, int updateType) {
        // If an update manager already exists, the call resends packet 1 (mode 1) instead of
        // restarting, and the new data is ignored.
        try {
            if (mScooterOtaManager != null) {
                sendUpdateData(1, 1);
                return;
            }
            // First the manager is built from the file and its block size is announced, then type
            // and scope are stored, then packet 1 is sent in mode 0. If anything throws, the
            // manager is cleared so the next call starts over.
            mScooterOtaManager = new ScooterOtaManager();
            mScooterOtaManager.initOtaManager(data);
            setOTASize(mScooterOtaManager.getBlockSize());

            mOtaType = loadType;
            mOTAScope = updateType;

            sendUpdateData(0, 1);

        } catch (Exception e) {
            mScooterOtaManager = null;
            e.printStackTrace();
        }
    }

    /**
     * Byte 4 is fixed at 0x04 as the payload length, and scope 0x23 is hard-coded here instead of
     * mOTAScope. setUpdateData calls this before it assigns mOTAScope.
     */
    public void setOTASize(int blockSize) {
        byte[] bytes = BleDataUtils.getInstance().getIntToByte(blockSize);
        byte[] cmd = new byte[bytes.length + 5];
        cmd[0] = 0x5a;
        cmd[1] = 0x23;
        cmd[2] = 0x35;
        cmd[3] = 0x35;
        cmd[4] = 0x04;
        System.arraycopy(bytes, 0, cmd, 5, bytes.length);
        sendCmdData(cmd);
    }
    /**
     * Counts timeouts since the last mode 0 send. sendUpdateData resets it to 1, and reaching 100
     * stops resending and asks for the final status.
     */
    private int mOtaSendErr = 1;
    /**
     * Same framing as sendCmdData but checksummed with crc16Calc and sent through sendDataOta. It
     * does not notify onWriteData.
     */
    private void sendCmdDataOta(byte[] cmd) {

        int crc = crc16Calc(cmd, cmd.length);
        byte[] bytes = getCrc(crc);
        byte[] all = new byte[cmd.length + 2];
        System.arraycopy(cmd, 0, all, 0, cmd.length);
        System.arraycopy(bytes, 0, all, cmd.length, bytes.length);
        SendDataBean sendDataBean;
        if (mAILinkBle) {
            sendDataBean = new SendDataBean(all, BleConfig.UUID_WRITE_AILINK, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, BleConfig.UUID_SERVER_AILINK);
        } else {
            sendDataBean = new SendDataBean(all, SkateboardBleConfig.UUID_WRITE, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, SkateboardBleConfig.UUID_BROADCAST);
        }
        sendDataOta(sendDataBean);
    }
    private static final int OTA_SEND_TIMEOUT = 1;
    //OTA 发送超时重发
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case OTA_SEND_TIMEOUT:
                    mOtaSendErr++;
                    if (mOtaSendErr>=100){
                        getUpdateStatus();
                        return;
                    }
                    if (mScooterOtaManager!=null)
                    sendUpdateData(OTA_SEND_TIMEOUT,mScooterOtaManager.getmId());
                    break;
            }
        }
    };
    private int mOtaType = 1;
    private int mOTAScope = 0x23;
    /**
     * Mode 0 sends the next packet and resets both retry counters. Mode 1 resends the packet with
     * the given id, and more than 10 resends since the last mode 0 aborts the update. In this
     * class mode 0 is issued only from setUpdateData, so moving past the first packet depends on
     * callers.
     */
    public synchronized void sendUpdateData(int mode,int id) {
        //0 发送下一包 1 重发指定包
        mHandler.removeMessages(OTA_SEND_TIMEOUT);
        mHandler.removeMessages(OTA_SEND_TIMEOUT);
        if (mScooterOtaManager == null)
            return;
        BleScooterOtaBean otaBean = null;
        if (mode==0) {
            mBeanOldNumber=0;
            mOtaSendErr=1;
            otaBean = mScooterOtaManager.nextBleScooterOtaBean();
        } else if (mode==1) {
            otaBean = mScooterOtaManager.getBleScooterOtaBeanOld(id);
            mBeanOldNumber++;
            if (mBeanOldNumber>10){
                // Aborting clears the manager and sets the type to -1, so later timeouts and
                // status requests do nothing until setUpdateData starts again.
                mScooterOtaManager=null;
                mOtaType = -1;
                if (mOnBleOTAListener!=null)
                    mOnBleOTAListener.onOtaFailure(0,"");
                return;
            }
        }
        if (mOnBleOTAListener!=null&&mScooterOtaManager!=null){
            mOnBleOTAListener.onOtaProgress(mScooterOtaManager.getProgress(),1,1);
        }
        // A null packet means the manager has nothing to send, so the device is asked to confirm
        // the file CRC.
        if (otaBean == null) {
            getUpdateStatus();
            return;
        }
        byte[] mcuCmdHead =null;
        // Type 0 uses head 0xd1, type 1 uses 0xe1 and type 2 uses 0xf1, each written twice. Any
        // other type aborts with onOtaFailure.
        switch (mOtaType){
            case 0:
                mcuCmdHead=new byte[]{(byte) 0xd1,(byte) 0xd1};
                break;
            case 1:
                mcuCmdHead=new byte[]{(byte) 0xe1,(byte) 0xe1};
                break;
            case 2:
                mcuCmdHead=new byte[]{(byte) 0xf1,(byte) 0xf1};
                break;
            default:
                mScooterOtaManager=null;
                if (mOnBleOTAListener!=null)
                    mOnBleOTAListener.onOtaFailure(0,"");
                return;
        }
        byte[] data=otaBean.getDataAll();

        byte[] bytesCmd = new byte[5+ data.length];
        bytesCmd[0] = 0x5a;
        bytesCmd[1] = (byte) mOTAScope;
        bytesCmd[2] = mcuCmdHead[0];
        bytesCmd[3] = mcuCmdHead[1];
        // The length field is one byte, so a packet above 255 bytes is misreported.
        bytesCmd[4] = (byte) data.length;
        System.arraycopy(data, 0, bytesCmd, 5, data.length);
        sendCmdDataOta(bytesCmd);
        // If nothing cancels it within 200 ms, the handler resends this packet.
        mHandler.sendEmptyMessageDelayed(OTA_SEND_TIMEOUT,200);
    }
    private int  mBeanOldNumber=0;
    /**
     * For each byte: swap the high and low bytes of the 16-bit value, XOR in the unsigned byte,
     * then apply three XOR steps with the low byte shifted right by 4, the value shifted left by
     * 12, and the low byte shifted left by 5. Every stage is cut to 16 bits. The start value is 0,
     * so an empty input gives 0.
     */
    private int crc16Calc(byte[] bytesData, int Len) {//CRC16计算
        int crc = 0;
        for (int i = 0; i < Len; i++) {
            // 高低字节交换后异或数据
            int high = getUint16(crc) >> 8;
            // Operator precedence makes this ((crc << 8) | high) ^ (byte & 0xff), which performs
            // the swap and the XOR.
            int value = getUint16(getUint16(getUint16(crc) << 8 | high) ^ bytesData[i] & 0xff);
            int step1 = value ^ getUint16((getUint16(value) & 0xff) >> 4);
            int step2 = step1 ^ getUint16(getUint16(step1) << 12);
            crc = step2 ^ getUint16((getUint16(step2) & 0xff) << 5);
        }
        return getUint16(crc);
    }

    /**
     * Appends the two big-endian CRC bytes, so a 5-byte command becomes a 7-byte write. It then
     * queues the write on the AiLink or skateboard characteristic and reports the full frame to
     * onWriteData.
     */
    private void sendCmdData(byte[] cmd) {
        int crc = Crc16Calc(cmd, cmd.length);

        byte[] bytes = getCrc(crc);
        byte[] all = new byte[cmd.length + 2];
        System.arraycopy(cmd, 0, all, 0, cmd.length);
        System.arraycopy(bytes, 0, all, cmd.length, bytes.length);
        SendDataBean sendDataBean;
        if (mAILinkBle) {
            sendDataBean = new SendDataBean(all, BleConfig.UUID_WRITE_AILINK, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, BleConfig.UUID_SERVER_AILINK);
        } else {
            sendDataBean = new SendDataBean(all, SkateboardBleConfig.UUID_WRITE, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, SkateboardBleConfig.UUID_BROADCAST);
        }
        sendData(sendDataBean);

        if (mOnNotifyData!=null)mOnNotifyData.onWriteData(all);
    }

    /**
     * Performs the same per-byte steps as crc16Calc, holding the intermediate value in crc0, so
     * both give the same checksum for the same bytes.
     */
    int Crc16Calc(byte[] ucDta, int len) {
        int crc0 = 0x0000;
        int crc = 0;
        for (int i = 0; i < len; i++) {
            crc0 = getUint16(crc0);
            int i1 = getUint16(crc) << 8;
            crc0 = crc0 >> 8;
            crc0 = crc0 | i1;
            crc0 = getUint16(getUint16(crc0) ^ ucDta[i] & 0xff);
            crc = getUint16(getUint16(crc0) ^ (getUint16(crc0) & 0xff) >> 4);
            crc0 = getUint16(getUint16(crc) ^ (getUint16(crc) << 12));
            crc = getUint16(crc0 ^ (getUint16(crc0) & 0xff) << 5);
            crc0 = getUint16(crc & 0xffff);
        }

        return getUint16(crc);
    }

    /**
     * Big-endian, so 0x1D0F becomes {0x1D, 0x0F}.
     */
    private byte[] getCrc(int crc16Num) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) ((crc16Num >> 8) & 0xFF);
        bytes[1] = (byte) (crc16Num & 0xFF);
        return bytes;
    }

    /**
     * Sends the manager's file CRC32 using the scooter framing: head 0xe2 for types 0 and 1 and
     * 0xf2 for type 2, while other types abort. It does nothing without a manager and only logs
     * when the CRC is null. No retry timer is armed for this frame.
     */
    public void getUpdateStatus() {
        if (mScooterOtaManager==null)return;
        byte[] crc = mScooterOtaManager.getFileCrc32();
        if(crc == null){
            BleLog.e("");
            return;
        }
        byte[] mcuCmdHead =null;
        switch (mOtaType){
            case 0:
            case 1:
                mcuCmdHead=new byte[]{(byte) 0xe2,(byte) 0xe2};
                break;
            case 2:
                mcuCmdHead=new byte[]{(byte) 0xf2,(byte) 0xf2};
                break;
            default:
                mScooterOtaManager=null;
                if (mOnBleOTAListener!=null)mOnBleOTAListener.onOtaFailure(0,"");
                return;
        }

        byte[] cmd = new byte[5+ crc.length];
        cmd[0] = 0x5a;
        cmd[1] = (byte) mOTAScope;
        cmd[2] = mcuCmdHead[0];
        cmd[3] = mcuCmdHead[1];
        cmd[4] = (byte) crc.length;
        System.arraycopy(crc, 0, cmd, 5, crc.length);
        sendCmdData(cmd);
    }

    public void getFontAndPictureVersion() {
        // Its reply comes back under the 0xB3 branch with function code 0x33 and is decoded into
        // onFontAndPicVersion.
        sendCmdData(new byte[]{0x5a, 0x23, 0x33, 0x33, 0x00});
    }

    /**
     * 阉割成16位
     *
     * @param number number
     * @return number
     */
    public int getUint16(int number) {
        // For example, 0x12345 becomes 0x2345; negative inputs also end up between 0 and 0xFFFF.
        return number & 0xFFFF;
    }

    /**
     * Non-null while a scooter update is in progress. It is set by setUpdateData and cleared on
     * abort, on an unknown type or when setup throws.
     */
    private ScooterOtaManager mScooterOtaManager;
    /**
     * Receives progress before every packet send and receives onOtaFailure when an update is
     * aborted.
     */
    private OnBleOTAListener mOnBleOTAListener;

    public void setOnBleOTAListener(OnBleOTAListener onBleOTAListener) {
        this.mOnBleOTAListener = onBleOTAListener;
    }
}
