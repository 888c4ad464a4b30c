package http.headers;

import headers.RequestConfig.HttpHeader;
import headers.RequestConfig.HttpRequestBuilder;

import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/**
 * Holds the fixed header set sent with every request built through applyDefaultHeaders.
 */
public final class HeaderDefaults {
    /**
     * Applies the default headers to the client
     *
     * @param builder HttpRequestBuilder
     */
    public static void applyDefaultHeaders(
        HttpRequestBuilder builder
    ) {
        // setOfNotNull keeps only distinct non-null headers; changing a value here changes it for
        // every request.
        Set<HttpHeader> headers = SetsKt.setOfNotNull(new HttpHeader[]{new HttpHeader("Accept-Encoding", "gzip"), new HttpHeader("Content-type", "application/json; charset=utf-8"), new HttpHeader("sdkVersion", "1.0.3"), new HttpHeader("terminal", "ANDROID")});

        builder.headers.addAll(headers);
    }

}
