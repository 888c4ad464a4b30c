/*
 * Checked IllegalAccessException subtype for download access failures, carrying only a message.
 */
package app.download;

public final class DownloadAccessException extends IllegalAccessException {
    public DownloadAccessException(final String message) {
        super(message);
    }
}
