package http

import app.result.Outcome
import app.tracking2.ApiError
import app.tracking2.ResponseConverter
import com.ld.network.base.OkhttpClientHelper
import com.ld.track.convert.adapter.Factory
import http.headers.HttpRequest
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.lang.reflect.Type

/**
 * Sends tracking requests with the app's OkHttp client, on the calling thread, and converts the
 * body with [converter].
 */
class RequestExecutor(private val converter: ResponseConverter) : Factory {

    override fun <T> create(request: HttpRequest, type: Type): Outcome<T> {
        return try {
            val builder = Request.Builder().url(request.url)
            for (header in request.headers) {
                // OkHttp asks for gzip and unzips by itself; an explicit Accept-Encoding would
                // leave the body compressed.
                if (header.name.equals("Accept-Encoding", ignoreCase = true)) continue
                builder.header(header.name, header.value)
            }
            val body = request.body?.toRequestBody(request.contentType?.toMediaTypeOrNull())
            builder.method(request.method, body)
            OkhttpClientHelper.getInstance().okHttpClient.newCall(builder.build()).execute().use { response ->
                val text = response.body?.string()
                if (!response.isSuccessful || text.isNullOrEmpty()) {
                    Outcome.Error(ApiError("HTTP " + response.code + " " + request.url, null))
                } else {
                    Outcome.Success(converter.convert<T>(text, type))
                }
            }
        } catch (e: ApiError) {
            Outcome.Error(e)
        } catch (e: Exception) {
            Outcome.Error(ApiError(e.message, e))
        }
    }
}
