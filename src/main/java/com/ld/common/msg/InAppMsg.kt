package com.ld.common.msg

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ThreadUtils
import java.util.concurrent.ConcurrentHashMap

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

    /**
     * 消息中心的各模块及其未读数的 key；“我的”页消息入口的红点是这些模块的合计。
     */
    enum class Module(val key: String) {
        OFFICIAL("official_notify"),
        WELFARE("wel_notify"),
        COMMENT("comment_notify"),
        TRANSFER("transfer_notify")
    }

    /** 每个 key 的未读数，第一次用到时建立，初值 0 */
    private val counts = ConcurrentHashMap<String, MutableLiveData<Int>>()

    /** 合计需要重算时发出 */
    private val totalChanged = MutableLiveData<Unit>()

    private fun countOf(key: String): MutableLiveData<Int> = counts.getOrPut(key) { MutableLiveData(0) }

    /** 当前未读数 */
    fun getCount(key: String): Int = countOf(key).value ?: 0

    /**
     * 设置某个 key 的未读数，可在任意线程调用；之后合计重算。
     */
    fun setCount(count: Int, key: String) {
        val data = countOf(key)
        if (ThreadUtils.isMainThread()) data.value = count else data.postValue(count)
        notifyTotalChanged()
    }

    /** 观察某个 key 的未读数；注册时先收到当前值 */
    fun observe(owner: LifecycleOwner, key: String, observer: (Int) -> Unit) {
        countOf(key).observe(owner) { observer(it ?: 0) }
    }

    /** 让 [observeTotal] 的观察者重算合计 */
    fun notifyTotalChanged() {
        if (ThreadUtils.isMainThread()) totalChanged.value = Unit else totalChanged.postValue(Unit)
    }

    /**
     * 观察多个 key 的未读数合计；注册时先收到当前合计，任何一个 key 变化后再收到新合计。
     */
    fun observeTotal(owner: LifecycleOwner, keys: List<String>, observer: (Int) -> Unit) {
        observer(keys.sumOf { getCount(it) })
        totalChanged.observe(owner) { observer(keys.sumOf { getCount(it) }) }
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
