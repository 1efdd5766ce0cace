/*
 * Keeps a process-wide map of call counts stored as decimal strings, plus the time of each key's
 * latest count under the key with "Time" appended.
 */
package com.cmic.sso.sdk.util;

import android.text.TextUtils;

import com.mobile.auth.util.TimeUtil;

import java.util.HashMap;

public class CallCounter {
    public static CounterMap<String, String> counters = new CounterMap<>();

    public static class CounterMap<K, V> extends HashMap<K, V> {
        private CounterMap() {}
    }

    /**
     * 调用统计
     *
     * @param key 方法key
     */
    public static void countUp(String key) {
        try {
            String value = counters.get(key);
            int i = 0;
            // An absent or empty value starts at 0, so the first call stores "1" and the next "2";
            // a non-numeric value set by putValue throws and leaves the count unchanged.
            if (!TextUtils.isEmpty(value)) {
                i = Integer.parseInt(value);
            }
            i++;
            counters.put(key, String.valueOf(i));
            counters.put((key + "Time"), TimeUtil.getCurrentTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void putValue(String key, String value) {
        counters.put(key, value);
    }

}
