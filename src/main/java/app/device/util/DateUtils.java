/*
 * Converts between dates, epoch milliseconds and display strings: gaps between two dates,
 * remaining-time and relative-time labels built from localized unit strings, clock-style
 * durations, and fixed-pattern formatting. Most fixed-pattern output funnels through formatMillis
 * and formatDate, which fall back to yyyy-MM-dd HH:mm:ss when no pattern is given. Every
 * SimpleDateFormat is created per call in the default time zone, except the fallback in
 * formatRelative, which pins GMT+08:00. The methods share no mutable state; only the MS_PER
 * constants are shared.
 */
package app.device.util;

import android.content.Context;
import android.text.TextUtils;

import com.ld.lib_common.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    /**
     * The four MS_PER constants are used throughout this class; each is built from the one before.
     */
    public static final long MS_PER_SECOND = 1000;

    public static final long MS_PER_MINUTE = MS_PER_SECOND * 60;

    public static final long MS_PER_HOUR = MS_PER_MINUTE * 60;

    public static final long MS_PER_DAY = MS_PER_HOUR * 24;

    public static final int TYPE_NONE = 0;
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;

    /**
     * 两个时间之间的天数
     */
    public static int daysBetween(Date date1, Date date2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // Formatting and reparsing with a seconds-level pattern drops each date's
            // milliseconds, so the gap is measured between whole seconds.
            Date fmt1 = format.parse(format.format(date1));
            Date fmt2 = format.parse(format.format(date2));
            Calendar cal = Calendar.getInstance();
            cal.setTime(fmt1);
            long time1 = cal.getTimeInMillis();
            cal.setTime(fmt2);
            long time2 = cal.getTimeInMillis();
            // Integer division truncates toward zero: 47 hours gives 1, and -47 hours gives -1.
            long between_days = (time2 - time1) / MS_PER_DAY;

            // The long day count becomes an int by way of its decimal string.
            return Integer.parseInt(String.valueOf(between_days));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when reparsing fails; this 0 looks the same as two dates less than a day
        // apart.
        return 0;

    }


    /**
     * 两个时间之间的小时数
     */
    public static double hoursBetween(Date date1, Date date2) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date fmt1 = format.parse(format.format(date1));
            Date fmt2 = format.parse(format.format(date2));
            Calendar cal = Calendar.getInstance();
            cal.setTime(fmt1);
            long time1 = cal.getTimeInMillis();
            cal.setTime(fmt2);
            long time2 = cal.getTimeInMillis();
            // Fractional result: dates 90 minutes apart give 5,400,000 / 3,600,000 = 1.5; the
            // result is negative when date2 is earlier.
            double between_hour = (time2 - time1) / (1000 * 3600d);

            return between_hour;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 两个时间之间的分钟数
     */
    public static double minutesBetween(Date date1, Date date2) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date fmt1 = format.parse(format.format(date1));
            Date fmt2 = format.parse(format.format(date2));
            Calendar cal = Calendar.getInstance();
            cal.setTime(fmt1);
            long time1 = cal.getTimeInMillis();
            cal.setTime(fmt2);
            long time2 = cal.getTimeInMillis();
            // Divides by 60,000 ms, so dates 90 seconds apart give 1.5.
            double between_hour = (time2 - time1) / (1000 * 60d);

            return between_hour;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 有效期
     */
    public static String formatRemainingDays(long mins, Context context) {
        // The input is a count of minutes, and 1440 is minutes per day; zero or negative means
        // expired. Example: mins = 10,000 gives day 6 and hour (10,000 - 8,640) / 60 = 22, so the
        // last branch returns 6 days 22 hours, and the 40 leftover minutes are dropped.
        if (mins > 0) {
            int day = (int) (mins / 1440);
            int hour = (int) ((mins - day * 1440) / 60);
            String unitDay = context.getString(R.string.common_day);
            String unitHour = context.getString(R.string.common_hour);
            String unitMinute = context.getString(R.string.common_minute);
            //大于6天，显示天和小时，例如10天，小时为0不显示，显示10天
            if (day > 6) {
                // For example, mins = 10,080 gives day 7 and hour 0, so only the day part is
                // shown.
                if (hour == 0) {
                    return day + unitDay;
                }
                return day + unitDay + hour + unitHour;
            } else if (day == 0) {//不到1天，显示小时和分钟
                // Example: mins = 125 gives hour 2 and minO 5, so 2 hours 5 minutes; mins = 45
                // gives hour 0, so 45 minutes only.
                int minO = (int) (mins - hour * 60);
                String hm = hour + unitHour + minO + unitMinute;
                if (hour == 0) {//不到1小时显示分钟
                    hm = minO + unitMinute;
                }
                // This is checked after the hour test, so it wins when both apply; because mins >
                // 0, hour and minO are never both 0.
                if (minO == 0) {//整点小时不显示分钟 例如2小时
                    hm = hour + unitHour;
                }
                return hm;
            } else {
                String hm = day + unitDay + hour + unitHour;
                if (day == 0) {//天数0 不显示天
                    hm = hour + unitHour;
                }
                if (hour == 0) {//小时数0 不显示小时
                    hm = day + unitDay;
                }
                return hm;
            }
        } else {
            // This string is returned for every mins of 0 or less.
            return context.getString(R.string.common_device_has_expired);
        }
    }
    /**
     * 剩余时间(分钟)
     */
    public static long minutesUntil(String end) {
        long minute = 0;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // "to" is now and "from" is the end time, so the result stays positive while the end
            // is ahead. Division truncates toward zero: an end 90 s ahead gives 1, and one 90 s
            // past gives -1. An unparsable or null end is caught and returns 0.
            long to = System.currentTimeMillis();
            Date dateEnd = format.parse(end);
            long from = dateEnd.getTime();
            //分钟
            minute = (from - to) / MS_PER_MINUTE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minute;
    }


    /**
     * 格式化时间
     *
     * @param timeMillis
     * @return
     */
    public static String formatTimeAgo(long timeMillis, Context context) {
        // The bound is strict, so a gap more than 604,800,000 ms old shows a plain yyyy-MM-dd
        // date. A timeMillis of 0 or less also lands there, and formatMillis then returns null.
        long OneWeekMillis = 7 * MS_PER_DAY;

        long now = System.currentTimeMillis();

        // A future timeMillis gives a negative space, which passes no threshold and ends in the
        // just-now string.
        long space = now - timeMillis;
        if (space > OneWeekMillis) {
            return formatMillis(timeMillis, "yyyy-MM-dd");
        }


        String agoMessage = context.getString(R.string.common_ago);
        String dayMessage = context.getString(R.string.common_day);
        String hourMessage = context.getString(R.string.common_hour1);
        String minuteMessage = context.getString(R.string.common_minute);

        long dayUnit = MS_PER_DAY;
        // The thresholds are strict, so exactly one day falls through to hours and gives 24 hours
        // ago; 1.5 days gives 1 day ago.
        if (space > dayUnit) {
            long day = space / dayUnit;
            return day + dayMessage + agoMessage;
        }

        long hourUnit = MS_PER_HOUR;
        if (space > hourUnit) {
            long hour = space / hourUnit;
            return hour + hourMessage + agoMessage;
        }

        long minuteUnit = MS_PER_MINUTE;
        if (space > minuteUnit) {
            long minute = space / minuteUnit;
            return minute + minuteMessage + agoMessage;
        }

        // Reached for gaps of 60 seconds or less.
        return context.getString(R.string.common_just_now);
    }

    /**
     * 时间戳转时:分
     * @param timeMillis
     * @return
     */
    public static String formatHourMinute(long timeMillis) {
        Date date = new Date(timeMillis);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        return formatter.format(date);
    }

    /**
     * Splits a millisecond duration into {days, hours, minutes, seconds}, each taken from the
     * remainder of the larger unit; leftover milliseconds are dropped. Example: 90,061,500 ms
     * gives {1, 1, 1, 1}. A negative input gives negative parts, because Java remainders keep the
     * dividend's sign.
     */
    public static long[] splitDuration(long ms) {
        long day = ms / MS_PER_DAY;
        ms = ms % MS_PER_DAY;
        long hour = ms / MS_PER_HOUR;
        ms = ms % MS_PER_HOUR;
        long minute = ms / MS_PER_MINUTE;
        ms = ms % MS_PER_MINUTE;
        long second = ms / MS_PER_SECOND;
        return new long[]{day, hour, minute, second};
    }

    public static String formatSmartDateTime(long millis) {
        // The current year is read before setTimeInMillis replaces the calendar's time, so these
        // two steps must stay in this order. Dates in another year get a year prefix, and millis
        // of 0 or less return null through formatMillis.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(millis);
        if (year != calendar.get(Calendar.YEAR)) {
            return formatMillis(millis, "yyyy-MM-dd HH:mm");
        }
        return formatMillis(millis, "MM-dd HH:mm");
    }

    /**
     * Pads each field to two digits. For example, 5 gives 00:05, 754 gives 12:34, 3,725 gives
     * 01:02:05, and hours are not capped, so 360,000 gives 100:00:00.
     */
    public static String formatSeconds(int seconds) {
        if (seconds < 10) {
            return "00:0" + seconds;
        } else if (seconds < 60) {
            return "00:" + seconds;
        } else if (seconds < 60 * 60) {
            int minute = seconds / 60;
            int second = seconds - minute * 60;
            if (minute < 10) {
                if (second < 10) {
                    return "0" + minute + ":0" + second;
                } else {
                    return "0" + minute + ":" + second;
                }
            } else {
                if (second < 10) {
                    return minute + ":0" + second;
                } else {
                    return minute + ":" + second;
                }
            }
        } else {
            int hour = seconds / (60 * 60);
            int minute = (seconds - hour * 60 * 60) / 60;
            int second = (seconds - hour * 60 * 60 - minute * 60);
            if (hour < 10) {
                if (minute < 10) {
                    if (second < 10) {
                        return "0" + hour + ":0" + minute + ":0" + second;
                    } else {
                        return "0" + hour + ":0" + minute + ":" + second;
                    }
                } else {
                    if (second < 10) {
                        return "0" + hour + ":" + minute + ":0" + second;
                    } else {
                        return "0" + hour + ":" + minute + ":" + second;
                    }
                }
            } else {
                if (minute < 10) {
                    if (second < 10) {
                        return hour + ":0" + minute + ":0" + second;
                    } else {
                        return hour + ":0" + minute + ":" + second;
                    }
                } else {
                    if (second < 10) {
                        return hour + ":" + minute + ":0" + second;
                    } else {
                        return hour + ":" + minute + ":" + second;
                    }
                }
            }
        }
    }

    /**
     * Only the absolute gap is compared, not the clock hour: the result is true when the instants
     * are under 3,600,000 ms apart in either order. So 10:50 and 11:10 give true, while 10:00 and
     * 11:00 give false.
     */
    public static boolean isSameHour(long olderTimeMillis, long newerTimeMillis) {
        long intervalMillis = Math.abs(newerTimeMillis - olderTimeMillis);
        long intervalSeconds = intervalMillis / MS_PER_SECOND;
        long intervalMinutes = intervalSeconds / 60;
        long intervalHours = intervalMinutes / 60;
        return !(intervalHours > 0);
    }

    public static boolean isSameDay(Date date, Context context) {
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Compares date with the current moment by their yyyy-MM-dd strings in the default time
        // zone.
        if (simpleFormat.format(date).toString().equals(simpleFormat.format(new Date()).toString())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 返回 HH:mm:ss 格式
     *
     * @param timeMillis
     * @return
     */
    public static String formatHms(long timeMillis) {
        Date date = new Date(timeMillis);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        return formatter.format(date);
    }

    /**
     * 返回 月日 时:分 格式
     * @param timeMillis
     * @return
     */
    public static String formatMonthDayTime(long timeMillis) {
        Date date = new Date(timeMillis);
        // The pattern puts two spaces between the day and the time.
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日  HH:mm");
        return formatter.format(date);
    }

    /**
     * 返回 MM-dd HH:mm:ss 格式
     * @param timeMillis
     * @return
     */
    public static String formatMonthDayTimeSec(long timeMillis) {
        Date date = new Date(timeMillis);
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss");
        return formatter.format(date);
    }


    /**
     * 默认格式
     *
     * @param timeMillis
     * @return
     */
    public static String formatDefault(long timeMillis) {
        // A null pattern makes formatDate use yyyy-MM-dd HH:mm:ss.
        return formatMillis(timeMillis, null);
    }

    public static String formatMillis(long timeMillis, String format) {
        // Millis of 0 or less count as no timestamp, so callers must handle a null string.
        if (timeMillis <= 0) {
            return null;
        }
        return formatDate(new Date(timeMillis), format);
    }

    public static String formatNow(String format) {
        return formatDate(new Date(), format);
    }

    public static String formatDate(Date date, String format) {
        if (date == null) {
            return null;
        }
        // TextUtils.isEmpty is true for both null and "", so either one selects the default
        // pattern.
        if (TextUtils.isEmpty(format)) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    /**
     * 转换成 多久以前 的相对时间格式
     **/
    public String formatRelative(Date dateBefore, Date dateAfter, Context context) {
        // This is an instance method, unlike the rest of the class, so it needs a DateUtils
        // object.
        if (dateBefore == null || dateAfter == null) {
            return null;
        }

        String pre = context.getString(R.string.common_ago);
        String day = context.getString(R.string.common_day);
        String hour = context.getString(R.string.common_hour1);
        String min = context.getString(R.string.common_minute);
        String sec = context.getString(R.string.common_second);
        String week = context.getString(R.string.common_week);
        // The gap is dateAfter minus dateBefore. A negative gap counts as under one minute, so
        // -5,000 ms yields -5 seconds.
        long l = dateAfter.getTime() - dateBefore.getTime();
        // Each tier uses strict less-than, so exactly 60,000 ms reads as 1 minute and exactly one
        // day reads as 1 day.
        if (l < MS_PER_MINUTE) {
            long s = (l / MS_PER_SECOND);
            return s + sec + pre;
        } else if (l < MS_PER_HOUR) {
            long m = (l / 1000 / (60));
            return m + min + pre;
        } else if (l < MS_PER_DAY) {
            long h = (l / 60 / (60) / 1000);
            return h + hour + pre;
        } else if (l < (7 * 24 * 3600 * 1000)) {
            long d = (l / 1000 / (60) / 60 / 24);
            return d + day + pre;
        } else if (l < 4L * 7 * 24 * 3600 * 1000) { // 1个月以内
            // Whole weeks, truncated: 20 days gives 2.
            long h = (l / 1000 / (60) / 60 / 24 / 7);
            return h + week + pre;
        } else {
            // Four weeks or more shows the absolute time of dateBefore, rendered in GMT+08:00
            // rather than in the device zone.
            SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            simpleDate.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            return simpleDate.format(dateBefore);
        }
    }
}
