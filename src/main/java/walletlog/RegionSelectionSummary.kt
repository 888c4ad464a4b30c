package walletlog

import com.ld.common.bean.CountryAmountData
import com.ld.common.bean.PayChannel

/**
 * Builds the wallet log line for a region chosen in the location picker: the region, how many
 * countries the price list holds, whether one matched, and the grades and pay channels now shown.
 */
class RegionSelectionSummary(
    private val regionCode: String?,
    private val countryCount: Int,
    private val countryInfo: CountryAmountData?,
    private val gradeCount: Int,
    private val channels: List<PayChannel>,
) : () -> String {
    override fun invoke(): String =
        "wallet region selected: region=$regionCode, countries=$countryCount, " +
            "matched=${countryInfo?.countryCode}, grades=$gradeCount, " +
            "channels=${channels.joinToString { "${it.payChannelCode}:${it.inAppPurchaseType}" }}"
}
