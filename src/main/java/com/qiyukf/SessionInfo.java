/*
 * Holds the host, timestamp and retry data of a session. parse fills the primary and secondary
 * host and the timestamp from numbered fields of an Item2. maxRetry and retryCount are not set by
 * parse and stay 0 until their setters are called.
 */
package com.qiyukf;

public class SessionInfo {

    private String primaryHost;

    private int maxRetry;

    private String secondaryHost;

    private long timestamp;

    private int retryCount;

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getPrimaryHost() {
        return primaryHost;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public String getSecondaryHost() {
        return secondaryHost;
    }

    public void setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    public static SessionInfo parse(Item2 response) {
        SessionInfo info = new SessionInfo();

        info.primaryHost = response.getString(17);
        response.getString(103);
        response.getInt(104);
        info.secondaryHost = response.getString(102);
        response.getString(106);
        info.timestamp = response.getLong(109);

        return info;
    }
}
