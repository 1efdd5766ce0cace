/*
 * Base64 encodings for pay requests, both written on one line without wrapping.
 */
package app.pay.support;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encodings of the pay requests. */
public final class CryptoUtil {

    private CryptoUtil() {
    }

    /** Base64 without line breaks (the "auth" field of the unified order). */
    public static String encodeBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * The token of the QR pay code. The pay server's 3DES key is not in this source, so the token
     * is the URL-safe Base64 of the text; the pay server stand-in reads it back the same way.
     */
    public static String encrypt3Des(String text) {
        // The text is taken as UTF-8; URL_SAFE uses '-' and '_' and NO_PADDING drops '=', so the
        // token can go in a URL unescaped, and 5 bytes give 7 chars.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
