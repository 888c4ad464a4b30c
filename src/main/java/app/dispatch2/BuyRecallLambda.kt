/*
 * Sends a purchase request for one recall device. It fetches signing headers, then passes the
 * logged-in uid and token, the body's id and area, the default time zone id and the signing values
 * to buyRecallDevice.
 */
package app.dispatch2

import app.pay.DeviceSigner
import com.brireria.cloudphonenet.ui.recall.RecallBody
import login.LoginManager2

class BuyRecallLambda(
    private val viewModel: RecallViewModel,
    private val body: RecallBody
){
    suspend operator fun invoke(): Any? {
        // getOrThrow makes a failed signing step throw before any request is sent.
        val sign = DeviceSigner.getSignHeaders().getOrThrow()

        val apiService = viewModel.apiService.value
        return apiService.buyRecallDevice(
            LoginManager2.getInstance().uid,
            LoginManager2.getInstance().token,
            body.id,
            1,
            null,
            body.area,
            1,
            java.util.TimeZone.getDefault().id,
            sign.androidId,
            sign.uuid,
            sign.sign
        )
    }
}
