/*
 * Carries paging counters, a buyer count and a list of recent orders, and is Parcelable so it can
 * travel inside PhoneRsp.RecordsBean. The nested RecordsBean here is a different class from
 * PhoneRsp.RecordsBean and adds a content field.
 */
package com.ld.lib_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SaleInfo implements Parcelable {

    public int current;
    public int pages;
    public boolean searchCount;
    public int size;
    public int total;
    public int buyUsers;
    public List<RecordsBean> recentOrders;

    /**
     * This RecordsBean is not Parcelable; writeList writes it in its Serializable form.
     */
    public static class RecordsBean implements Serializable {
        public String name;
        public String nickname;
        public int num;
        public String uid;
        public String content;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.current);
        dest.writeInt(this.pages);
        dest.writeByte(this.searchCount ? (byte) 1 : (byte) 0);
        dest.writeInt(this.size);
        dest.writeInt(this.total);
        dest.writeInt(this.buyUsers);
        // writeList stores the element count first. A null list is written as -1 and comes back
        // from readList as an empty list, not null.
        dest.writeList(this.recentOrders);
    }

    public SaleInfo() {
    }

    public SaleInfo(Parcel in) {
        this.current = in.readInt();
        this.pages = in.readInt();
        this.searchCount = in.readByte() != 0;
        this.size = in.readInt();
        this.total = in.readInt();
        this.buyUsers = in.readInt();
        // readList appends into an existing list, so a fresh ArrayList is created first. All reads
        // must follow the same order as writeToParcel.
        this.recentOrders = new ArrayList<RecordsBean>();
        in.readList(this.recentOrders, RecordsBean.class.getClassLoader());
    }

    public static final Creator<SaleInfo> CREATOR = new Creator<SaleInfo>() {
        @Override
        public SaleInfo createFromParcel(Parcel source) {
            return new SaleInfo(source);
        }

        @Override
        public SaleInfo[] newArray(int size) {
            return new SaleInfo[size];
        }
    };
}
