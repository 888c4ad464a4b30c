/*
 * Decides whether an HTTP response may be stored in the cache, based on its status code and on
 * no-store directives in both the response and the request. CacheDecision only pairs an optional
 * request with an optional response, and the nested CacheChecker holds the actual check. The check
 * first filters by status code: most listed codes pass directly, while 302 and 307 also need an
 * Expires header, a max-age, or a public or private directive. It then rejects the response if
 * either the response or the request says no-store.
 */
package app.httpcache

import java.net.HttpURLConnection.HTTP_BAD_METHOD
import java.net.HttpURLConnection.HTTP_GONE
import java.net.HttpURLConnection.HTTP_MOVED_PERM
import java.net.HttpURLConnection.HTTP_MOVED_TEMP
import java.net.HttpURLConnection.HTTP_MULT_CHOICE
import java.net.HttpURLConnection.HTTP_NOT_AUTHORITATIVE
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import java.net.HttpURLConnection.HTTP_NOT_IMPLEMENTED
import java.net.HttpURLConnection.HTTP_NO_CONTENT
import java.net.HttpURLConnection.HTTP_OK
import java.net.HttpURLConnection.HTTP_REQ_TOO_LONG
import zn.CacheDirectives
import zn.HttpRequest
import zn.Response2

class CacheDecision(
    val networkRequest: HttpRequest?,

    val cacheResponse: Response2?
) {
    object CacheChecker {

        /**
         * Returns true only when the status code passes and neither side carries no-store; for
         * example, a 302 with only max-age=60 passes the code check and is then judged on
         * no-store.
         */
        @JvmStatic
        fun isCacheable(request: HttpRequest, response: Response2): Boolean {

            when (response.code) {
                // cacheable unless a no-store directive says otherwise
                HTTP_OK /* 200 */,
                HTTP_NOT_AUTHORITATIVE /* 203 */,
                HTTP_NO_CONTENT /* 204 */,
                HTTP_MULT_CHOICE /* 300 */,
                HTTP_MOVED_PERM /* 301 */,
                HTTP_NOT_FOUND /* 404 */,
                HTTP_BAD_METHOD /* 405 */,
                HTTP_GONE /* 410 */,
                HTTP_REQ_TOO_LONG /* 414 */,
                HTTP_NOT_IMPLEMENTED /* 501 */,
                308 -> {}

                // temporary redirects are only cacheable with explicit
                // expiry or cache directives
                HTTP_MOVED_TEMP /* 302 */,
                307 -> {
                    // A maxAgeSeconds of -1 counts as no max-age, so a temporary redirect without
                    // any of these four signals is never cached.
                    if (
                        response.header("Expires", null) == null &&
                        response.cacheDirectives().maxAgeSeconds == -1 &&
                        !response.cacheDirectives().isPublic &&
                        !response.cacheDirectives().isPrivate
                    ) return false
                }
                else -> return false // unsupported code
            }

            if (!response.cacheDirectives().noStore) {
                // request directives are parsed lazily and kept on the request
                var directives = request.cachedDirectives
                if (directives == null) {
                    // Storing the parsed result on the request means its headers are parsed at
                    // most once per request instance.
                    directives = CacheDirectives.Parser.parse(request.headers)
                    request.cachedDirectives = directives
                }
                if (!directives.noStore) return true
            }
            // Reached when the response or the request carries no-store.
            return false
        }
    }
}
