package com.brireria.cloudphonenet.interceptor

import http.HttpRequest
import http.RequestUrl
import app.util.EncryptHelper

/** 各加密端点共用的抽象。 */
interface EncryptEndpoint {

    /**
     * Identifies this endpoint among the encrypted endpoints.
     */
    val name: String

    /** 按 URL 路径段判断请求是否由该端点处理 */
    fun matches(segments: List<String>): Boolean

    /** 返回改写后的 URL */
    fun rewriteUrl(url: RequestUrl): RequestUrl

    /** 改写时需要移除的请求头 */
    val stripHeaders: Set<String>

    /** 业务明文 JSON，无则返回 null */
    fun businessJson(request: HttpRequest): String?

    /** 诊断信息 */
    fun diagnosticDump(payload: EncryptHelper.EncryptPayload): String
}
