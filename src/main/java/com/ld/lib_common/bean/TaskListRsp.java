/*
 * Describes one task entry for a game: its time window, the game's details in GameInfoBean and a
 * list of missions with their rewards and status. category serves as the list item type. The outer
 * class and both nested classes are Parcelable. TaskListRsp writes gameInfo as a nested Parcelable
 * and missions as a list, so each class's field order must stay matched between its writeToParcel
 * and its Parcel constructor.
 */
package com.ld.lib_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class TaskListRsp implements Parcelable, MultiItemEntity {

    public int category;
    public String endTime;
    public int gameId;
    public int id;
    public String startTime;
    public GameInfoBean gameInfo;
    public List<MissionsBean> missions;

    /**
     * Returns category, so the multi-type adapter's layout choice follows the category value in
     * the data.
     */
    @Override
    public int getItemType() {
        return category;
    }

    public static class GameInfoBean implements Parcelable {

        public String appDownloadUrl;
        public String gameSltUrl;
        public String gamename;
        public int id;

        public int version_code;
        public int gameSize;
        public String appPackageName;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Only these four fields are written, so after a Parcel round trip version_code and
         * gameSize read 0 and appPackageName reads null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.appDownloadUrl);
            dest.writeString(this.gameSltUrl);
            dest.writeString(this.gamename);
            dest.writeInt(this.id);
        }

        public GameInfoBean() {
        }

        /**
         * Reads the same four fields in the order writeToParcel wrote them.
         */
        public GameInfoBean(Parcel in) {
            this.appDownloadUrl = in.readString();
            this.gameSltUrl = in.readString();
            this.gamename = in.readString();
            this.id = in.readInt();
        }

        public static final Creator<GameInfoBean> CREATOR = new Creator<GameInfoBean>() {
            @Override
            public GameInfoBean createFromParcel(Parcel source) {
                return new GameInfoBean(source);
            }

            @Override
            public GameInfoBean[] newArray(int size) {
                return new GameInfoBean[size];
            }
        };
    }

    public static class MissionsBean implements Parcelable {

        public int cid;
        public int id;
        public String name;
        public int rewardLb;
        public int rewardPoints;
        public int status;
        public int type;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All seven fields go out in declaration order, and the Parcel constructor below reads
            // them back in that same order.
            dest.writeInt(this.cid);
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeInt(this.rewardLb);
            dest.writeInt(this.rewardPoints);
            dest.writeInt(this.status);
            dest.writeInt(this.type);
        }

        public MissionsBean() {
        }

        public MissionsBean(Parcel in) {
            this.cid = in.readInt();
            this.id = in.readInt();
            this.name = in.readString();
            this.rewardLb = in.readInt();
            this.rewardPoints = in.readInt();
            this.status = in.readInt();
            this.type = in.readInt();
        }

        public static final Creator<MissionsBean> CREATOR = new Creator<MissionsBean>() {
            @Override
            public MissionsBean createFromParcel(Parcel source) {
                return new MissionsBean(source);
            }

            @Override
            public MissionsBean[] newArray(int size) {
                return new MissionsBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.category);
        dest.writeString(this.endTime);
        dest.writeInt(this.gameId);
        dest.writeInt(this.id);
        dest.writeString(this.startTime);
        // A null gameInfo is allowed: writeParcelable records null and readParcelable gives null
        // back.
        dest.writeParcelable(this.gameInfo, flags);
        // writeList writes each MissionsBean as a Parcelable value, and a null list is written as
        // -1.
        dest.writeList(this.missions);
    }

    public TaskListRsp() {
    }

    public TaskListRsp(Parcel in) {
        this.category = in.readInt();
        this.endTime = in.readString();
        this.gameId = in.readInt();
        this.id = in.readInt();
        this.startTime = in.readString();
        this.gameInfo = in.readParcelable(GameInfoBean.class.getClassLoader());
        // readList appends into the given list and uses MissionsBean's class loader to find its
        // CREATOR. A null missions list therefore comes back empty rather than null.
        this.missions = new ArrayList<MissionsBean>();
        in.readList(this.missions, MissionsBean.class.getClassLoader());
    }

    public static final Creator<TaskListRsp> CREATOR = new Creator<TaskListRsp>() {
        @Override
        public TaskListRsp createFromParcel(Parcel source) {
            return new TaskListRsp(source);
        }

        @Override
        public TaskListRsp[] newArray(int size) {
            return new TaskListRsp[size];
        }
    };
}
