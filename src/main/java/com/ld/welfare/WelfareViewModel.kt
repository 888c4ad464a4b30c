package com.ld.welfare

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.device.timer2.LDGameInfo
import com.ld.welfare.bean.CheckInBean
import com.ld.welfare.bean.DiamondBalanceBean
import com.ld.welfare.bean.ReceiveRewardBean
import com.ld.welfare.bean.ShareRewardBean
import com.ld.welfare.bean.VipStatusBean
import androidx.lifecycle.LiveData
import network.ApiManager
import app.coroutine.asyncCatching
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.observable.ObservableValue
import app.loadstate.ALoadState
import app.log.ServiceLocator
import login.LoginManager2
import me.kang.engine.http.Result
import app.callback.SimpleModel
import app.config.KeyValueStore

/**
 * 福利模块主 ViewModel
 * 负责：钻石余额、领取奖励、签到列表、签到状态、分享奖励
 */
class WelfareViewModel : BaseViewModel<SimpleModel>() {

    val api: Lazy<WelfareApi> = lazy { ApiManager.getInstance().create(WelfareApi::class.java) }

    // ── 倒计时（秒）──────────────────────────
    val countdownSeconds = MutableLiveData<Int>()

    // ── 钻石余额 ─────────────────────────────
    val diamondBalance = MutableLiveData<DiamondBalanceBean?>()

    // ── 领取奖励结果 ─────────────────────────
    /** A success may carry no bean (the ad reward callback maps an empty answer to null). */
    val receiveRewardResult = ObservableValue<kotlin.Result<ReceiveRewardBean?>>()

    // ── 签到列表 ─────────────────────────────
    val checkInList = MutableLiveData<List<CheckInBean>?>()
    val currentCheckIn = MutableLiveData<CheckInBean?>()

    // ── 领取奖励（普通）─────────────────────
    val receiveRewardState = ObservableValue<Result<ReceiveRewardBean>>()

    // ── 签到次数 ─────────────────────────────
    val signInCountResult = ObservableValue<Result<Int>>()

    // ── 分享奖励 ─────────────────────────────
    val shareRewardResult = ObservableValue<Result<ShareRewardBean>>()

    // ── 签到列表分页 ─────────────────────────
    var page = 1

    // ── 活跃度奖励状态 ───────────────────────
    val rewardState = MutableLiveData<ALoadState>()

    // ── 内部 ─────────────────────────────────
    private val lastSignTimeKey = "key_wel_last_sign_time"
    /** Where the time of the last watched reward ad is saved */
    val adRecordKey = "key_wel_last_ad_time"
    private val cooldownSeconds = 120
    val keyPrefix = "wel_vip_"

    fun isVip(): Boolean {
        val uid = LoginManager2.getInstance().getUid()
        // The flag is stored per user, under keyPrefix followed by the uid.
        return KeyValueStore.getInstance().getBoolean("$keyPrefix$uid", false)
    }

    fun isInCooldown(): Boolean {
        val lastTime = KeyValueStore.getInstance().getLong(lastSignTimeKey)
        // For example, a sign-in 30 s ago gives 30,000 < 120,000, which counts as cooldown.
        return System.currentTimeMillis() - lastTime < cooldownSeconds * 1000L
    }

    /** 加载签到列表和当前签到状态 */
    fun loadCheckIn() {
        viewModelScope.launch {
            // Both requests run concurrently. asyncCatching captures failures, so the awaits below
            // do not throw, and a failed count is treated as 0.
            val countDef = asyncCatching { WelfareApi.WelfareApiCalls.fetchWelActivityCount(api.value, "SIGNIN").data ?: 0 }
            val listDef = asyncCatching { api.value.obtainSignData(LoginManager2.getInstance().getUid().orEmpty(), LoginManager2.getInstance().getToken().orEmpty()) }

            val countResult = countDef.await()
            val listResult = listDef.await()

            // With a count of 0, the current item falls back to the last signed day.
            val signInCount = countResult.getOrNull() ?: 0
            val list = listResult.getOrNull()

            // A successful call with a non-OK or empty result leaves both LiveData values
            // unchanged. Only a failed call clears the list.
            if (listResult.isSuccess) {
                val data = list?.let {
                    if (list.isOk) list.data?.toMutableList() else null
                }
                if (data.isNullOrEmpty().not()) {
                    // 仍有签到次数时取第一个未签到的日期，否则取最后一个已签到的日期
                    var currentItem = if (signInCount > 0) data!!.firstOrNull { it?.isCheckIn() == false } else null
                    if (currentItem == null) {
                        currentItem = data!!.lastOrNull { it?.isCheckIn() == true }
                    }
                    // This flag is set on the bean inside data, so the list posted below carries
                    // the marker.
                    currentItem?.isCurrent = true
                    ServiceLocator.logWithTag(null, "设置$currentItem 为当前签到日期")

                    // This posts null when no item matches either rule.
                    LiveEventBus.get("event_wel_check_state", Boolean::class.java)
                        .post(currentItem?.isCheckIn())

                    currentCheckIn.value = currentItem
                    checkInList.value = data
                }
            }

            if (listResult.isFailure) {
                checkInList.value = null
            }
        }
    }

    /** 签到请求：领取当日签到奖励 */
    suspend fun signInAction(uid: String?, token: String?): Result<ReceiveRewardBean> =
        api.value.getSignReward(uid.orEmpty(), token.orEmpty())

