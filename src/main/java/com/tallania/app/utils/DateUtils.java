/*
 * Formats timestamps and durations with Locale.CHINA patterns in the device's default time zone.
 */
package com.tallania.app.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间格式化
 */
public class DateUtils {

    private static String format(String pattern, long time) {
        // A new SimpleDateFormat is made on each call, so no formatter is shared between threads;
        // SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatDate(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String getYear(long time) {
        return format("yyyy", time);
    }

    /** 两位月份，如"03" */
    public static String getMonth(long time) {
        return format("MM", time);
    }

    /** 两位日期，如"07" */
    public static String getDay(long time) {
        return format("dd", time);
    }

    /** 时长（毫秒）转为 mm:ss，超过一小时为 HH:mm:ss */
    public static String formatDuration(long millis) {
        // Partial seconds are dropped. 3725000 ms is 3725 s, which is 1 h 2 min 5 s and gives
        // "01:02:05", while 125000 ms gives "02:05". Hours have no upper bound, so 100 hours
        // prints three digits.
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /** 消息时间：今天只显示时分，今年显示月日时分，否则显示完整日期 */
    public static String formatMessageTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Today means the same year and the same day of the year. Another day in the same year
        // shows MM-dd HH:mm, and any other year shows the full date.
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
                return format("HH:mm", time);
            }
            return format("MM-dd HH:mm", time);
        }
        return format("yyyy-MM-dd HH:mm", time);
    }

    /** 语音时长（秒），如 5" */
    public static String formatVoiceTime(int seconds) {
        return seconds + "\"";
    }
}
