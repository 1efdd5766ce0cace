/*
 * Encrypts a string to Base64 and back with one AES key that is recomputed on every call, so both
 * directions always agree. Both methods fall back to passing the text through. Encrypt does so on
 * any failure. Decrypt does so when its input is empty or fails to decode and decrypt.
 */
package util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric encryption of the user fields that UserManager keeps in MMKV (id, token, name).
 * AES with a key derived from a fixed app secret; the cipher text is Base64 (no wrap).
 * A value that is not our cipher text (e.g. a plain value written by an older version)
 * is returned unchanged by {@link #decrypt(String)}.
 */
public final class CryptoUtils {

    private static final String SECRET = "cloudphone.user.store";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private CryptoUtils() {
    }

    private static SecretKeySpec key() throws Exception {
        // The first 16 bytes of the SHA-256 digest make an AES-128 key; changing SECRET or this
        // slice means no stored value decrypts any more, and decrypt then returns each one as it
        // is.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(SECRET.getBytes(StandardCharsets.UTF_8));
        byte[] k = new byte[16];
        System.arraycopy(digest, 0, k, 0, 16);
        return new SecretKeySpec(k, "AES");
    }

    public static String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key());
            byte[] out = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            // On failure the plain text is returned and gets stored as it is.
            return plain;
        }
    }

    public static String decrypt(String cipherText) {
        if (TextUtils.isEmpty(cipherText)) {
            return cipherText;
        }
        try {
            byte[] in = Base64.decode(cipherText, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key());
            return new String(cipher.doFinal(in), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, or a decoded length that is not a multiple of 16, throws, so plain text
            // such as a name comes back unchanged.
            return cipherText;
        }
    }
}
