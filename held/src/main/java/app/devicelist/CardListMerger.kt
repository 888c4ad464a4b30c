/*
 * Requests two card lists at the same time, GLOBAL type and BUY type, both under the GLOBAL page
 * and the current channel's name, appId and channelId. It joins them into viewModel.cardList with
 * the global items first. A request that fails or comes back empty adds nothing and is only
 * logged, so the published list may be empty but is never null.
 */
package app.devicelist

import app.coroutine.asyncCatching
import app.log.ServiceLocator
import app.thread.ThreadUtils2
import app.util.BusinessKit
import app.util.ChannelConfig
import com.ld.comm.api.bean.ActiveType
import com.ld.comm.api.bean.LDResultWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll

class CardListMerger(private val viewModel: DeviceCacheViewModel) {

    suspend fun merge(scope: CoroutineScope) {
        val deferredGlobal = asyncCatching(scope) {
            ServiceLocator.apiProvider().obtainGlobalApi().obtainCardList(
                ActiveType.GLOBAL.page,
                ActiveType.GLOBAL.type,
                BusinessKit.getChannelName(),
                ChannelConfig.getChannelInfo().appId,
                ChannelConfig.getChannelInfo().channelId
            )
        }
        val deferredBuy = asyncCatching(scope) {
            ServiceLocator.apiProvider().obtainGlobalApi().obtainCardList(
                ActiveType.GLOBAL.page,
                ActiveType.BUY.type,
                BusinessKit.getChannelName(),
                ChannelConfig.getChannelInfo().appId,
                ChannelConfig.getChannelInfo().channelId
            )
        }
        // Both requests are started before this wait, so they run in parallel; awaitAll returns
        // results in argument order, which the indices 0 and 1 below rely on.
        val resultList = awaitAll(deferredGlobal, deferredBuy)
        val globalData = (resultList[0].getOrNull() as LDResultWrapper<List<CardInfoRsp>>?)?.data
        val buyData = (resultList[1].getOrNull() as LDResultWrapper<List<CardInfoRsp>>?)?.data
        val mergeData = mutableListOf<CardInfoRsp>()
        if (globalData != null && globalData.isNotEmpty()) {
            mergeData.addAll(globalData)
        } else {
            ServiceLocator.logBusinessLdap("egg>>> ${ActiveType.GLOBAL} is empty")
        }
        if (buyData != null && buyData.isNotEmpty()) {
            mergeData.addAll(buyData)
        } else {
            ServiceLocator.logBusinessLdap("egg>>> ${ActiveType.GLOBAL.page}-${ActiveType.BUY.type} is empty")
        }
        // LiveData.setValue may only be called on the main thread, so any other thread uses
        // postValue, which hands the list to the main thread later.
        if (ThreadUtils2.isMainThread()) {
            viewModel.cardList.value = mergeData
        } else {
            viewModel.cardList.postValue(mergeData)
        }
    }
}
