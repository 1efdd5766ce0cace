/*
 * Carries the parameters of one charge request (game, channel, user, order, product, role, server
 * and payment host). It moves them between Android Intent extras and a Serializable object.
 * wrapNewIntent writes the fields under the TAG_ keys and fills in a default payment-method list
 * when none is set. readFromIntent reads the same keys back, so both sides must keep using the
 * same constants. The nested Order holds a state and a bill number, and the nested Coupons
 * describes one coupon that can also travel as a Parcelable.
 */
package com.ld.pay.entry;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import app.pay.support.EnvChecker;

/**
 * 充值接口类
 */
public class ChargeInfo implements Serializable {
    /**
     * Fixed stream version for Java serialization. Changing it makes instances serialized with the
     * old value fail to deserialize.
     */
    public static final long serialVersionUID = 5L;
    /**
     * Extra keys shared by readFromIntent and wrapNewIntent. If a key changes on only one side,
     * that value reads back as null.
     */
    public static final String TAG_GAME_ID = "gameId";
    public static final String TAG_CHANNEL = "channel";
    public static final String TAG_SUN_CHANNEL = "sunchannel";
    public static final String TAG_APP_SECRET = "appSecret";
    public static final String TAG_UID = "uid";
    public static final String TAG_USERNAME = "username";
    public static final String TAG_ORDER_ID = "orderId";
    public static final String TAG_AMOUNT = "amount";
    public static final String TAG_PRODUCT_ID = "productId";
    public static final String TAG_PRODUCT_DESC = "productDesc";
    public static final String TAG_PRODUCT_NAME = "productName";
    public static final String TAG_ROLE_ID = "roleId";
    public static final String TAG_ROLE_NAME = "roleName";
    public static final String TAG_SERVER_ID = "serverId";
    public static final String TAG_SERVER_NAME = "serverName";
    public static final String TAG_CHARGE_LIST = "chargeList";
    public static final String TAG_PAY_HOST = "payHost";
    public static final String TAG_CHARGE_LD_RECHARGE = "LdCoinRecharge";
    public static final String TAG_CUSTOM_MONEY ="customMoney" ;

    /**
     * 游戏ID
     */
    public String gameId;
    /**
     * 渠道ID
     */
    public String channel;
    /**
     * 子渠道ID
     */
    public String sunChannel;
    /**
     * 游戏接入平台的密钥
     */
    public String appSecret;
    /**
     * 游戏订单号
     */
    public String orderId;
    /**
     * 充值金额
     */
    public String amount;
    /**
     * 商品ID
     */
    public String productId;
    /**
     * 商品描述
     */
    public String productDesc;
    /**
     * 商品名称
     */
    public String productName;
    /**
     * Role, server and user fields get no description of their own, but they are copied to and
     * from intent extras like the documented fields above.
     */
    public String roleId;
    public String roleName;
    public String serverId;
    public String serverName;
    public String uid;
    public String username;

    /**
     * 支付方式列表
     */
    public ArrayList<Integer> chargeList;
    /**
     * 支付服务器地址
     */
    public String payHost;

    /**
     * 平台币充值标记
     */
    public String isLdCoinRecharge;

    /**
     * 订单信息
     */
    public Order order;

    /**
     * 交易类型
     */
    public String tradeType;
    /**
     * 优惠券ID
     */
    public String couponsId;

    /**
     * Every field starts as null, false or 0 until readFromIntent or a caller sets it.
     */
    public ChargeInfo() {
    }

    /**
     * It must stay Serializable, because serializing a ChargeInfo also writes its order field.
     * Neither intent method copies it.
     */
    public static class Order implements Serializable {
        public int state;
        public String billNo;
    }

    /**
     * Missing extras come back as null from getStringExtra and getIntegerArrayListExtra, so the
     * result may have null fields. order, tradeType and couponsId are not read and stay null.
     * chargeList is taken as stored, without the default that wrapNewIntent applies.
     */
    public static ChargeInfo readFromIntent(Intent intent) {
        ChargeInfo info = new ChargeInfo();
        info.gameId = intent.getStringExtra(TAG_GAME_ID);
        info.channel = intent.getStringExtra(TAG_CHANNEL);
        info.sunChannel = intent.getStringExtra(TAG_SUN_CHANNEL);
        info.appSecret = intent.getStringExtra(TAG_APP_SECRET);
        info.uid = intent.getStringExtra(TAG_UID);
        info.username = intent.getStringExtra(TAG_USERNAME);
        info.chargeList = intent.getIntegerArrayListExtra(TAG_CHARGE_LIST);
        info.orderId = intent.getStringExtra(TAG_ORDER_ID);
        info.amount = intent.getStringExtra(TAG_AMOUNT);
        info.productId = intent.getStringExtra(TAG_PRODUCT_ID);
        info.productDesc = intent.getStringExtra(TAG_PRODUCT_DESC);
        info.productName = intent.getStringExtra(TAG_PRODUCT_NAME);
        info.roleId = intent.getStringExtra(TAG_ROLE_ID);
        info.roleName = intent.getStringExtra(TAG_ROLE_NAME);
        info.serverId = intent.getStringExtra(TAG_SERVER_ID);
        info.serverName = intent.getStringExtra(TAG_SERVER_NAME);
        info.payHost = intent.getStringExtra(TAG_PAY_HOST);
        info.isLdCoinRecharge = intent.getStringExtra(TAG_CHARGE_LD_RECHARGE);
        return info;
    }

