package lambda

import com.alibaba.android.arouter.launcher.ARouter

/**
 * An action that captures nothing, chosen by index: 3 opens the IP proxy batch bind page.
 */
class IndexedLambda(private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            3 -> ARouter.getInstance().build("/module_phone/ip_proxy_batch_bind").navigation()
            else -> throw IllegalArgumentException("IndexedLambda: no action $index")
        }
    }
}
