/*
 * With kind 0, only checks that the input is a JSONObject; otherwise, labels a pay channel as its
 * code and purchase type joined by a colon.
 */
package app.device2

import com.ld.common.bean.PayChannel
import org.json.JSONObject

class PayChannelLabeler(private val kind: Int) : Function1<Any, Any> {
    override fun invoke(input: Any): Any = when (kind) {
        0 -> {
            input as JSONObject
            Unit
        }
        else -> with(input as PayChannel) {
            "$payChannelCode:$inAppPurchaseType"
        }
    }
}
