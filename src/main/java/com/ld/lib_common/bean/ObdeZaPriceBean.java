/*
 * Holds one price entry with public fields and getters. The entry itself is not Parcelable, but
 * its TierPrice steps are, each writing its optional upper bound behind a flag. Each tier gives a
 * count range and a unit price, held both as a float and as text.
 */
package com.ld.lib_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** One price (plan) of a phone edition, as the price list (cph/price/v2/groupList) sends it. */
public class ObdeZaPriceBean {
    public int id;
    public int cardType;
    public String name;
    public String category;
    public String description;
    public String deviceInfo;
    /** Selling price of one phone, in yuan. */
    public float price;
    /** Price before discount, in yuan. */
    public float originalPrice;
    /** Per-count prices: the unit price falls as more phones are bought at once. */
    public List<TierPrice> tierPrices;

    public int getId() { return id; }
    public int getCardType() { return cardType; }
    public String getName() { return name; }
    public String getCategory() { return category; }
    public String getDescription() { return description; }
    public String getDeviceInfo() { return deviceInfo; }
    public float getPrice() { return price; }
    public float getOriginalPrice() { return originalPrice; }
    public List<TierPrice> getTierPrices() { return tierPrices; }

    /** Unit price for a count range [ge, lt); lt null means no upper bound. */
    public static class TierPrice implements Parcelable {
        public int ge;
        /**
         * Boxed so that an open-ended top tier can hold null. For example, ge 1 with lt 5 covers 1
         * to 4 phones, and ge 5 with lt null covers 5 and more.
         */
        public Integer lt;
        public float price;
        /**
         * The same price as text, written and read right after the float.
         */
        public String priceYuan;

        public TierPrice() {
        }

        protected TierPrice(Parcel in) {
            ge = in.readInt();
            // Flag 1 means the bound follows; flag 0 leaves lt null. The flag must be read before
            // the bound, as writeToParcel writes them.
            lt = in.readInt() == 1 ? in.readInt() : null;
            price = in.readFloat();
            priceYuan = in.readString();
        }

        public int getGe() { return ge; }
        public Integer getLt() { return lt; }
        public float getPrice() { return price; }
        public String getPriceYuan() { return priceYuan; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ge);
            // Uses an int flag rather than a sentinel value, so any bound, even 0 or -1, survives
            // the round trip.
            if (lt == null) {
                dest.writeInt(0);
            } else {
                dest.writeInt(1);
                dest.writeInt(lt);
            }
            dest.writeFloat(price);
            dest.writeString(priceYuan);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TierPrice> CREATOR = new Creator<TierPrice>() {
            @Override
            public TierPrice createFromParcel(Parcel in) {
                return new TierPrice(in);
            }

            @Override
            public TierPrice[] newArray(int size) {
                return new TierPrice[size];
            }
        };
    }
}
