package http

import app.analytics.TrackConfig
import headers.RequestConfig.HttpRequestBuilder
import http.headers.HeaderDefaults
import http.headers.HttpRequest
import java.net.URLEncoder

/**
 * Builds the requests of the track endpoint: the event config (`collection/config`) and the
 * event upload (the configured base track url).
 */
class TrackRequests {

    /**
     * Form POST of the app id; the answer lists the events and attributes the server accepts.
     */
    fun newEventConfigRequest(config: TrackConfig): HttpRequest {
        val base = config.config.baseTrackUrl.trimEnd('/')
        val appId = config.config.appId ?: ""
        return HttpRequestBuilder("$base/collection/config")
            .post("appId=" + URLEncoder.encode(appId, "UTF-8"), "application/x-www-form-urlencoded")
            .header("sdkVersion", "1.0.4")
            .header("terminal", "ANDROID")
            .build()
    }

    /**
     * JSON POST of a batch of stored events ([data] is the JSON array text). [eventIds] are the
     * store ids of the batch, removed by the caller once the upload succeeds.
     */
    fun newUploadRequest(config: TrackConfig, data: String, eventIds: LinkedHashSet<String>?): HttpRequest {
        val builder = HttpRequestBuilder(config.config.baseTrackUrl)
            .post(data, "application/json; charset=utf-8")
        HeaderDefaults.applyDefaultHeaders(builder)
        return builder.build()
    }
}
