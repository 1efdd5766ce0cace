/*
 * Finds the ZIP end-of-central-directory record of the installed APK by scanning backwards from
 * the file's end. It reads the comment length stored in that record and returns the comment as
 * trimmed UTF-8 text only when the comment ends exactly at the last byte of the file. Read errors
 * propagate to the caller.
 */
package com.ld.sdk.account.channel;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel stored in the APK's zip comment (the end-of-central-directory record), the
 * way channel packaging tools write it without touching the signed entries; null when absent.
 */
public class ChannelReader {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;

    public static String readChannel(Context context) throws Exception {
        File apk = new File(context.getApplicationInfo().sourceDir);
        if (!apk.isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long length = file.length();
            // A comment holds at most 65535 bytes, so the record starts within 22 + 65535 bytes of
            // the end. A smaller file caps the search at its own length.
            long maxBack = Math.min(length, EOCD_MIN_SIZE + 0xFFFF);
            for (long back = EOCD_MIN_SIZE; back <= maxBack; back++) {
                long pos = length - back;
                file.seek(pos);
                // ZIP fields are little-endian while RandomAccessFile reads big-endian, hence
                // reverseBytes here and for the comment length.
                if (Integer.reverseBytes(file.readInt()) == EOCD_SIGNATURE) {
                    file.seek(pos + 20);
                    int commentLength = Short.reverseBytes(file.readShort()) & 0xFFFF;
                    // For a 1000-byte file with a 10-byte comment the record sits at 968, and 968
                    // + 22 + 10 = 1000. Any other first match ends the search with null.
                    if (commentLength == 0 || pos + EOCD_MIN_SIZE + commentLength != length) {
                        return null;
                    }
                    byte[] comment = new byte[commentLength];
                    file.readFully(comment);
                    String channel = new String(comment, StandardCharsets.UTF_8).trim();
                    return channel.isEmpty() ? null : channel;
                }
            }
        }
        return null;
    }
}
