/*
 * Formats and compares times given as "yyyy-MM-dd HH:mm[:ss]" strings or as timestamps in seconds
 * or milliseconds, using SimpleDateFormat in the default time zone and locale. Each method builds
 * its own formatter, so no formatter is shared across threads.
 */
package com.veltarel.tianshuai.tianshuai.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * 显示刚刚、分钟前、小时前、天前，超过30天显示日期；参数为秒
     */
    public static String getTime(String timeStamp) {
        // Delegates entirely to DateUtil.getTime.
        return DateUtil.getTime(timeStamp);
    }

    /**
     * 判断 "yyyy-MM-dd HH:mm:ss" 格式的时间是否是今天
     */
    public static boolean isToday(String time) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Throws ParseException if time does not begin with text matching the pattern.
        Date date = sdf.parse(time);
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        Calendar today = Calendar.getInstance();
        // Same day means same year and same day of the year, both taken in the default time zone.
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 时间戳按 formatType 格式化。服务器的时间是秒，聊天消息的时间是毫秒：
     * 小于 1e11 的值（按毫秒算早于1973年）当作秒处理
     */
    public static String longToString(long currentTime, String formatType) throws ParseException {
        // For example, 1500000000 is below the threshold and becomes 1500000000000 ms, while
        // 1500000000000 is used as it is.
        if (currentTime < 100000000000L) {
            currentTime = currentTime * 1000;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(formatType);
        return sdf.format(new Date(currentTime));
    }

    /**
     * 毫秒时间戳转 "yyyy-MM-dd HH:mm"
     */
    public static String getDateToString(long milliSeconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(milliSeconds));
    }

    /**
     * 当前时间，格式 "yyyy-MM-dd HH:mm"
     */
    public static String getNowTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date());
    }

    /**
     * 两个 "yyyy-MM-dd HH:mm" 时间的差，如 "2天3小时15分钟"；结束时间已过时返回 "已结束"
     */
    public static String getTimeDifference(String startTime, String endTime) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The difference in milliseconds; both strings must match the pattern or parse throws.
        long diff = sdf.parse(endTime).getTime() - sdf.parse(startTime).getTime();
        // Equal start and end times also count as ended.
        if (diff <= 0) {
            return "已结束";
        }
        // Whole minutes, with seconds dropped: 184500000 ms is 3075 minutes, so 3075 / 1440 gives
        // 2 days, 3075 / 60 % 24 gives 3 hours and 3075 % 60 gives 15 minutes.
        long minutes = diff / (60 * 1000);
        long days = minutes / (24 * 60);
        long hours = minutes / 60 % 24;
        minutes = minutes % 60;
        return days + "天" + hours + "小时" + minutes + "分钟";
    }
}
