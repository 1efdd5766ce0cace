/*
 * Turns float prices into short decimal strings via BigDecimal and draws the fraction of a price
 * string smaller. Every numeric method ends in formatPrice, so all of them share its rounding and
 * format.
 */
package app.pay.support;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Price texts of the pay screens: yuan amounts with at most two decimals, no trailing zeros. */
public final class PriceFormat {

    private PriceFormat() {
    }

    /** 12.5 → "12.5", 30.0 → "30", 9.999 → "10". */
    public static String formatPrice(float price) {
        // Float.toString gives the shortest decimal form, so 0.1f becomes "0.1" rather than the
        // float's long binary expansion. HALF_UP at two places then turns 2.345 into 2.35, and
        // toPlainString prints 30 rather than "3E+1".
        BigDecimal value = new BigDecimal(Float.toString(price)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        return value.toPlainString();
    }

    /** Same form as formatPrice, for amounts (gift, balance). */
    public static String formatAmount(float amount) {
        return formatPrice(amount);
    }

    /** The price actually paid, never below zero. */
    public static String formatRealPrice(float price) {
        // A negative input such as -3.5 shows as "0".
        return formatPrice(Math.max(price, 0f));
    }

    /** A fen (cent) amount as yuan text: 1250 → "12.5". */
    public static String fenToYuanFloat(float fen) {
        // The division happens in float before formatting: 1999 becomes 19.99 and then "19.99".
        return formatPrice(fen / 100f);
    }

    /** A fen amount given as text, as yuan text; text that is no number is returned as it is. */
    public static String yuanToFen(String fen) {
        try {
            // Reads the text as fen and divides by 100, as fenToYuanFloat does: " 250 " gives
            // "2.5". Null or non-numeric text throws inside, and the catch returns the input
            // unchanged.
            return formatPrice(Float.parseFloat(fen.trim()) / 100f);
        } catch (RuntimeException e) {
            return fen;
        }
    }

    /** The amount text with its decimals drawn smaller than the whole part. */
    public static CharSequence formatPriceSpannable(String price) {
        if (price == null) {
            return "";
        }
        SpannableString text = new SpannableString(price);
        int dot = price.indexOf('.');
        if (dot >= 0) {
            // Everything from the dot to the end, the dot included, is drawn at 60% size, so
            // "12.50" shrinks ".50"; text without a dot is left as it is.
            text.setSpan(new RelativeSizeSpan(0.6f), dot, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
