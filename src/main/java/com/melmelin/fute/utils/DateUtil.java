/*
 * Converts between "yyyy-MM-dd HH:mm:ss" strings, epoch milliseconds and display strings, formats
 * a duration as day/hour/minute/second text, and reads a media file's length. The string-to-string
 * helpers each parse through strToTimeMill and then reformat the resulting Date with their own
 * pattern, so they accept only that one input layout.
 */
package com.melmelin.fute.utils;

import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {


    /**
     * 字符串转时间戳
     */
    public static long strToTimeMill(String data) {
        // A new formatter is built per call, and SimpleDateFormat parses in the device's default
        // time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Starts as the current time, so when parsing fails the exception is only printed and the
        // current time is returned instead.
        Date date = new Date();
        try
        {
            date = sdf.parse(data);  // 把String 转换为data型
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date.getTime();
    }


    /**
     * 时间戳转字符串
     */
    public static String timrMillToStr(long data) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(data));
    }

    /**
     * 字符串日期转字符串日期
     */
    public static String strToStr(String data) {
        // Null input gives null. A non-null string that fails to parse is formatted as today,
        // because strToTimeMill falls back to the current time.
        if (data != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            return format.format(new Date(strToTimeMill(data)));
        }
        return null;
    }

    /**
     * 获取日
     */
    public static String strToday(String data) {
        if (data != null) {
            SimpleDateFormat format = new SimpleDateFormat("dd");
            return format.format(new Date(strToTimeMill(data)));
        }
        return null;
    }

    /**
     * 获取月
     */
    public static String strToMonth(String data) {
        if (data != null) {
            SimpleDateFormat format = new SimpleDateFormat("MM");
            return format.format(new Date(strToTimeMill(data)));
        }
        return null;
    }

    /**
     * 获取年
     */
    public static String strToYear(String data) {
        if (data != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy");
            return format.format(new Date(strToTimeMill(data)));
        }
        return null;
    }

    /**
     * Splits a millisecond duration into whole days, hours, minutes and seconds, dropping each
     * part that is zero and any remainder under one second. Example: 90061000 ms is 1 day
     * (86400000) plus 3661000, which gives 1 hour, 1 minute and 1 second, so "1天1小时1分1秒"; 0 or 999
     * ms gives an empty string.
     */
    public static String formatTime(Long ms) {
        Integer ss = 1000;//每秒时间
        Integer mi = ss * 60;//每分钟时间
        Integer hh = mi * 60;//每小时时间
        Integer dd = hh * 24;//每天时间


        // Each step subtracts the larger units already taken before it divides. The Long operands
        // keep the products in long arithmetic.
        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "天");
        }
        if (hour > 0) {
            sb.append(hour + "小时");
        }
        if (minute > 0) {
            sb.append(minute + "分");
        }
        if (second > 0) {
            sb.append(second + "秒");
        }

        return sb.toString();
    }

    /**
     * 获取视频长度
     */
    public static long getVideoLenth(String path){

        // A missing file returns 0 without creating a MediaPlayer.
        if(new File(path).exists()){
            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(path);
                // prepare() is synchronous, so getDuration below can report the length in
                // milliseconds. An IOException from setDataSource or prepare is only printed.
                player.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            long duration = player.getDuration();
            // The player is released here because it is used only to read the duration.
            player.release();
            return duration;
        }
            return 0;

    }



}
