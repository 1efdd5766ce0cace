/*
 * Reads a text entry packaged inside the app's own installed APK and returns it as one string.
 * getConfigInfo delegates to readConfigInfo, which opens the APK as a zip, scans its entries for
 * the exact path in configInfoPath, and concatenates that entry's lines.
 */
package app.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ConfigInfoReader{
    public static final String configInfoPath = "META-INF/ld_config_info";

    public static String getConfigInfo(Context application) {
        return readConfigInfo(application);
    }

    // Reads the config entry packaged inside the installed APK; lines are joined without separators.
    public static String readConfigInfo(Context context) {
        // sourceDir is the on-device path of the installed base APK.
        String targetFilePath = context.getApplicationInfo().sourceDir;
        final StringBuilder stringBuilder = new StringBuilder();
        ZipFile apkFile = null;

        try {
            apkFile = new ZipFile(targetFilePath);
            Enumeration<? extends ZipEntry> entries = apkFile.entries();

            while(entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                // Names are compared exactly; the first match is read and the loop then stops.
                if (entryName.equals(configInfoPath)) {
                    InputStream inputStream = apkFile.getInputStream(entry);
                    Scanner scanner = new Scanner(inputStream);

                    while(scanner.hasNextLine()) {
                        // nextLine drops the line break, so lines "a" and "b" give "ab".
                        stringBuilder.append(scanner.nextLine());
                    }

                    // Closing the Scanner also closes the entry's input stream.
                    scanner.close();
                    break;
                }
            }
        } catch (IOException e) {
            // After an IO failure the text gathered so far is returned, which is empty if the
            // entry was never reached.
            e.printStackTrace();
        } finally {
            try {
                if (apkFile != null) {
                    apkFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // An APK without the entry yields an empty string.
        return stringBuilder.toString();
    }
}
