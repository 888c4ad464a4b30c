/*
 * Produces one value or side effect per enterProcess code wherever a no-argument factory is
 * expected. The options are a BigDecimal, an adapter, the SIM country code, a security-password
 * launch, the global API, a settings object, a LiveData, a coroutine scope, a login-session clear
 * or a flag list. The secondary constructor fixes the code to 8, so an instance built from the
 * login activity clears the session.
 */
package app.callback

import android.telephony.TelephonyManager
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.calltrace.ProbeSettings
import app.log.ServiceLocator
import com.blankj.utilcode.util.Utils
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.AccountAddFlag
import com.ld.obdeza.adapter.PhoneListSimpleAdapter
import com.brireria.cloudphonenet.ui.activity.LoginMobileActivity
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import login.LoginManager2

// Value factory; enterProcess selects which value is produced.
class ValueSupplier0(val enterProcess: Int) : () -> Any? {

    constructor(activity: LoginMobileActivity) : this(8)

    override fun invoke(): Any? = when (enterProcess) {
        0 -> BigDecimal(10000)

        1 -> PhoneListSimpleAdapter()

        2 -> {
            // Falls back to "us" when the SIM country cannot be read.
            val iso = try {
                val telephonyManager = Utils.getApp().getSystemService("phone") as TelephonyManager
                // The !! turns a null country into an exception, so the catch below handles it
                // along with getSystemService failures.
                telephonyManager.simCountryIso!!
            } catch (e: Throwable) {
                e?.let { Log.d("DeviceUtils", e.message.toString()) }
                "us"
            }
            iso
        }

        3 -> {
            LauncherArouterHelper.launcherSecurityPassword(true)
            Unit
        }

        4 -> ServiceLocator.apiProvider.obtainGlobalApi()

        5 -> ProbeSettings()

        6 -> MutableLiveData<Any?>()

        // SupervisorJob stops one failed child from cancelling the scope's other coroutines, and
        // each call creates a new scope.
        7 -> CoroutineScope(SupervisorJob() + Dispatchers.Default)

        8 -> {
            LoginMobileActivity.Companion
            LoginManager2.getInstance().clearLoginSession()
            Unit
        }

        else -> listOf(AccountAddFlag())
    }
}