    /**
     * Returns null without changing anything if either argument is null. Otherwise it returns the
     * same intent it was given, with the extras added.
     */
    public static Intent wrapNewIntent(ChargeInfo info, Intent intent) {
        if (info == null || intent == null) {
            return null;
        }
        String sunChannel = info.sunChannel;
        intent.putExtra(TAG_GAME_ID, info.gameId);
        intent.putExtra(TAG_CHANNEL, info.channel);
        intent.putExtra(TAG_SUN_CHANNEL, sunChannel);
        intent.putExtra(TAG_APP_SECRET, info.appSecret);
        intent.putExtra(TAG_UID, info.uid);
        intent.putExtra(TAG_USERNAME, info.username);
        intent.putExtra(TAG_ORDER_ID, info.orderId);
        intent.putExtra(TAG_AMOUNT, info.amount);
        intent.putExtra(TAG_PRODUCT_ID, info.productId);
        intent.putExtra(TAG_PRODUCT_DESC, info.productDesc);
        intent.putExtra(TAG_PRODUCT_NAME, info.productName);
        intent.putExtra(TAG_ROLE_ID, info.roleId);
        intent.putExtra(TAG_ROLE_NAME, info.roleName);
        intent.putExtra(TAG_SERVER_ID, info.serverId);
        intent.putExtra(TAG_SERVER_NAME, info.serverName);
        intent.putExtra(TAG_PAY_HOST, info.payHost);
        String isLdCoinRecharge = info.isLdCoinRecharge;
        // The recharge flag is written only when it is set. When it is not set, the key stays
        // absent from the intent.
        if (isLdCoinRecharge != null) {
            intent.putExtra(TAG_CHARGE_LD_RECHARGE, isLdCoinRecharge);
        }
        // 未指定支付方式时使用默认列表
        if (info.chargeList == null || info.chargeList.size() == 0) {
            // Either branch yields a list holding 1 then 3. So a request whose chargeList is null
            // or has size 0 leaves here with [1, 3].
            if (EnvChecker.isLdUtilsPresent()) {
                // This assigns back into info, so the caller's object also ends up with the
                // default list, not only the intent.
                info.chargeList = new ArrayList<Integer>() {
                    {
                        if (!TextUtils.isEmpty(sunChannel)) {
                            sunChannel.equals("12182");
                        }
                        add(1);
                        add(3);
                    }
                };
            } else {
                info.chargeList = new ArrayList<Integer>() {
                    {
                        add(1);
                        add(3);
                        if (!TextUtils.isEmpty(sunChannel)) {
                            sunChannel.equals("12182");
                        }
                    }
                };
            }
        }

        // Written after the default step, so the intent carries [1, 3] whenever the list was empty
        // or null.
        intent.putIntegerArrayListExtra(TAG_CHARGE_LIST, info.chargeList);
        return intent;
    }

    /**
     * Builds one "name:value" line per field, each ending in a newline; null values print as
     * "null". It covers only the identity, order, product, role and server fields. chargeList,
     * payHost and the fields declared after them are not included.
     */
    public String dump() {
        StringBuffer sb = new StringBuffer();
        sb.append("gameId:").append(gameId).append("\n");
        sb.append("channel:").append(channel).append("\n");
        sb.append("sunchannel:").append(sunChannel).append("\n");
        sb.append("appSecret:").append(appSecret).append("\n");
        sb.append("uid:").append(uid).append("\n");
        sb.append("username:").append(username).append("\n");
        sb.append("orderId:").append(orderId).append("\n");
        sb.append("amount:").append(amount).append("\n");
        sb.append("productId:").append(productId).append("\n");
        sb.append("productDesc:").append(productDesc).append("\n");
        sb.append("productName:").append(productName).append("\n");
        sb.append("roleId:").append(roleId).append("\n");
        sb.append("roleName:").append(roleName).append("\n");
        sb.append("serverId:").append(serverId).append("\n");
        sb.append("serverName:").append(serverName).append("\n");
        return sb.toString();
    }

