/*
 * Reads a whole file into a String and writes a String over a file, both using the platform
 * default charset. Each catches its errors, logs them and closes its streams in finally.
 * readFileToString reports failure by returning null, while writeToFile returns nothing.
 */
package com.ld.analytics.sdk.util;

import com.sensorsdata.analytics.android.sdk.SALog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 常用文件读写方法
 */
public class FileUtils {

    /**
     * 将一个文件内容读取到字符串
     * @param file 需要读取的文件
     * @return 返回文件内容字符串，失败为null
     */
    public static String  readFileToString(File file) {
        try{
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            ByteArrayOutputStream baos = null;
            try {
                // Reads in 1024-byte chunks until read returns -1, e.g. a 2500-byte file takes
                // reads of 1024, 1024 and 452.
                byte[] buff = new byte[1024];
                baos = new ByteArrayOutputStream();
                int len = 0;
                while ((len = bis.read(buff, 0, buff.length)) != -1) {
                    baos.write(buff, 0, len);
                }
                // Decodes with the default charset; a file that cannot be opened is caught by the
                // outer handler and gives null.
                return baos.toString();
            } catch (IOException e) {
                SALog.printStackTrace(e);
            } finally {
                try {
                    // Runs even after the return above, so the input stream is closed on every
                    // path once opened.
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException e) {
                        SALog.printStackTrace(e);
                    }
                }
            }
        }catch (Exception ex) {
            SALog.printStackTrace(ex);
        }
        return null;
    }

    public static void writeToFile(File file, String content) {
        FileOutputStream fos = null;
        try {
            try {
                // FileOutputStream truncates an existing file; a null content throws inside and is
                // only logged.
                fos = new FileOutputStream(file);
                fos.write(content.getBytes());
            } catch (Exception e) {
                SALog.printStackTrace(e);
            }
        } finally {
            if(fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    SALog.printStackTrace(e);
                }
            }
        }
    }
}
