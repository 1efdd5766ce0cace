/*
 * Holds an invite summary and a list of invited users, and moves them across a Parcel. The summary
 * is seven strings plus an int flag. writeToParcel and the Parcel constructor handle those eight
 * scalar fields in declaration order and then the list, so both sides must change together. The
 * list travels through writeList and readList, and each InviteListBean is rebuilt through its own
 * CREATOR.
 */
package com.ld.lib_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class InviteListRsp implements Parcelable {

    public String points;
    public String lbReward;
    public String pointsReward;
    public String lbToday;
    public String pointsToday;
    public String inviteTotal;
    public String inviteCode;
    public int isInvited;
    public List<InviteListBean> inviteList;

    public InviteListRsp() {

    }

    /**
     * Five strings, written and read in the same order. Any of them may be null, and the Parcel
     * carries a null string as null.
     */
    public static class InviteListBean implements Parcelable {

        public String uid;
        public String uname;
        public String nickname;
        public String portrait;
        public String ctime;


        /**
         * readList finds this CREATOR by reflection when it rebuilds inviteList elements, so its
         * name and modifiers must stay.
         */
        public static final Creator<InviteListBean> CREATOR = new Creator<InviteListBean>() {
            @Override
            public InviteListBean createFromParcel(Parcel in) {
                return new InviteListBean(in);
            }

            @Override
            public InviteListBean[] newArray(int size) {
                return new InviteListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(uid);
            parcel.writeString(uname);
            parcel.writeString(nickname);
            parcel.writeString(portrait);
            parcel.writeString(ctime);
        }

        public InviteListBean(Parcel in) {
            uid = in.readString();
            uname = in.readString();
            nickname = in.readString();
            portrait = in.readString();
            ctime = in.readString();
        }

        public InviteListBean() {

        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The Parcel constructor reads these in this exact order, so a new field has to go at the
        // same position in both methods.
        parcel.writeString(points);
        parcel.writeString(lbReward);
        parcel.writeString(pointsReward);
        parcel.writeString(lbToday);
        parcel.writeString(pointsToday);
        parcel.writeString(inviteTotal);
        parcel.writeString(inviteCode);
        parcel.writeInt(isInvited);
        // Written last, so the constructor must read it last; a null list arrives as an empty
        // list.
        parcel.writeList(inviteList);
    }

    public InviteListRsp(Parcel in) {
        points = in.readString();
        lbReward = in.readString();
        pointsReward = in.readString();
        lbToday = in.readString();
        pointsToday = in.readString();
        inviteTotal = in.readString();
        inviteCode = in.readString();
        isInvited = in.readInt();
        // A fresh list serves as the readList target, and its elements come from
        // InviteListBean.CREATOR through this class loader.
        inviteList = new ArrayList<>();
        in.readList(inviteList, InviteListBean.class.getClassLoader());
    }

    public static final Creator<InviteListRsp> CREATOR = new Creator<InviteListRsp>() {
        @Override
        public InviteListRsp createFromParcel(Parcel in) {
            return new InviteListRsp(in);
        }

        @Override
        public InviteListRsp[] newArray(int size) {
            return new InviteListRsp[size];
        }
    };
}
