package com.ld.base.arch.base.android

import android.app.Application
import android.content.Context
import android.content.ContextWrapper

/**
 * 全局 Context 入口，Application 取自 [BaseApplication.instance]，在其 onCreate 之后可用
 */
class AppContextHolder private constructor(application: Application) : ContextWrapper(application) {

    /**
     * Application 的 Context
     */
    val context: Context
        get() = baseContext

    /**
     * 同 [context]
     */
    fun appContext(): Context = baseContext

    companion object {

        /**
         * Created on first use; reading it before BaseApplication.onCreate throws, as does every
         * accessor here.
         */
        private val holder: AppContextHolder by lazy { AppContextHolder(BaseApplication.instance) }

        /**
         * 包装 Application 的 Context
         */
        @get:JvmName("instanceHolder")
        val instance: AppContextHolder
            get() = holder

        @JvmStatic
        val app: Application
            get() = BaseApplication.instance

        @JvmStatic
        fun getInstance(): Context = BaseApplication.instance

        @JvmStatic
        fun getApplication(): Application = BaseApplication.instance

        /**
         * Not static: a static getContext() would clash with the holder's own [context] getter.
         */
        fun getContext(): Context = BaseApplication.instance

        @JvmStatic
        fun getAppContext(): Context = BaseApplication.instance
    }
}
