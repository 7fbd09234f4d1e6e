/*
 * Formats the span between two millisecond timestamps as text, dropping leading units that are
 * zero. Spans under one second, or negative spans, come out as the raw millisecond remainder.
 */
package com.hk.calnovan;

public class TimeUtil {
    /**
     * Colon style with two-digit padding. For a 3,725,000 ms span: 3725 seconds gives hour 1,
     * minute 2, second 5, so the result is "01:02:05". Sub-second milliseconds are discarded once
     * any unit is positive.
     */
    public static String ms2DHMS(long startTime, long endTime) {
        String result;

        long diff = endTime - startTime;

        long seconds = diff / 1000;
        long milliseconds = diff % 1000;
        result = milliseconds + "ms";

        long day = seconds / (60 * 60 * 24);
        long hour = (seconds % (60 * 60 * 24)) / (60 * 60);
        long minute = (seconds % (60 * 60)) / 60;
        long second = seconds % 60;
        if (day > 0) {
            result = format(day) + ":" + format(hour) + ":" + format(minute) + ":" + format(second);
        } else if (hour > 0) {
            result = format(hour) + ":" + format(minute) + ":" + format(second);
        } else if (minute > 0) {
            result = format(minute) + ":" + format(second);
        } else if (second > 0) {
            // Seconds-only spans get a fixed "00:" prefix, so 5000 ms becomes "00:05".
            result = "00:" + format(second);
        }
        return result;

    }

    /**
     * Left-pads values below 10 with a zero. Negative values also get the zero prefix.
     */
    private static String format(long time) {
        return time < 10 ? "0" + time : time + "";
    }

    /**
     * Unit-suffix style without padding. 90,061,000 ms is 1 day, 1 hour, 1 minute and 1 second,
     * giving "1d1h1m1s"; 500 ms gives "500ms".
     */
    public static String ms2DHMS2(long startTime, long endTime) {
        String result;

        long diff = endTime - startTime;

        long seconds = diff / 1000;
        long milliseconds = diff % 1000;
        result = milliseconds + "ms";

        long day = seconds / (60 * 60 * 24);
        long hour = (seconds % (60 * 60 * 24)) / (60 * 60);
        long minute = (seconds % (60 * 60)) / 60;
        long second = seconds % 60;
        if (day > 0) {
            result = day + "d" + hour + "h" + minute + "m" + second + "s";
        } else if (hour > 0) {
            result = hour + "h" + minute + "m" + second + "s";
        } else if (minute > 0) {
            result = minute + "m" + second + "s";
        } else if (second > 0) {
            result = second + "s";
        }
        return result;
    }
}
