/*
 * Schedules and cancels up to three one-shot exact wake-up alarms that deliver ACTION_ALARM to
 * AlarmReceiver, at 10, 30 and 60 minutes after the call. Each delay has its own request code, so
 * the three PendingIntents stay distinct instead of replacing one another. Cancelling rebuilds the
 * same intent (component, action and package) so the system can match the existing PendingIntent.
 */
package com.ld.sdk.account.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ld.sdk.account.api.AlarmReceiver;

/**
 * 自动登录相关
 */
public class AlarmHelper {
    public static final String LOGIN_TIME = "need_alarm_login_time";
    public static final String ACTION_ALARM = "com.ld.autologin.ACTION_ALARM";
    /**
     * 10分钟定时的请求码
     */
    public static final int REQUEST_CODE_10 = 112310;

    /**
     * 30分钟定时的请求码
     */
    public static final int REQUEST_CODE_30 = 112330;

    /**
     * 60分钟定时的请求码
     */
    public static final int REQUEST_CODE_60 = 112360;


    /**
     * 取消定时任务
     */
    public static void cancelAlarm(Context context) {
        cancelAlarm(context, REQUEST_CODE_10);
        cancelAlarm(context, REQUEST_CODE_30);
        cancelAlarm(context, REQUEST_CODE_60);
    }

    /**
     * 开启用户数据刷新定时任务（10、30、60分钟）
     */
    public static void setTwoDaysAlarm(Context context) {
        // Calling this again moves all three alarms to new times measured from now. Each
        // PendingIntent is reused, and setting an alarm for an existing PendingIntent replaces its
        // earlier trigger.
        setTwoDaysAlarm(context, 10, REQUEST_CODE_10);
        setTwoDaysAlarm(context, 30, REQUEST_CODE_30);
        setTwoDaysAlarm(context, 60, REQUEST_CODE_60);
    }

    /**
     * 取消定时任务
     */
    public static void cancelAlarm(Context context, int requestCode) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(AlarmHelper.ACTION_ALARM);
        intent.setPackage(context.getPackageName());
        // FLAG_NO_CREATE returns null when no matching alarm intent exists, so cancelling an alarm
        // that was never set does nothing.
        int flag = PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, intent, flag);
        if (pi != null) {
            alarmMgr.cancel(pi);
            // Clearing the alarm and then cancelling the PendingIntent itself means a later
            // FLAG_NO_CREATE lookup for this code returns null.
            pi.cancel();
        }
    }

    /**
     * 开启用户数据刷新定时任务
     * <p>
     * 注意：系统重启后，定时器会停
     */
    public static void setTwoDaysAlarm(Context context, long time, int requestCode) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // For example, time 30 gives 30 × 60 × 1000 = 1,800,000 ms.
        long interval = time * 60L * 1000L;//分钟转毫秒

        //触发的时间
        long triggerTime = System.currentTimeMillis() + interval;
        //自定义的接收器
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(AlarmHelper.ACTION_ALARM);
        intent.setPackage(context.getPackageName());
        // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with this request code instead of
        // failing or creating a duplicate.
        int flag = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pi = PendingIntent.getBroadcast(context, requestCode, intent, flag);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and later this variant can also fire while the device is idle in Doze.
            alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pi);
        } else {
            alarmMgr.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pi);
        }
    }
}
