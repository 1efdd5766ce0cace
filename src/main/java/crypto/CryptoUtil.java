/*
 * Turns PKCS#8 key bytes into an RSA private key and decrypts one block with PKCS#1 v1.5 padding.
 * A new KeyFactory and Cipher are made on every call, so no state is shared between threads.
 * Malformed key bytes or ciphertext throw from generatePrivate or doFinal.
 */
package crypto;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA decryption with the client's private key (PKCS#8 bytes), used in the gateway handshake to
 * recover the session key.
 */
public class CryptoUtil {

    public static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return cipher.doFinal(data);
    }
}
