/*
 * Asks the update server whether meter or controller firmware differs from the version stored in
 * SPScooter, records the answer there, and downloads packages on request. Files live in a folder
 * under the app's external files directory named from the device's type, vid and pid; the
 * constructor creates it and createPath appends a fixed file name for each firmware kind.
 * requestVersion picks the request by type string; each request splits the stored version at "S"
 * into a head and a number, sends them with the device identifiers, and passes the download URL to
 * the caller's consumer when an update is found. downPack then reports success or failure through
 * a Boolean consumer.
 */
package com.solretro.smartscooter.Utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.callatro.businesslib.SPScooter;
import com.normevik.greendaolib.bean.Device;
import com.normevik.httplib.device.Scooter.OtaUpGradeDataHttp;
import com.normevik.httplib.device.Scooter.ScooterHttpUtils;
import com.normevik.httplib.device.Scooter.UpgradeData;
import com.normevik.modulebase.utils.L;
import com.normevik.modulebase.utils.TimeUtils;

import java.io.File;
import java.util.function.Consumer;

public class OtaUtil {
    private static final String TAG = "OtaUtil";
    /**
     * createPath gives controller.ufw for the controller type and update.ufw for every other type.
     */
    private static final String controllerFileName = "controller.ufw", meterFileName = "update.ufw";

    private String path;

    public OtaUtil(Context context, Device device) {
        // The folder is derived from the device, so OtaUtil objects for the same type, vid and pid
        // share it.
        this.path = OtaUtil.createPathDir(context, device);
        File file1 = new File(path);
        if (!file1.exists()) {
            file1.mkdirs();
        }
    }

    /**
     * 创建存放文件夹路径
     */
    public static String createPathDir(Context context, Device device) {
        File file = context.getExternalFilesDir(null);
        //资源包分类名
        String fileClassName = "" + device.getType()+ device.getVid()+ device.getPid();
        String path = file.getPath()+ File.separator+fileClassName;
        return path;
    }

    /**
     * 创建文件路径
     */
    public static String createPath(Context context, Device device, String type) {
        // Any type other than "controller", including null, falls back to the meter file name.
        if (isController(type)) {
            return OtaUtil.createPathDir(context, device) + File.separator+controllerFileName;
        } else {
            return OtaUtil.createPathDir(context, device) + File.separator+meterFileName;
        }
    }

    public void requestVersion(Device device, String type, Consumer<String> downListener) {
        // Types other than meter and controller do nothing, and the consumer is never called.
        if (OtaUtil.isMeter(type)) {
            requestMeterVersion(device, downListener);
        } else if (OtaUtil.isController(type)) {
            requestControlVersion(device,  downListener);
        }
    }

    public static boolean isController(String type) {
        // Calling equals on the literal makes a null type return false instead of throwing.
        if ("controller".equals(type)) {
            return true;
        }
        return false;
    }

    public static boolean isMeter(String type) {
        if ("meter".equals(type)) {
            return true;
        }
        return false;
    }


    /**
     * 仪表
     */
    public void requestMeterVersion(Device device) {
        // With no consumer, the status and new version are still saved but the download URL goes
        // nowhere.
        requestMeterVersion(device, null);
    }

