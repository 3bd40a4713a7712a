package app.record;

import java.util.Locale;

public class TimeFormat {
    /**
     * Minutes and seconds, e.g. 65000 ms gives "01:05".
     */
    public static String formatDuration(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
