package http.headers;

import app.analytics.TrackConfig;
import headers.RequestConfig.HttpHeader;
import headers.RequestConfig.HttpRequestBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/**
 * Holds the fixed header set sent with every request built through applyDefaultHeaders, and
 * builds the requests of the track endpoint: the event config (`collection/config`) and the event
 * upload (the configured base track url).
 */
public final class HeaderDefaults {

    /**
     * Form POST of the app id; the answer lists the events and attributes the server accepts.
     */
    public HttpRequest newEventConfigRequest(TrackConfig config) {
        String base = config.config.getBaseTrackUrl();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String appId = config.config.getAppId() == null ? "" : config.config.getAppId();
        try {
            appId = URLEncoder.encode(appId, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return new HttpRequestBuilder(base + "/collection/config")
                .post("appId=" + appId, "application/x-www-form-urlencoded")
                .header("sdkVersion", "1.0.4")
                .header("terminal", "ANDROID")
                .build();
    }

    /**
     * JSON POST of a batch of stored events ({@code data} is the JSON array text). {@code eventIds}
     * are the store ids of the batch, removed by the caller once the upload succeeds.
     */
    public HttpRequest newUploadRequest(TrackConfig config, String data, LinkedHashSet<String> eventIds) {
        HttpRequestBuilder builder = new HttpRequestBuilder(config.config.getBaseTrackUrl())
                .post(data, "application/json; charset=utf-8");
        applyDefaultHeaders(builder);
        return builder.build();
    }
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
