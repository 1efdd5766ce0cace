/*
 * Builds an RSA public key from a stored decimal string, caches that key's Base64 X.509 encoding,
 * and offers RSA and AES-CBC helpers that all pass ciphertext around as Base64 without line wraps.
 * getPublicKey derives the key lazily through generatePublicKeyString and mixString, and
 * encryptRsa accepts that same Base64 form back as its key. generateAesKey produces the SecretKey
 * and IvParameterSpec pair that encryptAes and decryptAes take. The only state shared between
 * threads is the volatile cached key string.
 */
package app.crypto;

import android.util.Base64;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import oj.f0_2;

import wj.q_2;

public final class CryptoUtils {
    // 编码后的 RSA 公钥模数，由 mixString 还原
    @dl.d
    public static final String rsaModulus = "04116855454568576062333411931390889699159076048001047804515934116503617207872995405384675981697105638414319212191214618770208462552024593951544211485724909952235807371730175379053858885112460911920825086727772338190130616526368653406709947638105754184794994656159981959094995025386135061748140950112670950644203828717440137280223617089190444319221176984699128131010582208544298149338210183381023991056645531291424005540294604471829116054750966300756093158874805515093446356886155868393507381791980921920115489968717569655046680352893666021773633451531418092441696078711521055349410593606829495520361886750658487687887";

    /**
     * Stays null until a getPublicKey call succeeds. It is volatile so that a thread reading it
     * outside the lock sees a fully published string.
     */
    @dl.e_2
    public static volatile String cachedPublicKey = null;

    @dl.d
    public static final CryptoUtils INSTANCE = new CryptoUtils();

