/*
 * Builds event-config fetch and event-upload requests from a TrackConfig and runs them through a
 * request executor whose converter uses the manager's shared Gson. A body that reports failure, or
 * a transport error, is thrown as an exception rather than returned. fetchConfigs yields the
 * parsed config list, and uploadEvents returns nothing on success.
 */
package app.tracking2

import app.analytics.TrackConfig
import app.result.Outcome
import com.google.gson.reflect.TypeToken
import com.ld.track.LDBaseResponse
import com.ld.track.LDEventConfig
import com.ld.track.convert.adapter.Factory
import http.RequestExecutor
import http.headers.HeaderDefaults

internal class EventConfigRepository {

    /**
     * Built on first request, not at construction, and reuses the Gson held by the manager
     * singleton.
     */
    private val client: Lazy<Factory> = lazy {
        val gson = EventConfigManager.getInstance().gsonLazy.value
        RequestExecutor(ResponseConverter(gson))
    }

    private val trackerFactory: Lazy<HeaderDefaults> = lazy {
        HeaderDefaults()
    }

    fun fetchConfigs(config: TrackConfig): List<LDEventConfig> {
        val request = trackerFactory.value.newEventConfigRequest(config)
        // The TypeToken subclass keeps the generic list type that erasure would drop, so the
        // converter can parse the list elements.
        return when (val result = client.value.create<LDBaseResponse<List<LDEventConfig>>>(request, EventConfigListType().getType())) {
            is Outcome.Success -> {
                val body = result.body
                if (body.isSuccess()) {
                    body.data
                } else {
                    // A body that parsed but reports failure becomes an ApiError carrying the
                    // server message.
                    throw ApiError(body.message, null)
                }
            }
            is Outcome.Error -> throw result.error
        }
    }

    fun uploadEvents(
        config: TrackConfig,
        data: String,
        eventIds: LinkedHashSet<String>?,
    ) {
        val request = trackerFactory.value.newUploadRequest(config, data, eventIds)
        // The response data is ignored, and only the success flag is checked.
        when (val result = client.value.create<LDBaseResponse<Any?>>(request, UploadResultType().getType())) {
            is Outcome.Success -> {
                val body = result.body
                if (!body.isSuccess()) {
                    throw ApiError(body.message, null)
                }
            }
            is Outcome.Error -> throw result.error
        }
    }

    private class EventConfigListType : TypeToken<LDBaseResponse<List<LDEventConfig>>>()
}
