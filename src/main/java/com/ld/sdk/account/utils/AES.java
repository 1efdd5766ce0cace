/*
 * AES in ECB mode with PKCS5 padding: Encrypt turns UTF-8 text into Base64 without line breaks and
 * Decrypt reverses it, each call building a fresh Cipher from the key's UTF-8 bytes.
 */
package com.ld.sdk.account.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES/ECB/PKCS5 with a 16-byte text key; cipher text as Base64 (no wrap). Used by AesUtil. */
public final class AES {
    private AES() {
    }

    public static String Encrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key's UTF-8 bytes must be 16, 24 or 32 long, or init throws InvalidKeyException.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String Decrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        // A wrong key or altered text usually fails in doFinal with a padding error.
        return new String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }
}
