/*
 * Lists the event names the client reports by hand, each enum constant carrying its wire string,
 * with a lookup that tells whether a given string is one of them.
 */
package app.analytics

/**
 * 客户端手动上报的ReportingEvent
 */
enum class AnalyticsEvent(val eventName: String) {
    // 启动激活
    APP_ACTIVE("app_active"),
    APP_CRASHED("app_crashed"),

    //初始化
    BASE_SDK_INIT_START("base_init_start"),
    BASE_SDK_INIT_END("base_init_end"),
    SDK_EXCEPTION("sdk_exception"),

    // 订单处理
    PAY_ORDER_REISSUE("order_reissue"),

    //Ad
    AD_SDK_INIT_START("poly_ad_init_start"),
    AD_SDK_INIT_END("poly_ad_init_end"),

    //Ad Adapter
    AD_ADAPTER_INIT_START("poly_ad_init_adapter_start"),
    AD_ADAPTER_INIT_END("poly_ad_init_adapter_end");

    companion object {

        @JvmField
        val ALL_EVENTS = entries.toTypedArray()

        @JvmStatic
        fun isKnownEvent(eventName: String): Boolean{
            // A linear, case-sensitive scan that rebuilds the name array on every call; an unknown
            // or differently cased name returns false.
            return ALL_EVENTS
                .map { it.eventName }
                .toTypedArray()
                .contains(eventName)
        }
    }
}
