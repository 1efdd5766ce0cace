package com.ld.lib_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** The phone (or phones) that the renew screen opens with. */
public class MealDeviceInfoBean implements Parcelable {
    public int cardType;
    public int deviceId;
    public String alias;
    public String note;
    public String formatDeviceEndTime;
    /** Comma-separated ids of every phone to renew. */
    public String deviceIdList;
    public int size;

    public MealDeviceInfoBean(int cardType, int deviceId, String alias, String note, String formatDeviceEndTime,
                              String deviceIdList, int size) {
        this.cardType = cardType;
        this.deviceId = deviceId;
        this.alias = alias;
        this.note = note;
        this.formatDeviceEndTime = formatDeviceEndTime;
        this.deviceIdList = deviceIdList;
        this.size = size;
    }

    protected MealDeviceInfoBean(Parcel in) {
        this(in.readInt(), in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cardType);
        dest.writeInt(deviceId);
        dest.writeString(alias);
        dest.writeString(note);
        dest.writeString(formatDeviceEndTime);
        dest.writeString(deviceIdList);
        dest.writeInt(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MealDeviceInfoBean> CREATOR = new Creator<MealDeviceInfoBean>() {
        @Override
        public MealDeviceInfoBean createFromParcel(Parcel in) {
            return new MealDeviceInfoBean(in);
        }

        @Override
        public MealDeviceInfoBean[] newArray(int size) {
            return new MealDeviceInfoBean[size];
        }
    };
}
