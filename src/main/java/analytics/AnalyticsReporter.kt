/*
 * Extensions on the analytics client that send events, each one ending in onEventObject with an
 * event name and a map from string keys to values. The typed reportEvent builds that map from
 * property pairs. The payment-error report packs its fields into one hand-built JSON-like string
 * stored under the error-result property.
 */
package analytics

import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.cloud.sdk.report.ktx.LdAnalyticsEvent
import com.ld.cloud.sdk.report.ktx.LdOperationProperties

/**
 * Google 支付错误上报
 */
fun LdAnalytics.reportGooglePayError(code: Int, billingErrMsg: String, errorCode: Int, customErrMsg: String, gpa: String) {
    // customErrMsg fills the type field and gpa fills the orderId field, and every value, numbers
    // included, is quoted as a string.
    val errorResult = "{ \"code\": \"" + code + "\", \"errorMessage\": \"" + billingErrMsg + "\", \"errorCode\": \"" + errorCode +
            "\" , \"orderId\": \"" + gpa + "\"  , \"type\": \"" + customErrMsg + "\" }"
    reportEvent(
        LdAnalyticsEvent.GOOGLE_PAY_ERR_REPORT,
        LdOperationProperties.ERROR_RESULT to errorResult
    )
}

fun LdAnalytics.reportUserOperation(eventId: String) {
    reportEvent(
        LdAnalyticsEvent.USER_OPERATION,
        LdOperationProperties.OPERATION_EVENT to eventId
    )
}

fun LdAnalytics.reportUserOperationFrom(eventId: String, sourceFrom: String) {
    reportEvent(
        LdAnalyticsEvent.USER_OPERATION,
        LdOperationProperties.OPERATION_EVENT to eventId,
        LdOperationProperties.SOURCE_PATH to sourceFrom
    )
}

/**
 * Analytics 统计
 * @param event 事件
 * @param pair 额外的事件附带参数
 */
fun LdAnalytics.reportEvent(event: LdAnalyticsEvent, vararg pair: Pair<LdOperationProperties, Any>) {
    val eventParams = hashMapOf<String, Any>()
    pair.forEach {
        // Keyed by LdOperationProperties.properties, and a repeated key keeps the last value.
        eventParams[it.first.properties] = it.second
    }
    // The enum's event string is used as the event name.
    onEventObject(event.event, eventParams)
}

/**
 * Analytics 统计，事件名直接给出（没有 [LdAnalyticsEvent] 常量的事件，如 usergiftpopup_view）
 * @param eventId 事件名
 */
fun LdAnalytics.reportEvent(eventId: String) {
    onEventObject(eventId, hashMapOf())
}
