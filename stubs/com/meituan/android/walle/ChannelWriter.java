// Stand-in for Walle's com.meituan.android.walle.ChannelWriter (Walle is not served by Maven Central):
// adds or replaces the channel pair (id 0x71777777, UTF-8 JSON of the extras plus "channel") in the
// APK Signing Block and moves the central directory offset in the EOCD record. Only put(...) is called.
package com.meituan.android.walle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class ChannelWriter {
    private ChannelWriter() {
    }

    /** Throws IOException when the file has no APK Signing Block (an unsigned or v1-only APK). */
    public static void put(File apkFile, String channel, Map<String, String> extraInfo) throws IOException {
        JSONObject json = new JSONObject();
        try {
            if (extraInfo != null) {
                for (Map.Entry<String, String> e : extraInfo.entrySet()) {
                    json.put(e.getKey(), e.getValue());
                }
            }
            json.put("channel", channel);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        try (RandomAccessFile f = new RandomAccessFile(apkFile, "rw")) {
            long[] where = new long[3];
            Map<Integer, byte[]> pairs = WalleChannelReader.readBlock(f, where);
            if (pairs == null) {
                throw new IOException("No APK Signing Block in " + apkFile);
            }
            pairs.put(WalleChannelReader.CHANNEL_PAIR_ID, json.toString().getBytes(StandardCharsets.UTF_8));

            // Central directory and EOCD, kept to be written again after the new block.
            byte[] tail = new byte[(int) (f.length() - where[1])];
            f.seek(where[1]);
            f.readFully(tail);

            long size = 24;
            for (byte[] value : pairs.values()) {
                size += 12 + value.length;
            }
            ByteBuffer block = ByteBuffer.allocate((int) (size + 8)).order(ByteOrder.LITTLE_ENDIAN);
            block.putLong(size);
            for (Map.Entry<Integer, byte[]> pair : pairs.entrySet()) {
                block.putLong(4 + pair.getValue().length).putInt(pair.getKey()).put(pair.getValue());
            }
            block.putLong(size).put(WalleChannelReader.MAGIC);

            long newCdOffset = where[0] + block.capacity();
            ByteBuffer.wrap(tail).order(ByteOrder.LITTLE_ENDIAN)
                    .putInt((int) (where[2] - where[1]) + 16, (int) newCdOffset);
            f.seek(where[0]);
            f.write(block.array());
            f.write(tail);
            f.setLength(f.getFilePointer());
        }
    }
}
