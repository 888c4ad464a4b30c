/*
 * Acts as the app's shared configuration service: it keeps new-user reward state, app-wide global
 * data, trade account details and small session flags, and caches server configuration in
 * KeyValueCache. Reward state moves three ways: cacheRegisterReward stores the amount and notifies
 * listeners, showRewardGuidePop asks for the claim through receiveAward, and onReceiveResult turns
 * the returned code into analytics, receive-state updates and result pops. Network calls run on
 * one IO scope and hop to the main thread only for callbacks that touch the UI. Many cache keys
 * are suffixed with the current uid, so stored values follow the account that is logged in when
 * they are read or written.
 */
package com.brireria.cloudphonenet.service

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import apiclient.ApiManager
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.arch.event.SingleLiveEvent
import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.comm.api.GlobalApi
import com.ld.comm.api.bean.ActiveType
import com.ld.comm.api.bean.global.CardRsp
import com.ld.comm.api.bean.global.GlobalData
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.AliStsBean
import com.ld.common.bean.DeviceTypeConfigBean
import com.ld.common.bean.GroupRsps
import com.ld.common.bean.RegionEipBean
import com.ld.common.bean.UpdateRsp
import com.ld.common.delegate.ServerAreaType
import com.ld.common.server.IConfigServer
import com.ld.common.server.IPopQueueServer
import com.ld.common.server.LdCardType
import com.ld.common.server.PopTask
import com.ld.common.server.RewardEvent
import com.ld.common.server.RewardReceiveEvent
import com.ld.common.server.ServerManager
import com.ld.common.utils.ApiResultParser
import com.ld.network.base.BaseRepository
import com.brireria.cloudphonenet.R
import com.brireria.cloudphonenet.ULoginStateWatchDog
import com.brireria.cloudphonenet.net.ApiMainService
import com.brireria.cloudphonenet.ui.pop.newuser.PopNewGetReward
import com.brireria.cloudphonenet.ui.pop.newuser.PopNewGetRewardFail
import com.brireria.cloudphonenet.ui.pop.newuser.PopNewGetRewardGuide
import com.brireria.cloudphonenet.ui.pop.newuser.TipModel
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.kang.engine.launchRequest
import me.kang.engine.netScope
import me.kang.engine.runSuspendCatching
import session.UserSession
import storage.KeyValueCache
import tracking.trackEvent

class ConfigServiceImpl : BaseRepository(), IConfigServer {
    /**
     * Amount from the last cacheRegisterReward call; it is shared by every reward event,
     * receive-state update and pop built below.
     */
    private var registerReward: BigDecimal? = null

    /**
     * Starts as null, so a collector gets nothing until an update arrives; removeReceiveState puts
     * it back to null.
     */
    private val receiveState = MutableStateFlow<RewardReceiveEvent?>(null)

    /**
     * A StateFlow replays its current value to each new collector, so a late observer still gets
     * the last non-null event. The collection lives in the owner's lifecycleScope and stops when
     * that scope is cancelled.
     */
    override fun observeReceiveStateSticky(owner: LifecycleOwner, observer: Observer<RewardReceiveEvent?>) {
        owner.lifecycleScope.launch {
            receiveState.collect {
                it ?: return@collect
                observer.onChanged(it)
            }
        }
    }

    override fun removeReceiveState() {
        receiveState.value = null
    }

    override fun updateReceiveState(isReceive: Boolean) {
        receiveState.value = RewardReceiveEvent(registerReward, isReceive)
    }

    /**
     * Posts on the LiveEventBus channel keyed by the RewardEvent class, which is the channel
     * observeRewardEvent subscribes to.
     */
    override fun sendRewardEvent(force: Boolean) {
        val event = RewardEvent(registerReward, force)
        LiveEventBus.get(RewardEvent::class.java).post(event)
    }

    override fun observeRewardEvent(owner: LifecycleOwner, observer: Observer<RewardEvent>) {
        LiveEventBus.get<RewardEvent>(RewardEvent::class.java)
            .observe(owner, observer)
    }

    /**
     * A null reward is stored but sends nothing; a non-null one posts a non-forced reward event
     * and marks the reward as not yet received.
     */
    override fun cacheRegisterReward(reward: BigDecimal?) {
        this.registerReward = reward
        reward?.let {
            sendRewardEvent(false)
            updateReceiveState(false)
        }
    }

