package http.headers;

import java.util.Set;

import headers.RequestConfig.HttpHeader;

/**
 * A tracking request ready to send: url, method, headers and an optional body.
 */
public final class HttpRequest {
    public final String url;
    public final String method;
    public final Set<HttpHeader> headers;
    /**
     * Null for requests without a body.
     */
    public final String body;
    public final String contentType;

    public HttpRequest(String url, String method, Set<HttpHeader> headers, String body, String contentType) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.contentType = contentType;
    }
}
