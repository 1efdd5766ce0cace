/*
 * Moves one lending record between components as a Parcelable. writeToParcel and the Parcel
 * constructor walk the fields in the same order, so a new field must be added at the same place in
 * both. The nullable deviceId is the only field that needs a presence byte.
 */
package com.ld.lib_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One lending of a phone, as the lending records list it (api/rest/cph/device/lend/lend-records
 * for the phones the account lent, .../borrow-records for those lent to it): the phone, the other
 * account, when the lending started and ends, and when the phone itself expires. Times are
 * "yyyy-MM-dd HH:mm:ss". Parcelable, as DeviceAddTimeDialog receives the records in its arguments.
 */
public class AuthorizeRecord implements Parcelable {
    public int lendId;
    /**
     * Boxed so that a record without a phone id stays null after a parcel round trip.
     */
    public Integer deviceId;
    public String note;
    public String alias;
    public int cardType;
    public String androidVersion;
    /** The other account of the lending: the borrower on the lender's page, the lender on the borrower's. */
    public String userName;
    public String lendTime;
    /** The end of the lending. */
    public String endTime;
    /** The end of the phone's own time: a lending cannot last past it. */
    public String expireTime;

    public AuthorizeRecord() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a mismatch would shift every later field.
     */
    protected AuthorizeRecord(Parcel in) {
        lendId = in.readInt();
        // Byte 0 means no id was written. Otherwise the id follows: for example, byte 1 then 42
        // restores deviceId 42.
        deviceId = in.readByte() == 0 ? null : in.readInt();
        note = in.readString();
        alias = in.readString();
        cardType = in.readInt();
        androidVersion = in.readString();
        userName = in.readString();
        lendTime = in.readString();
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
        dest.writeInt(lendId);
        if (deviceId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(deviceId);
        }
        dest.writeString(note);
        dest.writeString(alias);
        dest.writeInt(cardType);
        dest.writeString(androidVersion);
        dest.writeString(userName);
        dest.writeString(lendTime);
        dest.writeString(endTime);
        dest.writeString(expireTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild a record, or an array of them, from a parcel.
     */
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
