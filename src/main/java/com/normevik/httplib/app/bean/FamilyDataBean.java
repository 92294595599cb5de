/*
 * A home of the account with its rooms.
 */
package com.normevik.httplib.app.bean;

import java.util.List;

public class FamilyDataBean {
    private long homeId;
    private long appUserId;
    private String homeName;
    private String createTime;
    private Integer homeFlag;
    private List<RoomDataBean> roomList;

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public long getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(long appUserId) {
        this.appUserId = appUserId;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Integer getHomeFlag() {
        return homeFlag;
    }

    public void setHomeFlag(Integer homeFlag) {
        this.homeFlag = homeFlag;
    }

    public List<RoomDataBean> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<RoomDataBean> roomList) {
        this.roomList = roomList;
    }
}
