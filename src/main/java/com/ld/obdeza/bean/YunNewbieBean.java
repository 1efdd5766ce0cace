/*
 * Groups price entries under a category id and name. Both the group and its nested entry type
 * implement Serializable, so they can travel in serialized form.
 */
package com.ld.obdeza.bean;

import com.ld.lib_common.bean.ObdeZaPriceBean;

import java.io.Serializable;
import java.util.List;

public class YunNewbieBean implements Serializable {
    public int category;
    public String categoryName;
    public List<YunNewbieData> data;

    public static class YunNewbieData implements Serializable {
        public int id;
        public int category;
        public String name;
        public String description;
        public String deviceInfo;
        public float price;
        public int cardType;
        /**
         * Selection flag that is not taken from the source bean.
         */
        public boolean isCheck;

        /**
         * Copies seven fields of the price bean into a new entry and starts it unchecked. The copy
         * is made once, so later changes to the source bean are not seen.
         */
        public static YunNewbieData wrap(ObdeZaPriceBean bean) {
            YunNewbieData data = new YunNewbieData();
            data.id = bean.getId();
            data.cardType = bean.getCardType();
            data.name = bean.getName();
            data.price = bean.getPrice();
            data.category = bean.getCategory();
            data.description = bean.getDescription();
            data.deviceInfo = bean.getDeviceInfo();
            data.isCheck = false;
            return data;
        }
    }
}
