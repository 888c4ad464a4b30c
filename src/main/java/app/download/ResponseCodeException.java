/*
 * IOException raised for an unexpected response code. Its message lists the code together with the
 * request and response header maps. The code is also kept in the public responseCode field, so
 * callers can branch on it.
 */
package app.download;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ResponseCodeException extends IOException {
    public final int responseCode;

    public ResponseCodeException(
            final Map<String, List<String>> requestHeaders,
            final Map<String, List<String>> responseHeaders,
            final int responseCode) {
        // Locale.ENGLISH keeps the %d digits in ASCII whatever the device locale is, and each map
        // is printed through its toString.
        super(
                String.format(
                        Locale.ENGLISH,
                        "response code error: %d, \n request headers: %s \n response headers: %s",
                        responseCode,
                        requestHeaders,
                        responseHeaders));
        this.responseCode = responseCode;
        copyHeaders(requestHeaders);
        copyHeaders(requestHeaders);
    }

    /**
     * Returns a new map in which every value is a fresh ArrayList, so later changes to the source
     * lists do not show in the copy. A null map or a null list value throws NullPointerException.
     */
    public static HashMap<String, List<String>> copyHeaders(
            final Map<String, List<String>> source) {

        final HashMap<String, List<String>> headers = new HashMap<>();

        for (final Map.Entry<String, List<String>> item : source.entrySet()) {
            final List<String> value = new ArrayList<>(item.getValue());
            headers.put(item.getKey(), value);
        }

        return headers;
    }
}
