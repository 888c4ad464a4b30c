package com.ld.smile.net

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ld.smile.LDSdk
import com.ld.smile.bean.CaptchaBean
import com.ld.smile.net.converter.GsonConverterFactory
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Retrofit

/**
 * Builds the SDK's Retrofit services on LDSdk's OkHttpClient and carries a captcha answer to the
 * server: the answer given with [submit] is added as headers to the next request (the retried
 * call), then dropped.
 */
class CaptchaSubmitter private constructor() {

    private val captchaInterceptor = Interceptor { chain ->
        val captcha = pending
        pending = null
        val request = if (captcha?.captchaData.isNullOrEmpty()) {
            chain.request()
        } else {
            chain.request().newBuilder()
                .header(HEADER_CAPTCHA_ID, captcha?.captchaId ?: "")
                .header(HEADER_CAPTCHA_DATA, captcha?.captchaData ?: "")
                .build()
        }
        chain.proceed(request)
    }

    /**
     * A service of type [service] for [baseUrl].
     */
    fun <T> create(baseUrl: String, service: Class<T>): T {
        val url = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        val client = LDSdk.getOkHttpClient().newBuilder().addInterceptor(captchaInterceptor).build()
        return Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }

    /**
     * Sets up the Gson the SDK caches share.
     */
    class SubmitterHelper {
        @Volatile
        internal var gson: Gson? = null

        fun prepare() {
            if (gson == null) {
                synchronized(this) {
                    if (gson == null) gson = GsonBuilder().disableHtmlEscaping().create()
                }
            }
        }
    }

    companion object {
        private const val HEADER_CAPTCHA_ID = "captcha_id"
        private const val HEADER_CAPTCHA_DATA = "captcha_data"

        @Volatile
        private var pending: CaptchaBean? = null

        private val shared by lazy { CaptchaSubmitter() }

        val submitterHelper = SubmitterHelper()

        fun getInstance(): CaptchaSubmitter = shared

        /**
         * The shared Gson of the SDK caches (prepared on first use).
         */
        fun createGson(): Gson {
            submitterHelper.prepare()
            return submitterHelper.gson!!
        }

        /**
         * Keeps the answered captcha for the next request.
         */
        fun submit(captcha: CaptchaBean) {
            pending = captcha
        }
    }
}