    /**
     * Reads hasReward, which starts true and becomes false once the guide pop is closed, the
     * ad-failure pop is dismissed or changeNewUserStatus(false) is called.
     */
    override fun hasRewardEvent() = hasReward

    override fun showReceiveSuccessPop(context: Context) {
        ServerManager.log("新人奖励领取成功pop:$registerReward")
        // Returns without showing anything when no reward is cached; confirming the pop opens the
        // shop and clears the new-user flag.
        PopNewGetReward.show(context, registerReward ?: return) {
            LauncherArouterHelper.launcherShop("new_user_reward")
            changeNewUserStatus(false)
        }
    }

    /**
     * Shows the guide pop at most once per calendar day per uid unless force is set, and claims
     * the reward when the user confirms. onEnd runs on each early exit, when the pop closes with
     * no next step, or after a result or failure pop is dismissed.
     */
    override fun showRewardGuidePop(
        activity: ComponentActivity,
        fromMain: Boolean,
        force: Boolean,
        receiveJump: Boolean,
        onLoadStart: () -> Unit,
        onLoadEnd: () -> Unit,
        onEnd: (() -> Unit)?
    ) {
        ServerManager.log("展示新人奖励弹窗, reward:$registerReward, force:$force")
        val reward = registerReward
        // A null reward or a zero reward of any scale, such as 0.00, ends early here.
        if (reward == null || reward.signum() == 0) {
            onEnd?.invoke()
            return
        }

        // 一个账号一天一次
        val newUserKey = obtainNewUserRewardCacheKey()
        // The key stores the time the pop was last closed, and its default of 0L is never today,
        // so the first showing always passes. Example: closed earlier today and force false gives
        // an early return with onEnd invoked.
        if (!force && TimeUtils.isToday(KeyValueCache.getInstance().decodeLong(newUserKey, 0L))) {
            ServerManager.log("新人奖励弹窗今日已经展示")
            onEnd?.invoke()
            return
        }
        // onConfirm claims the reward and hands the code to onReceiveResult, onCheck records the
        // close time and clears hasReward, and onError shows the ad-failure pop.
        PopNewGetRewardGuide.show(
            activity,
            reward,
            onConfirm = {
                ServerManager.log("新人奖励>>>request")
                receiveAward(onLoadStart, onLoadEnd) { code ->
                    onReceiveResult(code, receiveJump, activity, fromMain, onEnd)
                }
            }, onCheck = { hasNext ->
                ServerManager.log("新人奖励引导弹窗关闭")
                KeyValueCache.getInstance().encodeLong(newUserKey, System.currentTimeMillis())
                apply {
                    hasReward = false
                }

                if (!hasNext) {
                    onEnd?.invoke()
                }
            }, onError = {
                showAdFailPop(activity, fromMain, this, onEnd)
            })
    }

    /**
     * onLoadStart runs on the caller's thread and the request runs on the IO scope. onLoadEnd runs
     * before onResult, and both run on Main so they can touch views. Only resp.code reaches the
     * caller.
     */
    fun receiveAward(onLoadStart: () -> Unit, onLoadEnd: () -> Unit, onResult: (Int) -> Unit) {
        onLoadStart()
        getScope().launch {
            val resp = safeApiCall(false) {
                getApiMainService().receiveNewUserReward()
            }
            withContext(Dispatchers.Main) {
                onLoadEnd()
                onResult(resp.code)
            }
        }
    }

