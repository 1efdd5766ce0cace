/*
 * Serialises the response with a new Gson and encodes that JSON with CacheKeys, so identical data
 * gives the encoder identical input.
 */
package util;

import com.google.gson.Gson;
import com.ld.lib_common.bean.PhoneRsp;

import app.device.util.CacheKeys;

/** A short fingerprint of a phone list, equal for equal lists (used to skip redrawing the same answer). */
public final class ResultDigest {
    private ResultDigest() {
    }

    public static String digest(PhoneRsp data) {
        return CacheKeys.encode(new Gson().toJson(data));
    }
}
