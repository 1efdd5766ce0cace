/*
 * Finds the app's channel by scanning the entry names of the installed APK for the ldchannel
 * prefix and taking the text after the first match. The result is kept in a static field, so later
 * calls answer it without reading the APK again.
 */
package com.ld.sdk.account.utils;

import android.content.Context;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The channel written into the APK as an empty META-INF entry "META-INF/ldchannel_<channel>"
 * (for example ldchannel_14600-14601); "" when there is none.
 */
public class ChannelUtil {
    private static final String PREFIX = "META-INF/ldchannel_";
    private static String cached;

    public static String getChannel(Context context) {
        if (cached != null) {
            return cached;
        }
        String channel = "";
        // Try-with-resources closes the ZipFile even when reading fails.
        try (ZipFile zip = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(PREFIX)) {
                    channel = name.substring(PREFIX.length());
                    break;
                }
            }
        } catch (Exception e) {
            // no APK (tests) or unreadable
        }
        // "" is cached too, so a missing or unreadable channel is not looked for again.
        cached = channel;
        return channel;
    }
}
