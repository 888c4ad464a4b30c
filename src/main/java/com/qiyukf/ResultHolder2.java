/*
 * Mutable holder for response headers, extras and a TimingInfo result. All three start as null,
 * and the getters return exactly the references that were set.
 */
package com.qiyukf;

import java.util.Map;

public class ResultHolder2 {
    private Map<String, String> headers = null;
    private Map<String, Object> extras = null;
    private TimingInfo result = null;

    public Map<String, Object> getExtras() {
        return this.extras;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public TimingInfo getResult() {
        return this.result;
    }

    /**
     * Returns the result's path, or null when no result has been set.
     */
    public String getResultMessage() {
        return this.result == null ? null : this.result.getPath();
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setResult(TimingInfo result) {
        this.result = result;
    }
}
