/*
 * Describes one game package and moves it across a Parcel. writeToParcel and the Parcel
 * constructor handle the fifteen fields in declaration order: ints as ints, strings as nullable
 * strings, and isGit as one byte. GameDetailRsp rebuilds each element of its packageInfos list
 * through this CREATOR.
 */
package com.ld.lib_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description 游戏分包
 */
public class PackageInfo implements Parcelable {

    public int id;
    public int gameid;
    public int platform;
    public String package_slt_url;
    public String package_desc;
    public String package_name;
    public String game_name;
    public String package_content;
    public int status;
    public int sort;
    public int num;
    public String package_function;
    public String phonecheck;
    public String package_code;
    public boolean isGit = false;

    /**
     * Parcel list reads find this CREATOR by reflection, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<PackageInfo> CREATOR = new Creator<PackageInfo>() {
        @Override
        public PackageInfo createFromParcel(Parcel in) {
            return new PackageInfo(in);
        }

        @Override
        public PackageInfo[] newArray(int size) {
            return new PackageInfo[size];
        }
    };

    public PackageInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(gameid);
        parcel.writeInt(platform);
        parcel.writeString(package_slt_url);
        parcel.writeString(package_desc);
        parcel.writeString(package_name);
        parcel.writeString(game_name);
        parcel.writeString(package_content);
        parcel.writeInt(status);
        parcel.writeInt(sort);
        // num sits between sort and package_function. PackageInfosBean has no num, so the two
        // layouts diverge from this point on.
        parcel.writeInt(num);
        parcel.writeString(package_function);
        parcel.writeString(phonecheck);
        parcel.writeString(package_code);
        // isGit is written as 1 or 0; the reader maps any nonzero byte to true.
        parcel.writeByte((byte) (isGit ? 1 : 0));
    }

    public PackageInfo(Parcel in) {
        id = in.readInt();
        gameid = in.readInt();
        platform = in.readInt();
        package_slt_url = in.readString();
        package_desc = in.readString();
        package_name = in.readString();
        game_name=in.readString();
        package_content = in.readString();
        status = in.readInt();
        sort = in.readInt();
        num = in.readInt();
        package_function = in.readString();
        phonecheck = in.readString();
        package_code = in.readString();
        isGit = in.readByte() != 0;
    }
}
