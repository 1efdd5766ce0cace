/*
 * Puts MD5 text into one canonical form so that digests from different sources compare equal.
 */
package app.ui2;

import java.util.Locale;

/**
 * MD5 text helpers.
 */
public final class Md5Utils {
    private Md5Utils() {
    }

    /**
     * Brings an MD5 to its canonical form: 32 lower-case hex digits. Digest text built with
     * BigInteger.toString(16) loses its leading zeros (31 or fewer digits) and some sources give
     * upper case; both are repaired here. Any other character is dropped. Null stays null.
     */
    public static String fixMd5(String md5) {
        if (md5 == null) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (char c : md5.trim().toLowerCase(Locale.ROOT).toCharArray()) {
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'f')) {
                hex.append(c);
            }
        }
        // Padding goes on the left, where the lost zeros were: "0A1b" becomes "0a1b" with 28 zeros
        // in front. Text of 32 or more digits is left at its length.
        while (hex.length() < 32) {
            hex.insert(0, '0');
        }
        return hex.toString();
    }
}
