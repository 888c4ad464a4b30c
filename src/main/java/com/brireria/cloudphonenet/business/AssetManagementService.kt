/*
 * Tracks the logged-in user's wallet balance and usable card types by querying remote APIs on a
 * background coroutine scope, retrying failures, and feeding the results into ad splash conditions
 * and device settings on the main thread. A single shared instance holds the last balance bean
 * under a lock and publishes query progress through a BalanceState LiveData, which also drives
 * balance observers. initialize or updateBalance(null) starts a wallet query, and
 * updateEnableCardTypeList starts a card-type query. The balance getters return zero until a bean
 * has been stored.
 */
package com.brireria.cloudphonenet.business

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ld.comm.api.IApiProvider
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.wallet.MyBalanceBean
import com.ld.common.server.IAdBusinessServer
import com.ld.common.server.IAssetManager
import com.ld.common.server.IDeviceServer
import com.ld.common.server.ServerManager
import app.coroutine.launchCatching
import cache.KeyValueCache
import account.UserSession
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

/**
 * 资产管理
 */
class AssetManagementService: IAssetManager {

    /**余额状态*/
    enum class BalanceState {
        /**
         * UNDEFINED is the starting value, QUERY is set at the start of every wallet attempt
         * including retries, and FAIL or SUCCESS is set once the attempts end.
         */
        UNDEFINED, QUERY, FAIL, SUCCESS
    }

    companion object {
        private const val TAG: String = "ASSETS"

        /**转账限额*/
        private const val TRANSFER_LIMIT_KEY = "transfer_limit_key"

        //单例
        private var instance: AssetManagementService? = null

        // 获取或创建实例（双重检查锁定）
        @JvmStatic
        fun getOrCreateInstance(): AssetManagementService {
            // 第一次检查（无锁）
            val inst = instance
            // The fast path skips the lock once an instance exists; the second check inside the
            // lock stops two racing callers from each creating one.
            if (inst != null) {
                return inst
            }
            // 同步块（类级别锁）
            synchronized(AssetManagementService::class.java) {
                // 第二次检查（加锁）
                var created = instance
                if (created == null) {
                    created = AssetManagementService()
                    instance = created
                }
                return created
            }
        }
    }

    /**
     * Looked up once when the instance is built, so ServerManager must already be able to supply
     * IApiProvider at that point.
     */
    private val apiProvider: IApiProvider = ServerManager.getService(IApiProvider::class.java)
    /**
     * With SupervisorJob, one failed query coroutine does not cancel the other queries started on
     * this scope.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**余额状态*/
    private val balanceStateLiveData = MutableLiveData(BalanceState.UNDEFINED)
    /**
     * Guards replacement of balance, so read-copy-write updates such as updateCentBalance and
     * updateTransferLimit do not lose each other's fields.
     */
    private val lock: Any = Any()
    private var balance: MyBalanceBean? = null


    /**
     * 用户可使用卡类型
     * @param retryCode 重试次数
     */
    private fun aboutDevice(userId: String, token: String, retryCode: Int = 0) {
        // Each retry is a new launch that calls this method again with a higher retryCode: a
        // failure at 0, 1 and 2 retries, and the attempt at 3 is final, so there are four requests
        // at most.
        scope.launchCatching({
            apiProvider.obtainDeviceApi().queryUserEnableCardTypeList(uid = userId, token = token)
        }) { result ->
            if (retryCode < 3 && result.isFailure) {
                //请求失败, 重试
                val curRetryCode: Int = retryCode + 1
                ServerManager.log("$TAG aboutDevice fail, retry(cur:$curRetryCode)")
                aboutDevice(userId, token, curRetryCode)
            } else {
                val cardTypeList = result.getOrNull()?.data
                ServerManager.log("user:$userId enable card-type:$cardTypeList")
                runOnMain {
                    ServerManager.getService(IDeviceServer::class.java).saveRemoteOwnerType(cardTypeList)
                    // A failed final attempt gives a null list and false; only a successful, empty
                    // list gives true, and a non-empty list gives false.
                    val showEntryAd = cardTypeList != null && cardTypeList.isEmpty()
                    ServerManager.getAdBusinessServer().updateSplashCond(IAdBusinessServer.SplashCondMode.DEVICE, showEntryAd)
                }
            }
        }
    }