    /**
     * 仪表
     *
     * @param device
     * @param startListener 有新版本时回调下载地址
     */
    public void requestMeterVersion(Device device, Consumer<String> startListener) {
        final String curMeterVersion = SPScooter.getInstance().getCurrentMeterVersion();  //当前仪表版本
        // 版本无效时不请求服务器
        if (TextUtils.isEmpty(curMeterVersion)
                || curMeterVersion.equalsIgnoreCase("--")
                || curMeterVersion.contains("S") == false) {
            // Returning here leaves the stored update status as it was.
            return;
        }
        String curVersion = curMeterVersion.replace(" ", "");
        // Example: "V1 S1.0.5" loses its spaces to "V1S1.0.5", giving head "V1S" and version
        // "1.0.5"; if a second S follows, the version stops before it.
        String hearVersion = curVersion.split("S")[0] + "S";
        String version = curVersion.split("S")[1];
        L.iw(TAG, "curMeterVersion : " + curVersion);
        // The request also carries the MAC, the type, vid and pid as strings, and the current
        // time; the answer comes back asynchronously.
        new OtaUpGradeDataHttp(device.getMac(), hearVersion, version, device.getType() + "", device.getVid() + "", device.getPid() + "", TimeUtils.getTimeMS(System.currentTimeMillis(), "-"), "meter", OtaUpGradeDataHttp.Meter_APP_KEY, OtaUpGradeDataHttp.Meter_SECRET, new OtaUpGradeDataHttp.OnUpGradeDataListener() {
            @Override
            public void onSuccess(UpgradeData.DataBean data) {
                try {
                    // A missing or empty package list falls through to the no-update branch below.
                    if (data != null && data.getMcuPackages() != null && !data.getMcuPackages().isEmpty()) {
                        UpgradeData.DataBean.McuPackagesBean mcu_packages = data.getMcuPackages().get(0);
                        // 最新信息
                        L.iw(TAG, "newMeterVersion : " + mcu_packages.getVersionHead() + mcu_packages.getVersion());
                        // Dots are removed before comparing, so 1.0.6 against 1.0.5 becomes 106
                        // against 105; only inequality is tested, so any server version that
                        // differs is treated as new.
                        String newVersion = mcu_packages.getVersion().replace(".", "");
                        String cur = version.replace(".", "");
                        if (!newVersion.equalsIgnoreCase(cur)) {
                            SPScooter.getInstance().saveUpdateStatus("meter", true);
                            //保存新的版本号
                            SPScooter.getInstance().saveNewUpdateVersion("meter", mcu_packages.getVersion());
                            if (startListener != null) {
                                startListener.accept(mcu_packages.getDownloadUrl());
                            }
                            // Returning skips the false status written below.
                            return;
                        }
                    }
                    //没有新版本，不升级
                    SPScooter.getInstance().saveUpdateStatus("meter", false);
                } catch (Exception e) {
                    // An exception here leaves the status from any earlier check in place.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {
                //获取失败
                SPScooter.getInstance().saveUpdateStatus("meter", false);
            }
        });
    }

    /**
     * 控制器
     */
    public void requestControlVersion(Device device) {
        // As with the meter overload, the status is saved but no URL is delivered.
        requestControlVersion(device, null);
    }

    /**
     * 控制器
     *
     * @param device
     * @param startListener 有新版本时回调下载地址
     */
    public void requestControlVersion(Device device, Consumer<String> startListener) {
        // The parsing and comparison below follow the meter method step for step, with the result
        // stored under the controller key.
        final String curControlVersion = SPScooter.getInstance().getControllerVersion();  //当前控制器版本
        // 版本无效时不请求服务器
        if (TextUtils.isEmpty(curControlVersion)
                || curControlVersion.equalsIgnoreCase("--")
                || curControlVersion.contains("S") == false) {
            return;
        }
        String curVersion = curControlVersion.replace(" ", "");
        String hearVersion = curVersion.split("S")[0] + "S";
        String version = curVersion.split("S")[1];
        L.iw(TAG, "curControlVersion : " + curVersion);
        new OtaUpGradeDataHttp(device.getMac(), hearVersion, version, device.getType() + "", device.getVid() + "", device.getPid() + "", TimeUtils.getTimeMS(System.currentTimeMillis(), "-"), "controller", OtaUpGradeDataHttp.Meter_APP_KEY, OtaUpGradeDataHttp.Meter_SECRET, new OtaUpGradeDataHttp.OnUpGradeDataListener() {
            @Override
            public void onSuccess(UpgradeData.DataBean data) {
                try {
                    if (data != null && data.getMcuPackages() != null && !data.getMcuPackages().isEmpty()) {
                        UpgradeData.DataBean.McuPackagesBean mcu_packages = data.getMcuPackages().get(0);
                        // 最新信息
                        L.iw(TAG, "newControlVersion : " + mcu_packages.getVersionHead() + mcu_packages.getVersion());
                        String newVersion = mcu_packages.getVersion().replace(".", "");
                        String cur = version.replace(".", "");
                        if (!newVersion.equalsIgnoreCase(cur)) {
                            SPScooter.getInstance().saveUpdateStatus("controller", true);
                            //保存新的版本号
                            SPScooter.getInstance().saveNewUpdateVersion("controller", mcu_packages.getVersion());

                            if (startListener != null) {
                                startListener.accept(mcu_packages.getDownloadUrl());
                            }
                            return;
                        }
                    }
                    //没有新版本，不升级
                    SPScooter.getInstance().saveUpdateStatus("controller", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {
                //获取失败
                SPScooter.getInstance().saveUpdateStatus("controller", false);
            }
        });
    }

    /**
     * 下载最新的固件
     */
    public void downPack(String menulistBean, String sdcardPath, Consumer<Boolean> listener) {
        // menulistBean holds the download URL and sdcardPath the destination file, such as one
        // built by createPath.
        Log.i(TAG, "downPack path: " + sdcardPath);
        ScooterHttpUtils.getInstance().downOtaPackage(menulistBean, sdcardPath, new ScooterHttpUtils.OnDownListener() {
            @Override
            public void onDowning(int progress) {

            }

            @Override
            public void onSuccess() {
                // The listener may be null; success reports true and failure false, while progress
                // is ignored.
                if (listener != null) {
                    listener.accept(true);
                }
            }

            @Override
            public void onFail(String error) {
                if (listener != null) {
                    listener.accept(false);
                }
            }
        });
    }
}