    // Reports the claim status and shows the matching result pop
    private fun onReceiveResult(
        code: Int,
        receiveJump: Boolean,
        activity: ComponentActivity,
        fromMain: Boolean,
        onEnd: (() -> Unit)?
    ) {
        ServerManager.log("新人奖励弹窗领取状态:$code")
        // Analytics use three buckets: -23 is logged as busy, 1 as success, and every other code,
        // including -21, -22 and -1, as failure.
        when (code) {
            -23 -> LdAnalytics.getInstance().trackEvent("usergiftpopup_busy")
            1 -> LdAnalytics.getInstance().trackEvent("usergiftpopup_succ")
            else -> LdAnalytics.getInstance().trackEvent("usergiftpopup_fail")
        }
        // Example: code -22 marks the reward as received, shows the device-repeat fail pop and
        // posts key_gift_received. Code -21 marks it as not received and shows the IP-repeat pop.
        // Code -23 shows the time-slot pop and leaves the receive state as it is.
        when (code) {
            1 -> {
                updateReceiveState(true)
                // Tells the pop queue that the new-user reward task is settled before any further
                // UI is shown.
                ServerManager.obtainServer(IPopQueueServer::class.java).pop(PopTask.NEW_USER_REWARD)
                // With receiveJump the wallet screen replaces the success pop, and the return also
                // skips the key_gift_received post below.
                if (receiveJump) {
                    LauncherArouterHelper.launcherWalletWithReward()
                    return
                }
                showReceiveSuccessPop(activity)
                LiveEventBus.get("key_gift_received", Boolean::class.java).post(true)
            }

            -23 -> PopNewGetRewardFail.show(activity, fromMain, {
                changeNewUserStatus(false)
                onEnd?.invoke()
            }, TipModel.TIME_SLOT_END)

            -21 -> {
                updateReceiveState(false)
                PopNewGetRewardFail.show(activity, fromMain, {
                    changeNewUserStatus(false)
                    onEnd?.invoke()
                }, TipModel.IP_REPEAT)
            }

            -1, -22 -> {
                updateReceiveState(true)
                PopNewGetRewardFail.show(activity, fromMain, {
                    changeNewUserStatus(false)
                    onEnd?.invoke()
                }, TipModel.DEVICE_REPEAT)
                LiveEventBus.get("key_gift_received", Boolean::class.java).post(true)
            }

            else -> PopNewGetRewardFail.show(activity, fromMain, {
                changeNewUserStatus(false)
                onEnd?.invoke()
            })
        }
    }

    /**
     * Per-uid key, so each account has its own record of when the guide pop was last shown.
     */
    override fun obtainNewUserRewardCacheKey(): String {
        return UserSession.getInstance().getUid() + "_key_new_user_activity"
    }


    /**
     * 广告观看失败
     */
    private fun showAdFailPop(
        ctx: ComponentActivity, fromMain: Boolean, iConfigService: ConfigServiceImpl,
        onShowEnd: (() -> Unit)?
    ) {
        ServerManager.log("新人奖励弹窗, 广告观看失败")
        // Dismissing this pop clears hasReward on the instance passed in, so hasRewardEvent
        // reports false from then on.
        PopNewGetRewardFail.show(ctx, fromMain, {
            iConfigService.hasReward = false
            onShowEnd?.invoke()
        })
    }

    private var hasReward = true

    override fun obtainGlobalData(): GlobalData? {
        // Returns the LiveData's current value, which is still null before the first update and
        // may lag behind a postValue from a background thread.
        return getGlobalDataLiveData().value
    }

    override fun groupList(): List<GroupRsps.DataBean>? {
        return groupList
    }
    /**
     * Held only in memory; nothing here persists it.
     */
    private var groupList: List<GroupRsps.DataBean>? = null
    override fun setGroupList(list: List<GroupRsps.DataBean>) {
        this.groupList = list
    }
    override fun updateIPCountry(country: String) {
        // Persisted so obtainMatchIPArea can use it after a restart.
        KeyValueCache.getInstance().encodeString(ipCountryKey, country)
        ServerManager.logMessage(message = "当前保存的区域为: $country")
    }

    override fun obtainCurrentIPCountry(): String {
        return KeyValueCache.getInstance().decodeStringWithDefault(ipCountryKey, "")
    }

    /**
     * The stored country is upper-cased first, so "de" becomes "DE" and maps to NETHERLANDS. Both
     * "UK" and "GB" are accepted. An empty or unlisted code returns null.
     */
    override fun obtainMatchIPArea(): ServerAreaType? {
        val ipCountry = obtainCurrentIPCountry().uppercase(Locale.ROOT)
        ServerManager.log("ip-country:$ipCountry")
        return when (ipCountry) {
            "US", "BO", "BR", "CL", "CO", "EC", "PE", "PY", "UY", "VE", "GY", "GF", "SR", "AR", "CA" -> ServerAreaType.US

            "TW" -> ServerAreaType.TAI_WAN

            "JP" -> ServerAreaType.JAPAN

            "IT", "ES", "NL", "FR", "DE", "PL", "UK", "GB" -> ServerAreaType.NETHERLANDS

            "HK", "MO", "CN" -> ServerAreaType.HONG_KONG

            "KR" -> ServerAreaType.KOREA

            "MY", "BN", "ID", "KH", "TH", "TL", "MM", "LA", "VN", "PH","SG" -> ServerAreaType.SINGAPORE

            else -> null
        }
    }

