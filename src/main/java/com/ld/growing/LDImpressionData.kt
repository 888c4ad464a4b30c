/*
 * Holds one ad impression's platform, unit, format, source, placement, revenue amount and currency
 * as a mutable data class.
 */
package com.ld.growing

data class LDImpressionData(
    var adPlatform: String,  // 广告平台
    var adUnitId: String?,  // 广告位ID
    var adFormat: String?,  // 广告展现形式(插屏Interstitial，激励Reward，横幅Banner)
    var adSource: String?,  // 广告填充源
    var adPlacement: String?,  // 广告类型
    var adValue: Double,  // 广告收益额
    var adCurrency: String      //收益货币
) {
    /**
     * Lists every constructor field by name inside braces.
     */
    override fun toString(): String {
        return "LDImpressionData{adPlatform=$adPlatform, adUnitId=$adUnitId, adFormat=$adFormat, adSource=$adSource, adPlacement=$adPlacement, adValue=$adValue, adCurrency=$adCurrency}"
    }
}
