package app.http

import okhttp3.CookieJar
import okhttp3.Interceptor

/**
 * 业务接口的网络设置，进程启动时由 Application 写入 AppGlobals.settings。
 *
 * [baseUrl] is the business REST server (`api/rest/…`, `api/en/…`, `api/user/…`, `api/pay/…`
 * are relative to it). [retryCount] is the response code with which the server says the login
 * token is no longer valid; a response carrying it is handed to [dispatcher] (with the server's
 * message, or null), which ends the session and opens login.
 */
class ClientConfig(
    @JvmField val baseUrl: String,
    @JvmField val retryCount: Int = TOKEN_INVALID_CODE,
    @JvmField val dispatcher: ((Any?) -> Unit)? = null,
    @JvmField val interceptors: List<Interceptor> = emptyList(),
    @JvmField val cookieJar: CookieJar? = null,
) {
    companion object {
        /** 业务服务器的正式地址 */
        const val DEFAULT_BASE_URL = "https://api.cloudphone.example/"

        /** 登录态失效（被踢下线、token 过期）时服务器返回的 code */
        const val TOKEN_INVALID_CODE = 401

        /**
         * Runs and tests point the app at a local server: the system property wins, then the
         * `com.ld.BASE_URL` manifest meta-data, then [DEFAULT_BASE_URL]. The result always ends
         * with a slash, as Retrofit wants.
         */
        const val BASE_URL_PROPERTY = "ld.api.baseUrl"
        const val BASE_URL_META_DATA = "com.ld.BASE_URL"

        /** The system property that points the web pages' base (IConfigServer.obtainWebBaseUrl) elsewhere. */
        const val WEB_BASE_URL_PROPERTY = "ld.web.baseUrl"

        @JvmStatic
        fun resolveBaseUrl(metaDataValue: String?): String {
            val url = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }
                ?: metaDataValue?.takeIf { it.isNotBlank() }
                ?: DEFAULT_BASE_URL
            return if (url.endsWith("/")) url else "$url/"
        }
    }
}
