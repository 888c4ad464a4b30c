/*
 * Wraps one of four static calls in a Runnable: the constructor keeps three untyped arguments and
 * a branch number, and run() casts them to the types that branch needs and makes the call.
 */
package app.dispatch

import android.content.Context
import com.applovin.impl.ge_2
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.ld.obdeza.pop.PopSubsConfirmOrder
import com.ruffian.library.widget.RConstraintLayout
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.show.ShowOperationState
import kotlin.jvm.internal.Ref
import ui.binding3.ProductDetailBinding

/**
 * Casts happen only inside run(), so an argument of the wrong type fails there with a
 * ClassCastException; any branch value other than 0 to 2 takes the last case.
 */
class RunnableDispatcher3(val first: Any, val branch: Int, val second: Any, val third: Any) : Runnable {
    override fun run() {
        when (branch) {
            0 -> PopSubsConfirmOrder.resetDiscountPanel(first as RConstraintLayout, second as ProductDetailBinding, third as PopSubsConfirmOrder)
            1 -> com.applovin.impl.mediation.g_2.v(first as com.applovin.impl.mediation.g_2, second as ge_2, third as Runnable)
            2 -> InAppPurchaseAutoLogger.a(first as Ref.ObjectRef<*>, second as InAppPurchaseUtils.BillingClientVersion, third as Context)
            else -> ShowOperationState.c(first as ShowOperationState, second as UnityAds.UnityAdsShowError, third as String)
        }
    }
}
