/*
 * Hex-encodes SHA-1 or MD5 digests of UTF-8 text, for the QR login's signature and nonce.
 */
package app.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Hashes of the WeChat QR login: SHA-1 of the signed parameter string, MD5 of the nonce. */
public class HashUtil {

    public static String signatureHash(String text) {
        return hex("SHA-1", text);
    }

    public static String nonceHash(String text) {
        return hex("MD5", text);
    }

    private static String hex(String algorithm, String text) {
        try {
            // A null text is hashed as if it were empty, and any failure returns "".
            byte[] digest = MessageDigest.getInstance(algorithm).digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff stops sign extension, so byte -1 prints as "ff" and small
                // bytes keep their leading zero.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
