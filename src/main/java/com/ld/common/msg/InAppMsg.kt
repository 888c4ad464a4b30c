package com.ld.common.msg

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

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

    private val _unreadCount = MutableLiveData<Int>()

    /**
     * Unread count of the main screen's red point (the badge on the Mine tab); 0 or less hides it.
     */
    val unreadCount: LiveData<Int>
        get() = _unreadCount

    /**
     * Posts a new red-point count; callable from any thread.
     */
    @JvmStatic
    fun postUnreadCount(count: Int) {
        _unreadCount.postValue(count)
    }
}
