package com.ld.welfare

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.phone.AdapterFactory
import app.phone.ServiceFactory
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.device.timer2.LDGameInfo
import com.ld.welfare.bean.CheckInBean
import com.ld.welfare.bean.DiamondBalanceBean
import com.ld.welfare.bean.ReceiveRewardBean
import com.ld.welfare.bean.ShareRewardBean
import coroutine.asyncCatching
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livedata.ObservableValue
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

    private val api by lazy { ServiceFactory<WelfareApi>() }

    // ── 倒计时（秒）──────────────────────────
    val countdownSeconds = MutableLiveData<Int>()

    // ── 钻石余额 ─────────────────────────────
    val diamondBalance = MutableLiveData<DiamondBalanceBean?>()

    // ── 领取奖励结果 ─────────────────────────
    val receiveRewardResult = ObservableValue<kotlin.Result<ReceiveRewardBean>>()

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
    private val lastSignTimeKey by lazy { AdapterFactory<String>() }
    private val cooldownSeconds = 120
    val keyPrefix = "wel_vip_"

    fun hasVipFlag(): Boolean {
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
            val countDef = asyncCatching { api.fetchWelActivityCount("SIGNIN").data ?: 0 }
            val listDef = asyncCatching { api.obtainSignData(LoginManager2.getInstance().getUid(), LoginManager2.getInstance().getToken()) }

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
                    var currentItem = if (signInCount > 0) data!!.firstOrNull { it?.isCheckIn == false } else null
                    if (currentItem == null) {
                        currentItem = data!!.lastOrNull { it?.isCheckIn == true }
                    }
                    // This flag is set on the bean inside data, so the list posted below carries
                    // the marker.
                    currentItem?.current = true
                    ServiceLocator.logWithTag(null, "设置$currentItem 为当前签到日期")

                    // This posts null when no item matches either rule.
                    LiveEventBus.get("event_wel_check_state", Boolean::class.java)
                        .post(currentItem?.isCheckIn)

                    currentCheckIn.value = currentItem
                    checkInList.value = data
                }
            }

            if (listResult.isFailure) {
                checkInList.value = null
            }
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

    val settingsKey = lazy(LazyThreadSafetyMode.NONE) { WelfareSettings() }
    val checkInKey = lazy(LazyThreadSafetyMode.NONE) { WelfareCheckIn() }
    val gameList: List<LDGameInfo> by lazy { mutableListOf<LDGameInfo>() }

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
}
