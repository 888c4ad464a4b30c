package payment

import android.util.Pair
import com.ld.common.bean.CountryAmountData
import com.ld.common.bean.PayChannel

/**
 * Log line of a custom recharge amount on the wallet: the region, the asked amount (in cents),
 * the country entry that matched and the pay channels offered for it. Built only when written.
 */
class AmountSelectedEvent(
    val countryCode: String?,
    val pair: Pair<*, *>?,
    val data: CountryAmountData?,
    val customPrice: Int?,
    val channels: List<PayChannel>
) : () -> String {
    override fun invoke(): String =
        "wallet custom amount, region:$countryCode, customPrice:$customPrice, countries:${(pair?.second as List<*>?)?.size ?: 0}, " +
            "matched:${data?.countryCode}, grades:${data?.grades?.size ?: 0}, " +
            "channels:${channels.map { "${it.payChannelCode}:${it.inAppPurchaseType}" }}"
}
