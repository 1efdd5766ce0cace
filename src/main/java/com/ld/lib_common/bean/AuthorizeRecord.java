package com.ld.lib_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** One lent phone of the lending record (api/rest/cph/device/lend/...): which phone, until when. */
public class AuthorizeRecord implements Parcelable {
    public Integer deviceId;
    public String alias;
    public String note;
    /** When the lending started or was last extended, "yyyy-MM-dd HH:mm:ss". */
    public String endTime;
    /** When the phone itself expires, the limit of any extension. */
    public String expireTime;

    public AuthorizeRecord() {
    }

    protected AuthorizeRecord(Parcel in) {
        deviceId = (Integer) in.readValue(Integer.class.getClassLoader());
        alias = in.readString();
        note = in.readString();
        endTime = in.readString();
        expireTime = in.readString();
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public String getAlias() {
        return alias;
    }

    public String getNote() {
        return note;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(deviceId);
        dest.writeString(alias);
        dest.writeString(note);
        dest.writeString(endTime);
        dest.writeString(expireTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuthorizeRecord> CREATOR = new Creator<AuthorizeRecord>() {
        @Override
        public AuthorizeRecord createFromParcel(Parcel in) {
            return new AuthorizeRecord(in);
        }

        @Override
        public AuthorizeRecord[] newArray(int size) {
            return new AuthorizeRecord[size];
        }
    };
}