    /**
     * 用户资产
     * @param retryCode 重试次数
     */
    private fun aboutWallet(userId: String, token: String, retryCode: Int = 0) {
        setBalanceState(BalanceState.QUERY)
        scope.launchCatching({
            apiProvider.obtainWalletApi().queryMyWallet(uid = userId, token = token)
        }) { result ->
            // 请求失败或响应数据为空时重试
            val response: LDResultWrapper<MyBalanceBean?>? = result.getOrNull()
            val bean = response?.data
            // A success with null data is retried like a failure; after the fourth attempt, the
            // branches below report FAIL for either cause.
            if (retryCode < 3 && (result.isFailure || bean == null)) {
                val curRetryCode = retryCode + 1
                ServerManager.log("$TAG query wallet fail, retry(cur:$curRetryCode)")
                aboutWallet(userId, token, curRetryCode)
            }
            // 请求失败
            else if (result.isFailure) {
                setBalanceState(BalanceState.FAIL)
                val ex = result.exceptionOrNull()
                ex?.printStackTrace()
                ServerManager.log("$TAG query wallet fail:${ex?.message}")
            } else if (bean == null) {
                setBalanceState(BalanceState.FAIL)
                ServerManager.log("$TAG balance bean is null")
            } else {
                setBalanceState(BalanceState.SUCCESS)
                replaceBalance(bean)
                ServerManager.log("$TAG balance:$bean")
                runOnMain {
                    // Compared with compareTo semantics, so a balance of 27.00 gives true and
                    // 27.01 gives false.
                    val showEntryAd = bean.centBalance <= BigDecimal(27)
                    ServerManager.getAdBusinessServer().updateSplashCond(IAdBusinessServer.SplashCondMode.WALLET, showEntryAd)
                }
            }
        }
    }

    /**在主线程执行*/
    private suspend fun runOnMain(onAction: () -> Unit) {
        // Dispatchers.Main.immediate runs the action at once without re-dispatching when the
        // caller is already on the main thread.
        withContext(Dispatchers.Main.immediate) {
            onAction()
        }
    }

    fun getBalanceStateLiveData() = balanceStateLiveData

    /**初始化*/
    fun initialize() {
        // With no login, or an empty uid or token, no query runs and the state stays as it was,
        // UNDEFINED on first use.
        if (!UserSession.getInstance().isLogin) {
            ServerManager.log("$TAG non login")
            return
        }
        val userId = UserSession.getInstance().uid
        val token = UserSession.getInstance().token
        if (userId.isNullOrEmpty() || token.isNullOrEmpty()) {
            ServerManager.log("$TAG uid/token is null or empty")
            return
        }

        ServerManager.log("init assets")
        aboutWallet(userId, token)
    }

    /**钱包是否可用*/
    fun isReady(): Boolean {
        return balanceStateLiveData.value == BalanceState.SUCCESS
    }