    /**
     * Puts the fields on one line, including chargeList and the trade and coupon fields. order
     * prints through Object.toString, because Order does not override it.
     */
    @Override
    public String
    toString() {
        return "ChargeInfo{" +
                "gameId='" + gameId + '\'' +
                ", channel='" + channel + '\'' +
                ", sunChannel='" + sunChannel + '\'' +
                ", appSecret='" + appSecret + '\'' +
                ", username='" + username + '\'' +
                ", orderId='" + orderId + '\'' +
                ", amount='" + amount + '\'' +
                ", productId='" + productId + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", productName='" + productName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", chargeList=" + chargeList +
                ", payHost='" + payHost + '\'' +
                ", isLdCoinRecharge='" + isLdCoinRecharge + '\'' +
                ", order=" + order +
                ", tradeType='" + tradeType + '\'' +
                ", couponsId='" + couponsId + '\'' +
                '}';
    }

    /**
     * One coupon with its type, texts, deadline, availability, amounts and selection state. It can
     * be passed as a Parcelable or written with Java serialization.
     */
    public static class Coupons implements Serializable, Parcelable {


        // 券的类型
        public int type;
        // 券的名称
        public String name;
        // 券的描述信息
        public String desc;
        // 券的使用条件
        public String condition;
        // 券的编号
        public String number;
        public boolean hasDeadline;
        // 逾期时间
        public String deadline;
        // 是否可用
        public boolean isAvailable;
        // 券的使用权益
        public String couponRight;
        // 券的唯一标记id
        public String couponLogId;
        // 券剩余总额
        public int remainingAmount;
        // 使用的支付金额
        public String realAmount;
        // 是否被选中
        public boolean isSelect;
        // 某些券的最大限制
        public int maxLimit;

        public static final int COUPON_TYPE_CASH = 0x04;    //现金券
        public static final int TYPE_DISCOUNT = 0x01;
        public static final int TYPE_FULL_MINUS = 0x02;

        public Coupons() {
        }


        /**
         * Returns 0 because the parcel holds only ints, strings and bytes, with no file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in a fixed order that readFromParcel and the Parcel constructor must
         * read back identically. Each boolean goes out as one byte: 1 for true, 0 for false.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.type);
            dest.writeString(this.name);
            dest.writeString(this.desc);
            dest.writeString(this.condition);
            dest.writeString(this.number);
            dest.writeByte(this.hasDeadline ? (byte) 1 : (byte) 0);
            dest.writeString(this.deadline);
            dest.writeByte(this.isAvailable ? (byte) 1 : (byte) 0);
            dest.writeString(this.couponRight);
            dest.writeString(this.couponLogId);
            dest.writeInt(this.remainingAmount);
            dest.writeString(this.realAmount);
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
            dest.writeInt(this.maxLimit);
        }

        /**
         * Refills an existing instance in the order writeToParcel used. Any byte other than 0
         * reads back as true.
         */
        public void readFromParcel(Parcel source) {
            this.type = source.readInt();
            this.name = source.readString();
            this.desc = source.readString();
            this.condition = source.readString();
            this.number = source.readString();
            this.hasDeadline = source.readByte() != 0;
            this.deadline = source.readString();
            this.isAvailable = source.readByte() != 0;
            this.couponRight = source.readString();
            this.couponLogId = source.readString();
            this.remainingAmount = source.readInt();
            this.realAmount = source.readString();
            this.isSelect = source.readByte() != 0;
            this.maxLimit = source.readInt();
        }

        /**
         * Used by CREATOR, with the same read order as readFromParcel. Adding a field means
         * changing all three methods together.
         */
        public Coupons(Parcel in) {
            this.type = in.readInt();
            this.name = in.readString();
            this.desc = in.readString();
            this.condition = in.readString();
            this.number = in.readString();
            this.hasDeadline = in.readByte() != 0;
            this.deadline = in.readString();
            this.isAvailable = in.readByte() != 0;
            this.couponRight = in.readString();
            this.couponLogId = in.readString();
            this.remainingAmount = in.readInt();
            this.realAmount = in.readString();
            this.isSelect = in.readByte() != 0;
            this.maxLimit = in.readInt();
        }

        /**
         * Lets Android recreate single Coupons and arrays of them when it unparcels them, for
         * example from an intent extra.
         */
        public static final Creator<Coupons> CREATOR = new Creator<Coupons>() {
            @Override
            public Coupons createFromParcel(Parcel source) {
                return new Coupons(source);
            }

            @Override
            public Coupons[] newArray(int size) {
                return new Coupons[size];
            }
        };
    }
}
