package app.tracking2

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Turns a tracking response body into the type the request expects.
 */
class ResponseConverter(private val gson: Gson) {

    /**
     * @throws ApiError when the body is not JSON of [type]
     */
    fun <T> convert(body: String, type: Type): T {
        try {
            return gson.fromJson<T>(body, type) ?: throw ApiError("empty response", null)
        } catch (e: ApiError) {
            throw e
        } catch (e: Exception) {
            throw ApiError("bad response: " + e.message, e)
        }
    }
}
