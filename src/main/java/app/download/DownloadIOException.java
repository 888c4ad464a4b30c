/*
 * Checked IOException subtype raised for input or output failures during a download.
 */
package app.download;

import java.io.IOException;

/** Indicate IOException in download. */
public final class DownloadIOException extends IOException {
    public DownloadIOException(final String message) {
        super(message);
    }

    /**
     * Keeps the underlying throwable as the cause, so its stack trace stays attached.
     */
    public DownloadIOException(final String message, final Throwable e) {
        super(message, e);
    }
}
