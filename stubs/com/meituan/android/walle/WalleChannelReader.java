// Stand-in for Walle's com.meituan.android.walle.WalleChannelReader (Walle is not served by Maven Central):
// reads the channel pair (id 0x71777777, a UTF-8 JSON object with "channel" plus extra keys) from the
// APK Signing Block of the app's own APK. Only the members the project calls, plus the block parsing
// that ChannelWriter shares.
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class WalleChannelReader {
    static final int CHANNEL_PAIR_ID = 0x71777777;
    static final byte[] MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);
    private static final int EOCD_SIG = 0x06054b50;
    private static final int EOCD_MIN = 22;

    private WalleChannelReader() {
    }

    /** The channel info stored in the app's APK, or null (no APK file, no signing block, no channel pair). */
    public static ChannelInfo getChannelInfo(Context context) {
        ApplicationInfo ai = context == null ? null : context.getApplicationInfo();
        if (ai == null || ai.sourceDir == null || !new File(ai.sourceDir).isFile()) {
            return null;
        }
        try (RandomAccessFile f = new RandomAccessFile(ai.sourceDir, "r")) {
            Map<Integer, byte[]> pairs = readBlock(f, new long[3]);
            byte[] value = pairs == null ? null : pairs.get(CHANNEL_PAIR_ID);
            if (value == null) {
                return null;
            }
            JSONObject json = new JSONObject(new String(value, StandardCharsets.UTF_8));
            Map<String, String> extras = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!"channel".equals(key)) {
                    extras.put(key, json.getString(key));
                }
            }
            return new ChannelInfo(json.optString("channel", null), extras);
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    /** The channel of the app's APK, or null. */
    public static String getChannel(Context context) {
        ChannelInfo info = getChannelInfo(context);
        return info == null ? null : info.getChannel();
    }

    /**
     * The id-value pairs of the APK Signing Block in file order, or null when the file has no block.
     * Fills where with {block start, central directory offset, EOCD offset}.
     */
    static Map<Integer, byte[]> readBlock(RandomAccessFile f, long[] where) throws IOException {
        long length = f.length();
        if (length < EOCD_MIN) {
            return null;
        }
        // End Of Central Directory: scan back from the end over a possible archive comment.
        int tailLen = (int) Math.min(length, EOCD_MIN + 0xFFFF);
        ByteBuffer tail = read(f, length - tailLen, tailLen);
        int eocd = -1;
        for (int i = tailLen - EOCD_MIN; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIG && i + EOCD_MIN + (tail.getShort(i + 20) & 0xFFFF) == tailLen) {
                eocd = i;
                break;
            }
        }
        if (eocd < 0) {
            return null;
        }
        long cdOffset = tail.getInt(eocd + 16) & 0xFFFFFFFFL;
        if (cdOffset < 32 || cdOffset > length - tailLen + eocd) {
            return null;
        }
        // Block footer just before the central directory: uint64 size, then the 16-byte magic.
        ByteBuffer footer = read(f, cdOffset - 24, 24);
        if (!Arrays.equals(Arrays.copyOfRange(footer.array(), 8, 24), MAGIC)) {
            return null;
        }
        long size = footer.getLong(0);
        long start = cdOffset - size - 8;
        if (size < 24 || start < 0) {
            return null;
        }
        ByteBuffer block = read(f, start, (int) (size + 8));
        if (block.getLong(0) != size) {
            return null;
        }
        Map<Integer, byte[]> pairs = new LinkedHashMap<>();
        block.position(8).limit((int) (size + 8 - 24));
        while (block.remaining() >= 12) {
            long pairLen = block.getLong();
            if (pairLen < 4 || pairLen > block.remaining()) {
                return null;
            }
            int id = block.getInt();
            byte[] value = new byte[(int) (pairLen - 4)];
            block.get(value);
            pairs.put(id, value);
        }
        where[0] = start;
        where[1] = cdOffset;
        where[2] = length - tailLen + eocd;
        return pairs;
    }

    private static ByteBuffer read(RandomAccessFile f, long offset, int len) throws IOException {
        byte[] bytes = new byte[len];
        f.seek(offset);
        f.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
