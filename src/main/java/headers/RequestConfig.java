package headers;

import java.util.LinkedHashSet;
import java.util.Set;

import http.headers.HttpRequest;

/**
 * Pieces a tracking request is built from.
 */
public final class RequestConfig {

    private RequestConfig() {
    }

    /**
     * One request header.
     */
    public static final class HttpHeader {
        public final String name;
        public final String value;

        public HttpHeader(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof HttpHeader)) return false;
            HttpHeader other = (HttpHeader) o;
            return name.equalsIgnoreCase(other.name) && String.valueOf(value).equals(String.valueOf(other.value));
        }

        @Override
        public int hashCode() {
            return name.toLowerCase().hashCode() * 31 + String.valueOf(value).hashCode();
        }
    }

    /**
     * Collects url, method, headers and body, then builds the {@link HttpRequest}.
     */
    public static final class HttpRequestBuilder {
        public String url;
        public String method = "GET";
        public final Set<HttpHeader> headers = new LinkedHashSet<>();
        public String body;
        public String contentType;

        public HttpRequestBuilder(String url) {
            this.url = url;
        }

        /**
         * POST with a body of the given content type.
         */
        public HttpRequestBuilder post(String body, String contentType) {
            this.method = "POST";
            this.body = body;
            this.contentType = contentType;
            return this;
        }

        public HttpRequestBuilder header(String name, String value) {
            headers.add(new HttpHeader(name, value));
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(url, method, new LinkedHashSet<>(headers), body, contentType);
        }
    }
}
