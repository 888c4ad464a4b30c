package app.util

import com.blankj.utilcode.util.GsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Request bodies of the account and wallet calls: the parameter map as one JSON object, as
 * LoginModel sends it (null values written as null).
 */
object RequestBodyFactory {
    @JvmStatic
    fun build(map: Map<String, *>): RequestBody =
        GsonUtils.toJson(map).toRequestBody("application/json;charset=utf-8".toMediaType())
}
