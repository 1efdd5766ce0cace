/*
 * Parcelable marker with no fields: writeToParcel writes nothing and the parcel constructor reads
 * nothing, so every rebuilt copy is the same as a new instance. The CREATOR must still exist for
 * Android to rebuild it from an Intent or Bundle.
 */
package com.ld.lib_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** The result of exchanging hours, handed to the exchange result screen. */
public class ExchangeTimeResultBean implements Parcelable {
    public ExchangeTimeResultBean() {
    }

    protected ExchangeTimeResultBean(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExchangeTimeResultBean> CREATOR = new Creator<ExchangeTimeResultBean>() {
        @Override
        public ExchangeTimeResultBean createFromParcel(Parcel in) {
            return new ExchangeTimeResultBean(in);
        }

        @Override
        public ExchangeTimeResultBean[] newArray(int size) {
            return new ExchangeTimeResultBean[size];
        }
    };
}
