/*
 * Supplies the ad app key and the reward, splash and banner unit IDs, each getter returning a
 * fixed string literal.
 */
package com.brireria.cloudphonenet

import com.ld.ad.wrapper.IUnitIdProvider

/**
 * 提供广告 appKey 和各位置 unitId。
 */
class AdUnitIdProvider : IUnitIdProvider {
    fun obtainRewardUnitId(): String = "YOUR_REWARD_UNIT_ID"
    fun obtainSplashUnitId(): String = "YOUR_SPLASH_UNIT_ID"
    fun obtainBannerUnitId(): String = "YOUR_BANNER_UNIT_ID"
    fun obtainAppKey(): String = "YOUR_APP_KEY"
}
