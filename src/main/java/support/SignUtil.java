/*
 * A stateless call that digests the bytes, then writes each byte as two hex digits; a new
 * MessageDigest per call keeps calls independent across threads.
 */
package support;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signature of the pay requests: the lower-case hex MD5 of the signed text, which ends with the
 * app secret, so the pay server can rebuild and compare it.
 */
public final class SignUtil {

    private SignUtil() {
    }

    public static String sign(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The high nibble comes first, then the low one, both masked so negative bytes
                // work: -1 (0xFF) gives "ff" and 10 gives "0a", keeping the leading zero so the
                // result is always 32 characters.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Wraps the checked exception, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
