/*
 * Implements IConfigServer as the app's shared store for config and session state. It keeps
 * in-memory fields such as the trade-password flag, group list, float group id, lock-screen value
 * and new-user reward, writes other values to KeyValueStore (often under keys that end with the
 * current uid), and pushes changes through LiveData, a StateFlow and LiveEventBus channels that
 * screens observe. Network fetches run on a private IO scope; their handlers cache the result and
 * post it to observers. Opening customer service runs contactService, then startContactService,
 * prepareUser and finishOpenService, all sharing pendingRequest and serviceOpening. The new-user
 * reward set by cacheRegisterReward drives both reward popups and the receive-state flow.
 */
package ads.impl

import app.http.ClientConfig
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import login.LoginManager2
import area.AreaInfo
import app.bootstrap.ToastUtils2 as ToastUtils
import app.api.ServiceFactory
import app.calltrace.HttpRequester
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.comm.api.GlobalApi
import com.ld.comm.api.bean.ActiveType
import com.ld.comm.api.bean.global.CardRsp
import com.ld.comm.api.bean.global.GlobalData
import com.ld.comm.api.bean.wallet.ActivationCodeAccessBean
import com.ld.common.bean.AliStsBean
import com.ld.common.bean.GroupRsps
import com.ld.common.bean.RegionEipBean
import com.ld.common.bean.RegionParentBean
import com.ld.common.bean.UpdateRsp
import com.ld.common.server.IConfigServer
import com.brireria.cloudphonenet.LdApplication
import com.brireria.cloudphonenet.R.string
import com.brireria.cloudphonenet.ULoginStateWatchDog
import com.brireria.cloudphonenet.net.ApiMainService
import com.brireria.cloudphonenet.ui.pop.newuser.PopNewGetReward
import com.brireria.cloudphonenet.ui.pop.newuser.PopNewGetRewardGuide
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import app.config.KeyValueStore
import app.coroutine.launchCatching
import app.coroutine.runCatchingSuspend
import java.lang.ref.WeakReference
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.observable.ObservableValue
import com.ld.common.server.LdCardType
import app.log.RewardEvent
import app.log.RewardReceiveEvent
import log.getApiProvider
import log.logD
import log.logE
import log.logI
import me.kang.engine.http.Result as HttpResult
import app.util.ChannelConfig
import app.util.ResponseMapper
import org.json.JSONObject
import safety.SdkState
import com.blankj.utilcode.util.ThreadUtils
import app.track.PageTrackStore
import app.track.Tracker

/**
 * Most state lives in plain fields with no locking. The customer-service fields are only touched
 * from code that contactService routes onto the main looper, or from the user-info callback.
 */
class ConfigServerImpl : HttpRequester(), IConfigServer {

    private var tradePwdEnabled = false
    private var areaOrderList: List<GlobalData.AreaOrder>? = null
    private var registerReward: BigDecimal? = null
    private var lockScreen = 0
    private var groupList: List<GroupRsps.DataBean>? = null
    private var floatGroupId: Int? = null
    /**
     * Holds the context weakly, so a pending open does not keep an Activity alive. The title and
     * source are resolved when the click happens.
     */
    private data class PendingQiyukfRequest(
        val contextRef: WeakReference<Context>,
        val title: String,
        val source: ConsultSource
    )
    /**
     * Set by startContactService and consumed and cleared by finishOpenService. A newer click
     * replaces any request still pending.
     */
    private var pendingRequest: PendingQiyukfRequest? = null
    /**
     * True from an accepted click until finishOpenService runs. While the SDK is not ready, it
     * turns further clicks into a busy toast.
     */
    private var serviceOpening = false
    /**
     * Time from elapsedRealtime of the last accepted click, used for the one-second debounce.
     */
    private var lastContactClickTime = 0L

    /**
     * Created on first use. SupervisorJob keeps one failed launch from cancelling the others.
     * Because handlers run on IO threads, the LiveData writes below use postValue when off the
     * main thread.
     */
    private val scope by lazy(LazyThreadSafetyMode.NONE) {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }

