/*
 * Carries a device change outcome between screens. All three fields are final and set once, either
 * by the constructor or from a parcel. The failed phones travel as a typed list, and each
 * RecordsBean is written and rebuilt through its own CREATOR.
 */
package com.ld.lib_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** What the change result page shows: the answer's code and message and the phones not changed. */
public class ChangeDeviceResultBean implements Parcelable {
    private final int code;
    private final String message;
    private final List<PhoneRsp.RecordsBean> failedPhoneList;

    public ChangeDeviceResultBean(int code, String message, List<PhoneRsp.RecordsBean> failedPhoneList) {
        this.code = code;
        this.message = message;
        this.failedPhoneList = failedPhoneList;
    }

    protected ChangeDeviceResultBean(Parcel in) {
        code = in.readInt();
        message = in.readString();
        // writeTypedList wrote a null list as -1, and it comes back null here; an empty list comes
        // back empty.
        failedPhoneList = in.createTypedArrayList(PhoneRsp.RecordsBean.CREATOR);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<PhoneRsp.RecordsBean> getFailedPhoneList() {
        return failedPhoneList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        // Written after code and message, the same order in which the parcel constructor reads.
        dest.writeTypedList(failedPhoneList == null ? null : new ArrayList<>(failedPhoneList));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChangeDeviceResultBean> CREATOR = new Creator<ChangeDeviceResultBean>() {
        @Override
        public ChangeDeviceResultBean createFromParcel(Parcel in) {
            return new ChangeDeviceResultBean(in);
        }

        @Override
        public ChangeDeviceResultBean[] newArray(int size) {
            return new ChangeDeviceResultBean[size];
        }
    };
}
