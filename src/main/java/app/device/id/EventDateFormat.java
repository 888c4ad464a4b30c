package app.device.id;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting of event property values.
 */
public final class EventDateFormat {

    /**
     * Format of Date property values, e.g. "2024-05-01 13:45:10.123".
     */
    public static final String defaultDateFormat = "yyyy-MM-dd HH:mm:ss.SSS";

    private EventDateFormat() {
    }

    /**
     * @return the date in {@code pattern} (device locale), or "" for a null date or a bad pattern
     */
    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        } catch (Exception e) {
            return "";
        }
    }
}
