/*
 * Holds game detail data, including two nested Parcelable item types, and moves it across a
 * Parcel. writeToParcel writes the scalar fields in a fixed sequence and the Parcel constructor
 * reads them back in that same sequence. Then come the two lists, through writeList and readList,
 * which find each element's CREATOR by its class. That sequence, not declaration order, defines
 * the layout: app_type_list is declared early but travels after video_ad_img_url. oldVersionName
 * and version_code are not written, so a copy rebuilt from a parcel holds null and 0 for them.
 */
package com.ld.lib_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GameDetailRsp implements Parcelable {

    public String oldVersionName;
    public int version_code;
    public int id;
    public String gamename;
    public String game_slt_url;
    public String create_time;
    public String update_time;
    public int is_good;
    public int status;
    public int game_size;
    public int game_download_num;
    public String app_type_list;
    public String app_comment;
    public String app_context;
    public String app_img_url_1;
    public String app_img_url_2;
    public String app_img_url_3;
    public String app_img_url_4;
    public String app_video_url;
    public String app_version;
    public int app_like_num;
    public int app_type;
    public int menu_id;
    public int platform_num;
    public int sort;
    public String app_download_url;
    public String app_package_name;
    public String app_desc;
    public String package_ad_img_url;
    public String reserve_ad_img_url;
    public String video_ad_img_url;
    public int reser_num;
    public String reser_time;
    public int tag_id;
    public List<GameAboutInfosBean> gameAboutInfos;
    public List<PackageInfo> packageInfos;

    public GameDetailRsp() {

    }

    /**
     * Ten fields, parcelled in declaration order. writeToParcel and the Parcel constructor must
     * keep the same run of int and string calls, since a Parcel has no field names and any
     * mismatch shifts every later value.
     */
    public static class GameAboutInfosBean implements Parcelable {

        public int id;
        public int gameid;
        public int aboutid;
        public int action_type;
        public String action_link;
        public String action_desc;
        public int status;
        public String create_time;
        public String action_title;
        public String action_img_url;

        /**
         * Parcel list and array reads locate this CREATOR by reflection, so it must stay public,
         * static and named CREATOR.
         */
        public static final Creator<GameAboutInfosBean> CREATOR = new Creator<GameAboutInfosBean>() {
            @Override
            public GameAboutInfosBean createFromParcel(Parcel in) {
                return new GameAboutInfosBean(in);
            }

            @Override
            public GameAboutInfosBean[] newArray(int size) {
                return new GameAboutInfosBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(id);
            parcel.writeInt(gameid);
            parcel.writeInt(aboutid);
            parcel.writeInt(action_type);
            parcel.writeString(action_link);
            parcel.writeString(action_desc);
            parcel.writeInt(status);
            parcel.writeString(create_time);
            parcel.writeString(action_title);
            parcel.writeString(action_img_url);
        }

        public GameAboutInfosBean(Parcel in) {
            id = in.readInt();
            gameid = in.readInt();
            aboutid = in.readInt();
            action_type = in.readInt();
            action_link = in.readString();
            action_desc = in.readString();
            status = in.readInt();
            create_time = in.readString();
            action_title = in.readString();
            action_img_url = in.readString();
        }

        public GameAboutInfosBean() {

        }
    }

    /**
     * Has the same fields as PackageInfo except num. The byte layouts of the two therefore differ,
     * and a parcel written by one cannot be read back as the other.
     */
    public static class PackageInfosBean implements Parcelable {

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
        public String package_function;
        public String phonecheck;
        public String package_code;
        public boolean isGit = false;

        public static final Creator<PackageInfosBean> CREATOR = new Creator<PackageInfosBean>() {
            @Override
            public PackageInfosBean createFromParcel(Parcel in) {
                return new PackageInfosBean(in);
            }

            @Override
            public PackageInfosBean[] newArray(int size) {
                return new PackageInfosBean[size];
            }
        };

        public PackageInfosBean() {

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
            parcel.writeString(package_function);
            parcel.writeString(phonecheck);
            parcel.writeString(package_code);
            // isGit travels as one byte, 1 for true and 0 for false; the reader treats any nonzero
            // byte as true.
            parcel.writeByte((byte) (isGit ? 1 : 0));
        }

        public PackageInfosBean(Parcel in) {
            id = in.readInt();
            gameid = in.readInt();
            platform = in.readInt();
            package_slt_url = in.readString();
            package_desc = in.readString();
            package_name = in.readString();
            game_name = in.readString();
            package_content = in.readString();
            status = in.readInt();
            sort = in.readInt();
            package_function = in.readString();
            phonecheck = in.readString();
            package_code = in.readString();
            isGit = in.readByte() != 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The Parcel constructor below must read exactly this order, ints as ints and strings as
        // strings. Adding a field means adding it at the same position in both methods.
        parcel.writeInt(id);
        parcel.writeString(gamename);
        parcel.writeString(game_slt_url);
        parcel.writeString(create_time);
        parcel.writeString(update_time);
        parcel.writeInt(is_good);
        parcel.writeInt(status);
        parcel.writeInt(game_size);
        parcel.writeInt(game_download_num);
        parcel.writeString(app_comment);
        parcel.writeString(app_context);
        parcel.writeString(app_img_url_1);
        parcel.writeString(app_img_url_2);
        parcel.writeString(app_img_url_3);
        parcel.writeString(app_img_url_4);
        parcel.writeString(app_video_url);
        parcel.writeString(app_version);
        parcel.writeInt(app_like_num);
        parcel.writeInt(app_type);
        parcel.writeInt(menu_id);
        parcel.writeInt(platform_num);
        parcel.writeInt(sort);
        parcel.writeString(app_download_url);
        parcel.writeString(app_package_name);
        parcel.writeString(app_desc);
        parcel.writeString(package_ad_img_url);
        parcel.writeString(reserve_ad_img_url);
        parcel.writeString(video_ad_img_url);
        parcel.writeString(app_type_list);
        parcel.writeInt(reser_num);
        parcel.writeString(reser_time);
        parcel.writeInt(tag_id);
        // writeList writes the length, then each element tagged with its class. A null list is
        // written as length -1 and comes back as an empty list, not null. packageInfos goes before
        // gameAboutInfos, and the reader takes them in that order.
        parcel.writeList(packageInfos);
        parcel.writeList(gameAboutInfos);
    }

    /**
     * Mirrors writeToParcel call for call. If one side drifts, later reads misalign; for example,
     * an int would be read where a string was written.
     */
    public GameDetailRsp(Parcel in) {
        id = in.readInt();
        gamename = in.readString();
        game_slt_url = in.readString();
        create_time = in.readString();
        update_time = in.readString();
        is_good = in.readInt();
        status = in.readInt();
        game_size = in.readInt();
        game_download_num = in.readInt();
        app_comment = in.readString();
        app_context = in.readString();
        app_img_url_1 = in.readString();
        app_img_url_2 = in.readString();
        app_img_url_3 = in.readString();
        app_img_url_4 = in.readString();
        app_video_url = in.readString();
        app_version = in.readString();
        app_like_num = in.readInt();
        app_type = in.readInt();
        menu_id = in.readInt();
        platform_num = in.readInt();
        sort = in.readInt();
        app_download_url = in.readString();
        app_package_name = in.readString();
        app_desc = in.readString();
        package_ad_img_url = in.readString();
        reserve_ad_img_url = in.readString();
        video_ad_img_url = in.readString();
        app_type_list = in.readString();
        reser_num = in.readInt();
        reser_time = in.readString();
        tag_id = in.readInt();
        // Each list is created fresh so readList has a target to add into. If the written list was
        // empty or null, it stays empty.
        packageInfos = new ArrayList<>();
        in.readList(packageInfos, PackageInfosBean.class.getClassLoader());
        gameAboutInfos = new ArrayList<>();
        in.readList(gameAboutInfos, GameAboutInfosBean.class.getClassLoader());
    }

    /**
     * The platform uses this to rebuild the object from a parcel; newArray supplies typed arrays
     * for array reads.
     */
    public static final Creator<GameDetailRsp> CREATOR = new Creator<GameDetailRsp>() {
        @Override
        public GameDetailRsp createFromParcel(Parcel in) {
            return new GameDetailRsp(in);
        }

        @Override
        public GameDetailRsp[] newArray(int size) {
            return new GameDetailRsp[size];
        }
    };
}
