package com.ld.base.arch.base.android

import android.app.Application
import android.content.Context
import android.util.Log
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

// 这里代码 请勿随意修改
// 这里代码 请勿随意修改
abstract class BaseApplication : Application() {

    abstract fun init()

    abstract fun initAllProcess()

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    /**
     * Runs in every process; instance is set before the plugin-process check, so it is available
     * even where neither init hook runs.
     */
    override fun onCreate() {
        super.onCreate()
        instance = this
        // Processes whose name contains this string skip both initAllProcess and init.
        if (StrictApi.processName.contains("com.ld.virtual.addon.arm64")) {
            Log.w("multi", "initAllProcess: plugin process")
            return
        }
        initAllProcess()
        // initAllProcess runs in every other process, init only when the process name equals the
        // package name.
        if (StrictApi.isMainProcess()) {
            init()
        }
    }


    companion object {
        init {
            // The app's SmartRefreshLayouts name no header or footer of their own: without these
            // defaults autoRefresh and a pull end at once and never reach the refresh listener.
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        }

        @JvmStatic
        @get:JvmName("instance")
        lateinit var instance: BaseApplication
            private set

        /** The running application; Kotlin callers write it as a call, as Java callers do. */
        @JvmStatic
        fun getInstance(): BaseApplication = instance

        @JvmField
        var isInstall: Boolean = false

        @JvmField
        var curQuality = 50
    }

}
