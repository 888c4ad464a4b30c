/*
 * Sends analytics events to Adjust, looking up each Adjust token from the SpecialEvent enum by
 * constant name. Every Adjust path ends in sendEvent, which tags the event with the logged-in uid
 * before handing it to the SDK.
 */
package app.util

import android.text.TextUtils
import com.ld.common.constants.SpecialEvent
import app.log.ServiceLocator
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.ld.common.server.IConfigServer

object AdjustTracker {
    fun sendEvent(event: AdjustEvent) {
        val svcApp = ServiceLocator.getService(IConfigServer::class.java)
        // With no logged-in uid the event is still sent, just without a callback id or uid
        // parameter.
        val uid = svcApp.getLoginUid()
        uid?.let { uid ->
            event.callbackId = uid
            event.addCallbackParameter("uid", uid)
            ServiceLocator.d { "cur event id: ${event.callbackId}" }
        }
        Adjust.trackEvent(event)
    }

    @JvmStatic
    fun trackByName(event: String) {
        // Event names with no entry in SpecialEvent are silently ignored.
        val token = findEventToken(event)
        if (!TextUtils.isEmpty(token)) {
            sendEvent(AdjustEvent(token))
        }
    }

    fun findEventToken(name: String): String? {
        // Matches the enum constant name exactly, case included, and returns null when no constant
        // has that name.
        return SpecialEvent.values().find { it.name == name }?.adJustCode
    }

    @JvmStatic
    fun trackRevenue(event: String, amount: Double, orderId: String?) {
        val token = findEventToken(event)
        // Empty or missing tokens, and these two tokens, are dropped without sending anything.
        if (token.isNullOrEmpty() || token == "72cqm9" || token == "vhscuy") return
        ServiceLocator.d { "current code: $token" }
        val event = AdjustEvent(token).apply {
            setRevenue(amount, "USD")
            if (!orderId.isNullOrEmpty()) {
                setOrderId(orderId)
                addCallbackParameter("orderId", orderId)
            }
        }
        sendEvent(event)
    }

    @JvmStatic
    fun trackPlain(event: String) {
        // Goes to Firebase, not Adjust.
        FirebaseHolder.logEvent(null, event)
    }

    @JvmStatic
    fun trackEvent(event: SpecialEvent) {
        // Unlike trackByName, the token is used here without an empty check.
        val event = AdjustEvent(event.adJustCode)
        sendEvent(event)
    }
}
