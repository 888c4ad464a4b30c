package api

import app.globals.AppGlobals
import app.http.ClientConfig

/**
 * 业务接口的约定返回码
 */
enum class ApiConstants {
    /**
     * 全局错误：登录态失效（被踢下线、token 过期）。无论调用方是否要求，都会弹出 toast 并交给
     * [ClientConfig.dispatcher] 处理；code 取 Application 写入的设置，未设置时用默认值。
     */
    GLOBAL_ERROR;

    val code: Int
        get() = AppGlobals.settings?.retryCount ?: ClientConfig.TOKEN_INVALID_CODE
}
