/*
 * Helpers for tiered prices: display text, the tier covering a count, and a range label. A tier
 * covers the half-open range from ge up to but not including lt, and a null lt means no upper
 * bound.
 */
package app.pay.model;

import com.ld.lib_common.bean.ObdeZaPriceBean;

import java.util.List;

import app.pay.support.PriceFormat;
import strings.PayStringUtils;

public final class TierPriceKt {

    /**
     * A blank or null priceYuan falls back to formatting the raw price through PriceFormat.
     */
    public static final String displayPrice(ObdeZaPriceBean.TierPrice price) {
        String priceYuan = price.getPriceYuan();
        if (PayStringUtils.isBlank(priceYuan)) {
            priceYuan = null;
        }
        if (priceYuan == null) {
            priceYuan = PriceFormat.formatPrice(price.getPrice());
        }
        return priceYuan;
    }

    public static final ObdeZaPriceBean.TierPrice findTierPrice(List<ObdeZaPriceBean.TierPrice> list, int duration) {
        // The first covering tier in list order wins, so overlapping tiers resolve to the earliest
        // one; returns null when none covers the value.
        for (ObdeZaPriceBean.TierPrice tier : list) {
            Integer lt = tier.getLt();
            boolean minOk = duration >= tier.getGe();
            boolean maxOk = lt == null || duration < lt.intValue();
            if (minOk && maxOk) {
                return tier;
            }
        }
        return null;
    }

    public static final String rangeLabel(ObdeZaPriceBean.TierPrice price) {
        Integer lt = price.getLt();
        // lt is exclusive, so the last included count is lt minus 1. Examples: ge 3 with lt 6
        // gives 3～5台, ge 3 with lt 4 gives 3台, and ge 10 with no lt gives 10台及以上.
        Integer upperBound = lt == null ? null : lt.intValue() - 1;
        if (upperBound == null) {
            return price.getGe() + "台及以上";
        }
        if (upperBound.intValue() <= price.getGe()) {
            return price.getGe() + "台";
        }
        return price.getGe() + "～" + upperBound + "台";
    }
}
