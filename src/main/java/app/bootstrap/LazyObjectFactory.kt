/*
 * Returns a value chosen by kind on each call: a coroutine Mutex, an emulator flag, a welfare
 * service proxy, a Default-dispatcher scope, empty holders, or account-logout fragments. No state
 * is kept apart from kind.
 */
package app.bootstrap

import android.util.SparseArray
import app.api.ServiceFactory
import com.blankj.utilcode.util.DeviceUtils
import com.ld.mine.fragment.AccountLogoutFragment1
import com.ld.mine.fragment.AccountLogoutFragment2
import com.ld.mine.fragment.AccountLogoutFragment3
import com.ld.mine.fragment.AccountLogoutFragment4
import com.ld.welfare.WelfareApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import observable.ObservableValue

/**
 * Lazy initializers, the created object selected by [kind].
 */
class LazyObjectFactory(@JvmField val kind: Int) : () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            // The else branch, taken for kind 6 and above or for negatives, builds four new
            // fragment instances per call, so repeated invokes never return the same fragments.
            1 -> Mutex()
            0 -> DeviceUtils.isEmulator()
            // This proxy comes from ServiceFactory.getDefaultInstance(), while SetupFactory goes
            // through ServiceFactory.INSTANCE.getInstance().
            2 -> ServiceFactory.getDefaultInstance().createService(WelfareApi::class.java)
            // The Default dispatcher suits CPU-bound work, and SupervisorJob keeps one failed
            // child from cancelling the others.
            5 -> CoroutineScope(SupervisorJob() + Dispatchers.Default)
            3 -> ObservableValue<Any?>()
            // Kinds 3 and 4 give empty containers, and 0 returns whatever DeviceUtils.isEmulator() yields.
            4 -> SparseArray<Int>()
            else -> listOf(
                AccountLogoutFragment1(),
                AccountLogoutFragment2(),
                AccountLogoutFragment3(),
                AccountLogoutFragment4(),
            )
        }
}
