/*
 * Carries a transfer result between Android components as a Parcelable: the fields are written to
 * a Parcel and rebuilt from it through CREATOR, which the platform looks up by name when it
 * unparcels.
 */
package com.ld.lib_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** The outcome of a phone transfer: code 0 is success, msg the server's words otherwise. */
public class TransferResultBean implements Parcelable {
    public int code;
    public String msg;

    public TransferResultBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    protected TransferResultBean(Parcel in) {
        // Reads in the same order that writeToParcel writes, int then string; changing one side
        // alone shifts every field.
        this(in.readInt(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(msg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TransferResultBean> CREATOR = new Creator<TransferResultBean>() {
        @Override
        public TransferResultBean createFromParcel(Parcel in) {
            return new TransferResultBean(in);
        }

        @Override
        public TransferResultBean[] newArray(int size) {
            return new TransferResultBean[size];
        }
    };
}
