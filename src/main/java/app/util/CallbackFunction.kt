/*
 * Acts as one single-argument callback whose behaviour is fixed by kind at construction. Kind 0
 * maps a PhoneRsp.RecordsBean to its deviceId as text, and kind 1 posts a String on the
 * event_exc_exchange_complete bus. Any other kind passes a Throwable to
 * DiscoveryFragment.onArticleError and returns its result.
 */
package app.util

import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.bean.PhoneRsp
import com.ld.help.fragment.DiscoveryFragment

/**
 * 通过 kind 分发三种独立的单参回调。
 *
 * 覆盖：
 *  - kind=0  PhoneRsp.RecordsBean → it.deviceId.toString()
 *  - kind=1  LiveEventBus post(String)
 *  - 其他    Throwable → DiscoveryFragment.onArticleError(it) 的结果
 */
class CallbackFunction(
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // The argument must match the type for its kind; a wrong type throws
            // ClassCastException at the cast.
            val bean = p1 as PhoneRsp.RecordsBean
            bean.deviceId.toString()
        }

        1 -> {
            val event = p1 as String
            LiveEventBus.get<String>("event_exc_exchange_complete").post(event)
            Unit
        }

        else -> {
            DiscoveryFragment.onArticleError(p1 as Throwable)
        }
    }
}
