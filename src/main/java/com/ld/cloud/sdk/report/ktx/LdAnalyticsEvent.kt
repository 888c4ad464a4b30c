/*
 * Enumerates analytics event kinds, each constant carrying its string identifier in event.
 */
package com.ld.cloud.sdk.report.ktx

enum class LdAnalyticsEvent(val event: String) {
    ACTIVE("active"),
    DAILY_ACTIVITY("daily_activity"),
    USER_OPERATION("user_operation"),
    USER_OPERATION_DURATION("user_operation_duration"),
    GOOGLE_PAY_ERR_REPORT("error_log_report")
}
