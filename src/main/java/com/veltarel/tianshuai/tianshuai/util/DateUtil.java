/*
 * Converts between formatted date strings and Unix timestamps held as decimal strings, and turns
 * timestamps into relative-time or status labels. Most methods work in seconds; getCurrentTime
 * alone returns milliseconds. getTime and getActiveTime compare against the clock read on each
 * call, and getTime hands anything thirty days or older to getStrTime. Each method builds its own
 * SimpleDateFormat, so calls share no formatter.
 */
package com.veltarel.tianshuai.tianshuai.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * Set once when the class is initialized, so it holds that moment rather than the time of each
     * read.
     */
    public static Date DATE_NOW = new Date();

    private String formatTime;

    /**
     * 将时间转换成时间戳
     *
     * @param timeString
     * @return
     */
    public static String getCurrentTime(String timeString) {
        // Stays null when parsing fails, so callers get null rather than an empty string.
        String timeStamp = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 hh:mm:ss");
        try {
            Date date = sdf.parse(timeString);
            long l = date.getTime();              //获取时间戳
            timeStamp = String.valueOf(l);        //timeStamp单位是毫秒。

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    /**
     * 时间戳转时间
     *
     * @param timeStamp
     * @return
     */
    public static String getStrTime(String timeStamp) {
        String timeString = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd hh:mm");
        long l = Long.valueOf(timeStamp);
        // The input is in seconds; multiplying by 1000 gives the milliseconds Date expects, e.g.
        // 1600000000 becomes 1600000000000.
        timeString = sdf.format(new Date(l * 1000L));
        return timeString;
    }

    /**
     * 时间戳转日期格式
     */
    public static String timeStamp2Date(String seconds, String format) {
        // The literal text "null" is treated like a missing value and gives an empty result.
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending "000" scales seconds to milliseconds as text, so "1600000000" is parsed as
        // 1600000000000.
        return sdf.format(new Date(Long.valueOf(seconds + "000")));

    }

    /**
     * 日期格式转时间戳
     */
    public static String date2TimeStamp(String date_str, String format) {

        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            // Integer division drops the millisecond part, leaving whole seconds.
            return String.valueOf(sdf.parse(date_str).getTime() / 1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 时间戳转化上次更新时间   5-14 3:50
     *
     * @param timeStamp
     * @return
     */
    public static String getLastUpdateTime(String timeStamp) {
        String timeString = null;
        SimpleDateFormat sdf = new SimpleDateFormat("上次更新 M-d HH:mm");
        long l = Long.valueOf(timeStamp);
        timeString = sdf.format(new Date(l * 1000L));
        return timeString;
    }

    /**
     * 显示刚刚 分钟前 小时前，超过30天显示时间
     *
     * @param timeStamp
     * @return
     */
    public static String getTime(String timeStamp) {
        long l = Long.parseLong(timeStamp);
        Date date = new Date();
        long nowTime = date.getTime() / 1000;
        // A timestamp in the future gives a negative count, which also falls into the first branch
        // as 刚刚.
        long elapsedSeconds = nowTime - l;
        long timeHour = elapsedSeconds / 3600;
        // Example: 7300 elapsed seconds gives timeHour 2 and the label 2小时前; 90000 seconds gives
        // 25 hours, so 1天前.
        if (elapsedSeconds / 60 < 1) {
            timeStamp = "刚刚";
        } else if (timeHour < 1) {
            timeStamp = elapsedSeconds / 60 + "分钟前";
        } else if (timeHour < 24) {
            timeStamp = timeHour + "小时前";
        } else if (timeHour / 24 < 30) {
            timeStamp = timeHour / 24 + "天前";
        } else {
            // Passes the original seconds string, which is still unchanged at this point.
            timeStamp = getStrTime(timeStamp);
        }
        return timeStamp;

    }

    public static String getFormatTime(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String formatTime = dateFormat.format(date);
        return formatTime;
    }


    /**
     * 判断活动时间
     *
     * @param beginTime
     * @param endTime
     * @return
     */
    public static String getActiveTime(String beginTime, String endTime) {
        long beTime = Long.parseLong(beginTime);
        long edTime = Long.parseLong(endTime);
        Date date = new Date();
        long nowTime = date.getTime() / 1000;
        String stampTime;
        // Example: a start 50 hours ahead gives hour 50 and 2天后; under 24 hours shows 即将开始. The
        // end time is checked only once the start has passed.
        if (beTime - nowTime > 0) {
            long hour = (beTime - nowTime) / 3600;
            if (hour < 24) {
                stampTime = "即将开始";
            } else {
                stampTime = hour / 24 + "天后";
            }
        } else if (edTime - nowTime > 0) {
            stampTime = "进行中";
        } else {
            stampTime = "已结束";
        }
        return stampTime;

    }
}
