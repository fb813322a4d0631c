package com.zaltano.hdmxplayer.utils;

import java.text.DateFormat;
import java.util.Date;

public class MyUtils {
    /** 125 gives "2:05", 3725 gives "1:02:05". */
    public static String secondsToString(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        if (hours > 0)
            return String.format("%d:%02d:%02d", hours, minutes, seconds % 60);
        return String.format("%d:%02d", minutes, seconds % 60);
    }

    /** A medium date text of a time given in seconds since the epoch. */
    public static String convertDateToString(long seconds) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(seconds * 1000));
    }
}
