/*
 * Download cache entry for a URL, a local path and a callback that also carries a timestamp, which
 * stays 0 until setTimestamp is called.
 */
package com.qiyukf;

public class TimestampedRequest extends CacheEntry {

    private long timestamp = 0;

    public TimestampedRequest(String url, String localPath, DownloadCallback listener) {
        super(url, localPath, listener);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