    private fun setBalanceState(state: BalanceState) {
        // Sets the value directly on the main thread; from other threads, postValue is used, and
        // posts made before the main thread runs merge into the last one.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            balanceStateLiveData.value = state
        } else {
            balanceStateLiveData.postValue(state)
        }
    }

    private fun replaceBalance(bean: MyBalanceBean) = synchronized(lock) {
        balance = bean
    }

    private fun updateCentBalance(balanceBigDecimal: BigDecimal) = synchronized(lock) {
        // Keeps isWhiteUser and limitMoney from the previous bean; both become null if no bean was
        // stored yet.
        balance = MyBalanceBean(balanceBigDecimal, balance?.isWhiteUser, balance?.limitMoney)
    }

    /********************************************************************************/
    override fun getCentBalance(): BigDecimal {
        // Returns zero while no bean is stored; the not-ready log only reports this and does not
        // change the value.
        val centBalance = balance?.centBalance ?: BigDecimal.ZERO
        if (!isReady()) ServerManager.log("$TAG, NOT READY! balance[cent] always is zero")
        return centBalance
    }

    override fun getDollarBalance(): BigDecimal {
        val dollarBalance = balance?.dollarBalance ?: BigDecimal.ZERO
        if (!isReady()) ServerManager.log("$TAG, NOT READY! balance[dollar] always is zero")
        return dollarBalance
    }

    override fun updateBalance(balance: Float?) {
        if (balance == null) {
            val userId = UserSession.getInstance().uid
            val token = UserSession.getInstance().token
            // A null argument starts a fresh wallet query; uid and token must be non-null here or
            // the !! throws.
            aboutWallet(userId!!, token!!)
        } else {
            kotlin.runCatching {
                // Goes through the Float's string form, so 0.1f becomes BigDecimal 0.1 rather than
                // its exact binary expansion; NaN or infinity fails to parse and only gets logged.
                BigDecimal(balance.toString())
            }.onSuccess { balanceBigDecimal ->
                updateCentBalance(balanceBigDecimal)
                val dollar = this.balance?.dollarBalance
                val cent = this.balance?.centBalance
                ServerManager.log("support old api(wallet) balance(remote):${balance}, support dollar:$dollar, cent:$cent")
                setBalanceState(BalanceState.SUCCESS)
            }.onFailure { ServerManager.log("support old api crash:${it.message}, balance:$balance") }
        }
    }

    override fun observerBalance(owner: LifecycleOwner, observer: Observer<MyBalanceBean>) {
        // Observers receive the stored bean, not the state, each time the state changes, and also
        // when they become active, because the LiveData always holds a value; no call is made
        // while balance is null.
        this.balanceStateLiveData.observe(owner) {
            balance?.let(observer::onChanged)
        }
    }

    override fun removeBalanceObserve(owner: LifecycleOwner) {
        // Removes every observer that this owner registered on the state LiveData, including ones
        // added through getBalanceStateLiveData.
        balanceStateLiveData.removeObservers(owner)
    }

    /**********************ASSETS MODULE***************************************************/
    override fun updateEnableCardTypeList() {
        val userId = UserSession.getInstance().uid
        val token = UserSession.getInstance().token
        // uid and token must be non-null, or the !! throws before any query starts.
        aboutDevice(userId!!, token!!)
    }

    override fun obtainEnableCardTypeList(): List<Int>? {
        val userId = UserSession.getInstance().uid
        return ServerManager.getService(IDeviceServer::class.java).queryOwnerType(userId!!)
    }

    override fun obtainCacheTransferLimit(): BigDecimal? {
        val limitStr = KeyValueCache.getInstance().getString(TRANSFER_LIMIT_KEY)
        if (limitStr.isNullOrEmpty()) {
            return null
        }
        // Returns null when the cached text is missing, empty or not a valid number.
        return limitStr.toBigDecimalOrNull()
    }

    /**更新转账额度*/
    override fun updateTransferLimit(limitMoney: BigDecimal?) {
        synchronized(lock) {
            // The bean is only rebuilt when one exists; with no balance yet, just the cache below
            // is updated.
            balance?.run {
                val centBalance = this.centBalance
                val isWhiteUser = this.isWhiteUser
                this@AssetManagementService.balance = MyBalanceBean(centBalance, isWhiteUser, limitMoney)
            }
        }
        // A null limit leaves the previously cached value in place rather than clearing it.
        limitMoney?.let {
            KeyValueCache.getInstance().putString(TRANSFER_LIMIT_KEY, it.toString())
        }
    }

}
