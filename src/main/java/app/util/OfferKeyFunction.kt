/*
 * Callable chosen by kind: 0 maps a subscription offer to an "offerId=…,plan=…" string; other
 * kinds cast to JSONObject and return Unit.
 */
package app.util

import com.android.billingclient.api.ProductDetails
import org.json.JSONObject

class OfferKeyFunction(val kind: Int) : (Any?) -> Any {
    override fun invoke(offer: Any?): Any = when (kind) {
        0 -> {
            val offer = offer as ProductDetails.SubscriptionOfferDetails
            "offerId=${offer.offerId},plan=${offer.basePlanId}"
        }
        else -> {
            offer as JSONObject
            Unit
        }
    }
}
