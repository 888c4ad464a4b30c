/*
 * Checked exception for download failures that carries only a message string.
 */
package app.download;

public final class DownloadException extends Exception {
    public DownloadException(final String message) {
        super(message);
    }
}