    /**
     * 签到结果：结果发给 receiveRewardState；成功时记下签到时间（冷却由此开始）并重新加载签到列表。
     */
    fun onSignInResult(result: kotlin.Result<Result<ReceiveRewardBean>>) {
        // A failed call reaches the observer as a failed result with the error's message.
        receiveRewardState.value = result.getOrElse { Result(-1, it.message.orEmpty(), null) }
        if (result.getOrNull()?.isOk == true) {
            KeyValueStore.getInstance().putLong(System.currentTimeMillis(), lastSignTimeKey)
            loadCheckIn()
        }
    }

    fun startCountdown() {
        var seconds = cooldownSeconds
        if (isInCooldown()) {
            val lastTime = KeyValueStore.getInstance().getLong(lastSignTimeKey)
            // For example, 45 s elapsed gives 120 - 45 = 75. Division truncates partial seconds.
            seconds -= ((System.currentTimeMillis() - lastTime) / 1000).toInt()
        }
        ServiceLocator.logWithTag(null, "处于冷却中?上次的时间:$seconds")
        viewModelScope.launch {
            // The range is inclusive, so this emits seconds+1 values, ending at 0.
            for (i in 0..seconds) {
                countdownSeconds.value = seconds - i
                delay(1000)
            }
        }
    }

    val gameList: List<LDGameInfo> by lazy { mutableListOf<LDGameInfo>() }

    /** CPI offers shown in the reward popups and tracked on the page */
    fun getCpiGameList(): List<LDGameInfo> = gameList

    /** 更新奖励状态 */
    fun updateRewardState(activeCount: Int, totalActiveCount: Int) {
        // The first call starts from a fresh state with totalActiveCount -1. Later calls reuse and
        // mutate the same object, then reassign it so observers are notified.
        val state = rewardState.value ?: ALoadState().also {
            it.activeCount = activeCount
            it.totalActiveCount = -1
        }
        state.activeCount = activeCount
        // Passing -1 keeps the previously stored total and updates only activeCount.
        if (totalActiveCount != -1) {
            state.totalActiveCount = totalActiveCount
        }
        rewardState.value = state
    }

    // ── 签到 ─────────────────────────────────
    /** The sign-in list as the check-in views read it */
    val checkInData: LiveData<List<CheckInBean>?> get() = checkInList

    // ── 钻石余额 ─────────────────────────────
    /**
     * Reloads the diamond balance. [amount] is the reward just granted: when the request fails it
     * is added to the balance on screen, so the user still sees the reward.
     */
    fun loadDiamondBalance(amount: String) {
        viewModelScope.launch { DiamondBalanceRefresher(this@WelfareViewModel, amount).refresh() }
    }

    /** Refreshes the counters beside the balance: the ad reward state and the sign-in list */
    fun refreshDiamond() {
        loadAdState()
        loadCheckIn()
    }

    // ── VIP ──────────────────────────────────
    /** Non-null while the user is VIP; follows the balance */
    val vipData: LiveData<VipStatusBean?> = Transformations.map(diamondBalance) { balance ->
        if (balance?.safeCheckVip() == true) VipStatusBean(endTime = null) else null
    }

    // ── 看广告领奖励 ─────────────────────────
    /** How many ad rewards the user may still receive today; null until loaded */
    val adState = MutableLiveData<AdRewardState?>()

    /** The ad load state of the watch-ad button: true once a reward ad is ready */
    val adStatus = MutableLiveData<Boolean>()

    /** The ad state is loaded once per view model unless a request failed */
    fun needsAdLoad(): Boolean = adState.value == null

    fun loadAd() {
        loadAdState()
    }

    private fun loadAdState() {
        viewModelScope.launch {
            val result = runCatching { WelfareApi.WelfareApiCalls.fetchWelActivityCount(api.value, "VIDEO") }
            // Like the sign-in count, the server returns how many ad rewards are left today; 0
            // blocks the watch-ad button. The partial count is not known here, so it stays -1.
            val left = result.getOrNull()?.takeIf { it.isOk }?.data ?: return@launch
            adState.value = AdRewardState(total = left, remaining = -1)
        }
    }

    // ── 分享 ─────────────────────────────────
    /** 1 Facebook, 2 Line; set when a share starts */
    var shareType = 0

    /** The result of committing a share; its data is the share id the reward is asked for, 0 when the share earns none */
    val shareRewardState = MutableLiveData<Result<Int>?>()

    /** The result of asking the share reward */
    val shareRewardEvent = MutableLiveData<Result<ShareRewardBean>?>()

    fun startShare(type: Int) {
        shareType = type
        viewModelScope.launch {
            val uid = LoginManager2.getInstance().getUid().orEmpty()
            val token = LoginManager2.getInstance().getToken().orEmpty()
            shareRewardState.value = runCatching { api.value.commitShare(uid, token, type) }.getOrNull()
        }
    }

    fun queryShareReward() {
        viewModelScope.launch {
            val uid = LoginManager2.getInstance().getUid().orEmpty()
            val token = LoginManager2.getInstance().getToken().orEmpty()
            val id = shareRewardState.value?.data ?: 0
            shareRewardEvent.value = runCatching { api.value.shareReward(uid, token, id, System.currentTimeMillis()) }.getOrNull()
        }
    }

    /** ad rewards left today (total) and, when known, of a partial count (remaining, else -1) */
    data class AdRewardState(val total: Int, val remaining: Int)

}
