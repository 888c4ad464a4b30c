/*
 * Unchecked exception for download failures, which WifiOnlyException extends.
 */
package app.download;

/** Indicate RuntimeException in download. */
public class DownloadRuntimeException extends RuntimeException {
    public DownloadRuntimeException(final String message) {
        super(message);
    }
}
