package com.normevik.greendaolib.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;

@Entity
public class CodeTableRecordData {
    /**
     * 有氧训练影响字符串（json格式）：<br>
     * {<br>
     * beginVO2max：起始最大摄氧量(ml/kg/min)，(string类型),<br>
     * endVO2max：结束最大摄氧量(ml/kg/min)，(string类型),<br>
     * deltaVO2max：最大摄氧量改善(ml/kg/min)，(string类型)<br>
     * }
     */
    private String aerobicStress;
    /**
     * 无氧训练影响字符串（json格式）
     */
    private String anaerobicStress;
    /**
     * 用户ID，(Long类型)
     */
    private Long appUserId;
    /**
     * 用户ID(好友)，(Long类型)
     */
    private Long appUserIdFriend;
    /**
     * 心率，(int类型)
     */
    private Integer bpm;
    /**
     * 最大心率，(int类型)
     */
    private Integer bpmMax;
    /**
     * 创建时间
     */
    private Long createTime;
    /**
     * 数据来源，(int类型)
     */
    private Integer dataFrom;
    /**
     * 设备ID，(long类型)
     */
    private long deviceId;
    /**
     * 总距离（km或mile），(string类型)
     */
    private String distanceAll;
    /**
     * 通过距离（km或mile），(string类型)
     */
    private String distanceTravelled;
    /**
     * 累计下降（m或feet），(int类型)
     */
    private Integer elevationDownTotal;
    /**
     * 最高海拔（m或feet），(int类型)
     */
    private Integer elevationMax;
    /**
     * 最低海拔（m或feet），(int类型)
     */
    private Integer elevationMin;
    /**
     * 累计上升（m或feet），(int类型)
     */
    private Integer elevationUpTotal;
    /**
     * 文件URL，(string类型)
     */
    private String fileUrl;
    /**
     * ID，(Long类型)
     */
    private Long id;
    /**
     * 卡路里（卡），(string类型)
     */
    private String kcal;
    /**
     * 恢复时间（秒），(int类型)
     */
    private Integer recoveryTime;
    /**
     * 备注（可为空）
     */
    private String remark;
    /**
     * 平均速度（km或mile），(string类型)
     */
    private String speedAll;
    /**
     * 最高速度（km或mile），(string类型)
     */
    private String speedMax;
    /**
     * 通过速度（km或mile），(string类型)
     */
    private String speedTravelled;
    /**
     * 字符串备用
     */
    private String strBak1;
    /**
     * 字符串备用
     */
    private String strBak2;
    /**
     * 字符串备用
     */
    private String strBak3;
    /**
     * 儿童用户ID，(Long类型)
     */
    private Long subUserId;
    /**
     * 儿童用户ID(好友)，(Long类型)
     */
    private Long subUserIdFriend;
    /**
     * 摄氏温度（度），(string类型)
     */
    private String temp;
    /**
     * 最高摄氏温度（度），(string类型)
     */
    private String tempMax;
    /**
     * 总时间（秒），(int类型)
     */
    private Integer timeAll;
    /**
     * 结束运动时间，(string类型,时间戳)
     */
    private String timeEnd;
    /**
     * 开始运动时间，(string类型,时间戳)
     */
    private String timeStart;
    /**
     * 通过时间（秒），(Long类型)
     */
    private Long timeTravelled;
    /**
     * 更新时间，(Long类型)
     */
    private Long updateTime;
    /**
     * 上传时间，(long类型)
     */
    private long uploadTime;


    @Generated(hash = 1363701257)
    public CodeTableRecordData(String aerobicStress, String anaerobicStress, Long appUserId, Long appUserIdFriend, Integer bpm, Integer bpmMax, Long createTime, Integer dataFrom, long deviceId, String distanceAll, String distanceTravelled, Integer elevationDownTotal, Integer elevationMax, Integer elevationMin, Integer elevationUpTotal, String fileUrl, Long id, String kcal, Integer recoveryTime, String remark, String speedAll, String speedMax, String speedTravelled, String strBak1, String strBak2, String strBak3, Long subUserId, Long subUserIdFriend, String temp, String tempMax, Integer timeAll, String timeEnd, String timeStart, Long timeTravelled, Long updateTime, long uploadTime) {
        this.aerobicStress = aerobicStress;
        this.anaerobicStress = anaerobicStress;
        this.appUserId = appUserId;
        this.appUserIdFriend = appUserIdFriend;
        this.bpm = bpm;
        this.bpmMax = bpmMax;
        this.createTime = createTime;
        this.dataFrom = dataFrom;
        this.deviceId = deviceId;
        this.distanceAll = distanceAll;
        this.distanceTravelled = distanceTravelled;
        this.elevationDownTotal = elevationDownTotal;
        this.elevationMax = elevationMax;
        this.elevationMin = elevationMin;
        this.elevationUpTotal = elevationUpTotal;
        this.fileUrl = fileUrl;
        this.id = id;
        this.kcal = kcal;
        this.recoveryTime = recoveryTime;
        this.remark = remark;
        this.speedAll = speedAll;
        this.speedMax = speedMax;
        this.speedTravelled = speedTravelled;
        this.strBak1 = strBak1;
        this.strBak2 = strBak2;
        this.strBak3 = strBak3;
        this.subUserId = subUserId;
        this.subUserIdFriend = subUserIdFriend;
        this.temp = temp;
        this.tempMax = tempMax;
        this.timeAll = timeAll;
        this.timeEnd = timeEnd;
        this.timeStart = timeStart;
        this.timeTravelled = timeTravelled;
        this.updateTime = updateTime;
        this.uploadTime = uploadTime;
    }

