/*
 * Builds the XAPK folder path as StorageUtils' base directory plus a separator and "xapk"; e.g.
 * base /data/files gives /data/files/xapk. Nothing here creates the directory.
 */
package app.drive.util;

import android.content.Context;

import java.io.File;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import app.ui2.StorageUtils;

/**
 * XAPK 目录路径。
 */
public final class XapkPaths {

    @NotNull
    public static final XapkPaths INSTANCE = new XapkPaths();

    @JvmStatic
    @NotNull
    public static final String getXapkDir(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return StorageUtils.getBaseDir(context) + File.separator + "xapk";
    }
}
