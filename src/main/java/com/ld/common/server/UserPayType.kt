package com.ld.common.server

/**
 * Declaration order gives INAPP ordinal 0 and SUBS ordinal 1.
 */
enum class UserPayType {
    //常规支持支付类型
    INAPP,

    //仅支持订阅支付
    SUBS;
}
