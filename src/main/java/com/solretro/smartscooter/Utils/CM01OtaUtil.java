/*
 * Checks a remote update service for newer meter and controller firmware, records the result in
 * SPScooter, and downloads any newer package below the folder given to the constructor. Each
 * request method sends its own key and secret pair, reads the first entry of the returned list and
 * compares it with the device version stored in SPScooter. It then either flags an update and
 * calls downPack, or clears the flag and the stored file path. downPack saves the local file path
 * under the same key only after the download succeeds; a failed lookup changes nothing.
 */
package com.solretro.smartscooter.Utils;

import com.callatro.businesslib.SPScooter;
import com.normevik.httplib.device.Scooter.CM01OtaUpGradeDataHttp;
import com.normevik.httplib.device.Scooter.CM01UpgradeData;
import com.normevik.httplib.device.Scooter.ScooterHttpUtils;

import java.io.File;
import java.util.List;

//CM01 OTA 升级工具类
public class CM01OtaUtil {

    /**
     * Created once in the constructor and shared by both request methods.
     */
    private CM01OtaUpGradeDataHttp otaUpGradeDataHttp;

    public CM01OtaUtil(String path){
        this.path = path;
        otaUpGradeDataHttp = new CM01OtaUpGradeDataHttp();
        // Creates the root folder and any missing parents; downPack builds every target file path
        // beneath it.
        File file1 = new File(path);
        if (!file1.exists()) {
            file1.mkdirs();
        }
    }


    /**
     * 获取最新的固件版本  （仪表）
     */

