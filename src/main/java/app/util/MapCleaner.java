/*
 * Strips entries whose value is null or an empty string from a map, in place.
 */
package app.util;

import java.util.Iterator;
import java.util.Map;

public class MapCleaner {
    public static void removeEmptyEntries(Map resultMap) {
        // Removing through the keySet iterator deletes the mapping from the map itself without
        // ConcurrentModificationException; for example {a="", b=null, c=" ", d=0} becomes {c=" ",
        // d=0}.
        Iterator iterator = resultMap.keySet().iterator();

        while(iterator.hasNext()) {
            Object key = iterator.next();
            removeEmptyValue(resultMap.get(key), iterator);
        }

    }

    // Removes the iterator's current entry when its value is null or an empty string.
    public static void removeEmptyValue(Object value, Iterator iterator) {
        if (value instanceof String) {
            String buffer = (String)value;
            if (buffer.equals("")) {
                iterator.remove();
            }
        } else if (value == null) {
            iterator.remove();
        }

    }
}
