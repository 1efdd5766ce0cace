/*
 * Carries one device id and can travel as Parcelable or Serializable. The Parcel form writes only
 * the id string, and the Parcel constructor reads it back; CREATOR is how Android rebuilds the
 * object on the receiving side.
 */
package com.ld.cloud.sdk.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The cloud phone a cloud drive screen works for (install or push targets). Parcelable, as the
 * drive screens pass it in intent extras and fragment arguments.
 */
public class CloudDiskDeviceInfo implements Serializable, Parcelable {
    public String deviceId;

    public CloudDiskDeviceInfo() {
    }

    public CloudDiskDeviceInfo(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    protected CloudDiskDeviceInfo(Parcel in) {
        // Must read in the same order writeToParcel writes; a new field has to be added at the
        // same position in both.
        deviceId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CloudDiskDeviceInfo> CREATOR = new Creator<CloudDiskDeviceInfo>() {
        @Override
        public CloudDiskDeviceInfo createFromParcel(Parcel in) {
            return new CloudDiskDeviceInfo(in);
        }

        @Override
        public CloudDiskDeviceInfo[] newArray(int size) {
            // An array of the requested size whose slots are all null.
            return new CloudDiskDeviceInfo[size];
        }
    };
}
