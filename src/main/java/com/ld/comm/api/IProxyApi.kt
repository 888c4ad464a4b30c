/*
 * Declares Retrofit calls for IP proxies: save, page and delete; batch bind and unbind; price list
 * and option queries; purchase and renewal; and detection. Unlike the device calls, every method
 * sends the user as X-Uid and X-Token headers. Most methods send a typed request object as a
 * @Body, encoded by the Retrofit converter. Bind, unbind and both detect calls return untyped
 * payloads, and their outcomes are read from separate result endpoints keyed by a taskNo query
 * parameter.
 */
package com.ld.comm.api

import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.LdDataPage
import com.ld.comm.api.bean.ipproxy.IpProxyBean
import com.ld.comm.api.bean.ipproxy.IpProxyBindReq
import com.ld.comm.api.bean.ipproxy.IpProxyBindUnbindResultResp
import com.ld.comm.api.bean.ipproxy.IpProxyDetectBatchReq
import com.ld.comm.api.bean.ipproxy.IpProxyDetectReq
import com.ld.comm.api.bean.ipproxy.IpProxyDetectResultResp
import com.ld.comm.api.bean.ipproxy.IpProxyOptionQueryReq
import com.ld.comm.api.bean.ipproxy.IpProxyOptionResp
import com.ld.comm.api.bean.ipproxy.IpProxyOptionRespV2
import com.ld.comm.api.bean.ipproxy.IpProxyPackageBean
import com.ld.comm.api.bean.ipproxy.IpProxyPageReq
import com.ld.comm.api.bean.ipproxy.IpProxyPayBean
import com.ld.comm.api.bean.ipproxy.IpProxyPriceListReq
import com.ld.comm.api.bean.ipproxy.IpProxyPurchaseReq
import com.ld.comm.api.bean.ipproxy.IpProxyRenewReq
import com.ld.comm.api.bean.ipproxy.IpProxySaveReq
import com.ld.comm.api.bean.ipproxy.IpProxyUnbindReq

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IProxyApi {
    /**
     * The reply payload is a single Int.
     */
    @POST("api/rest/cph/ip-proxy/save")
    suspend fun saveIpProxy(
        @Header("X-Uid") uid: String,
        @Header("X-Token") token: String,
        @Body request: IpProxySaveReq
    ): LDResultWrapper<Int>

    @POST("api/rest/cph/ip-proxy/page")
    suspend fun getIpProxyPage(
        @Header("X-Uid") uid: String,
        @Header("X-Token") token: String,
        @Body request: IpProxyPageReq
    ): LDResultWrapper<LdDataPage<IpProxyBean>>

    /**
     * The id is placed in the URL path instead of a body, so this POST sends an empty body.
     */
    @POST("api/rest/cph/ip-proxy/del/{id}")
    suspend fun deleteIpProxy(
        @Header("X-Uid") uid: String,
        @Header("X-Token") token: String,
        @Path("id") id: String
    ): LDResultWrapper<Any>

    /**
     * Bind and unbind return an untyped payload; the outcome is read later through
     * getBindUnbindResult with a taskNo.
     */
    @POST("api/rest/cph/ip-proxy/bind/batch")
    suspend fun bindIpProxyBatch(
        @Header("X-Uid") uid: String,
        @Header("X-Token") token: String,
        @Body request: IpProxyBindReq
    ): LDResultWrapper<Any>

    @POST("api/rest/cph/ip-proxy/unbind/batch")
    suspend fun unbindIpProxyBatch(
        @Header("X-Uid") uid: String,
        @Header("X-Token") token: String,
        @Body request: IpProxyUnbindReq
    ): LDResultWrapper<Any>

    @POST("api/rest/cph/ip-proxy-price/list")
    suspend fun getIpProxyPriceList(
        @Header("X-Uid") uid: String,
        @Header("X-Token") token: String,
        @Body request: IpProxyPriceListReq
    ): LDResultWrapper<List<IpProxyPackageBean>>

    /**
     * queryIpProxyOptions and queryIpProxyOptionsV2 use the same path and request type. They
     * differ only in the class the reply is decoded into, so the caller picks the response shape
     * by picking the method.
     */
    @POST("api/rest/cph/ip-proxy-price/query")
    suspend fun queryIpProxyOptions(
        @Header("X-Uid") uid: String,
        @Header("X-Token") token: String,
        @Body request: IpProxyOptionQueryReq
    ): LDResultWrapper<IpProxyOptionResp>

    /**
     * Decodes the same endpoint into IpProxyOptionRespV2 instead of IpProxyOptionResp.
     */
    @POST("api/rest/cph/ip-proxy-price/query")
    suspend fun queryIpProxyOptionsV2(
        @Header("X-Uid") uid: String,
        @Header("X-Token") token: String,
        @Body request: IpProxyOptionQueryReq
    ): LDResultWrapper<IpProxyOptionRespV2>

    /**
     * Purchase and renewal both decode to IpProxyPayBean, so one handler can process either reply.
     */
    @POST("api/rest/cph/ip-proxy-price/buy")
    suspend fun buyIpProxy(
        @Header("X-Uid") uid: String,
        @Header("X-Token") token: String,
        @Body request: IpProxyPurchaseReq
    ): LDResultWrapper<IpProxyPayBean>

    @POST("api/rest/cph/ip-proxy-price/renew")
    suspend fun renewIpProxy(
        @Header("X-Uid") uid: String,
        @Header("X-Token") token: String,
        @Body request: IpProxyRenewReq
    ): LDResultWrapper<IpProxyPayBean>

    /**
     * taskNo is sent in the query string alongside the header credentials, and the request body is
     * empty.
     */
    @POST("api/rest/cph/ip-proxy/bind-unbind/result")
    suspend fun getBindUnbindResult(
        @Header("X-Uid") uid: String,
        @Header("X-Token") token: String,
        @Query("taskNo") taskNo: String
    ): LDResultWrapper<IpProxyBindUnbindResultResp>

    /**
     * Single and batch detection differ only in path and request type; both reply with an untyped
     * payload.
     */
    @POST("api/rest/cph/ip-proxy/detect/async")
    suspend fun detectIpProxy(
        @Header("X-Uid") uid: String,
        @Header("X-Token") token: String,
        @Body request: IpProxyDetectReq
    ): LDResultWrapper<Any>

    @POST("api/rest/cph/ip-proxy/detect/batch/async")
    suspend fun detectIpProxyBatch(
        @Header("X-Uid") uid: String,
        @Header("X-Token") token: String,
        @Body request: IpProxyDetectBatchReq
    ): LDResultWrapper<Any>

    /**
     * Reads a detection outcome by taskNo in the same way getBindUnbindResult reads bind results.
     */
    @POST("api/rest/cph/ip-proxy/detect/result")
    suspend fun getDetectResult(
        @Header("X-Uid") uid: String,
        @Header("X-Token") token: String,
        @Query("taskNo") taskNo: String
    ): LDResultWrapper<IpProxyDetectResultResp>
}
