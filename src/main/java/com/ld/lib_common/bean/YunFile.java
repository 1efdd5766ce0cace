/*
 * Describes one file or directory in a listing, with a selection flag, and is Parcelable so
 * entries can be passed across a Parcel.
 */
package com.ld.lib_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class YunFile implements Parcelable {

    public YunFile() {

    }

    /**
     * Takes size as an int and widens it into the long field; isDirectory and isCheck stay false.
     */
    public YunFile(String p, int s, String fn) {
        path = p;
        size = s;
        fileName = fn;
    }

    // 文件名
    public String fileName;
    // 文件路径
    public String path;
    // 是否目录
    public boolean isDirectory;

    // 是否选中
    public boolean isCheck;
    // 文件大小
    public long size;

    /**
     * Reads path, isDirectory, fileName, isCheck and size in the order writeToParcel writes them,
     * which is not the field declaration order. Keep both methods in step.
     */
    public YunFile(Parcel in) {
        path = in.readString();
        isDirectory = in.readByte() != 0;
        fileName = in.readString();
        isCheck = in.readByte() != 0;
        size = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeByte((byte) (isDirectory ? 1 : 0));
        dest.writeString(fileName);
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<YunFile> CREATOR = new Creator<YunFile>() {
        @Override
        public YunFile createFromParcel(Parcel in) {
            return new YunFile(in);
        }

        @Override
        public YunFile[] newArray(int size) {
            return new YunFile[size];
        }
    };
}
