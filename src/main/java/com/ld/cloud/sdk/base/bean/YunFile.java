/*
 * Describes one cloud file or folder entry (path, name, folder flag, check state and size) and
 * passes it across Android components as a Parcelable.
 */
package com.ld.cloud.sdk.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class YunFile implements Parcelable {

    public String path;//应用路径
    public boolean isDirectory;//是否是文件夹
    public String fileName;//应用名称
    public boolean isCheck;//默认不选中
    public long size;

    public YunFile() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes path, isDirectory, fileName, isCheck and size in that order, each boolean as one
     * byte, 1 or 0. The Parcel constructor must read the same order, so any field change touches
     * both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeByte(this.isDirectory ? (byte) 1 : (byte) 0);
        dest.writeString(this.fileName);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
        dest.writeLong(this.size);
    }

    /**
     * Takes size as an int and widens it into the long field; isDirectory and isCheck stay false.
     */
    public YunFile(String path, int size, String fileName) {
        this.path = path;
        this.size = size;
        this.fileName = fileName;
    }


    public YunFile(Parcel in) {
        this.path = in.readString();
        this.isDirectory = in.readByte() != 0;
        this.fileName = in.readString();
        this.isCheck = in.readByte() != 0;
        this.size = in.readLong();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of null
     * slots.
     */
    public static final Creator<YunFile> CREATOR = new Creator<YunFile>() {
        @Override
        public YunFile createFromParcel(Parcel source) {
            return new YunFile(source);
        }

        @Override
        public YunFile[] newArray(int size) {
            return new YunFile[size];
        }
    };
}
