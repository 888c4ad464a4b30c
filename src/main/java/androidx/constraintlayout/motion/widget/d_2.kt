/*
 * One callback object serving three SDK interfaces plus two static helpers. Ad revenue events
 * become a Firebase ad_impression bundle, web-view bridge invocations go to SharedInstances, and
 * the feature-manager callback does nothing. Helper a decodes one item from a PacketReader into
 * the list and returns base plus delta, while b joins two strings.
 */
package androidx.constraintlayout.motion.widget

import android.os.Bundle
import com.facebook.internal.FeatureManager
import com.ld.mediation.LDAd
import com.ld.mediation.LDAdRevenueListener
import com.qiyukf.PacketCodec
import com.qiyukf.PacketReader
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
import com.unity3d.services.core.webview.bridge.Invocation
import com.unity3d.services.core.webview.bridge.SharedInstances
import app.util.FirebaseHolder
import kotlin.text.toDoubleOrNull

class d_2 : FeatureManager.Callback, IInvocationCallbackInvoker, LDAdRevenueListener {
	companion object {
        @JvmStatic
        fun a(item: PacketReader, list: MutableList<in com.qiyukf.Item2>, base: Int, delta: Int): Int {
            list.add(PacketCodec.readItem(item))
            return base + delta
        }
        @JvmStatic
        fun b(prefix: String, suffix: String): String {
            return StringBuilder(prefix).append(suffix).toString()
        }
        
    }
	override fun invokeCallback(invocation: Invocation) {
		SharedInstances.a(invocation)
	}
	override fun onAdRevenuePaid(it: LDAd) {
		val adSource = it.adValue.networkName
		val adFormat = it.adValue.format
		val adUnitName = it.adValue.adUnitId

		// A revenue string that does not parse as a number is logged as 0.0 instead of failing the
		// event.
		val revenue = it.adValue.revenue.toDoubleOrNull() ?: 0.0
		it.adValue.placement
		val currency = it.adValue.adCurrency ?: "USD"
		val bundle = Bundle().apply {
			// The platform is fixed as appLovin whatever network name adSource reports.
			putString("ad_platform", "appLovin")
			putString("ad_source", adSource)
			putString("ad_format", adFormat)
			putString("ad_unit_name", adUnitName)
			putDouble("value", revenue)
			putString("currency", currency)
		}
        FirebaseHolder.logEvent(bundle, "ad_impression")
    }
	override fun onCompleted(enabled: Boolean) {
		// Facebook's own app-events start callback (SDK internal, not reachable here); nothing in the
		// app registers this one.
	}
}
