package lambda

import com.alibaba.android.arouter.launcher.ARouter

/**
 * An action that captures nothing, chosen by index: 5 opens the IP proxy batch unbind page.
 */
class IndexedHandler(private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            5 -> ARouter.getInstance().build("/module_phone/ip_proxy_batch_unbind").navigation()
            else -> throw IllegalArgumentException("IndexedHandler: no action $index")
        }
    }
}
