package com.ld.mediation.util

import org.json.JSONArray
import org.json.JSONObject

object JsonUtil {
    /** The object at [index] of [array], or null when there is none. */
    @JvmStatic
    fun getJSONObject(array: JSONArray, index: Int): JSONObject? = array.optJSONObject(index)
}
