package json

import com.google.gson.Gson

/** JSON text of objects for the logs. */
object JsonHelper {
    private val gson = Gson()

    @JvmStatic
    fun toJsonStr(any: Any?): String = runCatching { gson.toJson(any) }.getOrDefault(any.toString())
}
