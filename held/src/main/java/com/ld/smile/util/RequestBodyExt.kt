package com.ld.smile.util

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The map as the JSON body of a user/pay centre request, written with the SDK's shared Gson; null
 * values are left out, as Gson does by default.
 */
fun Map<String, Any?>.toRequestBody(): RequestBody =
    gson.toJson(this).toRequestBody("application/json; charset=utf-8".toMediaType())
