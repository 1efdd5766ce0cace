/*
 * Holds five login strings and moves them across a Parcel in a fixed order: openId, nikeName,
 * portraiturl, loginType, appId. Three paths fill them: the field constructor, the Parcel
 * constructor used by CREATOR, and readFromParcel, which refills an existing instance.
 */
package com.ld.lib_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PLoginBean implements Parcelable {

    public String openId;
    public String nikeName;
    public String portraiturl;
    public String loginType;
    public String appId;

    public PLoginBean() {

    }

    /**
     * Reads in exactly the order writeToParcel writes and overwrites all five fields. The parcel
     * must be positioned at the start of this object's data.
     */
    public void readFromParcel(Parcel source) {
        openId = source.readString();
        nikeName = source.readString();
        portraiturl = source.readString();
        loginType = source.readString();
        appId = source.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(openId);
        parcel.writeString(nikeName);
        parcel.writeString(portraiturl);
        parcel.writeString(loginType);
        parcel.writeString(appId);
    }


    public PLoginBean(String openId, String nikeName, String portraiturl, String loginType, String appId) {
        this.openId = openId;
        this.nikeName = nikeName;
        this.portraiturl = portraiturl;
        this.loginType = loginType;
        this.appId = appId;
    }

    public static final Parcelable.Creator<PLoginBean> CREATOR = new Parcelable.Creator<PLoginBean>() {
        @Override
        public PLoginBean createFromParcel(Parcel source) {
            return new PLoginBean(source);
        }

        @Override
        public PLoginBean[] newArray(int size) {
            return new PLoginBean[size];
        }
    };

    /**
     * Uses the same read sequence as readFromParcel, and both must follow any change to
     * writeToParcel.
     */
    public PLoginBean(Parcel in) {
        openId = in.readString();
        nikeName = in.readString();
        portraiturl = in.readString();
        loginType = in.readString();
        appId = in.readString();
    }

}
