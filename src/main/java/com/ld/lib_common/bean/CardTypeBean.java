/*
 * Holds a nested answer: editions, each with its card types, and each type with the game pools it
 * can start with. Only Type is Parcelable, so a single configuration can move between components.
 * It writes its GamePool list by hand, field by field, because GamePool is a plain class with no
 * parcel form of its own. Reader and writer must keep the same order.
 */
package com.ld.lib_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** Phone configurations a device can be changed to (cph/device/v2/card-type), by edition. */
public class CardTypeBean {
    public List<EditionType> editionTypes;

    public List<EditionType> getEditionTypes() { return editionTypes; }

    /** An edition tab and the configurations under it. */
    public static class EditionType {
        public int editionType;
        public String editionName;
        public List<Type> types;

        public List<Type> getTypes() { return types; }
    }

    /** One configuration (card type): model, memory, storage, Android version and its value. */
    public static class Type implements Parcelable {
        public int cardType;
        public String model;
        public String ram;
        public String rom;
        public String version;
        /** Screen resolution of the configuration, e.g. 720x1280. */
        public String deviceResolution;
        /** Worth of the configuration, compared to tell an upgrade from a downgrade. */
        public int values;
        /**
         * Pools offered with this configuration. A null list and an empty one come back apart
         * after a parcel round trip.
         */
        public List<PriceDataSet.GamePool> gamePoolList;

        public Type() {
        }

        /**
         * Reads the scalar fields in the exact order writeToParcel writes them, then the pool
         * list.
         */
        protected Type(Parcel in) {
            cardType = in.readInt();
            model = in.readString();
            ram = in.readString();
            rom = in.readString();
            version = in.readString();
            deviceResolution = in.readString();
            values = in.readInt();
            // The count is read first. -1 means the list was null, and it stays null; 0 gives an
            // empty list; 2 reads two pools of id, name and icon each.
            int n = in.readInt();
            if (n >= 0) {
                gamePoolList = new ArrayList<>();
                for (int i = 0; i < n; i++) {
                    // A fresh GamePool for each entry, filled in the write order: id, gameName,
                    // icon.
                    PriceDataSet.GamePool pool = new PriceDataSet.GamePool();
                    pool.id = in.readInt();
                    pool.gameName = in.readString();
                    pool.icon = in.readString();
                    gamePoolList.add(pool);
                }
            }
        }

        public int getCardType() { return cardType; }
        public String getModel() { return model; }
        public String getRam() { return ram; }
        public String getRom() { return rom; }
        public String getVersion() { return version; }
        public String getDeviceResolution() { return deviceResolution; }
        public int getValues() { return values; }
        public List<PriceDataSet.GamePool> getGamePoolList() { return gamePoolList; }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(cardType);
            dest.writeString(model);
            dest.writeString(ram);
            dest.writeString(rom);
            dest.writeString(version);
            dest.writeString(deviceResolution);
            dest.writeInt(values);
            // Null is marked with -1 rather than 0, so an empty list and a missing one stay
            // distinct.
            if (gamePoolList == null) {
                dest.writeInt(-1);
            } else {
                dest.writeInt(gamePoolList.size());
                for (PriceDataSet.GamePool pool : gamePoolList) {
                    dest.writeInt(pool.id);
                    dest.writeString(pool.gameName);
                    dest.writeString(pool.icon);
                }
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Creator that Android uses to rebuild a Type, or an array of them.
         */
        public static final Creator<Type> CREATOR = new Creator<Type>() {
            @Override
            public Type createFromParcel(Parcel in) {
                return new Type(in);
            }

            @Override
            public Type[] newArray(int size) {
                return new Type[size];
            }
        };
    }
}
