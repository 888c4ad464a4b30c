/*
 * Pairs each tracked event's name string with its adjust code, and exposes both as constructor
 * properties for reporting calls.
 */
package com.ld.common.constants

/**
 * Des: ADD特殊事件对应的adjustCode
 **/
enum class SpecialEvent(val eventName: String, val adJustCode: String) {
    /**
     * Each constant fixes one name and one code. No lookup by name or code is provided here, so
     * callers read eventName or adJustCode from the constant they choose.
     */
    EVENT_NAME_GOOGLE_PAY("purchase", "vhscuy"), // 谷歌支付成功上报
    EVENT_NAME_THIRD_PAY("3rd_purchase", "72cqm9"), // 第三方支付成功上报
    EVENT_ID_CREATE("ldid_create", "y13ju3"), // 初次注册完成按钮
    EVENT_FIRST_OPEN("first_open", "l5gtu0"), // 首次打开app
    EVENT_CLICK_BUY("click_toup", "9ejxn7"), // 充值
    EVENT_CLICK_RENEWAL("renew", "x1ix3p"), // 续费
    EVENT_GET_CARD("get_card", "ry3lze"), // 领卡
    EVENT_PUR_LEVEL_MID("purchase_mid", "lqym9b"),
    EVENT_PUR_LEVEL_HIGH("purchase_high", "fyhbgn"),
    EVENT_RENEW_SUCCESS("Renew_suc", "xhuzev"), // 续费成功
    EVENT_BUY_SUPPORT("support_article_click", "3erwpr"), // 点击充值获取权益
    EVENT_HOME_POPUP("home_popup", "tbyanz"), // 首页插页广告
    EVENT_HOME_EGG("home_egg", "7854fa"), // 首页砸蛋
    EVENT_REWARD_ADS("reward_ads", "rq9qzi"), // 激励视频广告
    EVENT_CPI_CLICK_REWARD("open_game", "fo0adp"), // CPI游戏点击
    EVENT_CLICK_DISCOUNT("buy_first", "unmcai"), // 首充打折
    EVENT_AD_REVENUE("ad_impression", "sdsm16") // 广告数据

}
