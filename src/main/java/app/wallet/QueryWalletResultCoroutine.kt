package app.wallet

import app.coroutine.launchCatching
import app.log.ServiceLocator
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.wallet.MyBalanceBean
import kotlinx.coroutines.Dispatchers
import com.ld.common.server.IAdBusinessServer
import kotlinx.coroutines.withContext
import java.math.BigDecimal

// Handles the wallet query result, re-querying up to three times on failure or a missing balance
internal suspend fun queryWalletResult(
    result: Result<Any>,
    retryCount: Int,
    owner: BalanceViewModel,
    userId: String,
    channel: String,
) {
    val isFail = result.isFailure
    val data = if (result.isFailure) null else (result.getOrNull() as LDResultWrapper<MyBalanceBean?>?)?.data

    // A missing balance is retried like a failure; each attempt resets the state to QUERY.
    if (retryCount < 3 && (isFail || data == null)) {
        val retryCurrent = retryCount + 1
        ServiceLocator.logBusiness("ASSETS query wallet fail, retry(cur:$retryCurrent)")
        owner.setState(BalanceViewModel.BalanceState.QUERY)
        launchCatching(owner.scope, { owner.endpointRegistry.obtainWalletApi().queryMyWallet(userId, channel) }, { r -> queryWalletResult(r, retryCurrent, owner, userId, channel) })
        return
    }
    // Reached only after the retries are used up.
    if (isFail) {
        owner.setState(BalanceViewModel.BalanceState.FAIL)
        val t = result.exceptionOrNull()
        t?.printStackTrace()
        ServiceLocator.logBusiness("ASSETS query wallet fail:${t?.message}")
        return
    }
    if (data == null) {
        owner.setState(BalanceViewModel.BalanceState.FAIL)
        ServiceLocator.logBusiness("ASSETS balance bean is null")
        return
    }

    owner.setState(BalanceViewModel.BalanceState.SUCCESS)
    // balanceBean is written under owner.lock so readers holding the same lock see a whole value.
    synchronized(owner.lock) {
        owner.balanceBean = data
    }
    ServiceLocator.logBusiness("ASSETS balance:$data")
    // The splash ad's wallet condition is updated on the main thread, without redispatching if
    // already there. A balance of exactly 27 still counts, so 27 gives true and 27.01 gives false.
    withContext(Dispatchers.Main.immediate) {
        val showEntryAd = data.centBalance <= BigDecimal(27)
        ServiceLocator.getAdBusinessServer().updateSplashCond(IAdBusinessServer.SplashCondMode.WALLET, showEntryAd)
    }
}
