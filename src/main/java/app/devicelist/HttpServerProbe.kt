/*
 * Probes a URL with one GET through the client held in ProbeSettings, recording the call with
 * Firebase Performance. It then passes the status code to a callback ten seconds later. The
 * request runs on Dispatchers.IO, and the caller stays suspended through the whole wait.
 */
package app.devicelist

import app.calltrace.ProbeSettings
import app.callbacks2.HttpResponseFunction1
import app.log.ServiceLocator.logDefaultMessage
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import log.logWithTag
import okhttp3.Request

/**
 * HTTP服务器探测器
 * 逻辑：
 * 1. 异步执行网络请求（IO线程）
 * 2. 获取服务器响应码
 * 3. 延迟10秒后执行回调
 * 4. 记录探测结果
 */
class HttpServerProbe (
    private val url: String,
    private val callback: HttpResponseFunction1
) {
    suspend operator fun invoke() {
        val code = withContext(Dispatchers.IO) {
            runCatching {
                val builder = Request.Builder().run {
                    url(url)
                }
                val request = builder.build()
                val call =
                    ProbeSettings.instance.value.lazyHolder.value.newCall(request)
                FirebasePerfOkHttpClient.execute(call).use { it.code }
            }.getOrElse {
                // Any failure, such as an unreachable host or a malformed URL, is reported as code
                // 404.
                404
            }
        }

        delay(10 * 1000L)
        try {
            // A throw from the callback is logged and swallowed, so the final log line still runs.
            callback.invoke(code)
        } catch (e: Throwable) {
            logDefaultMessage("错误用法")
        }
        
        logWithTag(null, "http-server code:$code")
    }
}
