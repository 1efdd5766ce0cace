package com.ld.sdk.account;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the account SDK's native request signer (a JNI library not shipped with the source).
 * encrypt5 signs a request body: HMAC-SHA256 keyed by the app key over body, timestamp, request id
 * and device id joined with '&', as lower-case hex. The real signer's algorithm is not reproduced,
 * so the live service will not accept these signs; they let the client code run.
 */
public class LDNative {
    public static String encrypt5(String body, String timestamp, String requestId, String deviceId, String appKey) {
        try {
            String key = appKey == null ? "" : appKey;
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.isEmpty() ? new byte[1] : key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String text = body + "&" + timestamp + "&" + requestId + "&" + deviceId;
            byte[] out = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(out.length * 2);
            for (byte b : out) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
