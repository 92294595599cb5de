/*
 * Bridges the jl_bt_ota upgrade library to the scooter's existing BLE link. It takes the GATT
 * connection already held by SkateboardDevice, reports it to the library as connected, and relays
 * traffic in both directions. Packets the library wants to send go through sendDataToDevice, which
 * splits them into fixed-size chunks on a background thread. Incoming notifications must be passed
 * in through onNotifyOtherData. Construct it only while SkateboardDevice holds a device, then call
 * startOta.
 */
package com.solretro.smartscooter.Ota;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.callatro.businesslib.SkateboardDevice;
import com.jieli.jl_bt_ota.constant.BluetoothConstant;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.normevik.bluetoothlib.device.BleDevice;
import com.normevik.bluetoothlib.device.SendDataBean;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OtaManager extends BluetoothOTAManager {

    private BleDevice mBleDevice;
    public BluetoothGatt bluetoothGatt;
    public static final UUID BLE_UUID_SERVICE = BluetoothConstant.UUID_SERVICE;
    public static final UUID BLE_UUID_WRITE = BluetoothConstant.UUID_WRITE;
    public static final UUID BLE_UUID_NOTIFICATION = BluetoothConstant.UUID_NOTIFICATION;
    /**
     * Chunk size in bytes used by toSendData. The library's own MTU change is turned off below, so
     * this fixed value decides the size of each write.
     */
    private int mMtu = 197;
    /** Runs packet sends one after another, in the order they were requested. */
    private final ExecutorService mSendExecutor = Executors.newSingleThreadExecutor();

    public OtaManager(Context context){
        super(context);

        mBleDevice = SkateboardDevice.getInstance().getBleDevice();
        bluetoothGatt = mBleDevice.getBluetoothGatt();

        BluetoothOTAConfigure configure = new BluetoothOTAConfigure();
        //升级优先级
        configure.setPriority(0);
        //是否使用库鉴权
        configure.setUseAuthDevice(true);
        //是否需要设置通信mtu
        configure.setNeedChangeMtu(false);
        //是否使用JL服务
        configure.setUseJLServer(false);
        this.configure(configure);
        //向升级库发送连接成功的回调
        onBtDeviceConnection(bluetoothGatt.getDevice(), 1);

    }

    //设备接收到的数据
    public void onNotifyOtherData(byte[] value) {
        // Forwards a notification from the shared link to the library, tagged with the same device
        // it was told is connected.
        onReceiveDeviceData(bluetoothGatt.getDevice(), value);
    }

    //开始升级并设置升级文件路径
    public void startOta(String filePath, IUpgradeCallback upgradeCallback){
        // The path is stored on the library options first, so startOTA reads the firmware from
        // that file.
        getBluetoothOption().setFirmwareFilePath(filePath);
        startOTA(upgradeCallback);
    }

    /**
     * Left empty because the link is taken from SkateboardDevice in the constructor, so the
     * library's connect and disconnect requests do nothing here.
     */
    @Override
    public void connectBluetoothDevice(BluetoothDevice device) {

    }

    @Override
    public void disconnectBluetoothDevice(BluetoothDevice device) {

    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        return bluetoothGatt.getDevice();
    }

    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        return bluetoothGatt;
    }


    //升级库需要向设备发送的数据 会回调到该函数 使用SkateboardDevice分包发送
    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] bytes) {
        if (device == null || bytes == null) return false;
        return toSendData(bytes);
    }

    /**
     * Queues the send on a single background thread and returns true at once, before any chunk is
     * written. Example with 450 bytes: times is 2, so chunks at offsets 0 and 197 go out with a
     * 100 ms pause after each. The remaining 56 bytes from offset 394 go last, with no pause.
     */
    private boolean toSendData(byte [] bytes){
        mSendExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int length=bytes.length;
                int times=length/mMtu;
                for (int i = 0; i <times; i++) {
                    byte[] bytes0 = new byte[mMtu];
                    System.arraycopy(bytes,i*mMtu,bytes0,0,mMtu);
                    SendDataBean sendDataBean=new SendDataBean(bytes0,BLE_UUID_WRITE,2,BLE_UUID_SERVICE);
                    SkateboardDevice.getInstance().sendDataOta(sendDataBean);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (length%mMtu!=0) {
                    byte[] bytes1 = new byte[length%mMtu];
                    System.arraycopy(bytes,length-length%mMtu,bytes1,0,length%mMtu);
                    SendDataBean sendDataBean=new SendDataBean(bytes1,BLE_UUID_WRITE,2,BLE_UUID_SERVICE);
                    SkateboardDevice.getInstance().sendDataOta(sendDataBean);
                }
            }
        });
        return true;
    }

    @Override
    public void release() {
        super.release();
        mSendExecutor.shutdown();
    }
}
