package com.qiyukf;

import java.util.List;
import java.util.Map;

/**
 * Result of one HTTP DNS request: the status code (negative for a transport failure), the body
 * or the error message, and the response headers.
 */
public class HttpResponse {
    private final int code;
    private final String url;
    private final String body;
    private Map<String, List<String>> headers;

    /** A failed request: code -1 (error) or -2 (unknown host), with the error text. */
    public HttpResponse(int code, String message) {
        this(null, message, code);
    }

    public HttpResponse(String url, String body, int code) {
        this.url = url;
        this.body = body;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }

    /** For a failed request the body holds the error text. */
    public String getMessage() {
        return body;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    /** The request never got an answer. */
    public boolean isError() {
        return code < 0;
    }

    public boolean isSuccessful() {
        return code == 200;
    }
}
