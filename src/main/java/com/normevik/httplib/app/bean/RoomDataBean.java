/*
 * A room of a home with the devices in it.
 */
package com.normevik.httplib.app.bean;

import java.util.List;

public class RoomDataBean {
    private long roomId;
    private long homeId;
    private String roomName;
    private String createTime;
    private Integer roomFlag;
    private List<HttpDevice> deviceList;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getRoomFlag() {
        return roomFlag;
    }

    public void setRoomFlag(Integer roomFlag) {
        this.roomFlag = roomFlag;
    }

    public List<HttpDevice> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<HttpDevice> deviceList) {
        this.deviceList = deviceList;
    }
}
