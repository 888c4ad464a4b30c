package app.log

/**
 * 弹窗队列里的弹窗种类；队列空闲时先弹 [priority] 最小的
 */
enum class PopType(val priority: Int) {
    /** 云手机活动弹窗（公告配置） */
    CPH_ACTIVITY(1),

    /** 系统消息弹窗 */
    SYS_MSG(2),

    /** Google 订单补单提示 */
    GOOGLE_ORDER_SUPPLEMENT(3),

    /** 新人奖励弹窗 */
    NEW_USER_REWARD(4),

    /** 通知权限提示 */
    NOTIFY_PERMISSION_TIPS(5),
}
