/*
 * Holds the data of one scanned device as plain settable fields and flattens it into an Android
 * Parcel so it can pass between components. writeToParcel and the Parcel constructor must visit
 * the fields in exactly the same order, because a Parcel has no field names, only a running
 * position. Nullable Integer fields carry a marker byte before their value, while Strings and the
 * byte array rely on the Parcel's own null handling. CREATOR is what the framework calls to
 * rebuild beans and arrays of them.
 */
package com.callatro.businesslib;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanDevicesBean implements Parcelable {

    /**
     * The numeric fields are boxed so they can be null, which is why each costs an extra marker
     * byte in the parcel.
     */
    private Integer mType;
    private String mDeviceName;
    private String mMac;
    private Integer mVid;
    private Integer mPid;
    private String iconurl;
    private Integer bledb;
    private String bigIconUrl;
    /**
     * Travels in the parcel as a single byte, 1 for true and 0 for false.
     */
    private boolean mSelected;
    private String bleName;//广播名称源
    private byte[] manufacturerData;//厂商特殊数据源

    public String getBigIconUrl() {
        return bigIconUrl;
    }

    public void setBigIconUrl(String bigIconUrl) {
        this.bigIconUrl = bigIconUrl;
    }

    public ScanDevicesBean() {
    }

    public Integer getType() {
        return mType;
    }

    public void setType(Integer type) {
        mType = type;
    }

    public String getDeviceName() {
        return mDeviceName;
    }

    public void setDeviceName(String deviceName) {
        mDeviceName = deviceName;
    }

    public String getMac() {
        return mMac;
    }

    public void setMac(String mac) {
        mMac = mac;
    }

    public Integer getVid() {
        return mVid;
    }

    public void setVid(Integer vid) {
        mVid = vid;
    }

    public Integer getPid() {
        return mPid;
    }

    public void setPid(Integer pid) {
        mPid = pid;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public Integer getBledb() {
        return bledb;
    }

    public void setBledb(Integer bledb) {
        this.bledb = bledb;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public String getBleName() {
        return bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public byte[] getManufacturerData() {
        // Returns the array itself, not a copy, so a caller that changes it also changes this
        // bean.
        return manufacturerData;
    }

    public void setManufacturerData(byte[] manufacturerData) {
        this.manufacturerData = manufacturerData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Integer is written as a marker byte, 0 for null or 1 followed by the int,
        // since writeInt cannot carry null; mType 5 writes 1 then 5, and a null mType writes only
        // 0.
        if (mType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.mType);
        }
        // writeString accepts null and readString gives null back, so the String fields need no
        // marker.
        dest.writeString(this.mDeviceName);
        dest.writeString(this.mMac);
        if (mVid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.mVid);
        }
        if (mPid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.mPid);
        }
        dest.writeString(this.iconurl);
        if (bledb == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.bledb);
        }
        dest.writeString(this.bigIconUrl);
        dest.writeByte(this.mSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.bleName);
        // writeByteArray records the length, or a null marker, ahead of the bytes, and
        // createByteArray uses it to rebuild the array or return null.
        dest.writeByteArray(this.manufacturerData);
    }

    protected ScanDevicesBean(Parcel in) {
        // Mirrors the write order step for step: the marker byte decides whether an int follows,
        // so skipping or reordering any read shifts every later field.
        byte mTypeNull = in.readByte();
        if (mTypeNull == 0) {
            this.mType = null;
        } else {
            this.mType = in.readInt();
        }
        this.mDeviceName = in.readString();
        this.mMac = in.readString();
        byte mVidNull = in.readByte();
        if (mVidNull == 0) {
            this.mVid = null;
        } else {
            this.mVid = in.readInt();
        }
        byte mPidNull = in.readByte();
        if (mPidNull == 0) {
            this.mPid = null;
        } else {
            this.mPid = in.readInt();
        }
        this.iconurl = in.readString();
        byte bledbNull = in.readByte();
        if (bledbNull == 0) {
            this.bledb = null;
        } else {
            this.bledb = in.readInt();
        }
        this.bigIconUrl = in.readString();
        // Any nonzero byte counts as true, matching the 1 or 0 written.
        this.mSelected = in.readByte() != 0;
        this.bleName = in.readString();
        this.manufacturerData = in.createByteArray();
    }

    /**
     * The framework calls this to rebuild single beans and to size arrays when a list of them is
     * unparceled.
     */
    public static final Creator<ScanDevicesBean> CREATOR = new Creator<ScanDevicesBean>() {
        @Override
        public ScanDevicesBean createFromParcel(Parcel source) {
            return new ScanDevicesBean(source);
        }

        @Override
        public ScanDevicesBean[] newArray(int size) {
            return new ScanDevicesBean[size];
        }
    };
}