    public void requestHeaderVersion() {
        // The result arrives later in the listener; the method itself returns at once.
        otaUpGradeDataHttp.oldUpGradeDataHttp(CM01OtaUpGradeDataHttp.INSTRUMENT_APPKEY, CM01OtaUpGradeDataHttp.INSTRUMENT_SECRET, new CM01OtaUpGradeDataHttp.OnUpGradeDataListener(){

            @Override
            public void onSuccess(List<CM01UpgradeData.Upgrade> list) {
                try {
                    // An empty list throws IndexOutOfBoundsException here, which the catch below
                    // swallows, leaving every stored value untouched.
                    CM01UpgradeData.Upgrade upgrade = list.get(0);
                    String giveVersion = upgrade.getVersion();
                    String[] versionArry = giveVersion.split("_");

                    // Example: a server version of 1.2_3_4 gives firmware 1.2, font 3 and picture
                    // 4; with fewer than three parts nothing is saved or downloaded.
                    if (versionArry.length >= 3) {  //表示已经切割成了（版本、字库、图片）
                        float version = Float.parseFloat(versionArry[0]);
                        int fontVersion = Integer.parseInt(versionArry[1]);
                        int imgVersion = Integer.parseInt(versionArry[2]);

                        String currentSoftWareVersion = SPScooter.getInstance().getCurrentSoftWareVersion();//获取软件版本
                        float bleVersion;
                        if (!currentSoftWareVersion.equals("--")) {  //"--"表示还未获取到版本
                            bleVersion = Float.parseFloat(currentSoftWareVersion);
                        } else {      //如果固件版本还未获取到，默认给设备一个“0”
                            bleVersion = 0;
                        }
                        int currentFontVersion = SPScooter.getInstance().getCurrentFontVersion();  //获取当前字库版本
                        int currentPictureVersion = SPScooter.getInstance().getCurrentPictureVersion();  //获取当前页面版本
                        // An update is flagged when any one of the three parts is behind: device
                        // 1.2, 3, 3 against server 1.2, 3, 4 triggers it through the picture
                        // version alone.
                        if ((bleVersion < version) || (currentFontVersion < fontVersion) || (currentPictureVersion < imgVersion)) { //版本号比较，如果当前设备版本号比服务器上最新版本号小，//或者 字库  或者是 页面

                            String newVersion = "V" + version + "." + fontVersion + "." + imgVersion; //适用于软件版本，字库版本，页面版本

                            SPScooter.getInstance().saveNewUpdateVersion("meter", String.valueOf(version));  //保存最新版本

                            SPScooter.getInstance().saveNewFontVersion(fontVersion); //字库版本
                            SPScooter.getInstance().saveNewPicVersion(imgVersion);//页面版本

                            SPScooter.getInstance().saveNewPicVersion(imgVersion);//页面版本

                            SPScooter.getInstance().saveUpdateStatus("meter", true); //保存有新版本升级的标记


                            // 开始下载固件数据包
                            String downUrl = upgrade.getDownloadUrl();

                            // For that example the package is written to path/meter/V1.0.3.4.bin.
                            downPack(downUrl, "meter", "" + newVersion); //下载最新的固件

                        } else {
                            //没有新版本，不升级
                            SPScooter.getInstance().saveUpdateStatus("meter", false);//保存有新版本升级的标记 false, 没有新版本

                            // Clearing the stored path stops an earlier downloaded file path from
                            // staying recorded for the meter.
                            SPScooter.getInstance().saveUpdateUrl("meter", "");
                        }
                    }

                } catch (NumberFormatException | IndexOutOfBoundsException e) {
                    // Malformed numbers or an empty list end here with only a stack trace.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail() {

            }
        });
    }


    /**
     * 获取最新的固件版本  （控制器）
     */
    public void requestControllerVersion() {

        otaUpGradeDataHttp.oldUpGradeDataHttp(CM01OtaUpGradeDataHttp.CONTROL_APPKEY, CM01OtaUpGradeDataHttp.CONTROL_SECRET, new CM01OtaUpGradeDataHttp.OnUpGradeDataListener(){

            @Override
            public void onSuccess(List<CM01UpgradeData.Upgrade> list) {

                try {
                    CM01UpgradeData.Upgrade upgrade = list.get(0);
                    String curControlVersion = SPScooter.getInstance().getCurrentControllerVersion();  //当前控制器版本

                    // An unknown controller version skips the whole check: no flag is changed and
                    // nothing is downloaded.
                    if (!curControlVersion.equals("--")) {
                        // Versions compare as floats, so a server value of 1.10 parses to 1.1 and
                        // counts as older than 1.2.
                        float newControlVersion = Float.parseFloat(upgrade.getVersion());//后台返回最新版本
                        float curVersion = Float.parseFloat(curControlVersion);//当前设备版本

                        if (curVersion < newControlVersion) {//版本号比较，如果当前设备版本号比服务器上最新版本号小

                            // Example: a server version of 1.3 gives the label V1.3.
                            String newVersion = "V"+newControlVersion;
                            SPScooter.getInstance().saveNewUpdateVersion("controller", "" + newControlVersion);

                            SPScooter.getInstance().saveUpdateStatus("controller", true);//保存有新版本升级的标记

                            downPack(upgrade.getDownloadUrl(), "controller", newVersion);
                        } else {
                            //没有新版本，不升级
                            SPScooter.getInstance().saveUpdateStatus("controller", false);

                            SPScooter.getInstance().saveUpdateUrl("controller", "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail() {

            }
        });
    }


    private String path;

    private void downPack(String downUrl, final String key, String sdcardPath) {
        // The key becomes a subfolder and the version label the file name, for example
        // path/controller/V1.3.bin.
        final String myPath = path + "/" + key + "/" + sdcardPath + ".bin";

        ScooterHttpUtils.getInstance().downOtaPackage(downUrl, myPath, new ScooterHttpUtils.OnDownListener() {
            @Override
            public void onDowning(int progress) {

            }

            @Override
            public void onSuccess() {
                // Only a finished download stores the path; progress and failure are ignored, so
                // after a failed download the stored path stays as it was.
                SPScooter.getInstance().saveUpdateUrl(key, myPath);

            }

            @Override
            public void onFail(String error) {

            }
        });
    }

}
