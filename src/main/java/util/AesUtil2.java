/*
 * Both directions go through doFinal, which builds a new key spec and a new Cipher on every call,
 * so calls and threads share no cipher state.
 */
package util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with a text key, as used for the bodies of the gateway connection
 * (com.brinonex.net codec): the 16-character session key gives AES-128.
 */
public class AesUtil2 {

    public static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static byte[] encrypt(String key, byte[] data) throws Exception {
        return doFinal(Cipher.ENCRYPT_MODE, key, data);
    }

    public static byte[] decrypt(String key, byte[] data) throws Exception {
        return doFinal(Cipher.DECRYPT_MODE, key, data);
    }

    public static byte[] doFinal(int mode, String key, byte[] data) throws Exception {
        // The key's UTF-8 bytes become the AES key, so there must be 16, 24 or 32 of them; any
        // other length makes init throw.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, keySpec);
        // Exceptions from init and doFinal reach the caller unwrapped.
        return cipher.doFinal(data);
    }
}
