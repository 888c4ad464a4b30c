/*
 * Requests the tracking URL once and only logs the result; runCatching keeps any failure from
 * reaching the caller.
 */
package com.ld.welfare.cpi

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.ld.network.base.OkhttpClientHelper

import d.s.d.q.k_2
import d.s.d.s.k0

import okhttp3.Request

/**
 * 请求 CPI 追踪链接，只记录请求结果
 */
suspend fun reportTrackUrl(cpiTrackUrl: String) {
    runCatching {
        Request.Builder().url(cpiTrackUrl).build().let {
            val cpiResponse = FirebasePerfOkHttpClient.execute(OkhttpClientHelper.a.a().f().newCall(it))
            // Closes the response; any HTTP status, including error codes, counts as success here.
            cpiResponse.use { response -> response.code }
        }
    }.onSuccess {
        k_2.e(msg = "cpi-track url request success: $it")
    }.onFailure {
        k_2.e(msg = "cpi-track failed: ${it.message}")
        k0.o("CPI_TRACK_FAILED")
    }
}
