/*
 * Carries one page of device records together with paging counters, a buyer count and a list of
 * recent orders. Each RecordsBean is both a multi-type list item, whose getItemType returns
 * itemType, and a Parcelable, so a single device can be passed across a Parcel. Its predicate
 * methods turn the raw codes in deviceStatus, maintainStatus, maintainRenew, cardType, deviceId
 * and remainTime into yes/no checks. Several of these build on each other; isUnusual, for example,
 * combines five others.
 */
package com.ld.lib_common.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PhoneRsp {

    public int buyUsers;
    public int current;
    public int pages;
    public boolean searchCount;
    public int size;
    public int total;
    public List<RecentOrdersBean> recentOrders;
    public List<RecordsBean> records;

    public static class RecentOrdersBean {
        public String name;
        public String nickname;
        public int num;
        public String uid;
    }


    public static class RecordsBean implements MultiItemEntity, Parcelable {

        public static final int USE_STATUS_OUT = 0;//已经过期
        public static final int TYPE_ITEM = 0;
        public static final int TYPE_TITLE = 1;
        public static final int TYPE_ITEM_SIM = 2;
        public int pushStatus;
        public int pushType;
        public String startTime, note;
        /**
         * Starts at -1 and is carried through the Parcel, so an unset position survives the round
         * trip as -1.
         */
        public int position = -1;
        public int cardPosition = 0;
        public String url;
        public int buyUsers;
        public Integer root;
        public String area;
        public String publicIp, accessPort, padCode, phoneId, ipEndTime, formatDeviceEndTime;
        /**
         * Defaults to TYPE_ITEM (0). getItemType returns this value, so a row built without
         * setting it is treated as a plain item by a multi-type adapter.
         */
        public int itemType = TYPE_ITEM;
        public String alias;
        public int deviceId;
        public int cardType;
        public long orderId;
        public long remainTime;
        public long bdRebootTime;
        public String icon;
        public String btState;
        public boolean isSelected;
        public int deviceStatus;
        public int useStatus;
        public String deviceStatusDesc;
        public boolean isFirstgetPic = true;
        public int priceId;
        public int cardId;
        public int duration;
        public SaleInfo saleInfo;
        public Uri uri;
        public int ipVipType;


        public int groupId;
        public String bgBase64;
        public int linkType;
        public byte[] bg;

        public boolean isGuide = false;
        /**
         * Starts at -100, which is neither 1 nor 2, so a new bean counts as neither
         * isSysFutureMaintain nor isSysMaintaining until the field is set.
         */
        public int maintainStatus = -100;
        public String maintainInfo;

        /**
         * Starts at 1. isSysMaintainingNotAllowRenew needs this to be 0, so with the default that
         * check is false.
         */
        public int maintainRenew = 1;

        public String formatIpEndTime;

        public long lendRemainTime;

        public RecordsBean() {

        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; adding, removing or
         * reordering a field in one method without the other shifts every later read. Fields not
         * written there, such as url, priceId, isGuide or lendRemainTime, keep their initializer
         * values after unparcelling (null, 0 or false).
         */
        public RecordsBean(Parcel in) {
            itemType = in.readInt();
            alias = in.readString();
            deviceId = in.readInt();
            cardType = in.readInt();
            orderId = in.readLong();
            remainTime = in.readLong();
            bdRebootTime = in.readLong();
            icon = in.readString();
            btState = in.readString();
            isSelected = in.readByte() != 0;
            startTime = in.readString();
            deviceStatus = in.readInt();
            useStatus = in.readInt();
            deviceStatusDesc = in.readString();
            isFirstgetPic = in.readByte() != 0;
            note = in.readString();
            position = in.readInt();
            cardPosition = in.readInt();
            // saleInfo and uri may be null: writeParcelable records null for them and
            // readParcelable returns null.
            saleInfo = in.readParcelable(SaleInfo.class.getClassLoader());
            uri = in.readParcelable(Uri.class.getClassLoader());
            ipVipType = in.readInt();
            phoneId = in.readString();
            publicIp = in.readString();
            accessPort = in.readString();
            padCode = in.readString();
            ipEndTime = in.readString();
            area = in.readString();
            formatDeviceEndTime = in.readString();
            maintainInfo = in.readString();
            maintainStatus = in.readInt();
            maintainRenew = in.readInt();
            groupId = in.readInt();
        }

        /**
         * Booleans go out as one byte, 1 for true and 0 for false, which the Parcel constructor
         * turns back into a boolean with != 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(itemType);
            dest.writeString(alias);
            dest.writeInt(deviceId);
            dest.writeInt(cardType);
            dest.writeLong(orderId);
            dest.writeLong(remainTime);
            dest.writeLong(bdRebootTime);
            dest.writeString(icon);
            dest.writeString(btState);
            dest.writeByte((byte) (isSelected ? 1 : 0));
            dest.writeString(startTime);
            dest.writeInt(deviceStatus);
            dest.writeInt(useStatus);
            dest.writeString(deviceStatusDesc);
            dest.writeByte((byte) (isFirstgetPic ? 1 : 0));
            dest.writeString(note);
            dest.writeInt(position);
            dest.writeInt(cardPosition);
            dest.writeParcelable(saleInfo, flags);
            dest.writeParcelable(uri, flags);
            dest.writeInt(ipVipType);
            dest.writeString(phoneId);
            dest.writeString(publicIp);
            dest.writeString(accessPort);
            dest.writeString(padCode);
            dest.writeString(ipEndTime);
            dest.writeString(area);
            dest.writeString(formatDeviceEndTime);
            dest.writeString(maintainInfo);
            dest.writeInt(maintainStatus);
            dest.writeInt(maintainRenew);
            dest.writeInt(groupId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this public static CREATOR field to rebuild RecordsBean objects and
         * arrays from a Parcel.
         */
        public static final Creator<RecordsBean> CREATOR = new Creator<RecordsBean>() {
            @Override
            public RecordsBean createFromParcel(Parcel in) {
                return new RecordsBean(in);
            }

            @Override
            public RecordsBean[] newArray(int size) {
                return new RecordsBean[size];
            }
        };

        /**
         * Checks the decimal text of deviceId. For example, 7105 gives "7105" and true, 17 gives
         * false, and a negative id such as -7 gives "-7" and false.
         */
        public boolean isTencentDevice() {
            return String.valueOf(deviceId).startsWith("7");
        }

        public static boolean isLDYun(int cardType) {
            return true;
        }

        public boolean isLDYun() {
            return isLDYun(cardType);
        }

        public boolean isResetting() {
            return deviceStatus == 3 || deviceStatus == 7 || deviceStatus == -5;
        }

        public boolean isRestarting() {
            return deviceStatus == 4 || deviceStatus == 5 || deviceStatus == -6;
        }

        /**
         * Needs deviceStatus 2 and no ongoing maintenance. deviceStatus 2 with maintainStatus 2
         * gives false, and such a device counts as isUnusual instead.
         */
        public boolean isRunning() {
            return deviceStatus == 2 && maintainStatus != 2;
        }

        public boolean isFaulting() {
            return deviceStatus == -1;
        }

        /**
         * Integer division rounds toward zero: remainTime 1439 gives 23 and true, 1440 gives 24
         * and false, and any negative value gives true.
         */
        public boolean isLessThan24Hours() {
            return remainTime / 60 < 24;
        }

        public boolean isAD() {
            return cardType == 100;
        }

        public boolean isDataRecovering() {
            return deviceStatus == -90;
        }

        /**
         * True if any of five checks holds. isSysMaintaining looks only at maintainStatus, so a
         * device can be unusual while deviceStatus still reads 2.
         */
        public boolean isUnusual() {
            return isResetting() || isRestarting() || isDataRecovering() || isSysMaintaining() || isFaulting();
        }


        public boolean isSelected() {
            return isSelected;
        }


        @Override
        public int getItemType() {
            return itemType;
        }


        public boolean isSysFutureMaintain() {
            return maintainStatus == 1;
        }

        public boolean isSysMaintaining() {
            return maintainStatus == 2;
        }

        public boolean isSysMaintainingNotAllowRenew() {
            return isSysMaintaining() && maintainRenew == 0;
        }

        /**
         * False during maintenance or while resetting or restarting. Unlike isUnusual, it ignores
         * faulting and data recovery, so a device with deviceStatus -1 or -90 still passes.
         */
        public boolean isEnableRestartReset() {
            return maintainStatus != 2 && !isResetting() && !isRestarting();
        }
    }
}
