/*
 * Loads the recall package offer, caches it, and places an order for it. loadRecallPackage
 * requests package 34 for the current user. On success it stores the first returned body in
 * KeyValueCache, or reads the cached or default body if none came back. It then publishes a
 * header, body and footer list to itemsLiveData. createRecallOrder sends the chosen body's id and
 * area with the session uid and token, and posts the parsed result through resultEvent.
 */
package com.brireria.cloudphonenet.ui.recall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.event.SingleLiveEvent
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.common.utils.ApiResultParser
import com.brireria.cloudphonenet.net.ApiMainService
import java.io.IOException
import java.math.BigDecimal
import me.kang.engine.launchRequest
import me.kang.engine.arch.mvvm.ArchViewModel
import me.kang.engine.http.Result
import cache.KeyValueCache
import account.UserSession
import network.ApiManager

class RecallViewModel : ArchViewModel() {

  private val apiService: ApiMainService by lazy {
    ApiManager.getInstance()
      .create(ApiMainService::class.java)
  }

  val itemsLiveData: MutableLiveData<List<Any>> by lazy { MutableLiveData() }

  val resultEvent: SingleLiveEvent<Result<ObdeZaPayBean>> by lazy { SingleLiveEvent() }

  fun createRecallOrder(body: RecallBody?) {
    // A null body sends no request and posts no event.
    body ?: return
    viewModelScope.launchRequest(block = {
      val uid = UserSession.getInstance().getUid()
      val token = UserSession.getInstance().getToken()
      val package_id = body.id
      val pay_channel: String? = null
      val regionCode = body.area
      apiService.createRecallOrder(
        uid,
        token,
        package_id,
        pay_channel = pay_channel,
        area = regionCode
      )
    }, onCompleted = { result ->
      resultEvent.value = ApiResultParser.parse(result)
    })
  }

  private val cacheKey = "local_recall_cache"
  fun getCachedBody(): RecallBody? {
    val cached = KeyValueCache.getInstance().get(cacheKey) as? RecallBody
    // On a cache miss it writes the default body, then calls itself again to return what was
    // stored.
    return cached ?: (saveDefaultBody().run {
      getCachedBody()
    })
  }

  /**
   * 写死34档位的默认召回数据
   */
  @Throws(IOException::class)
  fun saveDefaultBody() {
    KeyValueCache.getInstance().put(
      cacheKey,
      RecallBody(
        34,
        "42.28%",
        "60 Days",
        "sg",
        BigDecimal(2598),
        BigDecimal(1499),
        "2010"
      )
    )
  }

  fun saveBody(data: RecallBody) {
    KeyValueCache.getInstance().put(cacheKey, data)
  }

  fun loadRecallPackage() {
    viewModelScope.launchRequest(block = {
      val uid = UserSession.getInstance().getUid()
      apiService.getRecallPackage(uid, 34)
    }, onCompleted = { result ->
      val parseRs = ApiResultParser.parse(result)
      if (parseRs.isOk) {
        val listRes = parseRs.data
        val items =
          listRes?.firstOrNull()?.let { rs ->
            saveBody(rs)
            rs
          } ?: getCachedBody()
        items?.let {
          itemsLiveData.value = listOf<Any>(RecallHead(), it, RecallFooter())
        }
      }
    })
  }
}
