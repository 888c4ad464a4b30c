package app.log

import android.util.Log

/**
 * 调试日志：输出到 logcat，并按 tag 记下最后一条，便于排查时查看各模块最近的状态。
 */
object DebugLog {

    private const val DEFAULT_TAG = "DebugLog"

    /** tag -> 该 tag 最后一条日志；按写入顺序排列 */
    @JvmField
    val tagMap = LinkedHashMap<String, String>()

    @JvmStatic
    fun log(msg: String?) {
        log(DEFAULT_TAG, msg)
    }

    @JvmStatic
    fun log(tag: String, msg: String?) {
        val text = msg.toString()
        synchronized(tagMap) {
            // Re-inserting moves the tag to the end, so the map reads oldest to newest.
            tagMap.remove(tag)
            tagMap[tag] = text
        }
        Log.d(tag, text)
    }
}
