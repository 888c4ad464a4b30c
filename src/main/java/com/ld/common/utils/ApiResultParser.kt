package com.ld.common.utils

import app.util.ResponseMapper
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.network.entity.ApiResponse
import me.kang.engine.http.Result as HttpResult

/**
 * 接口结果解析：把请求结果统一转换成业务层使用的结构
 *
 * The conversion rules live in [ResponseMapper]; this object gives them typed entry points:
 * - LDResultWrapper requests become a wrapper, or null when the token expired (the expiry is
 *   already dispatched, so callers just stop);
 * - ApiResponse requests become a kotlin [Result] of the data, where an empty response is a success
 *   with null data;
 * - HttpResult requests become an HttpResult whose code carries the failure type.
 */
@Suppress("UNCHECKED_CAST")
object ApiResultParser {

    private fun <T> wrapperOf(result: Result<Any?>, isMainLayerApi: Boolean = false): LDResultWrapper<T>? {
        return ResponseMapper.toWrapper(result, isMainLayerApi) as LDResultWrapper<T>?
    }

    /*----------------------------- LDResultWrapper -----------------------------*/

    /**
     * @return the wrapper, with network errors turned into error codes; null when the token expired
     */
    @JvmName("parseWrapperResult")
    fun <T> parse(result: Result<LDResultWrapper<T>>): LDResultWrapper<T>? = wrapperOf(result)

    @JvmName("parseWrapperResultExt")
    fun <T> Result<LDResultWrapper<T>>.parse(): LDResultWrapper<T>? = wrapperOf(this)

    /**
     * Takes the unboxed value of a kotlin Result (or a wrapper itself); anything else gives null.
     */
    fun <T> parse(result: Any?): LDResultWrapper<T>? {
        return when (result) {
            is Result<*> -> wrapperOf(result)
            is LDResultWrapper<*> -> wrapperOf(Result.success(result))
            else -> null
        }
    }

    /**
     * Like [parse] for a request whose payload type is not known, but never returns null: an
     * expired token throws, so it takes the same path as a request error inside runCatching.
     */
    @JvmName("parseAnyResult")
    fun <T> parse(result: Result<Any?>): LDResultWrapper<T> {
        return wrapperOf(result) ?: throw IllegalStateException("token expired")
    }

    /**
     * @param isMainLayerApi main-layer apis signal success with 200 and are not checked for the
     * business token code
     */
    @JvmName("parseResultOfWrapper")
    fun <T> parseResult(result: Result<LDResultWrapper<T>>, isMainLayerApi: Boolean = false): LDResultWrapper<T>? {
        return wrapperOf(result, isMainLayerApi)
    }

    fun <T> parseResult(wrapper: LDResultWrapper<T>?, isMainLayerApi: Boolean = false): LDResultWrapper<T>? {
        return wrapperOf(Result.success(wrapper), isMainLayerApi)
    }

    /**
     * Converts an HttpResult request into a wrapper; never null, failures are described by the
     * code and message.
     */
    @JvmName("parseResultOfHttp")
    fun <T> parseResult(result: Result<HttpResult<T>>): LDResultWrapper<T> {
        val parsed = parse(result)
        return LDResultWrapper(parsed.code, parsed.msg, parsed.data)
    }

    @JvmName("parseWrapperOfResult")
    fun <T> parseWrapper(result: Result<LDResultWrapper<T>>): LDResultWrapper<T>? = wrapperOf(result)

    fun <T> parseWrapper(wrapper: LDResultWrapper<T>?): LDResultWrapper<T>? = wrapperOf(Result.success(wrapper))

    @JvmName("unwrapResultOfWrapper")
    fun <T> unwrapResult(result: Result<LDResultWrapper<T>>): LDResultWrapper<T>? = wrapperOf(result)

    @JvmName("toWrapperOfResult")
    fun <T> toWrapper(result: Result<LDResultWrapper<T>>): LDResultWrapper<T>? = wrapperOf(result)

    fun <T> toWrapper(wrapper: LDResultWrapper<T>?): LDResultWrapper<T>? = wrapperOf(Result.success(wrapper))

    /**
     * @return success with the data when the wrapper is ok; otherwise a failure carrying the
     * server message (or the token expiry)
     */
    fun <T> parse(wrapper: LDResultWrapper<T>?): Result<T> {
        val parsed = wrapperOf<T>(Result.success(wrapper))
            ?: return Result.failure(RuntimeException(wrapper?.msg ?: "Token expired"))
        return if (parsed.isOk() || parsed.isOk(true)) {
            Result.success(parsed.data as T)
        } else {
            Result.failure(RuntimeException(parsed.getSafeMsg()))
        }
    }

    /*----------------------------- ApiResponse -----------------------------*/

    /**
     * An empty response is a success with null data.
     */
    fun <T> parse(response: ApiResponse<T>?): Result<T> = ResponseMapper.toResult(response) as Result<T>

    /**
     * Request failures become failures carrying the bucketed error message.
     */
    @JvmName("parseApiResponseResult")
    fun <T> parse(result: Result<ApiResponse<T>?>): Result<T> = ResponseMapper.wrapResult(result) as Result<T>

    fun <T> parserObtain(response: ApiResponse<T>?): Result<T> = parse(response)

    fun <T> parseArticle(response: ApiResponse<T>?): Result<T> = parse(response)

    /*----------------------------- HttpResult -----------------------------*/

    /**
     * Never null: failures are described by the returned code and message.
     */
    @JvmName("parseHttpResult")
    fun <T> parse(result: Result<HttpResult<T>>): HttpResult<T> =
        ResponseMapper.toHttpResult(result) as HttpResult<T>
}
