/*
 * Builds "sdk_exception" events from throwables and sends them through LDSdk.trackEvent. Both
 * public reporters fill the code and reason through putExceptionInfo. They then tag the event as
 * SDK or API and add the fixed base SDK version. An Exception raised while building or sending is
 * logged instead of reaching the caller.
 */
package com.ld.smile.track.report

import com.ld.smile.LDSdk
import com.ld.smile.internal.LDException
import com.ld.smile.util.LDLog
import org.json.JSONObject

abstract class ExceptionReporter {

    companion object {

        fun reportSdkException(sdkName: String, e: Throwable, msg: String?) {
            try {
                val event = JSONObject()
                putExceptionInfo(event, e, msg)
                event
                    .put("sdk_name", sdkName)
                    .put("exception_type", "SDK")
                    .put("base_sdk_version", "1.0.28")

                LDSdk.trackEvent("sdk_exception", event)
            } catch (exp: Exception) {
                LDLog.e(exp)
            }
        }

        /**
         * The caller's errObj is nested whole under "exception_obj". No extra message is passed,
         * so the reason is the throwable's alone.
         */
        fun reportApiException(e: Throwable, errObj: JSONObject) {
            try {
                val event = JSONObject()
                putExceptionInfo(event, e, null)
                event
                    .put("exception_type", "API")
                    .put("exception_obj", errObj)
                    .put("base_sdk_version", "1.0.28")

                LDSdk.trackEvent("sdk_exception", event)
            } catch (exp: Exception) {
                LDLog.e(exp)
            }
        }


        private fun putExceptionInfo(event: JSONObject, e: Throwable, msg: String?) {
            val isLdException = e is LDException
            // Throwables that aren't LDException get the code "-1" and a reason from toString.
            event.put("exception_code", if (isLdException) (e as LDException).errorCode else "-1")
            val reason = if (isLdException) (e as LDException).toCauseString() else e.toString()
            // With msg "pay" and reason "timeout" the value is "pay : timeout". A null or empty
            // msg leaves the reason alone, and the result is trimmed either way.
            event.put(
                "exception_reason",
                (if (msg.isNullOrEmpty()) reason else "$msg : $reason").trim()
            )
        }
    }

}
