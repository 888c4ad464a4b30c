package basekit

/**
 * 页面返回结果栈：打开一个页面前压入的 LiveEventBus 事件 key。
 *
 * BaseActivity.finish 取出最后一个 key 并向它发送 Result.success(null)，打开者借此知道页面已关闭
 * （例如开屏卡片打开的页面关闭后，开屏收到 "ldincsplash" 再进入首页）。读写前需持有本类的锁。
 */
object AppSearchViewModel {
    /** 待回调的事件 key，最后压入的最先取出。 */
    val pendingEvents: Lazy<MutableList<String>> = lazy { mutableListOf() }

    /** 与 [pendingEvents] 同一个列表，供压入和清空使用。 */
    val records: MutableList<String>
        get() = pendingEvents.value

    /** Takes the most recently pushed key off the stack (null when none waits); locks this class. */
    fun currentKey(): String? = synchronized(AppSearchViewModel::class.java) { pendingEvents.value.removeLastOrNull() }
}
