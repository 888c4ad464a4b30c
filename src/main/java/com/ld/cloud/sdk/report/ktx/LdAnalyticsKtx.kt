package com.ld.cloud.sdk.report.ktx

import com.ld.cloud.sdk.report.LdAnalytics

/**
 * Reports [event] with the given properties; each key is sent under its property string, so
 * `GAME_ID to 12L` goes out as "game_id" = 12.
 */
fun LdAnalytics.reportOperation(
    event: LdAnalyticsEvent,
    vararg properties: Pair<LdOperationProperties, Any>,
) {
    val map = LinkedHashMap<String, Any>()
    for ((key, value) in properties) {
        map[key.properties] = value
    }
    onEventObject(event.event, map)
}

/** A user_operation event whose only property is its operation_event name. */
fun LdAnalytics.reportOperationEvent(operationEvent: String) {
    reportOperation(
        LdAnalyticsEvent.USER_OPERATION,
        LdOperationProperties.OPERATION_EVENT to operationEvent,
    )
}
