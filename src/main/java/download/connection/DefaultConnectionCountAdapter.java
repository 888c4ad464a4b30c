/*
 * A connection-count policy for FileDownloader that ignores the task id, URL, target path and
 * total length, so even large files download over one connection.
 */
package download.connection;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

public final class DefaultConnectionCountAdapter implements FileDownloadHelper.ConnectionCountAdapter {
    @Override
    public int determineConnectionCount(final int id, final String url, final String path,
                                        final long totalLength) {
        // A single connection for every download
        return 1;
    }
}
