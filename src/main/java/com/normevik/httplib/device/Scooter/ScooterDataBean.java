/*
 * One scooter ride as the server keeps it: end time (createTime, ms), riding time (s), maximum and
 * average speed, distance and its unit, the place name, the address of the track file and the
 * track type.
 */
package com.normevik.httplib.device.Scooter;

public class ScooterDataBean {
    private long id;
    private long appUserId;
    private long deviceId;
    private long createTime;
    private int ridingTime;
    private float maxSpeed;
    private float avgSpeed;
    private float distance;
    private int distanceUnit;
    private String trackPointsName;
    private String trackPoint;
    private int trackType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(long appUserId) {
        this.appUserId = appUserId;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getRidingTime() {
        return ridingTime;
    }

    public void setRidingTime(int ridingTime) {
        this.ridingTime = ridingTime;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public float getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(int distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public String getTrackPointsName() {
        return trackPointsName;
    }

    public void setTrackPointsName(String trackPointsName) {
        this.trackPointsName = trackPointsName;
    }

    public String getTrackPoint() {
        return trackPoint;
    }

    public void setTrackPoint(String trackPoint) {
        this.trackPoint = trackPoint;
    }

    public int getTrackType() {
        return trackType;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }
}
