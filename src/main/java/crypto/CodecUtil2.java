/*
 * decode accepts Base64 with line breaks (DEFAULT), while encode writes one unbroken line
 * (NO_WRAP).
 */
package crypto;

import android.util.Base64;

/**
 * Base64 for keys exchanged with the gateway.
 */
public class CodecUtil2 {

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
