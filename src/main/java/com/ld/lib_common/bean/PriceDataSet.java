/*
 * Nested holder of the price list: editions hold types, and each type holds its ObdeZaPriceBean
 * plans. GamePool lives here as a plain class and is reused by CardTypeBean.Type, which parcels
 * its three fields by hand because GamePool has no parcel form. All fields are public and start
 * null or 0 until they are filled.
 */
package com.ld.lib_common.bean;

import java.util.List;

/** Price list of the shop (cph/price/v2/groupList): editions, their phone types and prices. */
public class PriceDataSet {
    public List<EditionType> editionTypes;

    public List<EditionType> getEditionTypes() { return editionTypes; }

    /** An edition ("VIP" tab) with the phone types sold under it. */
    public static class EditionType {
        public int editionType;
        public String editionName;
        public List<Type> types;

        public List<Type> getTypes() { return types; }
        public String getEditionName() { return editionName; }
        public int getEditionType() { return editionType; }
    }

    /** One phone type (card type) and its prices. */
    public static class Type {
        public int cardType;
        public String name;
        /**
         * Plans of this card type; each plan may carry its own count tiers.
         */
        public List<ObdeZaPriceBean> cphPriceList;

        public int getCardType() { return cardType; }
        public List<ObdeZaPriceBean> getCphPriceList() { return cphPriceList; }
    }

    /** A game pool (scenario with pre-installed games) that a new phone can start with. */
    public static class GamePool {
        public int id;
        public String gameName;
        public String icon;

        public int getId() { return id; }
        public String getGameName() { return gameName; }
        public String getIcon() { return icon; }
    }
}
