/*
 * Models one message in a support conversation. msgType doubles as the list item type, question
 * holds the fields of a user's submitted report, and answer holds reply entries, each of which may
 * point to related entries. Only QuestionBean is Parcelable, so the question is the only part of a
 * message that can be written to a Parcel.
 */
package com.ld.lib_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class RspServiceMsg implements MultiItemEntity {

    public int id;
    public String ctime;
    public QuestionBean question;
    public String header;
    public int msgType;
    public List<AnswerBean> answer;

    /**
     * The adapter's view type is whatever msgType the data carries; this class gives no special
     * handling to an unmatched value.
     */
    @Override
    public int getItemType() {
        return msgType;
    }

    public static class QuestionBean implements Parcelable {

        public String type;
        public String contact;
        public String phoneModel;
        public String network;
        public String systemVersion;
        public String appVersion;
        public String content;
        public String picture1;
        public String picture2;
        public String picture3;
        public String video1;
        public String property1;
        public String property2;
        public String property3;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fourteen strings in declaration order. The Parcel constructor must read them
         * in the same order, or each field takes its neighbour's value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.contact);
            dest.writeString(this.phoneModel);
            dest.writeString(this.network);
            dest.writeString(this.systemVersion);
            dest.writeString(this.appVersion);
            dest.writeString(this.content);
            dest.writeString(this.picture1);
            dest.writeString(this.picture2);
            dest.writeString(this.picture3);
            dest.writeString(this.video1);
            dest.writeString(this.property1);
            dest.writeString(this.property2);
            dest.writeString(this.property3);
        }

        public QuestionBean() {
        }

        /**
         * A null string written with writeString reads back as null, so unset pictures or
         * properties stay null after the round trip.
         */
        public QuestionBean(Parcel in) {
            this.type = in.readString();
            this.contact = in.readString();
            this.phoneModel = in.readString();
            this.network = in.readString();
            this.systemVersion = in.readString();
            this.appVersion = in.readString();
            this.content = in.readString();
            this.picture1 = in.readString();
            this.picture2 = in.readString();
            this.picture3 = in.readString();
            this.video1 = in.readString();
            this.property1 = in.readString();
            this.property2 = in.readString();
            this.property3 = in.readString();
        }

        /**
         * Public static CREATOR that Android uses to rebuild QuestionBean instances and arrays
         * from a Parcel.
         */
        public static final Parcelable.Creator<QuestionBean> CREATOR = new Parcelable.Creator<QuestionBean>() {
            @Override
            public QuestionBean createFromParcel(Parcel source) {
                return new QuestionBean(source);
            }

            @Override
            public QuestionBean[] newArray(int size) {
                return new QuestionBean[size];
            }
        };
    }

    /**
     * AnswerBean and RelateThesaurus are plain holders with no parcel support.
     */
    public static class AnswerBean {

        public int id;
        public String title;
        public String content;
        public String link;
        public String picture;
        public List<RelateThesaurus> relateThesaurus;
        public int linkType;
        public int guideType;
    }

    public static class RelateThesaurus {

        public int id;
        public int guideType;
        public String title;
    }
}
