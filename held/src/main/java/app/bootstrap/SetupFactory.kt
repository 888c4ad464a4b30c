/*
 * Builds one value per call, chosen only by the integer kind fixed at construction: a boolean
 * device flag, a welfare service proxy, an empty observable holder, an icon target, a repeat-scope
 * adapter, a main-thread Handler or an IO coroutine scope. Kind 6 gives Unit, and any other kind
 * gives a list of three areas.
 */
package app.bootstrap

import android.os.Build
import android.os.Handler
import android.os.Looper
import app.api.ServiceFactory
import area.AreaInfo
import com.blankj.utilcode.util.k_2
import com.ld.device.timer.pop.PopRepeat
import com.ld.welfare.WelfareApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import observable.ObservableValue
import phone.IconLoadTarget

/**
 * Lazy initializers, the created object selected by [kind].
 */
class SetupFactory(@JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                // k_2.c() is tested first, and the supported ABIs are scanned only when it returns
                // false.
                val isX86 = k_2.c() || run {
                    // A null SUPPORTED_ABIS becomes an empty array, for which any returns false.
                    val abis = Build.SUPPORTED_ABIS ?: emptyArray()
                    abis.any { it.equals("x86", ignoreCase = true) || it.equals("x86_64", ignoreCase = true) }
                }
                // Comparing with == true makes a null array2d value count as false, so the flag is
                // true only when the ABI test passes or the stored value is exactly true.
                isX86 || (AppConfigRepository.INSTANCE.array2d.value == true)
            }
            2 -> ObservableValue<Any?>()
            3 -> IconLoadTarget()
            1 -> ServiceFactory.INSTANCE.getInstance().createService(WelfareApi::class.java)
            5 -> PopRepeat.createRepeatScopeAdapter()
            6 -> Unit
            4 -> Handler(Looper.getMainLooper())
            // SupervisorJob keeps one failed child from cancelling its siblings; any kind outside
            // 0 to 7, including negatives, falls through to the three-area list.
            7 -> CoroutineScope(SupervisorJob() + Dispatchers.IO)
            else -> listOf(AreaInfo.SINGAPORE, AreaInfo.TAI_WAN, AreaInfo.KOREA)
        }
}