    @Generated(hash = 1476101953)
    public CodeTableRecordData() {
    }


    public String getAerobicStress() {
        return this.aerobicStress;
    }

    public void setAerobicStress(String aerobicStress) {
        this.aerobicStress = aerobicStress;
    }

    public String getAnaerobicStress() {
        return this.anaerobicStress;
    }

    public void setAnaerobicStress(String anaerobicStress) {
        this.anaerobicStress = anaerobicStress;
    }

    public Long getAppUserId() {
        return this.appUserId;
    }

    public void setAppUserId(Long appUserId) {
        this.appUserId = appUserId;
    }

    public Long getAppUserIdFriend() {
        return this.appUserIdFriend;
    }

    public void setAppUserIdFriend(Long appUserIdFriend) {
        this.appUserIdFriend = appUserIdFriend;
    }
    public Integer getBpm() {
        return bpm;
    }

    public void setBpm(Integer bpm) {
        this.bpm = bpm;
    }

    public Integer getBpmMax() {
        return bpmMax;
    }

    public void setBpmMax(Integer bpmMax) {
        this.bpmMax = bpmMax;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getDataFrom() {
        return this.dataFrom;
    }

    public void setDataFrom(Integer dataFrom) {
        this.dataFrom = dataFrom;
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public String getDistanceAll() {
        return this.distanceAll;
    }

    public void setDistanceAll(String distanceAll) {
        this.distanceAll = distanceAll;
    }

    public String getDistanceTravelled() {
        return this.distanceTravelled;
    }

    public void setDistanceTravelled(String distanceTravelled) {
        this.distanceTravelled = distanceTravelled;
    }

    public Integer getElevationDownTotal() {
        return elevationDownTotal;
    }

    public void setElevationDownTotal(Integer elevationDownTotal) {
        this.elevationDownTotal = elevationDownTotal;
    }

    public Integer getElevationMax() {
        return elevationMax;
    }

    public void setElevationMax(Integer elevationMax) {
        this.elevationMax = elevationMax;
    }

    public Integer getElevationMin() {
        return elevationMin;
    }

    public void setElevationMin(Integer elevationMin) {
        this.elevationMin = elevationMin;
    }

    public Integer getElevationUpTotal() {
        return elevationUpTotal;
    }

    public void setElevationUpTotal(Integer elevationUpTotal) {
        this.elevationUpTotal = elevationUpTotal;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKcal() {
        return this.kcal;
    }

    public void setKcal(String kcal) {
        this.kcal = kcal;
    }

    public Integer getRecoveryTime() {
        return recoveryTime;
    }

    public void setRecoveryTime(Integer recoveryTime) {
        this.recoveryTime = recoveryTime;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSpeedAll() {
        return this.speedAll;
    }

    public void setSpeedAll(String speedAll) {
        this.speedAll = speedAll;
    }

    public String getSpeedMax() {
        return this.speedMax;
    }

    public void setSpeedMax(String speedMax) {
        this.speedMax = speedMax;
    }

    public String getSpeedTravelled() {
        return this.speedTravelled;
    }

    public void setSpeedTravelled(String speedTravelled) {
        this.speedTravelled = speedTravelled;
    }

    public String getStrBak1() {
        return this.strBak1;
    }

    public void setStrBak1(String strBak1) {
        this.strBak1 = strBak1;
    }

    public String getStrBak2() {
        return this.strBak2;
    }

    public void setStrBak2(String strBak2) {
        this.strBak2 = strBak2;
    }

    public String getStrBak3() {
        return this.strBak3;
    }

    public void setStrBak3(String strBak3) {
        this.strBak3 = strBak3;
    }

    public Long getSubUserId() {
        return this.subUserId;
    }

    public void setSubUserId(Long subUserId) {
        this.subUserId = subUserId;
    }

    public Long getSubUserIdFriend() {
        return this.subUserIdFriend;
    }

    public void setSubUserIdFriend(Long subUserIdFriend) {
        this.subUserIdFriend = subUserIdFriend;
    }

    public String getTemp() {
        return this.temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getTempMax() {
        return this.tempMax;
    }

    public void setTempMax(String tempMax) {
        this.tempMax = tempMax;
    }

    public Integer getTimeAll() {
        return timeAll;
    }

    public void setTimeAll(Integer timeAll) {
        this.timeAll = timeAll;
    }

    public String getTimeEnd() {
        return this.timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getTimeStart() {
        return this.timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public Long getTimeTravelled() {
        return this.timeTravelled;
    }

    public void setTimeTravelled(Long timeTravelled) {
        this.timeTravelled = timeTravelled;
    }

    public Long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUploadTime() {
        return this.uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

}
