/*
 * Estimates how wide a string displays, and writes a device's remaining time into a TextView as a
 * title followed by a formatted duration, built through SpanHelper.
 */
package obdeza.util;

import android.content.Context;
import android.widget.TextView;

import com.ld.obdeza.R;

/**
 * 文本宽度估算 + 剩余时长 → 富文本的助手。
 */
public class TextHelper {

    /**
     * 粗略估算字符串显示宽度：非单字节字符按 2 个宽度计。空串或 null 返回 0。
     */
    public static int measureWidth(String string) {
        if (string == null || string.equals("")) return 0;
        // For example, "ab中" has length 3 and one wide char, so its width is 4.
        return string.length() + countWideChars(string);
    }

    /** 统计非单字节字符数 —— 每个宽字符占 2× 单字符宽，需要加权。 */
    public static int countWideChars(String str) {
        int num = 0;
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            // The cast to byte keeps the low 8 bits and the cast back sign-extends, so only chars
            // 0 to 127 come back unchanged; all other chars, including 128 to 255, count as wide.
            if ((char) (byte) charArray[i] != charArray[i]) {
                num += 1;
            }
        }
        return num;
    }

    /**
     * 按剩余时长渲染 "剩余时间" 文本。
     *
     * <ul>
     *   <li>剩余天数 &gt; 6 → "X天" 或 "X天Y小时"</li>
     *   <li>剩余天数 1~6 → "X天" / "X天Y小时"，白色</li>
     *   <li>不足 1 天 → "Y小时" / "Z分钟" / "Y小时Z分钟"，白色</li>
     *   <li>非正 → "已过期"</li>
     * </ul>
     *
     * @param ctx                  用于取 strings.xml
     * @param textProgressTime     TextView
     * @param remainingTimeMinutes 剩余的总分钟数（非正数表示过期）
     */
    public static void showExpiry(Context ctx, TextView textProgressTime, long remainingTimeMinutes) {
        String titleTime = ctx.getString(R.string.common_device_time_end) + " " ;
        String common_device_day =  ctx.getString(R.string.common_day) + " " ;
        String common_device_hour =  ctx.getString(R.string.common_hour) + " "  ;
        String common_minute =  ctx.getString(R.string.common_minute) + " "   ;
        String common_device_has_expired =  ctx.getString(R.string.common_device_has_expired)  ;
        String remainingtTimeText;
        if (remainingTimeMinutes > 0) {
            // For example, 3000 minutes gives 2 days (2880 minutes) and (3000 - 2880) / 60 = 2
            // hours.
            int remainingDays = (int) (remainingTimeMinutes / (24 * 60));
            int remainingHours = (int) ((remainingTimeMinutes - remainingDays * 24 * 60) / 60);
            // Above 6 days the leftover minutes are dropped and no color is set, so the TextView's
            // own text color shows.
            if (remainingDays > 6) {
                if (remainingHours == 0) {
                    remainingtTimeText = remainingDays + common_device_day ;
                    SpanHelper.of(ctx, titleTime)
                            .append(remainingtTimeText).into(textProgressTime);
                } else {
                    remainingtTimeText = remainingDays + common_device_day  + remainingHours + common_device_hour ;
                    SpanHelper.of(ctx, titleTime)
                            .append(remainingtTimeText).into(textProgressTime);
                }
            } else {
                if (remainingDays == 0) {
                    // With zero days, this is just the minutes left after the whole hours.
                    int remainingMin = (int) (remainingTimeMinutes - remainingHours * 60);
                    remainingtTimeText = remainingHours + common_device_hour  + remainingMin + common_minute ;
                    // A zero part is dropped: 90 minutes gives 1 hour 30 minutes, 45 gives 45
                    // minutes, and 120 gives 2 hours.
                    if (remainingHours == 0) {
                        remainingtTimeText = remainingMin + common_minute ;
                    } else if (remainingMin==0){
                        remainingtTimeText = remainingHours + common_device_hour ;
                    }

                    SpanHelper.of(ctx, titleTime)
                            .append(remainingtTimeText)
                            .setForegroundColor(ctx.getResources().getColor(R.color.white))
                            .into(textProgressTime);
                } else {
                    // For example, 1500 minutes gives 1 day 1 hour, and 1440 gives 1 day.
                    remainingtTimeText = remainingDays + common_device_day  + remainingHours + common_device_hour ;
                    if (remainingDays == 0) {
                        remainingtTimeText = remainingHours + common_device_hour ;
                    } else if (remainingHours == 0) {
                        remainingtTimeText = remainingDays + common_device_day ;
                    }
                    SpanHelper.of(ctx, titleTime)
                            .append(remainingtTimeText)
                            .setForegroundColor(ctx.getResources().getColor(R.color.white))
                            .into(textProgressTime);
                }

            }

        } else {
            remainingtTimeText = common_device_has_expired;
            // Zero or negative minutes show the expiry text alone, without the title, in the
            // common_FF7E7E color.
            SpanHelper.of(ctx, remainingtTimeText)
                    .setForegroundColor(ctx.getResources().getColor(R.color.common_FF7E7E))
                    .into(textProgressTime);
        }
    }
}
