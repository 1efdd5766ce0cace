/*
 * Empty Parcelable with no fields, so its writeToParcel adds nothing and its parcel constructor
 * reads nothing. The public CREATOR, which Android requires of every Parcelable, only builds fresh
 * instances.
 */
package com.ld.lib_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** The result of lending a phone, handed to the share result screen. */
public class ShareResultBean implements Parcelable {
    public ShareResultBean() {
    }

    protected ShareResultBean(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareResultBean> CREATOR = new Creator<ShareResultBean>() {
        @Override
        public ShareResultBean createFromParcel(Parcel in) {
            return new ShareResultBean(in);
        }

        @Override
        public ShareResultBean[] newArray(int size) {
            return new ShareResultBean[size];
        }
    };
}
