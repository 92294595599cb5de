/*
 * One share of a device: who shares it (shareUserId) with whom (receiveUserId), in which role (1
 * co-owner, 2 user), its state (shareStatus 0 invited, 1 accepted), whether each side has read it
 * (readNumOfShare for the sharer, readNum for the receiver, 1 read) and the device it names.
 */
package com.normevik.httplib.device.Scooter;

public class HttpDeviceShareBean {
    private long id;
    private long deviceId;
    private long roomId;
    private long subUserId;
    private long appUserId;
    private String deviceName;
    private String deviceMac;
    private long createTime;
    private int cid;
    private int vid;
    private int pid;
    private int shareRole;
    private int shareStatus;
    private long shareUserId;
    private String shareUserName;
    private long receiveUserId;
    private String receiveUserName;
    private String receiveUserAvatars;
    private int readNum;
    private int readNumOfShare;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getSubUserId() {
        return subUserId;
    }

    public void setSubUserId(long subUserId) {
        this.subUserId = subUserId;
    }

    public long getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(long appUserId) {
        this.appUserId = appUserId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getShareRole() {
        return shareRole;
    }

    public void setShareRole(int shareRole) {
        this.shareRole = shareRole;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public long getShareUserId() {
        return shareUserId;
    }

    public void setShareUserId(long shareUserId) {
        this.shareUserId = shareUserId;
    }

    public String getShareUserName() {
        return shareUserName;
    }

    public void setShareUserName(String shareUserName) {
        this.shareUserName = shareUserName;
    }

    public long getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(long receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public String getReceiveUserAvatars() {
        return receiveUserAvatars;
    }

    public void setReceiveUserAvatars(String receiveUserAvatars) {
        this.receiveUserAvatars = receiveUserAvatars;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getReadNumOfShare() {
        return readNumOfShare;
    }

    public void setReadNumOfShare(int readNumOfShare) {
        this.readNumOfShare = readNumOfShare;
    }
}
