/*
 * Turns a byte count into a GB, MB or KB string with two decimals.
 */
package obdeza.util;

import org.jetbrains.annotations.NotNull;

import java.text.DecimalFormat;

/**
 * 字节数 → 可读字符串（GB / MB / KB）。
 * <p>
 * 档位用整数除法判断，数值用 double 计算后格式化。
 */
public final class FileSizeFormatter {

    private FileSizeFormatter() {
    }

    public static final FileSizeFormatter INSTANCE = new FileSizeFormatter();

    @NotNull
    public final String formatSize(long fileSize) {
        DecimalFormat df = new DecimalFormat("###.00");
        // The tier test uses long integer division, so a tier is picked only when one whole unit
        // fits; for example, 1536 bytes gives 1536/1024 = 1, so the result is 1.50KB.
        if (fileSize / 1073741824 >= 1.0) {
            return df.format((double) fileSize / 1073741824) + "GB";
        } else if (fileSize / 1048576 >= 1.0) {
            return df.format((double) fileSize / 1048576) + "MB";
        } else if (fileSize / 1024 >= 1.0) {
            return df.format((double) fileSize / 1024) + "KB";
        } else {
            // Below 1024 bytes, the "0.00" pattern keeps the leading zero: 512 bytes gives 0.50KB,
            // where "###.00" would print .50KB.
            return new DecimalFormat("0.00").format((double) fileSize / 1024) + "KB";
        }
    }
}
