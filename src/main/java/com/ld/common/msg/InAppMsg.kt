package com.ld.common.msg

/**
 * 站内信。
 */
object InAppMsg {

    /**
     * 站内信类别。The order matters: the message service reads ordinal 0 as an official notice
     * and 1 as a welfare (activity) notice.
     */
    enum class MsgType {
        /** 官方通知 */
        OFFICIAL_NOTIFICATION,

        /** 福利/活动通知 */
        WELFARE_NOTIFICATION
    }
}