    private var floatGroupId: Int? = null

    override fun setFloatGroupId(groupId: Int) {
        floatGroupId = groupId
    }

    override fun getFloatGroupId(): Int? {
        return floatGroupId
    }

    override fun updateGlobalDataCompatApi(globalData: GlobalData?) {
        // On the main thread the value is set at once, so obtainGlobalData sees it right away.
        // Elsewhere postValue delivers it later, and when several posts land before delivery only
        // the last one is kept.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            getGlobalDataLiveData().value = globalData
            return
        }
        getGlobalDataLiveData().postValue(globalData)
    }

    override fun updateGlobalData() {
        getScope().launchRequest(
            apiCall = {
                getGlobalApi().obtainGlobalData(ActiveType.GLOBAL.page, UserSession.getInstance().getUid())
            }
        ) { result ->
            val wrapper = ApiResultParser.parseResult(result)
            // A null wrapper from ApiResultParser is logged as an expired token, and both the
            // global data and the trade email stay unchanged.
            if (wrapper == null) {
                ServerManager.log("global data api block: token expire")
                return@launchRequest
            }
            // The global data is published first, then the trade account from the same response is
            // stored as the trade email.
            updateGlobalDataCompatApi(wrapper.data)
            cacheTradeEmail(wrapper.data?.tradeAccount)
            ServerManager.log("update global data success")
        }
    }

    override fun observeRegion(owner: LifecycleOwner, observer: Observer<RegionEipBean>) {
        // Sticky observation gives a new observer the last region posted on this key at once.
        LiveEventBus.get(
            "key_region_eip",
            RegionEipBean::class.java
        ).observeSticky(owner, observer)
    }

    override fun observeGlobalData(owner: LifecycleOwner, observer: Observer<GlobalData>) {
        getGlobalDataLiveData().observe(owner, observer)
    }

    private val ipCountryKey: String = "ipCountryCache"
    /**
     * Integer flag stored and returned as given, with no range check.
     */
    private var lockScreen = 0

    override fun setLockScreen(lock: Int) {
        this.lockScreen = lock
    }

    override fun isLockScreen(): Int {
        return lockScreen
    }

    private var tcpConnect = false
    override fun isTcpConnect(): Boolean {
        return tcpConnect
    }


    override fun setTcpConnect(isTcpConnect: Boolean) {
        this.tcpConnect = isTcpConnect
    }

    /**
     * LazyThreadSafetyMode.NONE has no locking, so the lazies using it assume their first access comes
     * from one thread; a race could build the value twice.
     */
    private val mGlobalApi by lazy(LazyThreadSafetyMode.NONE) {
        ServerManager.getInstance().obtainGlobalApi()
    }

    /**
     * Unlike the lazies around it, this one is SYNCHRONIZED, so the first access may come from any
     * thread and the LiveData is still built only once.
     */
    private val mGlobalDataLiveData: MutableLiveData<GlobalData> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MutableLiveData()
    }


    private val mApiMainService: ApiMainService by lazy(LazyThreadSafetyMode.NONE) {
        ApiManager.getInstance().createService(ApiMainService::class.java)
    }

    private val updateRspEvent by lazy {
        SingleLiveEvent<UpdateRsp>()
    }

    /**
     * Written through cacheTradeEmail, which trims the value and picks set or post depending on
     * the calling thread.
     */
    private val tradeEmail = MutableLiveData<String>()

    override fun getSdkVersionName(): String {
        return ""
    }

    override fun getSdkVersionCode(): String {
        return ""
    }

    /****************************************************************************************
     *
     *                                                                                      *
     *                                     COROUTINE SCOPE                                  *
     *                                                                                      *
     ***************************************************************************************/
    private val ioScope by lazy(LazyThreadSafetyMode.NONE) {
        // SupervisorJob keeps one failed request from cancelling the other coroutines launched on
        // this scope.
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    fun getScope(): CoroutineScope {
        return ioScope
    }

    /****************************************************************************************
     *
     *
     *
     *                                       service - api                                  *
     *
     *
     *
     ****************************************************************************************/
    fun getGlobalApi(): GlobalApi {
        return mGlobalApi
    }

    fun getGlobalDataLiveData(): MutableLiveData<GlobalData> {
        return mGlobalDataLiveData
    }

    private fun getApiMainService(): ApiMainService {
        return mApiMainService
    }

    override fun requestObsConf() {
        // The two configuration requests run on their own and do not wait for each other; nothing
        // here handles their results.
        getScope().launchRequest(
            apiCall = {
                getApiMainService().updateLdStreamServer()
            }
        ) {}
        getScope().launchRequest(
            apiCall = {
                getApiMainService().updateHevcBlacklist()
            }
        ) {}
    }

    override fun updateCphFlag() {
        // One-way flag: nothing in this class sets it back to false.
        cphShow = true
    }

    override fun isCphShow() = cphShow
    private var cphShow = false

    /**
     * Compares the stored "local-vk" value, 1 by default, with Build.VERSION.SDK_INT and clears
     * the uid's ad-notice time when the stored value is lower. Example: no stored value and SDK 34
     * means 1 < 34, so the key is cleared and 34 is stored, and later calls on that OS level skip
     * the clearing.
     */
    override fun init() {
        val cache = KeyValueCache.getInstance()
        val localCheck = cache.decodeInt("local-vk", 1)
        val upgradeCheck = Build.VERSION.SDK_INT
        val uid = UserSession.getInstance().getUid() ?: ""
        if (localCheck < upgradeCheck) {
            cache.encodeString("key_ad_show_notice_time$uid", "")
        }
        cache.encodeInt("local-vk", upgradeCheck)
    }

    override fun cacheVideoQuality() {
        getScope().launchRequest(
            apiCall = {
                getApiMainService().cardTypeConfig()
            }
        ) {}
    }

    override fun clearARouterUri(isRecall: Boolean) {
        // Both the plain key and the uid-suffixed key are removed, so a value saved under either
        // form is cleared. The recall branch also resets the local recall preview flag for the
        // current uid.
        if (isRecall) {
            KeyValueCache.getInstance().removeKey(pushRecallUriKey)
            KeyValueCache.getInstance().removeKey(pushRecallUriKey + UserSession.getInstance().getUid())

            setLocalRecallShow(false)

        } else {
            KeyValueCache.getInstance().removeKey(pushUriKey)
            KeyValueCache.getInstance().removeKey(pushUriKey + UserSession.getInstance().getUid())
        }
    }

    fun setLocalRecallShow(isShow: Boolean) {
        val nkey = localRecallPreviewKey + UserSession.getInstance().getUid()
        KeyValueCache.getInstance().encodeBool(nkey, isShow)
    }

    override fun cacheAuthAliOSSTmpToken() {
        getScope().launchRequest(
            apiCall = {
                getApiMainService().getAliStsToken()
            }
        ) {}
    }

    override fun getAuthAliSTSBean(): AliStsBean? {
        // A missing or malformed JSON string gives null instead of an exception.
        return runCatching {
            GsonUtils.fromJson(KeyValueCache.getInstance().decodeString(aliStsKey), AliStsBean::class.java)
        }.getOrNull()
    }

    override fun getVideoQuality(): List<DeviceTypeConfigBean>? {
        return KeyValueCache.getInstance().decodeList(qualityKey)
    }

    override fun existBuyRecallRecord(): Boolean {
        // Per-uid flag that defaults to false, so an account with no record reads as not bought.
        return KeyValueCache.getInstance().decodeBool(recallBuyKey + UserSession.getInstance().getUid(), false)
    }

    override fun updateRecallBuyRecord(isBuy: Boolean) {
        KeyValueCache.getInstance().encodeBool(recallBuyKey + UserSession.getInstance().getUid(), isBuy)
    }

    override fun getLoginUid(): String? {
        // Returns null when no one is logged in, even if UserSession still holds a uid.
        return if (UserSession.getInstance().isLogin()) UserSession.getInstance()
            .getUid() else null
    }

    override fun getLoginToken(): String? {
        return UserSession.getInstance().getToken()
    }

    override fun getARouterUri(): Uri? {
        // Reads only the uid-suffixed key that saveARouterUri writes; a decoding failure gives
        // null.
        return runCatching {
            KeyValueCache.getInstance().decodeParcelable(
                pushUriKey + UserSession.getInstance().getUid(),
                Uri::class.java
            )
        }.getOrNull()
    }

    /**
     * The in-memory list wins when it has items; otherwise the cached JSON is parsed on each call,
     * because the parsed list is not stored back into areaOrderList. A parse failure returns the
     * null or empty in-memory value.
     */
    override fun getAreaOrderList(): List<GlobalData.AreaOrder>? {
        var list = areaOrderList
        if (list.isNullOrEmpty()) {
            runCatching {
                GsonUtils.fromJson<List<GlobalData.AreaOrder>>(
                    KeyValueCache.getInstance().decodeString(cardTypeAreaKey),
                    GsonUtils.getListType(GlobalData.AreaOrder::class.java)
                )
            }.onSuccess {
                list = it
            }
        }
        return list
    }

    private var areaOrderList: List<GlobalData.AreaOrder>? = null

    override fun getRecallUri(): Uri? {
        return runCatching {
            KeyValueCache.getInstance().decodeParcelable(
                pushRecallUriKey + UserSession.getInstance().getUid(),
                Uri::class.java
            )
        }.getOrNull()
    }

    override fun cacheAreaOrderList(data: List<GlobalData.AreaOrder>?) {
        // The in-memory list is updated even when serializing fails, and in that case the cached
        // JSON keeps its older value.
        areaOrderList = data

        kotlin.runCatching {
            GsonUtils.toJson(data)
        }.onSuccess {
            KeyValueCache.getInstance().encodeString(cardTypeAreaKey, it)
        }
    }

    override fun getEnableCpiSize(): Int {
        return KeyValueCache.getInstance().decodeInt(enableCpiKey, 0)

    }

    override fun saveEnableCpiSize(size: Int) {
        // Negative sizes are stored as 0, so saveEnableCpiSize(-3) makes getEnableCpiSize return
        // 0.
        val realSize = if (size < 0) 0 else size
        KeyValueCache.getInstance().encodeInt(enableCpiKey, realSize)

    }

    override fun saveARouterUri(uri: Uri?) {
        KeyValueCache.getInstance().encodeParcelable(pushUriKey + UserSession.getInstance().getUid(), uri)
    }

    override fun saveRecallUri(uri: Uri) {
        KeyValueCache.getInstance().encodeParcelable(pushRecallUriKey + UserSession.getInstance().getUid(), uri)
    }

    override fun observeLocalRecallView(owner: LifecycleOwner, observer: Observer<Boolean?>) {
        // Sticky, so a new observer gets the last show or hide value posted by
        // notifyShowLocalRecallView.
        LiveEventBus.get<Boolean>(localRecallViewKey).observeSticky(owner, observer)
    }

    override fun removeLocalRecallView(observer: Observer<Boolean?>) {
        LiveEventBus.get<Boolean>(localRecallViewKey).removeObserver(observer)
    }

    override fun notifyShowLocalRecallView(isShow: Boolean) {
        LiveEventBus.get<Boolean>(localRecallViewKey).post(isShow)
    }

    /**
     * Any failure turns into a null response, and null is posted to the update event too.
     * postValue is used because the coroutine runs on the IO scope.
     */
    override fun checkAppVersion(withTimeOut: Boolean, isTest: Boolean) {
        getScope().launch {
            val rsp = runSuspendCatching {
                getUpdateRsp(this)
            }.getOrNull()
            ServerManager.log("checkAppVer post:$rsp")
            getUpdateRspEvent().postValue(rsp)
        }
    }

    override fun observeAppUpdate(
        owner: LifecycleOwner,
        observer: Observer<UpdateRsp?>,
        isTimeOut: Boolean
    ) {
        // Example: isTimeOut true waits 2000 ms before the request, false waits 30,000 ms. The
        // result, null on failure, goes straight to the observer on Main.
        val delayMsTime = if (isTimeOut) 2000L else 30_000L
        getScope().launch {
            delay(delayMsTime)
            val rsp = runSuspendCatching {
                getUpdateRsp(this)
            }.getOrNull()
            withContext(Dispatchers.Main) {
                observer.onChanged(rsp)
            }
        }
    }

    fun getUpdateRspEvent(): SingleLiveEvent<UpdateRsp> = updateRspEvent

    /**
     * Returns this so calls can be chained on the IConfigServer.
     */
    override fun cacheHasTradePwd(hasTradePwd: Boolean): IConfigServer {
        tradePwd = hasTradePwd
        return this
    }

    private var tradePwd = false
    override fun hasTradePwd() = tradePwd

    /**
     * Also called with false from the pop callbacks above, which is how a dismissed result pop
     * clears hasReward.
     */
    override fun changeNewUserStatus(hasReward: Boolean): IConfigServer {
        this.hasReward = hasReward
        return this
    }

    override fun cacheTradeEmail(email: String?) {
        // Trimming removes padding around the address, and a null email stays null. The thread
        // check follows the same set-or-post rule as updateGlobalDataCompatApi.
        if (Looper.getMainLooper() === Looper.myLooper()) {
            tradeEmail.value = email?.trim()
        } else {
            tradeEmail.postValue(email?.trim())
        }
    }

    override fun obtainTradEmail(): String? {
        return tradeEmail.value
    }

    override fun observeTradEmail(owner: LifecycleOwner, observer: Observer<String>) {
        tradeEmail.observe(owner, observer)
    }

    override fun obtainWebBaseUrl(): String {
        return "https://www.vendor.example/web/mobile/"
    }

    override fun contactService(context: Context, fromModule: String) {
        val title = context.getString(com.ld.common.R.string.ip_proxy_online_support)
        val ctm = context.getString(R.string.custom_cm)
        // fromModule is passed in the consult source, so the support session shows which part of
        // the app opened it.
        val consult = ConsultSource("obdeza://mine", ctm, fromModule)
        Unicorn.openServiceActivity(context, title, consult)
    }

    override fun onLoadCardList(
        type: LdCardType,
        onLoaded: (List<CardRsp>) -> Unit,
        onEmpty: (() -> Unit)?
    ) {
        // An empty list, a no-data result and an error all end in onEmpty. Nulls are filtered only
        // from a non-empty list, so a list holding only nulls reaches onLoaded as an empty list.
        getScope().netScope(
            request = {
                getGlobalApi().obtainCardList(type)
            },
            onSuccess = { list: List<CardRsp?> ->
                if (list.isEmpty()) {
                    onEmpty?.invoke()
                } else {
                    onLoaded(list.filterNotNull())
                }
            },
            onNoData = {
                onEmpty?.invoke()
            },
            onError = {
                onEmpty?.invoke()
            }
        )
    }

    override fun checkCurInBlackList(): Boolean {
        // A missing or empty stored list gives false. Otherwise the device model must match an
        // entry exactly; contains on a String list is case-sensitive.
        return KeyValueCache.getInstance().decodeList<String>("key_hevc_blacklist")?.takeIf { it.isNotEmpty() }?.let {
            val curInList = it.contains(DeviceUtils.getModel())
            val model = DeviceUtils.getModel()
            ServerManager.logMessage(message = "in-blacklist: $curInList, list:$it<<<<, model:$model")
            return@let curInList
        } ?: false
    }

    override fun addLifecycleWatchDog(owner: LifecycleOwner, context: Context) {
        ULoginStateWatchDog.watch(
            context,
            owner,
            5
        )
    }

    override fun clearLoginWatchDog() {
        ULoginStateWatchDog.clearLoginKey()
    }

    companion object {
        /**
         * Keys without the uid are shared by all accounts on the device. The push, recall and
         * recall-buy keys get the uid appended where they are used.
         */
        private val aliStsKey = "oss_sts_key"
        private val qualityKey = "KEY_PHONE_VIDEO_QUALITY"
        private val cardTypeAreaKey = "cardType2area"
        private const val pushUriKey = "ld_push_uri"
        private const val pushRecallUriKey = "ld_push_recall_uri"
        private const val localRecallPreviewKey = "local_recall_preview_key"
        private val recallBuyKey: String = "cache_local_recall_buy"
        private const val localRecallViewKey = "local_recall_view_key"
        private const val enableCpiKey: String = "enable_exist_cpi_key"
    }
}
