/*
 * Turns a past instant into a coarse Vietnamese "ago" phrase by putting the elapsed seconds into
 * the largest unit that fits, using fixed 30-day months and 365-day years.
 */
package com.jalrinex.shopee.util;

/**
 * Vietnamese "... trước" text for a past time. Takes epoch seconds; values above 1e12 are read as
 * milliseconds.
 */
public class TimeAgo {
    private static final long MINUTE = 60;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final long MONTH = 30 * DAY;
    private static final long YEAR = 365 * DAY;

    public static String getTimeAgo(long time) {
        // Epoch seconds stay far below this threshold, so any value above it is divided down to
        // seconds before the subtraction.
        if (time > 1000000000000L) {
            time /= 1000;
        }
        long diff = System.currentTimeMillis() / 1000 - time;
        // A time in the future gives a negative diff, which is below MINUTE and also lands here.
        if (diff < MINUTE) {
            return "vừa xong";
        } else if (diff < HOUR) {
            return diff / MINUTE + " phút trước";
        } else if (diff < DAY) {
            return diff / HOUR + " giờ trước";
        } else if (diff < MONTH) {
            return diff / DAY + " ngày trước";
        } else if (diff < YEAR) {
            // Integer division drops the remainder, so 45 days gives 1 month.
            return diff / MONTH + " tháng trước";
        }
        return diff / YEAR + " năm trước";
    }
}
