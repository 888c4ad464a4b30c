package app.report

import com.ld.cloud.sdk.report.LdAnalytics

/**
 * Analytics 统计，事件名加一个标签值（如文章页 tab 的 tutorial/faq/notice），标签放在 tag_name 里
 */
fun LdAnalytics.reportEvent(eventId: String, tagName: String) {
    onEventObject(eventId, hashMapOf<String, Any>("tag_name" to tagName))
}
