package com.normevik.elink.activity.select;

import android.os.Parcel;
import android.os.Parcelable;

import com.normevik.greendaolib.bean.Device;

/**
 * Immutable set of the device fields the picker needs, carried between activities in a Parcel.
 * fromDevice copies them from a database Device and turns a null type into -1. writeToParcel and
 * the Parcel constructor must handle the fields in the same order.
 */
public final class SelectDeviceItem implements Parcelable {
    /**
     * The Parcelable system looks up this static field to rebuild single items and arrays.
     */
    public static final Creator<SelectDeviceItem> CREATOR = new Creator<SelectDeviceItem>() {
        @Override
        public SelectDeviceItem createFromParcel(Parcel in) {
            return new SelectDeviceItem(in);
        }

        @Override
        public SelectDeviceItem[] newArray(int size) {
            return new SelectDeviceItem[size];
        }
    };

    private final long deviceId;
    private final int type;
    private final Integer pid;
    private final String deviceName;
    private final String mac;
    private final String iconUrl;

    private SelectDeviceItem(
            long deviceId,
            int type,
            Integer pid,
            String deviceName,
            String mac,
            String iconUrl
    ) {
        this.deviceId = deviceId;
        this.type = type;
        this.pid = pid;
        this.deviceName = deviceName;
        this.mac = mac;
        this.iconUrl = iconUrl;
    }

    public static SelectDeviceItem fromDevice(Device device) {
        // The boxed type is unboxed only after the null check, so a Device without a type gives -1
        // instead of throwing.
        Integer type = device.getType();
        return new SelectDeviceItem(
                device.getDeviceId(),
                type == null ? -1 : type,
                device.getPid(),
                device.getDeviceName(),
                device.getMac(),
                device.getIconUrl()
        );
    }

    private SelectDeviceItem(Parcel in) {
        this.deviceId = in.readLong();
        this.type = in.readInt();
        // A presence byte comes before pid. 0 means null and no int follows; 1 means the int comes
        // next. For example, pid 5 is read as byte 1 followed by 5.
        this.pid = in.readByte() == 0 ? null : in.readInt();
        this.deviceName = in.readString();
        this.mac = in.readString();
        this.iconUrl = in.readString();
    }

    public long getDeviceId() {
        return deviceId;
    }

    public int getType() {
        return type;
    }

    public Integer getPid() {
        return pid;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getMac() {
        return mac;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as deviceId, type, pid flag and value, name, mac, iconUrl. Changing
        // this order without matching the Parcel constructor misreads every later field.
        dest.writeLong(deviceId);
        dest.writeInt(type);
        if (pid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pid);
        }
        dest.writeString(deviceName);
        dest.writeString(mac);
        dest.writeString(iconUrl);
    }
}
