/*
 * Holds one purchasable plan's values and moves them across a Parcel. Eleven of its twelve fields
 * are written. isCheck is not, so a copy rebuilt from a parcel starts with it false.
 */
package com.ld.lib_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IpRsp implements Parcelable {

    public int id;
    public int vipType;
    // info-套餐时间值
    public int duration;
    // 套餐编号
    public int priceType;
    // 计费模式
    public int payType;
    // info-型号
    public String name;
    // info-价格
    public int price;
    // info-原价
    public int originalPrice;
    // info-套餐文案
    public String description;
    //info-本商品至少购买
    public int minNum;
    // 角标
    public String cornerMarker;
    // 是否选中
    public boolean isCheck;

    public IpRsp() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order differs from declaration order: duration goes after originalPrice, and
        // cornerMarker before description. The Parcel constructor mirrors this exact order, so any
        // new field must be added at the same position in both methods.
        parcel.writeInt(id);
        parcel.writeInt(vipType);
        parcel.writeInt(priceType);
        parcel.writeInt(payType);
        parcel.writeString(name);
        parcel.writeInt(price);
        parcel.writeInt(originalPrice);
        parcel.writeInt(duration);
        parcel.writeString(cornerMarker);
        parcel.writeString(description);
        parcel.writeInt(minNum);
    }

    /**
     * Reads ints and strings in the sequence writeToParcel uses, not the order the fields are
     * declared in.
     */
    public IpRsp(Parcel in) {
        id = in.readInt();
        vipType = in.readInt();
        priceType = in.readInt();
        payType = in.readInt();
        name = in.readString();
        price = in.readInt();
        originalPrice = in.readInt();
        duration = in.readInt();
        cornerMarker = in.readString();
        description = in.readString();
        minNum = in.readInt();
    }

    public static final Creator<IpRsp> CREATOR = new Creator<IpRsp>() {
        @Override
        public IpRsp createFromParcel(Parcel in) {
            return new IpRsp(in);
        }

        @Override
        public IpRsp[] newArray(int size) {
            return new IpRsp[size];
        }
    };
}
