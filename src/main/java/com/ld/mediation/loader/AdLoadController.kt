/*
 * Validates a load request for one position and, if every check passes, hands the usable bidders
 * to MediationAdLoader and returns its handle. The checks run in a fixed order. The first check
 * that fails reports onLoadFailed to the listener with its own code and returns null, so the
 * caller has the error before load() returns. Only bidders that are non-null, enabled and
 * resolvable to an adapter are queued.
 */
package com.ld.mediation.loader

import android.content.Context
import com.ld.mediation.LDAdFormat
import com.ld.mediation.LDAdSize
import com.ld.mediation.LDErrorImpl
import com.ld.mediation.adapter.LDAdAdapter
import com.ld.mediation.factory.MediationAdapterFactory
import com.ld.mediation.init.MediationCore
import com.ld.mediation.init.strategy.BidderQueue
import com.ld.mediation.util.LogUtil

class AdLoadController(
    private val context: Context,
    private val positionId: String,
    private val format: LDAdFormat,
    private val size: LDAdSize?,
    private val extras: Map<String, Any?>,
    private val listener: BaseMediationAd,
) {

    /**
     * 广告加载
     * @return AdLoadHandle, 聚合单次加载流程对象
     */
    fun load(): AdLoadHandle? {
        LogUtil.e("=========== call AdLoadController.loadAd: adFormat = ${format.label}, positionId = $positionId ===========")
        // Codes 10001 to 10005 follow the order of the checks: empty id, not initialised, unknown
        // unit, format mismatch, no bidders.
        if (positionId.isEmpty()) {
            LogUtil.e("AdLoadController.loadAd fail: positionId is illegal")
            listener.onLoadFailed(
                LDErrorImpl(
                    10001, "positionId is illegal"
                )
            )
            return null
        }

        // App-open loads skip the initialisation check; every other format needs
        // INITIALIZED_SUCCESS.
        if (format != LDAdFormat.APP_OPEN) {
            val initStatus = MediationCore.getInstance().initStatus
            if (initStatus != LDAdAdapter.InitializationStatus.INITIALIZED_SUCCESS) {
                LogUtil.e("AdLoadController.loadAd fail: init status: $initStatus")
                listener.onLoadFailed(
                    LDErrorImpl(
                        10002, "init status: $initStatus"
                    )
                )
                return null
            }
        }

        //获取adUnit
        val adUnit = MediationCore.getInstance().getAdUnit(positionId)
        if (adUnit == null) {
            LogUtil.e("AdLoadController.loadAd fail: no adUnit for positionId $positionId")
            listener.onLoadFailed(
                LDErrorImpl(
                    10003, "no adUnit for positionId $positionId"
                )
            )
            return null
        }

        //判断广告样式是否符合
        if (LDAdFormat.formatFromString(adUnit.adType) != format) {
            // The unit's adType must map to the requested format; for example, a unit whose adType
            // maps to interstitial, requested as rewarded, fails here with 10004.
            LogUtil.d("AdLoadController.loadAd fail: AdFormat ${format.label} is not match adType ${adUnit.adType} ")
            listener.onLoadFailed(
                LDErrorImpl(
                    10004, "AdFormat ${format.label} is not match adType ${adUnit.adType} "
                )
            )
            return null
        }

        val bidders = adUnit.bidders
        if (bidders.isNullOrEmpty()) {
            LogUtil.e("AdLoadController.loadAd fail: bidders empty for positionId $positionId")
            listener.onLoadFailed(
                LDErrorImpl(
                    10005, "bidders empty for positionId $positionId"
                )
            )
            return null
        }

        LogUtil.d("AdLoadController.loaded: bidders: $bidders")

        // Each check calls getAdapterForBidder, which constructs a fresh adapter by reflection and
        // discards it. Bidders with status false or no known adapter class are dropped.
        val newBidders = bidders.filter {
            it != null && it.status &&
                    MediationAdapterFactory.obtain().getAdapterForBidder(it) != null
        }

        LogUtil.d("AdLoadController.loaded: newBidders: $newBidders")

        adUnit.strategy

        // The returned handle is what RewardedAdWrapper keeps as adLoader and releases on destroy.
        return MediationAdLoader(
            context,
            BidderQueue(newBidders),
            positionId,
            format,
            adUnit,
            size,
            extras,
            listener
        ).loadAd()
    }
}
