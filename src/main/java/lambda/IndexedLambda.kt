package lambda

import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter

/**
 * An action that captures nothing, chosen by index: 3 opens the IP proxy batch bind page; 7 marks
 * the start of a language switch in the log (run before the locale is stored).
 */
class IndexedLambda(private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            3 -> ARouter.getInstance().build("/module_phone/ip_proxy_batch_bind").navigation()
            7 -> Log.i("LanguageSwitch", "applying the chosen language")
            else -> throw IllegalArgumentException("IndexedLambda: no action $index")
        }
    }
}
