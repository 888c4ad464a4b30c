package app.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.log.ServiceLocator
import com.ld.comm.api.IApiProvider
import com.ld.comm.api.bean.wallet.MyBalanceBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * 钱包余额（进程内单例）：查询状态和最近一次查到的余额。
 *
 * The query itself runs in [scope] (see queryWalletResult, which retries and stores the balance);
 * the state is posted to [state], so it may be set from any thread.
 */
class BalanceViewModel private constructor() {

    /**
     * 余额查询状态
     */
    enum class BalanceState {
        QUERY,
        SUCCESS,
        FAIL
    }

    /**
     * Process-wide scope of the balance queries; a failed query does not cancel the others.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * The api endpoints; read on each use so a provider registered later is picked up.
     */
    val endpointRegistry: IApiProvider
        get() = ServiceLocator.apiProvider

    /**
     * Guards [balanceBean], which the query writes from a background thread.
     */
    val lock = Any()

    @Volatile
    var balanceBean: MyBalanceBean? = null

    private val _state = MutableLiveData<BalanceState>()

    val state: LiveData<BalanceState>
        get() = _state

    fun setState(state: BalanceState) {
        _state.postValue(state)
    }

    companion object {
        private val holder: BalanceViewModel by lazy { BalanceViewModel() }

        @JvmStatic
        fun getInstance(): BalanceViewModel = holder
    }
}