    /**
     * Used by contactService to move calls from other threads onto the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun startContactService(fromModule: String, contextRef: WeakReference<Context>) {
        // If the context has already been collected, the click is dropped without a toast and
        // without updating the debounce time.
        val context = contextRef.get() ?: return
        val now = SystemClock.elapsedRealtime()
        // The window is measured from the last accepted click. With clicks at 5000 and 5600 ms,
        // the second is ignored (600 < 1000); a click at 6100 is accepted (1100 ≥ 1000).
        if (now - lastContactClickTime < 1000) {
            "qiyukf contactService debounced, ignore rapid repeat click".logD()
            return
        }
        lastContactClickTime = now

        val title = context.getString(string.contact_customer_service_title)
        val referrer = context.getString(string.tag_lxkf_referrer)
        val source = ConsultSource(
            "obdeza://mine",
            referrer,
            fromModule
        )
        // Stored before the readiness check, so prepareUser reads the same request on both paths.
        pendingRequest = PendingQiyukfRequest(contextRef, title, source)

        // The SDK status is read under its own lock, because another thread may be changing it.
        val ready = synchronized(LdApplication.sdkState.lock) {
            LdApplication.sdkState.status == SdkState.Status.READY
        }
        // When the SDK is ready, the busy check is skipped. A new click restarts the open with the
        // request just stored.
        if (ready) {
            serviceOpening = true
            prepareUser()
            return
        }

        // The pending request was already replaced above, so a later finish opens the newest
        // click's title and source.
        if (serviceOpening) {
            ToastUtils.show(string.service_open_busy)
            return
        }

        serviceOpening = true
        var initScheduled = false
        // If the SDK is not ready, prepareUser is handed to LdApplication.runOnMainThread instead
        // of being called directly.
        LdApplication.runOnMainThread {
            initScheduled = true
            prepareUser()
        }
        if (!initScheduled) {
            ToastUtils.show(string.service_open_busy)
        }
    }

    override fun addLifecycleWatchDog(
        owner: LifecycleOwner,
        activity: FragmentActivity
    ) {
        // Ties a login-state watcher to the owner's lifecycle, so it follows that owner's start
        // and stop events.
        owner.lifecycle.addObserver(
            ULoginStateWatchDog.LifecycleStateWatch(
                activity,
                5
            )
        )
    }

    /**
     * 缓存新人奖励
     */
    override fun cacheRegisterReward(reward: BigDecimal?) {
        // A null reward also clears the cached value. Only a non-null reward broadcasts an event
        // and resets the receive state.
        registerReward = reward
        if (reward != null) {
            // Delivered to the observers registered through observeRewardEvent.
            LiveEventBus.get(RewardEvent::class.java).post(RewardEvent(registerReward))
            //设为未领取
            emitReceiveState(false)
        }
    }

    override fun clearLoginWatchDog() {
        // Removes the two stored values under these names, so whatever reads them next finds no
        // stored value.
        KeyValueStore.getInstance().remove("u_rate_last_active_day")
        KeyValueStore.getInstance().remove("u_rate_streak_count")
    }

    override fun clearARouterUri(isRecall: Boolean) {
        // The recall branch clears both the plain and the uid-suffixed recall URI keys, then sets
        // the current uid's preview flag to false. The other branch clears only the push URI keys.
        if (isRecall){
            //召回push uri
            KeyValueStore.getInstance().remove(pushRecallUriKey)
            KeyValueStore.getInstance().remove(pushRecallUriKey+LoginManager2.getInstance().getUid())
            //把预览标识改成false
            val uid = LoginManager2.getInstance().getUid()
            val key = "$localRecallPreviewKey$uid"
            KeyValueStore.getInstance().putBoolean(key,false)
        } else {
            KeyValueStore.getInstance().remove(pushUriKey)
            KeyValueStore.getInstance().remove(pushUriKey+LoginManager2.getInstance().getUid())
        }
    }

