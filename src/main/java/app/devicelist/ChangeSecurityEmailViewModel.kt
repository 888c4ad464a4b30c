package app.devicelist

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel2
import app.livedata.ObservableValue
import app.log.ServiceLocator
import com.ld.comm.api.GlobalApi
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.smile.login.LDUser
import com.ld.smile.login.SendType
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch

/**
 * State of the security-email screens (validate the bound email, change it, reset the trade
 * password). Each holder is built on first access without synchronisation, so that first access
 * must come from one thread.
 */
class ChangeSecurityEmailViewModel : BaseViewModel2() {
    /** Whether the security-email code went out; SendEmailCallback sets it after its retries. */
    val recordRepo: Lazy<ObservableValue<Boolean>> = lazy(LazyThreadSafetyMode.NONE) { ObservableValue<Boolean>() }

    /** The email code check: true right code, false wrong code, null any other failure. */
    val verifyResult: Lazy<ObservableValue<Boolean?>> = lazy(LazyThreadSafetyMode.NONE) { ObservableValue<Boolean?>() }

    /** The trade-email update: true done, false wrong code, null any other failure. */
    val emailLiveData: Lazy<ObservableValue<Boolean?>> = lazy(LazyThreadSafetyMode.NONE) { ObservableValue<Boolean?>() }

    /** The account API the code check and the email updates go through. */
    val globalApiLazy: Lazy<GlobalApi> = lazy(LazyThreadSafetyMode.NONE) { ServiceLocator.apiProvider.obtainGlobalApi() }

    /** The mapped response of the security-email save, set by SecurityEmailUpdateLambda. */
    val wrapperHolder = ObservableValue<LDResultWrapper<Any?>>()

    /** The code check result as the validate screen observes it. */
    val mSmsEvent: ObservableValue<Boolean?> get() = verifyResult.value

    /** The security-email send result as the validate screen observes it. */
    val changeEmailVerifyYesEventLiveData: ObservableValue<Boolean> get() = recordRepo.value

    /** The security-email change result as the change screen observes it (see emailLiveData). */
    val changeEmailEvent: Lazy<ObservableValue<Boolean?>> get() = emailLiveData

    /** Sends the security code to [email]; SendEmailCallback retries and posts to recordRepo. */
    fun sendSecurityEmail(email: String) {
        LDUser.sendEmail(SendType.SECURITY, email, SendEmailCallback(0, this, email))
    }

    /** Saves [email] as the security email with its [code]; the outcome lands in emailLiveData. */
    fun updateSecurityEmail(email: String, code: String) {
        viewModelScope.launch {
            val result = runCatching { updateTradeEmail(this@ChangeSecurityEmailViewModel, email, code) }
            TradeEmailUpdater(this@ChangeSecurityEmailViewModel).update(result)
        }
    }
}
