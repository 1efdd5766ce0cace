/*
 * Gives MD5 hex digests and an AES-CBC encryption whose key and IV both come from the MD5 of a
 * timestamp, so the same timestamp always yields the same key and IV. Both md5 overloads share one
 * hex routine, and encrypt builds on it.
 */
package com.ld.sdk.account.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** Hashes and the report encryption of the account SDK. */
public class Algorithms {

    /** Lower-case hex MD5 of the UTF-8 text; "" for null. */
    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff and %02x gives two digits per byte, e.g. -1 becomes "ff" and
                // 10 becomes "0a", so a digest is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * AES/CBC/PKCS5 of [text] keyed by the request timestamp: the key is the first 16 and the IV
     * the last 16 hex characters of md5(timestamp); the result is Base64 without line breaks.
     */
    public static String encrypt(String text, String timestamp) throws Exception {
        // The 32 hex characters split into two 16-character halves, a 16-byte AES-128 key and a
        // 16-byte IV. A null timestamp makes md5 answer "", and the substring then throws.
        String keyHex = md5(timestamp);
        SecretKeySpec key = new SecretKeySpec(keyHex.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES");
        IvParameterSpec iv = new IvParameterSpec(keyHex.substring(16).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
