/*
 * Parcelable carrier of the phones to renew, built once with all seven values. The getters
 * normalise the data: getIds falls back to the single id, and getNumber never answers below one.
 * The parcel constructor reuses the public constructor, so reading and writing share one field
 * order.
 */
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

    /** Card type of the (first) phone to renew: the plans offered are this type's. */
    public int getFirstDeviceCardType() {
        return cardType;
    }

    /** Ids of the phones to renew, comma-separated; the one phone's id when no list was given. */
    public String getIds() {
        // For example, deviceIdList "12,15" is returned as is; with null or "" and deviceId 7, the
        // answer is "7".
        return deviceIdList != null && !deviceIdList.isEmpty() ? deviceIdList : String.valueOf(deviceId);
    }

    /** How many phones are renewed (at least one). */
    public int getNumber() {
        // A size of 3 gives 3; a size of 0, or any negative size, gives 1.
        return Math.max(size, 1);
    }

    protected MealDeviceInfoBean(Parcel in) {
        // Java evaluates arguments left to right, so these reads follow writeToParcel's order:
        // cardType, deviceId, alias, note, formatDeviceEndTime, deviceIdList, size.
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
