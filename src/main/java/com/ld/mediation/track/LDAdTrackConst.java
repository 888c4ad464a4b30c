/*
 * Holds the string keys used in ad tracking events: PRO_ names are property keys attached to an
 * event, and EVENT_ names are the event names themselves. Event names all share the poly_ad_
 * prefix, and most come in start/end pairs (init, adapter init, load, show, reward) around one
 * step, with click and revenue as single events.
 */
package com.ld.mediation.track;

import org.jetbrains.annotations.NotNull;

/**
 * 广告打点事件变量常量
 */
public final class LDAdTrackConst {

    /**
     * Private, so the only instance is INSTANCE; every value is a static constant and needs no
     * instance.
     */
    private LDAdTrackConst() {

    }

    @NotNull public static final LDAdTrackConst INSTANCE = new LDAdTrackConst();

    // 属性变量
    @NotNull public static final String PRO_STATUS = "status";
    /**
     * Properties describing which ad was involved: format, unit id and SDK version.
     */
    @NotNull public static final String PRO_AD_TYPE = "adType";
    @NotNull public static final String PRO_AD_UNIT_ID = "adUnitId";
    @NotNull public static final String PRO_AD_SDK_VERSION = "ad_sdk_version";
    @NotNull public static final String PRO_APPLY_STATUS = "applyStatus";
    /**
     * Request and trace ids link the start and end events of one operation.
     */
    @NotNull public static final String PRO_REQUEST_ID = "requestId";
    @NotNull public static final String PRO_TRACE_ID = "traceId";
    /**
     * Network and platform details name the ad source that served or failed.
     */
    @NotNull public static final String PRO_AD_PLACEMENT_ID = "placementId";
    @NotNull public static final String PRO_AD_NETWORK_NAME = "networkName";
    @NotNull public static final String PRO_AD_PLATFORM = "platform";
    @NotNull public static final String PRO_AD_APP_KEY = "appKey";
    @NotNull public static final String PRO_AD_APP_ID = "appId";
    @NotNull public static final String PRO_AD_CUSTOM_TEXT = "customText";
    /**
     * Revenue and currency go together on revenue-paid events.
     */
    @NotNull public static final String PRO_AD_REVENUE = "revenue";
    @NotNull public static final String PRO_AD_CURRENCY = "currency";
    /**
     * Carries the failure text on end events when a step fails.
     */
    @NotNull public static final String PRO_ERROR_MSG = "errorMsg";

    // 事件变量

    /** 广告初始化开始 */
    @NotNull public static final String EVENT_INIT_START = "poly_ad_init_start";

    /** 广告初始化结束 */
    @NotNull public static final String EVENT_INIT_END = "poly_ad_init_end";

    /** 广告聚合平台适配器初始化开始 */
    @NotNull public static final String EVENT_INIT_ADAPTER_START = "poly_ad_init_adapter_start";

    /** 广告聚合平台适配器初始化结束 */
    @NotNull public static final String EVENT_INIT_ADAPTER_END = "poly_ad_init_adapter_end";

    /** 广告加载开始 */
    @NotNull public static final String EVENT_LOAD_START = "poly_ad_load_start";

    /** 广告加载结束 */
    @NotNull public static final String EVENT_LOAD_END = "poly_ad_load_end";

    /** 广告展示开始 */
    @NotNull public static final String EVENT_SHOW_START = "poly_ad_show_start";

    /** 广告展示结束 */
    @NotNull public static final String EVENT_SHOW_END = "poly_ad_show_end";

    /** 广告点击 */
    @NotNull public static final String EVENT_CLICK = "poly_ad_click";

    /** 广告收益 */
    @NotNull public static final String EVENT_REVENUE_PAID = "poly_ad_revenue_paid";

    /** 广告奖励开始 */
    @NotNull public static final String EVENT_REWARD_START = "poly_ad_reward_start";

    /** 广告奖励结束 */
    @NotNull public static final String EVENT_REWARD_END = "poly_ad_reward_end";
}
