/*
 * Keeps one process-wide OkHttpClient, built lazily on first use. It adds the interceptors from
 * AppGlobals settings and sets the connect and read timeouts.
 */
package com.ld.network.base

import app.globals.AppGlobals
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * okhttp客户端单列模式
 **/
class OkhttpClientHelper private constructor() {
    private val okHttpClientLazy: Lazy<OkHttpClient>

    companion object {
        const val READ_TIMEOUT_SECONDS = 120

        private var connectTimeout = 30
        // A synchronized lazy creates the helper only once, even when several threads call
        // getInstance.
        private val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OkhttpClientHelper()
        }

        fun getInstance() = INSTANCE
    }

    val okHttpClient get() = okHttpClientLazy.value

    init {
        // Kotlin's default lazy is synchronized, so the client is built once. Its interceptors are
        // the ones in the settings at that moment.
        okHttpClientLazy = lazy {
            val builder = OkHttpClient.Builder()

            // If there are no settings or no interceptor list, the client is built without
            // interceptors.
            AppGlobals.settings?.interceptors?.let {
                it.forEach { interceptor ->
                    builder.addInterceptor(interceptor)
                }
            }

            // The settings carry no connect timeout, so the shared default of 30 seconds is used.
            builder.connectTimeout(connectTimeout.toLong(), TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS)

            builder.build()
        }
    }
}
