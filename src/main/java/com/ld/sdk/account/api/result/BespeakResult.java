/*
 * Parses the reservation answer by hand and never throws; every failure ends with code -1.
 */
package com.ld.sdk.account.api.result;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The user's game reservations: code 0 = success, info = message, list = reserved game ids. */
public class BespeakResult {
    public int code = -1;
    public String info = "";
    public List<String> list = new ArrayList<>();

    public static BespeakResult parse(String json) {
        BespeakResult result = new BespeakResult();
        // Null or empty text returns the defaults: code -1, info "" and an empty list.
        if (json == null || json.isEmpty()) {
            return result;
        }
        try {
            JSONObject obj = new JSONObject(json);
            // A missing code also yields -1.
            result.code = obj.optInt("code", -1);
            result.info = obj.optString("info");
            JSONArray array = obj.optJSONArray("list");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // optString turns numeric ids into strings, so [101] becomes "101".
                    result.list.add(array.optString(i));
                }
            }
        } catch (Exception e) {
            // Fields set before the error are kept; only code is reset.
            result.code = -1;
        }
        return result;
    }
}
