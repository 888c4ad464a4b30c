package com.ld.smile.util

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

/**
 * The SDK's request bodies: the parameter map as a JSON object (through the SDK's Gson, so null
 * values are left out).
 */
fun Map<String, Any?>.toRequestBody(): RequestBody =
    LDUtil.toJson(this).toRequestBody(JSON_MEDIA_TYPE)
