/*
 * Reads a text trailer from the end of a file, laid out backwards as an 8-byte marker equal to
 * MAGIC, a 2-byte little-endian length, and that many UTF-8 bytes before it. readTrailerString
 * checks the marker with hasMagic, reads the length with readShortLE, then seeks back to read the
 * text. It returns an empty string when the marker is missing or the length is not positive, and
 * null when any exception is thrown.
 */
package app.archive;

import java.io.DataInput;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** 
 * 用于读取封尾
 * 魔数前固定 2 byte长度存储
 */
public class TrailerReader {

    public static final byte[] MAGIC = new byte[]{
            108,116,108,111,118,101,122,104
        };

    public static String readTrailerString(File file) {
        String trailer = null;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            long fileLength = raf.length();
            byte[] prefix = new byte[MAGIC.length];
            // A file shorter than 8 bytes gives a negative offset here, so seek throws and the
            // method returns null.
            long startMagic = fileLength - MAGIC.length;
            raf.seek(startMagic);
            raf.readFully(prefix);
            boolean hasPrefix = hasMagic(prefix);
            if (!hasPrefix) {
                return "";
            }
            // 魔数前固定 2 byte长度存储
            long posIndicatorLength = startMagic - 2;
            raf.seek(posIndicatorLength);
            // The value is a signed short, so stored lengths of 32768 or more come back negative
            // and take the empty-string return below.
            long trailerLength = readShortLE(raf);
            if (trailerLength <= 0) {
                return "";
            }
            // 指向封尾起始位置
            long posTrailer = posIndicatorLength - trailerLength;
            raf.seek(posTrailer);
            byte[] readBytes = new byte[(int) trailerLength];
            raf.readFully(readBytes);

            trailer = new String(readBytes,"UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return trailer;
    }

    /**
     * Reads exactly two bytes low byte first, so 0x0A 0x00 gives 10.
     */
    public static short readShortLE(DataInput dataIn) throws IOException {
        byte[] dataShort = new byte[2];
        dataIn.readFully(dataShort);
        return ByteBuffer.wrap(dataShort).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    public static boolean hasMagic(byte[] bytes) {
        if (bytes.length == MAGIC.length) {
            for (int i = 0; i < MAGIC.length; i++) {
                if (bytes[i] != MAGIC[i]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
