// stand-in: the virtual-app engine's server side is not part of this build
package services

import android.accounts.AccountManager
import android.accounts.AuthenticatorDescription
import android.os.Binder
import android.os.IBinder
import ipc.ServiceManager
import me.kang.virtual.x.server.accounts.AccountRecord
import me.kang.virtual.x.server.accounts.AccountVisibility

/**
 * The engine server's further services, as XBinderProvider registers them: job ("job"), account
 * ("account") and device ("device"). No client in this build asks anything of them.
 */
object ExtraServices {
    private val jobService = Binder()
    private val accountService = AccountService()
    private val deviceService = Binder()

    @JvmStatic
    fun getJobService(): IBinder = jobService

    @JvmStatic
    fun getAccountService(): AccountService = accountService

    @JvmStatic
    fun getDeviceService(): IBinder = deviceService
}

/**
 * The engine's account service, with what XBinderProvider fills at the start: the users' accounts
 * and their visibility, as saved (the stand-in keeps them in memory and saves none), and the
 * account types that have an authenticator (the host's).
 */
class AccountService : Binder() {
    val accountsByUser = HashMap<Int, MutableList<AccountRecord>>()
    val visibilityByUser = HashMap<Int, MutableList<AccountVisibility?>>()
    val authenticatorCache = AuthenticatorCache()
    var lastUpdate = 0L

    fun refreshAuthenticators() {
        val types = AccountManager.get(ServiceManager.getEnvironment().getContext2()).authenticatorTypes
        synchronized(authenticatorCache) {
            authenticatorCache.authenticators.clear()
            types.associateByTo(authenticatorCache.authenticators) { it.type }
        }
    }

    /** Writes the accounts; the stand-in keeps them in memory only. */
    fun saveAccounts() = Unit

    class AuthenticatorCache {
        val authenticators = HashMap<String?, AuthenticatorDescription>()
    }
}
