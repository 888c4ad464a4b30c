/*
 * Builds a request body from the chosen payment option and the LoginManager2 session, then
 * confirms the pay order through the wallet API.
 */
package ads.impl

import app.util.RequestBodyFactory
import app.log.AppLog
import com.ld.comm.api.bean.wallet.SelectPaymentBean
import login.LoginManager2
import money.MoneyUtils

private suspend fun confirmPayOrder(item: SelectPaymentBean): Any =
    AppLog.apiProvider.obtainWalletApi().confirmPayOrder(RequestBodyFactory.build(buildMap<String, Any?> {
        put("uid", LoginManager2.instance.uid)
        put("token", LoginManager2.instance.token)
        put("source", "1")
        put("gradeChannelTypeId", item.gradeChannelTypeId)
        put("payChannelCode", item.payChannelCode)
        put("payChannelName", item.payChannelName)
        put("customPrice", item.customPrice?.toInt())
        put(
            "amount",
            MoneyUtils.yuanToCents(item.decimalAmount)?.toInt()
        )
        put("currency", item.currencyUnit)
        // A non-numeric ldcOrderId becomes a null combineOrderId instead of throwing.
        put("combineOrderId", item.ldcOrderId.toIntOrNull())
    }))