    @dl.d
    public final String getPublicKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The field is read once into a local, so the fast path costs one volatile read and cannot
        // return null if another thread writes the field at the same moment.
        String key = cachedPublicKey;
        if (key == null) {
            synchronized (this) {
                // The field is read again under the lock because another thread may have stored
                // the key while this one waited, so concurrent callers on the same instance build
                // it only once.
                key = cachedPublicKey;
                if (key == null) {
                    // If generation throws, nothing is stored and the next call tries again.
                    key = INSTANCE.generatePublicKeyString();
                    cachedPublicKey = key;
                }
            }
        }
        return key;
    }

    // === 生成 RSA 公钥字符串（基于模数） ===
    private final String generatePublicKeyString() throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The string returned by mixString must be a base-10 integer, or BigInteger's constructor
        // throws NumberFormatException.
        BigInteger modulus = new BigInteger(mixString(rsaModulus));
        // The public exponent is always 65537, and only the modulus comes from the stored string.
        BigInteger publicExponent = new BigInteger("65537");
        RSAPublicKeySpec keySpec = new RSAPublicKeySpec(modulus, publicExponent);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = factory.generatePublic(keySpec);
        // getEncoded yields the X.509 SubjectPublicKeyInfo form, which is exactly what
        // encryptRsa's X509EncodedKeySpec parses, so the cached string can be passed straight back
        // to it.
        String encoded = Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP);
        f0_2.o(encoded, "encodeToString(publicKey.encoded, Base64.NO_WRAP)");
        return encoded;
    }

    @dl.d
    public final String encryptRsa(@dl.d byte[] data, @dl.d String key) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        f0_2.p(data, "data");
        f0_2.p(key, "key");
        // Android's Base64.decode throws IllegalArgumentException on malformed input before any
        // key parsing happens.
        byte[] decodedKey = Base64.decode(key, Base64.NO_WRAP);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decodedKey);
        KeyFactory factory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = factory.generatePublic(keySpec);
        f0_2.o(publicKey, "keyFactory.generatePublic(publicKeySpec)");
        // PKCS#1 v1.5 padding limits the data to the modulus size minus 11 bytes. For a 2048-bit
        // key that is 256 - 11 = 245 bytes, and longer data makes doFinal throw
        // IllegalBlockSizeException.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, publicKey);
        // The output length always equals the modulus size, and because the padding is random, the
        // same data encrypts differently on each call.
        String encrypted = Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
        f0_2.o(encrypted, "encodeToString(cipher.do…al(data), Base64.NO_WRAP)");
        return encrypted;
    }

    @dl.d
    public final String encryptAes(
            @dl.d String plainText,
            @dl.d SecretKey key,
            @dl.d IvParameterSpec iv
    ) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        f0_2.p(plainText, "plainText");
        f0_2.p(key, "key");
        f0_2.p(iv, "iv");
        // PKCS5Padding always adds 1 to 16 bytes. For example, 20 plaintext bytes become 32
        // ciphertext bytes and 44 Base64 characters, and an empty string becomes 16 bytes and 24
        // characters.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key length selects AES-128, 192 or 256. The IV must be 16 bytes or init throws
        // InvalidAlgorithmParameterException.
        cipher.init(1, key, iv);
        // The text is encoded with the charset in bk.d.b, and decryptAes decodes with the same
        // one, so a round trip gives back the original string.
        byte[] plainBytes = plainText.getBytes(bk.d.b);
        f0_2.o(plainBytes, "this as java.lang.String).getBytes(charset)");
        String encrypted = Base64.encodeToString(cipher.doFinal(plainBytes), Base64.NO_WRAP);
        f0_2.o(encrypted, "encodeToString(encrypted, Base64.NO_WRAP)");
        return encrypted;
    }

    @dl.d
    public final String decryptAes(
            @dl.d String cipherText,
            @dl.d SecretKey key,
            @dl.d IvParameterSpec iv
    ) {
        // Checked failures such as a wrong key or IV (BadPaddingException) or a bad Base64 string
        // propagate with their original type, even though this method declares no exceptions.
        try {
            f0_2.p(cipherText, "cipherText");
            f0_2.p(key, "key");
            f0_2.p(iv, "iv");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, key, iv);
            byte[] decoded = Base64.decode(cipherText, Base64.NO_WRAP);
            // The decoded bytes must be a whole multiple of 16, or doFinal throws
            // IllegalBlockSizeException.
            byte[] decrypted = cipher.doFinal(decoded);
            f0_2.o(decrypted, "decrypted");
            return new String(decrypted, bk.d.b);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    @dl.d
    public final AesKeyInfo generateAesKey(int keyLength) throws NoSuchAlgorithmException {
        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        // AES KeyGenerator accepts 128, 192 or 256 here, and any other value makes init throw
        // InvalidParameterException.
        keyGen.init(keyLength, new SecureRandom());
        SecretKey secretKey = keyGen.generateKey();
        byte[] meta = secretKey.getEncoded();
        String base64Key = Base64.encodeToString(meta, Base64.NO_WRAP);
        // The IV bytes are the first 16 bytes of the raw key, so anyone holding base64Key can
        // rebuild the same IV. With a 128-bit key the IV equals the whole key.
        byte[] ivBytes = Arrays.copyOfRange(meta, 0, 16);
        IvParameterSpec iv = new IvParameterSpec(ivBytes);
        f0_2.o(secretKey, "secretKey");
        f0_2.o(base64Key, "base64Key");
        return new AesKeyInfo(secretKey, iv, base64Key);
    }

    // 将字符串逆序并逐字符变换，用于还原模数
    private final String mixString(String input) {
        // Empty input is returned unchanged, which skips both passes.
        if (input.length() == 0) {
            return input;
        }

        // sum and xor start at 0 and 65535, and both stay fixed once the first pass ends.
        int sum = 0;
        int xor = 65535;
        int i = 0;

        while (i <= input.length() - 1) {
            char c = input.charAt(i);
            // A well-formed surrogate pair is stepped over as a unit and is left out of both sum
            // and xor.
            if (Character.isHighSurrogate(c) && i + 1 < input.length() && Character.isLowSurrogate(input.charAt(i + 1))) {
                i++;
            } else {
                // Every other character is folded into both accumulators through q_2.n and q_2.u.
                sum = q_2.n(sum, c);
                xor = q_2.u(xor, c);
            }
            i++;
        }

        // The second pass reads the input from the end and fills result from the front, so the
        // output comes out reversed.
        char[] result = new char[input.length()];
        int index = input.length() - 1;
        int resultIndex = 0;

        // The bound on resultIndex keeps the array writes, including the two-character write,
        // inside result.
        while (index >= 0 && resultIndex < input.length()) {
            char c = input.charAt(index);
            if (Character.isLowSurrogate(c) && index - 1 >= 0 && Character.isHighSurrogate(input.charAt(0))) {
                result[resultIndex] = input.charAt(0);
                int next = resultIndex + 1;
                result[next] = c;
                resultIndex = next + 1;
                index--;
            } else {
                // Every character maps through the same constant K = sum + xor, truncated to 16
                // bits by the cast. For input "ab" the output is the two chars K-'b' then K-'a',
                // and applying K - c twice returns c.
                result[resultIndex] = (char) (sum + xor - c);
                resultIndex++;
            }
            index--;
        }

        return new String(result);
    }

    // 以非受检方式重新抛出任意异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler
        // treats the branch as ending.
        throw (T) thrown;
    }

    /**
     * Immutable holder for an AES key, its IV and the Base64 text of the raw key bytes, with
     * value-style equals, hashCode and copy.
     */
    public static final class AesKeyInfo {

        @dl.d
        public final SecretKey secretKey;

        @dl.d
        public final IvParameterSpec iv;

        @dl.d
        public final String base64Key;

        public AesKeyInfo(@dl.d SecretKey secretKey, @dl.d IvParameterSpec iv, @dl.d String base64Key) {
            f0_2.p(secretKey, "secretKey");
            f0_2.p(iv, "iv");
            f0_2.p(base64Key, "base64Key");
            this.secretKey = secretKey;
            this.iv = iv;
            this.base64Key = base64Key;
        }

        @dl.d
        public final SecretKey getSecretKey() {
            return secretKey;
        }

        @dl.d
        public final IvParameterSpec getIv() {
            return iv;
        }

        @dl.d
        public final String getBase64Key() {
            return base64Key;
        }

        // 按位掩码决定哪些字段沿用当前实例的值
        public static AesKeyInfo copy$default(AesKeyInfo info, SecretKey secretKey, IvParameterSpec iv,
                String base64Key, int mask, Object unused) {
            // Bit 1 keeps this instance's secretKey, bit 2 its iv and bit 4 its base64Key. For
            // example, mask 5 takes only iv from the arguments. The trailing Object is ignored.
            return info.copy((mask & 1) != 0 ? info.secretKey : secretKey, (mask & 2) != 0 ? info.iv : iv,
                    (mask & 4) != 0 ? info.base64Key : base64Key);
        }

        @dl.d
        public final SecretKey component1() {
            return secretKey;
        }

        @dl.d
        public final IvParameterSpec component2() {
            return iv;
        }

        @dl.d
        public final String component3() {
            return base64Key;
        }

        @dl.d
        public final AesKeyInfo copy(@dl.d SecretKey secretKey, @dl.d IvParameterSpec iv, @dl.d String base64Key) {
            f0_2.p(secretKey, "secretKey");
            f0_2.p(iv, "iv");
            f0_2.p(base64Key, "base64Key");
            // Always builds a new instance and leaves the receiver unchanged.
            return new AesKeyInfo(secretKey, iv, base64Key);
        }

        @dl.d
        public String toString() {
            return "AESKeyInfo(secretKey=" + secretKey + ", iv=" + iv + ", base64Key=" + base64Key + ")";
        }

        public int hashCode() {
            // The three field hashes are combined as (h(secretKey) * 31 + h(iv)) * 31 +
            // h(base64Key), which uses the same fields that equals compares.
            return ((secretKey.hashCode() * 31 + iv.hashCode()) * 31 + base64Key.hashCode());
        }

        public boolean equals(@dl.e_2 Object other) {
            if (this == other) return true;
            // instanceof also returns false for null, so a null argument never reaches the field
            // comparisons.
            if (!(other instanceof AesKeyInfo)) return false;
            AesKeyInfo that = (AesKeyInfo) other;
            return f0_2.g(this.secretKey, that.secretKey)
                    && f0_2.g(this.iv, that.iv)
                    && f0_2.g(this.base64Key, that.base64Key);
        }
    }
}
