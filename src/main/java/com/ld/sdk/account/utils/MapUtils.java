/*
 * Removes, in place, the map entries whose value is null or an empty string.
 */
package com.ld.sdk.account.utils;

import java.util.Iterator;
import java.util.Map;

public class MapUtils {


    /**
     * Removes through the iterator so the key-set iteration stays valid. Other values, including
     * strings of only whitespace, are kept.
     */
    public static void remove(Object object,Iterator iterator) {
        if (object instanceof String) {
            if (((String) object).equals("")) {
                iterator.remove();
            }
        } else if (object == null) {
            iterator.remove();
        }
    }

    public static void removeNullValue(Map map) {
        Iterator iterator = map.keySet().iterator();
        while(iterator.hasNext()){
            Object key = iterator.next();
            remove(map.get(key),iterator);

        }

    }
}