    override fun contactService(context: Context, fromModule: String) {
        // 确保在主线程执行
        val ref = WeakReference(context)
        // On the main thread this runs at once; from any other thread it is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            startContactService(fromModule, ref)
        } else {
            mainHandler.post { startContactService(fromModule, ref) }
        }
    }

    private fun prepareUser() {
        val request = pendingRequest
        // The Application is reached through the saved context. A collected context, a missing
        // request or an application of another type all end as a failure.
        val application = (request?.contextRef?.get()?.applicationContext) as? LdApplication
        if (application == null) {
            "qiyukf prepare user failed: invalid application context".logE()
            finishOpenService(false)
            return
        }
        // serviceOpening stays true until this callback reports back.
        application.updateUserInfoWithCallback {
            finishOpenService(true)
        }
    }

    /**
     * 结束打开客服的等待状态，成功时打开客服会话
     * @param isSuccess 是否成功
     */
    private fun finishOpenService(isSuccess: Boolean) {
        // Cleared first, so every exit below, including early returns, leaves the busy flag off.
        serviceOpening = false
        val request = pendingRequest
        // Taken and cleared together, so a second callback cannot open the same request again.
        pendingRequest = null
        // A failure shows the toast even when no request was pending.
        if (!isSuccess) {
            ToastUtils.show(string.service_open_failed)
            return
        }
        if (request == null) return
        val context = request.contextRef.get() ?: return

        // 从 context 逐层查找所在的 Activity
        var current: Context? = context
        var activity: Activity? = null
        // Unwraps ContextWrapper layers until an Activity is found. It stops at a non-wrapper, or
        // at a wrapper whose base is itself, which would otherwise loop forever. A theme wrapper
        // around an Activity takes one step.
        while (current is ContextWrapper) {
            if (current is Activity) {
                activity = current
                break
            }
            val base = current.baseContext
            if (base === current) break
            current = base
        }
        // If no Activity was found, both checks are false and the open still goes ahead.
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            return
        }
        // Only Activities that expose a lifecycle are held to RESUMED; a plain Activity skips this
        // check.
        if (activity is LifecycleOwner &&
            !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        ) {
            "qiyukf skip opening service for a non-resumed activity".logD()
            return
        }

        // Any exception from the SDK call is logged and shown as the failure toast.
        runCatching {
            Unicorn.openServiceActivity(
                context,
                request.title,
                request.source
            )
        }.onSuccess {
            // Tracking has its own runCatching, so a tracking error is swallowed and does not turn
            // a successful open into a failure toast.
            runCatching {
                // 客服会话打开成功时上报页面浏览
                val obj = JSONObject()
                // Only non-empty referrer fields are added; missing ones are left out of the JSON,
                // not set to null.
                val (refPage, refSite, refView) = PageTrackStore.getPageInfo()
                if (!refPage.isNullOrEmpty()) obj.put("ref_page", refPage)
                if (!refSite.isNullOrEmpty()) obj.put("ref_site", refSite)
                if (!refView.isNullOrEmpty()) obj.put("ref_view", refView)

                // The trace id comes from PageTrackStore for the customer_service business name.
                val traceId = PageTrackStore.getOrCreateBusinessId("customer_service")
                obj.put("trace_id", traceId)

                // The same uuid is written at the top level and inside the nested obj.
                val pageViewUuid = PageTrackStore.generateUuid()
                obj.put("page_view_id", pageViewUuid)

                val objObj = JSONObject()
                objObj.put("page_view_id", pageViewUuid)
                obj.put("obj", objObj)

                Tracker.trackViewPage("customer_service", obj)
                PageTrackStore.setPageName("customer_service")
            }
        }.onFailure {
            "qiyukf open service failed: ${it.message}".logE()
            ToastUtils.show(string.service_open_failed)
        }
    }

    private fun emitReceiveState(isReceived: Boolean) {
        // Pairs the reward cached at this moment with the flag. Collectors from
        // observeReceiveStateSticky receive it.
        receiveState.value = RewardReceiveEvent(registerReward, isReceived)
    }

    override fun existBuyRecallRecord(): Boolean {
        // The key is per uid. If the uid is null, the string template appends the text null.
        val uid = LoginManager2.getInstance().getUid()
        val key = "$recallBuyKey$uid"
        return KeyValueStore.getInstance().getBoolean(key, false)
    }

    override fun getFloatGroupId(): Int? {
       return floatGroupId
    }

    override fun getARouterUri(): Uri? {
        // Any failure while reading the store gives null instead of throwing.
        return runCatching {
            val key = "$pushUriKey${LoginManager2.getInstance().getUid()}"
            KeyValueStore.getInstance().store?.decodeParcelable(key, Uri::class.java)
        }.getOrNull()
    }

    override fun getAuthAliSTSBean(): AliStsBean? {
        // Returns null whenever the cached JSON cannot be parsed into AliStsBean.
        return runCatching {
            GsonUtils.fromJson(
                KeyValueStore.getInstance().getString("oss_sts_key"),
                AliStsBean::class.java
            )
        }.getOrNull()
    }

    override fun getLoginUid(): String? {
        return if (LoginManager2.getInstance().isLogged()) {
            LoginManager2.getInstance().getUid()
        } else null
    }

    override fun cacheAuthAliOSSTmpToken() {
        // launchCatching receives the fetch lambda and a handler for its Result; the handler
        // caches or clears the STS token.
        scope.launchCatching({ apiMainService.obtainAliToken("brireria", "2") }) { result ->
            runCatching {
                // A missing data field becomes an exception, so the failure branch removes the
                // stale cache instead of storing null.
                ResponseMapper.toHttpResult(result).data as AliStsBean? ?: throw NullPointerException("STS token is null")
            }.onSuccess { body ->
                KeyValueStore.getInstance().putString("oss_sts_key", GsonUtils.toJson(body))
            }.onFailure {
                logI(null, "ali oss sts failed: ${it.message}")
                KeyValueStore.getInstance().remove("oss_sts_key")
            }
        }
    }

    override fun requestObsConf() {
        scope.launchCatching({
            apiMainService.updateLdStreamServer()
        }, { result: Result<RegionParentBean?> ->
            var regionBean: RegionEipBean? = result.getOrNull()?.regionEip
            if (regionBean == null) {
                val cached = KeyValueStore.getInstance().getString("key_region_eip")
                regionBean = runCatching {
                    GsonUtils.fromJson(
                        cached,
                        RegionEipBean::class.java
                    )
                }.getOrNull()

                "used cache ping url".logD()
            } else {
                KeyValueStore.getInstance().putString("key_region_eip", GsonUtils.toJson(regionBean))
                "used remote ping url".logD()
            }
            // Posts to the same key that observeRegion watches stickily. The value can be null if
            // neither network nor cache had one.
            LiveEventBus.get("key_region_eip", RegionEipBean::class.java)
                .post(regionBean)
        })

        scope.launchCatching({
            // The handler writes even on failure, storing a null list.
            apiMainService.updateHevcBlacklist()
        }, { result ->
            // 无论成功失败都要触发更新，如果失败则清空 List (null)
            KeyValueStore.getInstance().putList(
                "key_hevc_blacklist",
                result.getOrNull()?.data?.disable_hevc
            )
        })
    }

    /**
     * 仅导量购买记录
     */
    override fun updateRecallBuyRecord(exist: Boolean) {
        val uid = LoginManager2.getInstance().getUid()
        val key = "$recallBuyKey$uid"
        KeyValueStore.getInstance().putBoolean(key, exist)
    }

    override fun cacheHasTradePwd(existTradePwdStatus: Boolean): IConfigServer {
        // Returns this so calls can be chained.
        tradePwdEnabled = existTradePwdStatus
        return this
    }

    override fun cacheAreaOrderList(list: List<GlobalData.AreaOrder>?) {
        // The memory copy is always set, but the store is only updated if serialization succeeds.
        areaOrderList = list
        runCatching {
            GsonUtils.toJson(list)
        }.onSuccess { areaOrderJson ->
            KeyValueStore.getInstance().putString(cardTypeAreaKey, areaOrderJson)
        }
    }

    override fun hasRewardEvent(): Boolean {
        return newUserStatus
    }

    override fun notifyShowLocalRecallView(show: Boolean) {
        // Broadcasts the show flag to anyone observing the local-recall view key.
        LiveEventBus.get<Boolean>(localRecallViewKey).post(show)
    }

    override fun saveARouterUri(uri: Uri?) {
        // Encoded under the current uid's push key; getARouterUri reads the same key back.
        val key = "$pushUriKey${LoginManager2.getInstance().getUid()}"
        KeyValueStore.getInstance().store?.encode(key, uri as android.os.Parcelable?)
    }

    override val sdkVersionCode: String
        get() = ""

    override fun saveEnableCpiSize(size: Int) {
        // Negative sizes are clamped, for example -3 becomes 0. Note that KeyValueStore takes the
        // value before the key here.
        val safeSize = if (size < 0) 0 else size
        KeyValueStore.getInstance().putInt(safeSize, enableCpiKey)
    }

    override fun getEnableCpiSize(): Int {
        // Returns 0 when nothing has been saved.
        return KeyValueStore.getInstance().getInt(0, enableCpiKey)
    }

    override fun saveRecallUri(uri: Uri) {
        val uid = LoginManager2.getInstance().getUid()
        // Recall URIs are stored only under the uid-suffixed key. clearARouterUri also removes the
        // plain key.
        val key = "$pushRecallUriKey$uid"
        KeyValueStore.getInstance().store?.encode(key, uri)
    }

    override fun setFloatGroupId(groupId: Int) {
        floatGroupId = groupId
    }

    override fun setGroupList(list: List<GroupRsps.DataBean>) {
        groupList = list
    }

    /**
     * Returns a copy, so changes made by callers do not alter the cached list.
     */
    override fun groupList(): MutableList<GroupRsps.DataBean>? {
        return groupList?.toMutableList()
    }

    override fun hasTradePwd(): Boolean {
        return tradePwdEnabled
    }

    override fun onLoadCardList(
        type: LdCardType,
        onLoaded: (List<CardRsp>) -> Unit,
        onError: (() -> Unit)?
    ) {
        // These adapt the callbacks for handleResult. With onError null, the empty and failed
        // cases do nothing.
        val onCardsLoaded: (List<CardRsp>) -> Unit = { cards -> onLoaded.invoke(cards) }
        val onEmpty: () -> Unit = { onError?.invoke() }
        val onFailed: (HttpResult<*>) -> Unit = { onError?.invoke() }
        scope.launch {
            runCatching {
                // Runs on the IO scope, so onLoaded and onError are called off the main thread.
                val response = apiMainService.getCardList(type.pageName, null)
                // A missing code becomes 0 and a missing message becomes an empty string before
                // handleResult picks the callback.
                HttpResult(
                    response.code ?: 0,
                    response.msg ?: "",
                    response.data
                ).handleResult(onCardsLoaded, onEmpty, onFailed)
            }.onFailure {
                // Any exception is reported as code -1 with its message, or Server error when the
                // message is null.
                onFailed.invoke(
                    HttpResult(
                        -1,
                        it.message ?: "Server error",
                        null
                    )
                )
            }
        }
    }

    override fun changeNewUserStatus(show: Boolean): IConfigServer {
        this@ConfigServerImpl.newUserStatus = show
        return this
    }

    override fun updateGlobalDataCompatApi(globalData: GlobalData?) {
        // On the main thread the value is set at once, so a read right after sees it; elsewhere
        // postValue delivers it later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            globalDataLiveData.value = globalData
        } else {
            globalDataLiveData.postValue(globalData)
        }
    }

    override fun updateGlobalData() {
        scope.launchCatching({
            globalApi.obtainGlobalData(
                type = ActiveType.GLOBAL.page,
                uid = LoginManager2.getInstance().getUid()
            )
        }) result@{ result ->
            val resp = ResponseMapper.toWrapperDefault(result) ?: run {
                "global data api block: token expire".logD()
                return@result
            }
            updateGlobalDataCompatApi(resp.data)
            // As at the start (GlobalDataLoader): a trade email means a trade password is set.
            cacheHasTradePwd(!resp.data?.tradeAccount.isNullOrEmpty())
            cacheTradeEmail(resp.data?.tradeAccount)
            "update global data success".logD()
        }
    }

    override fun init() {
        // 判断是否为系统升级
        val lastK = "local-vk"
        // Defaults to 1, so the first run on any newer SDK counts as an upgrade. For example,
        // stored 33 with a device now on 34 resets this uid's notice date.
        val oldVersion = KeyValueStore.getInstance().getInt(1, lastK)
        val newVersion = Build.VERSION.SDK_INT
        // A null uid becomes an empty suffix.
        val uid = LoginManager2.getInstance().getUid()?:""
        if (oldVersion < newVersion) {
            // 重置展示通知的日期
            KeyValueStore.getInstance()
                .putString("key_ad_show_notice_time"+uid, "")
        }
        // The current SDK level is saved on every call, so the reset happens once per upgrade.
        KeyValueStore.getInstance().putInt(newVersion, lastK)
    }

    override fun updateIPCountry(country: String) {
        KeyValueStore.getInstance().putString(ipCountryKey,country)
        logI(null, "当前保存的区域为: $country")
    }

    override fun obtainCurrentIPCountry(): String {
        // Returns an empty string when no country has been stored.
        return KeyValueStore.getInstance().getStringWithDefault(ipCountryKey,"")
    }

    override fun cacheTradeEmail(email: String?) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // Stored trimmed; a null email stays null.
            this@ConfigServerImpl.tradeEmail.value = email?.trim()
        } else {
            this@ConfigServerImpl.tradeEmail.postValue(email?.trim())
        }
    }

    override fun setLockScreen(lockScreen: Int) {
        this@ConfigServerImpl.lockScreen = lockScreen
    }

    override var isTcpConnect: Boolean
        get() {
            // Stored per uid, so each account keeps its own flag, defaulting to false.
            val uid = LoginManager2.getInstance().getUid()
            val key = "$tcpConnectKey$uid"
            return KeyValueStore.getInstance().getBoolean(key, false)
        }
        set(isTcpConnect) {
            val uid = LoginManager2.getInstance().getUid()
            val key = "$tcpConnectKey$uid"
            KeyValueStore.getInstance().putBoolean(key, isTcpConnect)
        }


    override fun updateCphFlag() {}

    override fun observeRewardEvent(owner: LifecycleOwner, observer: Observer<RewardEvent>) {
        // Delivers RewardEvent posts from cacheRegisterReward to the observer while the owner is
        // active.
        LiveEventBus.get(RewardEvent::class.java).observe(owner, observer)
    }

    @Suppress("UNCHECKED_CAST")
    override fun observeActivationCodeAccessForever(observer: Observer<ActivationCodeAccessBean>) {
        // The cast lets a non-null observer be added to the nullable LiveData.
        activationCodeLiveData.observeForever(observer as Observer<ActivationCodeAccessBean?>)
    }

    override fun observeAppUpdate(
        owner: LifecycleOwner,
        observer: Observer<UpdateRsp?>,
        isNew: Boolean
    ) {
        // Waits up to 2 s when isNew is true, otherwise 30 s. On timeout the observer gets null,
        // and it is always called on the main thread.
        val timeout = if (isNew) 2000L else 30000L
        scope.launch {
            val data = withTimeoutOrNull(timeout) {
                while (isActive && appUpdateLiveData.value == null) {
                }
                appUpdateLiveData.value
            }
            withContext(Dispatchers.Main) {
                observer.onChanged(data)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun observeGlobalData(owner: LifecycleOwner, observer: Observer<GlobalData>) {
        // Observes the same LiveData that updateGlobalDataCompatApi writes.
        globalDataLiveData.observe(owner, observer as Observer<GlobalData?>)
    }

    override fun observeReceiveStateSticky(
        owner: LifecycleOwner,
        observer: Observer<in RewardReceiveEvent?>
    ) {
        // Collects for as long as the owner's lifecycleScope lives. StateFlow gives the current
        // value at once, which makes this sticky, and null values are passed on too.
        owner.lifecycleScope.launch {
            receiveState.collect {
                observer.onChanged(it)
            }
        }
    }

    override fun observeRegion(owner: LifecycleOwner, observer: Observer<RegionEipBean?>) {
        // Sticky, so a late observer still gets the last region posted by requestObsConf.
        LiveEventBus.get("key_region_eip", RegionEipBean::class.java)
            .observeSticky(owner, observer)
    }

    override fun observeTradEmail(owner: LifecycleOwner, observer: Observer<String?>) {
        // Receives the trimmed values written by cacheTradeEmail.
        tradeEmail.observe(owner, observer)
    }

    override fun obtainEmailRegLink(): String {
        // The base ends with a slash, so the page name is appended directly.
        return obtainWebBaseUrl() + "emailReg"
    }

    override fun obtainEmailLoginLink(): String {
        return obtainWebBaseUrl() + "emailLogin"
    }

    override fun obtainEmailChangePwdLink(): String {
        return obtainWebBaseUrl() + "forgotPwd"
    }

    override fun obtainDeviceSupportUrl(): String {
        return "https://www.vendor.example/web/mobile/deviceSetting"
    }

    /** The web pages' base; a run or test points it elsewhere with -Dld.web.baseUrl=… */
    override fun obtainWebBaseUrl(): String {
        // A non-blank system property replaces the default base; a blank value is ignored.
        return System.getProperty(ClientConfig.WEB_BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() }
            ?: "https://www.vendor.example/web/mobile/"
    }

    override fun obtainTradEmail(): String? {
        return tradeEmail.value
    }

    override fun obtainGlobalData(): GlobalData? {
        return globalDataLiveData.value
    }

    override fun obtainNewUserRewardCacheKey(): String {
        return "${LoginManager2.getInstance().getUid()}_key_new_user_activity"
    }

    override fun obtainMatchIPArea(): AreaInfo? {
        // Upper-cased so lower-case stored codes match. An empty or unlisted code gives null.
        val currentIPName = obtainCurrentIPCountry().uppercase()
        "ip-country:$currentIPName".logD()
        return when (currentIPName) {
            // 美洲地区
            "US", "CA", "AR", "BO", "BR", "CL", "CO", "EC", "GF", "GY", "PE", "PY", "SR", "UY", "VE" -> AreaInfo.US
            // 欧洲地区
            "FR", "GB", "UK", "DE", "ES", "IT", "NL", "PL" -> AreaInfo.NETHERLANDS
            // 亚洲地区
            "CN", "HK", "MO" -> AreaInfo.HONG_KONG
            "TW" -> AreaInfo.TAI_WAN
            "JP" -> AreaInfo.JAPAN
            "KR" -> AreaInfo.KOREA
            "SG", "MY", "TH", "VN", "ID", "PH", "BN", "KH", "LA", "MM", "TL" -> AreaInfo.SINGAPORE

            // 暂不匹配
            else -> null
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun removeActivationCodeAccessObserver(observer: Observer<ActivationCodeAccessBean>) {
        // Must be given the same observer instance that was passed to
        // observeActivationCodeAccessForever.
        activationCodeLiveData.removeObserver(observer as Observer<ActivationCodeAccessBean?>)
    }

    override fun removeReceiveState() {
        // Collectors of receiveState receive null after this.
        receiveState.value = null
    }

    override fun requestActivationCodeAccess() {
        // Headers are built at call time; a null uid or token is sent as an empty string.
        val heads = mapOf(
            "X-Client-Type" to "ANDROID",
            "X-Client-Version" to AppUtils.getAppVersionName(),
            "X-Uid" to (LoginManager2.getInstance().getUid() ?: ""),
            "X-Channel-Id" to ChannelConfig.current().channelId,
            "X-Sub-Channel-Id" to ChannelConfig.current().subChannelId,
            "X-Token" to (LoginManager2.getInstance().getToken() ?: ""),
        )
        scope.launchCatching({
            getApiProvider().obtainGlobalApi().layoutVisibility(heads)
        }) result@{ result ->
            val resp = ResponseMapper.toWrapperDefault(result) ?: run {
                "activation-code access block: token expire".logD()
                // Even when the request is blocked, observers still get an empty bean instead of
                // waiting forever.
                val bean = ActivationCodeAccessBean()
                if (ThreadUtils.isMainThread()) {
                    activationCodeLiveData.value = bean
                } else {
                    activationCodeLiveData.postValue(bean)
                }
                return@result
            }
            // A response with no data is also replaced by an empty bean.
            val data = resp.data ?: ActivationCodeAccessBean()
            if (ThreadUtils.isMainThread()) {
                activationCodeLiveData.value = data
            } else {
                activationCodeLiveData.postValue(data)
            }
        }
    }

    override fun isLockScreen(): Int {
        return lockScreen
    }

    override fun checkAppVersion(checkBackground: Boolean, syncReq: Boolean) {
        scope.launch {
            // A null response is turned into an exception, so both failure and empty responses
            // post null.
            val a = runCatchingSuspend {
                apiMainService.appUpdateVersion("0") ?: throw RuntimeException("rsp null")
            }.getOrNull()
            "checkAppVer post:$a".logD()
            // observeAppUpdate waits on this value until it becomes non-null or its timeout ends.
            appUpdateLiveData.postValue(a)
        }
    }

    // 展示领取新人奖励弹窗
    override fun showRewardGuidePop(
        activity: ComponentActivity,
        hideClose: Boolean,
        force: Boolean,
        showGlobal: Boolean,
        onLoadStart: () -> Unit,
        onLoadEnd: () -> Unit,
        func: (() -> Unit)?
    ) {
        "展示新人奖励弹窗, reward:$registerReward, force:$force".logD()
        // A reward of null or exactly zero skips the popup and goes straight to func. The check
        // ignores the scale, so a value like 0.00 also counts as zero here.
        registerReward?.takeIf { it.signum() != 0 }?.let { reward ->

            val cacheKey = obtainNewUserRewardCacheKey()

            // True when the stored time for this uid's key falls on today's date.
            val haveShowd = TimeUtils.isToday(KeyValueStore.getInstance().getLong(cacheKey))

            // force shows the guide again even if it was already shown today.
            if (force || !haveShowd) {
                PopNewGetRewardGuide.load(
                    activity,
                    reward,
                    onSuccess = {
                        if (!showGlobal) {
                            onLoadStart.invoke()
                            func?.invoke()
                        } else {
                            // 展示领取功能提示
                            showReceiveSuccessPop(activity)
                            // 设为已领取
                            emitReceiveState(true)
                        }
                    },
                    onFailed = {
                        removeReceiveState()
                        func?.invoke()
                    },
                )
            } else {
                "新人奖励弹窗今日已经展示".logD()

                // 调用func进行下一步
                func?.invoke()
            }
        } ?: func?.invoke()
    }


    // 领取新人奖励弹窗
    override fun showReceiveSuccessPop(context: Context) {
        "新人奖励领取成功pop:$registerReward".logD()

        // With no cached reward, nothing is shown.
        registerReward?.let {
            val onBuy = {
                removeReceiveState()
            }

            val now = System.currentTimeMillis()
            // A 500 ms throttle shared through PopNewGetReward.last. Calls at 1000 and 1300 ms
            // show one popup; a call at 1600 shows another.
            if (now - PopNewGetReward.last >= 500) {
                PopNewGetReward.last = now
                val view: BasePopupView = PopNewGetReward(context, it, onBuy)
                view.popupInfo = PopupInfo().apply {
                    hasShadowBg = true
                    atView = null
                    touchPoint = null
                    borderRadius = 15.0f
                    hasBlurBg = false
                    isMoveUpToKeyboard = true
                    isRequestFocus = true
                    maxWidth = 0
                    autoFocusEditText = true
                    hasNavigationBar = true
                    enableDrag = true
                    // The popup view is kept after dismissal instead of being destroyed.
                    isDestroyOnDismiss = false
                    keepScreenOn = false
                    shadowBgColor = 0
                    autoDismiss = false
                    isDismissOnTouchOutside = true
                    isDismissOnBackPressed = true
                }
                view.show()
            }
        }
    }

    private val tcpConnectKey = "key_is_tcp_connect"
    /**
     * Public flag, default true, set by changeNewUserStatus and read by hasRewardEvent.
     */
    var newUserStatus = true
    private val cardTypeAreaKey = "cardType2area"
    /**
     * Created on first use. Written by checkAppVersion and polled by observeAppUpdate.
     */
    private val appUpdateLiveData by lazy {
        ObservableValue<UpdateRsp?>()
    }

    // 地区更新的信息
    private val ipCountryKey = "ipCountryCache"

    /**
     * Holds the trade email for observeTradEmail and obtainTradEmail; it has no value until
     * cacheTradeEmail runs.
     */
    private val tradeEmail = MutableLiveData<String>()

    /**
     * Starts as null, so a new collector first receives null until a reward state is emitted.
     */
    private val receiveState = MutableStateFlow<RewardReceiveEvent?>(null)

    /**
     * Created on first use with no locking.
     */
    private val apiMainService: ApiMainService by lazy(LazyThreadSafetyMode.NONE) {
        ServiceFactory.getDefault().createService(ApiMainService::class.java)
    }

    private val globalApi by lazy(LazyThreadSafetyMode.NONE) {
        ServiceFactory.getDefault().createService(GlobalApi::class.java)
    }

    /**
     * Created under a lock, because it can be reached first from either the main thread or the IO
     * scope.
     */
    private val globalDataLiveData by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MutableLiveData<GlobalData?>()
    }

    /**
     * Used with the current uid appended in getARouterUri and saveARouterUri; clearARouterUri also
     * removes the bare key.
     */
    private val pushUriKey = "ld_push_uri"

    private val pushRecallUriKey = "ld_push_recall_uri"

    /**
     * Suffixed with the uid; clearARouterUri sets the flag false on a recall clear.
     */
    private val localRecallPreviewKey = "local_recall_preview_key"

    /**
     * Suffixed with the uid, and shared by existBuyRecallRecord and updateRecallBuyRecord.
     */
    private val recallBuyKey = "cache_local_recall_buy"

    private val localRecallViewKey = "local_recall_view_key"

    private val enableCpiKey = "enable_exist_cpi_key"

    /**
     * Written by requestActivationCodeAccess and observed forever through the add and remove
     * methods.
     */
    private val activationCodeLiveData by lazy {
        MutableLiveData<ActivationCodeAccessBean?>()
    }
}
