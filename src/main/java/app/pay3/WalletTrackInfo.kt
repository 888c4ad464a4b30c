package app.pay3

import com.ld.common.bean.CountryAmountData
import com.ld.common.bean.Grade
import com.ld.common.bean.PayChannel

/**
 * Builds the wallet log line once the price list has loaded: the selected region, how many
 * countries the list holds, the grades found for the region and the pay channels now shown.
 */
class WalletTrackInfo(
    private val regionCode: String?,
    private val countries: List<CountryAmountData>,
    private val grades: List<Grade>?,
    private val gradeCount: Int,
    private val channels: List<PayChannel>,
) : () -> String {
    override fun invoke(): String =
        "wallet price list loaded: region=$regionCode, countries=${countries.size}, " +
            "grades=${grades?.size ?: 0}/$gradeCount, " +
            "channels=${channels.joinToString { "${it.payChannelCode}:${it.inAppPurchaseType}" }}"
}
