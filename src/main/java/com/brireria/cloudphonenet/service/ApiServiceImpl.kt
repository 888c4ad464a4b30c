package com.brireria.cloudphonenet.service

import android.content.pm.ApplicationInfo
import app.globals.AppGlobals
import app.http.ClientConfig
import com.ld.base.arch.base.android.BaseApplication
import com.ld.common.server.IApiServer

/**
 * 各服务器的基础地址。
 *
 * The business server is the one setting (AppGlobals.settings, see ClientConfig), so runs and
 * tests that point it elsewhere move every relative API with it; the poly (account binding)
 * endpoints are served by the same host.
 */
class ApiServiceImpl : IApiServer {

    override fun getBusinessUrl(): String = AppGlobals.settings?.baseUrl ?: ClientConfig.DEFAULT_BASE_URL

    override fun getPolyUrl(): String = getBusinessUrl()

    override fun getReleaseSdkUrl(): String = RELEASE_SDK_URL

    override fun getWebUrl(): String = WEB_URL

    override fun isDebug(): Boolean =
        (BaseApplication.instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    companion object {
        /** 账号 SDK 服务 */
        const val RELEASE_SDK_URL = "https://usersdk.example/"

        /** H5 页面 */
        const val WEB_URL = "https://www.vendor.example/web/mobile/"
    }
}
