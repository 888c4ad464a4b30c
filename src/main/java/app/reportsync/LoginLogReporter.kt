/*
 * Sends one login log entry per call from a new IO coroutine without waiting for it. It reads uid
 * and token from LoginManager2, asks the global data endpoint whether the user is new, and fills a
 * LoginLogBody with channel, locale and the time in seconds before posting it. The target URL
 * comes from a system property, with a built-in default. Any failure, including a null uid or
 * token, is caught and only logged under the "login-log" tag.
 */
package app.reportsync

import app.api.ServiceFactory
import app.log.ServiceLocator
import app.util.ChannelConfig
import com.brireria.cloudphonenet.net.ApiMainService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import locale.LocaleHelper
import login.LoginManager2

object LoginLogReporter {
    /** The setting that points the login log at another host (the tests' stand-in). */
    const val URL_PROPERTY = "ld.loginLog.url"

    /**
     * Created once on first use and shared by every later report.
     */
    private val apiService by lazy {
        ServiceFactory.getDefaultInstance()
            .createService(ApiMainService::class.java)
    }

    fun reportLoginLog() {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                val uid = LoginManager2.getInstance().getUid()
                val token = LoginManager2.getInstance().getToken()
                val globalData = apiService.getGlobalData("CPH", uid).data
                // With no global data, or no isNewUser value, the status sent is 0.
                val status = globalData?.isNewUser ?: 0
                val channel = ChannelConfig.current()
                val body = LoginLogBody(
                    uid = uid!!,
                    token = token!!,
                    channelId = channel.channelId,
                    pchannelId = channel.pchannelId,
                    reportTime = System.currentTimeMillis() / 1000,
                    status = status,
                    locale = LocaleHelper.getCurrentLocale().let { "${it.language}-${it.country}" }
                )
                val url = System.getProperty(URL_PROPERTY, "https://event.tracking.example/user_login_log")
                apiService.reportLoginLog(url, body)
            }.onFailure {
                ServiceLocator.logErrorWithTag(
                    "login-log",
                    "上报登录日志失败: ${it.message}"
                )
            }
        }
    }
}
