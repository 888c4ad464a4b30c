/*
 * Reports payment outcomes to the rest of the app through ServiceLocator events and also serves as
 * an error Consumer for a stream. Success clears the loading state and posts a positive pay
 * status; failure shows a toast and clears loading but posts no pay status event.
 */
package app.dispatch

import app.base.BaseActivity2
import com.ld.common.server.UserPayType
import app.log.ServiceLocator
import com.ld.common.bean.ConsumeTranscationBean
import com.ld.common.server.ILDPayResult
import com.ld.obdeza.activity.ObdeZaControlActivity
import io.reactivex.rxjava3.functions.Consumer

class PayResultCallback(val activity: BaseActivity2<*, *>) :
    ILDPayResult, Consumer<Any> {

    override fun onPaySuccess(
        b: Boolean,
        type: UserPayType,
        result: ConsumeTranscationBean
    ) {
        ServiceLocator.logBusinessLdap("IpProxy google onPaySuccess, isGoogle:" + b)
        ServiceLocator.getEventServer().sendEvent("event_loading", false)
        ServiceLocator.getEventServer().sendEvent(
            "event_ip_proxy_pay_status",
            true
        )
    }

    override fun onPayFail(type: UserPayType, i: Int, s: String?) {
        ServiceLocator.logErrorMessage("IpProxy google onPayFail, code:$i, msg:$s")
        // The toast is posted with runOnUiThread, so the failure may be delivered on any thread.
        activity.runOnUiThread(WebpFailToast(activity, i, s))
        ServiceLocator.getEventServer().sendEvent("event_loading", false)
    }

    override fun accept(throwable: Any) {
        // Only Throwables are expected; any other value makes the cast fail. The toast also
        // assumes the activity is a ObdeZaControlActivity.
        val e = throwable as Throwable
        (activity as ObdeZaControlActivity).showToast("Err.")
        ServiceLocator.logMessage("yunController screenshot fail, case:" + e.message)
    }
}
