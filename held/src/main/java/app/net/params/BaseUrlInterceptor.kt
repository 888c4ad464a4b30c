/*
 * Rewrites requests aimed at the business host so they go through the configured business base
 * URL, with the second path segment replaced by a locale or region code. It copies each segment of
 * the old URL onto the business URL and swaps index 1 by path rules. It then re-appends the
 * original query before passing the request down the chain. Requests to other hosts go on
 * unchanged.
 */
package app.net.params

import android.text.TextUtils
import app.locale.LocaleHelper
import app.log.ServiceLocator
import app.util.LocaleUtils
import app.util.LocationUtils
import com.ld.base.arch.base.android.BaseApplication
import java.io.IOException
import java.util.Arrays
import java.util.Locale
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class BaseUrlInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builderNew = request.newBuilder()
        var oldHttpUrl = request.url
        val oldUrl = oldHttpUrl.toUrl()


        val
                pathSegments = oldHttpUrl.pathSegments //路径集合
        val host: String = oldUrl.host
        // Substring test: the host only has to appear somewhere in the business URL string.
        if (ServiceLocator.getApiServer().businessUrl.contains(host)) {
            // 路径第二段替换为当前语言码
            val language = LocaleUtils.getLocaleCode(BaseApplication.getInstance())
            // Segments are appended after any path the business URL already has, so a base path
            // stays as a prefix.
            var newUrl: HttpUrl? = ServiceLocator.getApiServer().businessUrl.toHttpUrlOrNull()

            val keep: String = if (oldUrl.toString().contains("?")) {
                "?" + oldUrl.query
            } else {
                ""
            }

            for (i in 0 until pathSegments.size) {
                var addPath = pathSegments[i]

                // Default rule for index 1 is the app's locale code; with segments [api, en, foo]
                // and language th the result is [api, th, foo].
                if (i == 1) {
                    if (!TextUtils.equals(addPath, language)) {
                        addPath = language
                    }
                }

                // 价格中心：路径第二段为当前选中的地区码
                val pathForLanguage = oldUrl.path
                // Price list requests replace the language with the selected region code.
                if (pathForLanguage != null && pathForLanguage.contains("price/plt-list") && i == 1) {
                    addPath = LocationUtils.getSelectedCode(BaseApplication.getInstance())
                }

                // 文章接口：路径第二段按系统语言和地区取码
                if (pathForLanguage != null &&
                    (pathForLanguage.contains("article/list") || pathForLanguage.contains("content/article")) && i == 1
                ) {
                    val ul = LocaleHelper.getLocale()
                    // Chinese locales map to tw for TW or HK and to cn otherwise; other locales
                    // use the lower-cased country if listed, so th_TH gives th, while en_US gives
                    // us, which is unlisted and falls back to en.
                    addPath = if ("zh" == ul.language) {
                        if ("TW".equals(ul.country, ignoreCase = true) || "HK".equals(ul.country, ignoreCase = true))
                            "tw" else "cn"
                    } else {
                        val country = ul.country
                        val supportedCodes = Arrays.asList("en", "tw", "cn", "th", "id", "my", "ph", "br", "kr", "vn", "pt", "es", "jp", "ar", "ur", "tr")
                        val pathCode = country.lowercase(Locale.ENGLISH)
                        if (supportedCodes.contains(pathCode)) pathCode else "en"
                    }
                }

                newUrl = newUrl!!.newBuilder().addPathSegment(addPath).build()
            }
            // The original query text is appended to the rebuilt URL string, which is then parsed
            // again.
            val build = if (keep.isNotEmpty()) {
                (newUrl!!.toUrl().toString() + "?" + oldUrl.query).toHttpUrlOrNull()
            } else {
                newUrl
            }
            builderNew.url(build!!)
        } else if ("https://api.store.example/".contains(host)) {
            //不做任何处理
        }

        return chain.proceed(builderNew.build())
    }
}
