/*
 * Runs one GET probe on the IO dispatcher through the shared OkHttp client, then returns to the
 * caller's dispatcher to wait, invoke the callback and log the code.
 */
package com.ld.obdeza.viewmodel

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.ld.common.server.ServerManager
import com.ld.network.base.NetworkBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.Request

/**
 * 对云手机服务地址做一次 HTTP 探测，等待 10 秒后把探测到的状态码回调给调用方；
 * 探测失败时状态码按 404 处理，回调抛出的异常会被记录而不向外抛出。
 *
 * @param url 待探测的服务地址
 * @param block 探测完成后（成功或失败均会调用）的状态码回调
 */
internal suspend fun checkCloudPhoneServer(url: String, block: (Int) -> Unit) {
    val code = withContext(Dispatchers.IO) {
        runCatching {
            val request: Request = Request.Builder().url(url).build()
            val response = FirebasePerfOkHttpClient.execute(NetworkBase.getInstance().okHttpClient.newCall(request))
            // use closes the response right after its status is read, so the connection is
            // released.
            response.use { it.code }
        }.getOrNull() ?: 404
    }
    // If the caller is cancelled during this wait, both the callback and the log are skipped.
    delay(10000)
    try {
        block(code)
    } catch (e: Throwable) {
        ServerManager.logError("错误用法", e)
    }
    ServerManager.log(message = "http-server code:$code")
}
