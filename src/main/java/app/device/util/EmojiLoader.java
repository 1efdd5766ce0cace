/*
 * Builds a fresh list on every call, one string per code point, turning each code point into its
 * surrogate pair with Character.toChars.
 */
package app.device.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji the comment input offers: the faces and people of Unicode's "Emoticons" block
 * (U+1F600 to U+1F64F), then a few hand and heart signs, in that order.
 */
public final class EmojiLoader {
    private static final int[] EXTRA = {0x1F44D, 0x1F44E, 0x1F44F, 0x1F64F, 0x1F4AA, 0x2764, 0x1F494, 0x1F389};

    private EmojiLoader() {
    }

    public static List<String> load() {
        List<String> emoji = new ArrayList<>();
        for (int cp = 0x1F600; cp <= 0x1F64F; cp++) {
            emoji.add(new String(Character.toChars(cp)));
        }
        for (int cp : EXTRA) {
            String e = new String(Character.toChars(cp));
            // 0x1F64F is both in the block range and in EXTRA, so this check keeps it once, at its
            // block position: 80 block entries plus 7 extras give 87.
            if (!emoji.contains(e)) {
                emoji.add(e);
            }
        }
        return emoji;
    }
}
