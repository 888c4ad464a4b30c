/*
 * Collects app-wide helpers: count and duration text, mapping card types to OS versions,
 * dispatching message links, device icons, WebView availability and building activity-page URLs. A
 * card type is looked up first in the strategy server's mapping, then in the lazily built local
 * table, and each unmapped type is reported only once. Message cards pass from handleCardMessage
 * into dispatchLink, which picks a launcher route by link type and, for activity pages, adds query
 * parameters through buildWebActiveUrl. The WebView package lookup shares webViewPackageCache,
 * lastCheckTime and prewarmStarted between callers and a daemon thread, so the main thread never
 * runs the lookup itself and a failed lookup is retried only after 10 seconds.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.area.AreaInfo
import app.coroutine.getStringFromRes
import app.log.ServiceLocator
import app.router2.CallbackRegistry
import app.router2.ShopUriHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ld.comm.api.bean.global.CardRsp
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.getAndroidVersionName
import com.ld.common.server.ILoginServer
import android.webkit.WebView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.Utils
import locale.LocaleHelper
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlin.concurrent.thread
import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

object BusinessKit {

    /** 数值 >= 1000 时用 K 缩写，0 或非数字显示 "0"，否则原样展示。 */
    fun formatCount(source: String): String {
        // Non-numeric text parses to null and becomes 0, so "abc" gives "0".
        val value = source.toLongOrNull() ?: 0L
        // Integer division truncates: "1500" and "1999" both give "1K", while "999" is returned
        // unchanged.
        return if (value >= 1000L) {
            "${value / 1000}K"
        } else if (value == 0L) {
            "0"
        } else {
            source
        }
    }

    @JvmStatic
    fun getChannelName(): String =
        if (ChannelConfig.info.isGoogle()) "google" else "android"

    /**
     * Holds the WebView PackageInfo once a lookup finds one; getWebViewPackageInfo, prewarmWebView
     * and the prewarm thread all read and fill it.
     */
    @JvmField
    val webViewPackageCache = SynchronizedCache<PackageInfo>()

    private val lock = Any()

    /** 分钟数转为 "x天 x小时 x分钟" 形式的文案 */
    @JvmStatic
    fun formatDuration(l: Long): String {
        // l is in minutes. Example: 1500 gives day 1 (1500/1440), hour 1 (25-24) and minute 0, so
        // the text is "1 day 1 hour 0 minute ". Minutes are always appended, even when 0.
        val day: Int = (l / 60 / 24).toInt()
        val hour: Int = (l / 60 - day * 24).toInt()
        val minute: Int = (l - day * 24 * 60 - hour * 60).toInt()
        val stringBuffer = StringBuffer()
        if (day != 0) {
            stringBuffer.append(day)
            stringBuffer.append(getStringFromRes(R.string.day) + " ")
        }
        if (hour != 0) {
            stringBuffer.append(hour)
            stringBuffer.append(getStringFromRes(R.string.hour) + " ")
        }
        stringBuffer.append(minute)
        stringBuffer.append(getStringFromRes(R.string.minute) + " ")
        return stringBuffer.toString()
    }

    /**
     * 格式化计数文案，规则同 [formatCount]。
     */
    fun formatCountText(count: String): String = formatCount(count)

    /** 颜色值 "#FE9800" / "#FE3D00" / "#51FC9F"。 */
    fun levelColor(level: Int, isAndroid10Plus: Boolean): String {
        // The thresholds depend on the flag. When it is true, levels up to 200 are green, 401 and
        // above are red, and 201 to 400 are orange. When it is false, the bands are up to 9, 21
        // and above, and 10 to 20.
        val upper = if (isAndroid10Plus) 200 else 9
        val lower = if (isAndroid10Plus) 401 else 21
        return when {
            level <= upper -> "#51FC9F"
            level >= lower -> "#FE3D00"
            else -> "#FE9800"
        }
    }

    /**
     * Built on first access and then frozen with toMap. The cardTypeTo* methods use it as the
     * fallback when the server mapping gives nothing.
     */
    val cardTypeOsMap: Lazy<Map<Int, DeviceOSVersion>> = lazy {
        val map = mutableMapOf<Int, DeviceOSVersion>()
        putOsVersions(map, DeviceOSVersion.ANDROID_7_1, 1, 2)
        putOsVersions(map, DeviceOSVersion.ANDROID_8_1, 3, 32, 31)
        putOsVersions(map, DeviceOSVersion.ANDROID_10, 58, 55, 34, 53, 54, 35, 52)
        putOsVersions(map, DeviceOSVersion.ANDROID_12, 74, 73, 72)
        putOsVersions(map, DeviceOSVersion.ANDROID_9, 16, 9, 8)
        putOsVersions(map, DeviceOSVersion.ANDROID_11, 14, 12, 11)
        putOsVersions(map, DeviceOSVersion.ANDROID_14, 17, 19, 20)
        putOsVersions(map, DeviceOSVersion.ANDROID_15, 91, 92, 93, 94)
        putOsVersions(map, DeviceOSVersion.IOS_14, 101)
        map.toMap()
    }

    /**
     * Synchronized because reporting can happen on any caller thread. Its add result is what
     * limits each type to a single report.
     */
    private val unknownCardTypes = Collections.synchronizedSet(HashSet<Int>())

    private val cloudComputerTimeZones = setOf(
        "Asia/Shanghai",   //东八区
        "Asia/Harbin",     //哈尔滨
        "Asia/Chongqing",  //重庆
        "Asia/Urumqi",     //乌鲁木齐
        "Asia/Kashgar"     //喀什
    )

    @JvmStatic
    fun putOsVersions(
        map: MutableMap<Int, DeviceOSVersion>,
        osVersion: DeviceOSVersion,
        vararg cardTypes: Int
    ) {
        // A later call that names the same card type overwrites the earlier OS for that type.
        cardTypes.forEach { cardType ->
            map[cardType] = osVersion
        }
    }

    fun isCardType101(cardType: Int): Boolean {
        return cardType == 101
    }

    // 每个未知 cardType 只上报一次
    fun reportUnknownCardType(cardType: Int, apiName: String) {
        // add returns true only the first time a type is inserted, so repeated lookups of the same
        // unknown type log nothing more.
        if (unknownCardTypes.add(cardType)) {
            ServiceLocator.logErrorWithTag(
                "BusinessKit",
                "$apiName unknown: cardType:$cardType 未适配, 新机型需补卡类型-os表"
            )
        }
    }

    suspend fun isAdbRebootRequired(cardType: Int): Boolean {
        val info = ServiceLocator.strategyCompatServer.getDeviceInfoByCardTypeWithRefresh(cardType)
        // A missing device entry counts as no reboot. Only a flag of exactly 1 returns true.
        return info != null && info.adbRebootFlag == 1
    }

    @JvmStatic
    fun parseArea(area: String?, fallback: AreaInfo?): AreaInfo? {
        // Lowercasing with Locale.ROOT lets "US" or "Jp" match. A null area or an unlisted code
        // returns fallback unchanged.
        return when (area?.lowercase(Locale.ROOT)) {
            "us" -> AreaInfo.US
            "tw" -> AreaInfo.TAI_WAN
            "th" -> AreaInfo.THAILAND
            "sg" -> AreaInfo.SINGAPORE
            "nl" -> AreaInfo.NETHERLANDS
            "kr" -> AreaInfo.KOREA
            "jp" -> AreaInfo.JAPAN
            "hk" -> AreaInfo.HONG_KONG
            "cl" -> AreaInfo.CHILE
            else -> fallback
        }
    }

    @JvmStatic
    @JvmOverloads
    fun handleCardMessage(dto: CardRsp, action: (() -> Any?)? = null) {
        // Any exception thrown while dispatching is logged here and not rethrown to the caller.
        runCatching {
            val linkType = dto.linkType
            // Only link type 8 falls through to the caller's own action.
            val lambda: () -> Unit = { if (linkType == 8) action?.invoke() }
            // The wrapper lambda is never null, so dispatchLink's else branch always has something
            // to invoke. For unlisted types other than 8 that invocation does nothing.
            dispatchLink(linkType, dto.url, dto.id, dto.title, dto.ctime, lambda)
        }.onFailure { ServiceLocator.logWithTag(null, "comm-proto err: ${it.message}") }
    }

    @JvmStatic
    fun dispatchLink(linkType: Int, url: String?, id: Int, title: String, time: String, action: (() -> Unit)?) {
        // Callers that call this directly with an unlisted link type must pass a non-null action,
        // because the else branch invokes it with !!.
        when (linkType) {
            20 -> LauncherArouterHelper.launcherMessage(0)
            1 -> {
                if (TextUtils.isEmpty(url)) return
                if (isWebActiveUrl(url)) {
                    // This is non-empty here: isWebActiveUrl has already parsed the same string,
                    // so buildWebActiveUrl reaches its builder. An empty title is replaced with
                    // the details string.
                    val url = buildWebActiveUrl(url)
                    val title1 = if (title.isEmpty()) getStringFromRes(R.string.details) else title
                    ServiceLocator.logWithTag(null, "webActive, title:$title, url:$url")
                    LauncherArouterHelper.launchWeb(title1, url)
                    return
                }
                if (url?.startsWith("http") == true) {
                    // With no id, the link type text goes in its place, so the web page gets "1".
                    if (id == 0) {
                        LauncherArouterHelper.launchWeb(getStringFromRes(R.string.details), url, linkType.toString())
                    } else {
                        LauncherArouterHelper.launchWeb(getStringFromRes(R.string.details), url, id)
                    }
                } else {
                    // Non-http text such as a custom scheme goes to the registered path handlers.
                    // url is non-null here because the empty check above returned early.
                    handleUrl(url)
                }
            }
            2 -> {
                // Non-activity URLs come back unchanged and activity URLs gain the extra
                // parameters. The browser then opens it from the top activity, or from the
                // application context when no activity is on top.
                val url = buildWebActiveUrl(url)
                ServiceLocator.logWithTag(null, "browser-url: $url")
                BrowserFallback.open(ActivityUtils.getTopActivity() ?: Utils.getApp(), url)
            }
            3 -> {}
            // url carries the article id. Non-numeric text opens nothing.
            4 -> url?.toIntOrNull()?.let { LauncherArouterHelper.launcherArticleDetails(it, "", title, time) }
            5 -> LauncherArouterHelper.launcherShop("server-msg")
            6 -> LauncherArouterHelper.launcherWallet()
            else -> action!!.invoke()
        }
    }

    // 非 http 链接按路径分发给已注册的处理器
    private fun handleUrl(url: String?) {
        // The !! holds because dispatchLink only calls this after its empty check.
        val uri = Uri.parse(url!!)
        val handlers = CallbackRegistry.callbacks
        // The shop handler is registered lazily on first use, and the flag stops it being
        // registered again.
        if (!CallbackRegistry.enabled) {
            handlers["/module_phone/shop"] = ShopUriHandler()
            CallbackRegistry.enabled = true
        }
        val path = uri.encodedPath ?: return
        val handler = handlers[path]
        handler?.onUriReceived(uri)
    }

    fun cardTypeToOsName(cardType: Int): String {
        // A throwing server lookup is treated like a missing mapping, so the method falls through
        // to the local table.
        var device = runCatching {
            ServiceLocator.strategyCompatServer.cardTypeMappingOs(cardType)
        }.getOrNull()
        if (device != null) {
            ServiceLocator.osBusiness("card2os: type:$cardType, os:$device<<<")
            return getAndroidVersionName(device)
        }
        device = cardTypeOsMap.value[cardType]
        if (device == null) {
            reportUnknownCardType(cardType, "cardType2AndroidOs")
        }
        // For an unknown type, null is handed on to getAndroidVersionName after the one-time
        // report.
        return getAndroidVersionName(device)
    }

    fun cardTypeToOsFullName(cardType: Int): String {
        var device = runCatching {
            ServiceLocator.strategyCompatServer.cardTypeMappingOs(cardType)
        }.getOrNull()
        if (device != null) {
            ServiceLocator.osBusiness("card2osFullName: type:$cardType, os:$device<<<")
            return getAndroidVersionName(device)
        }
        device = cardTypeOsMap.value[cardType]
        if (device == null) {
            reportUnknownCardType(cardType, "cardType2AndroidOsFullName")
            // Unlike cardTypeToOsName, an unmapped type gives the fixed text "x" here.
            return "x"
        }
        return getAndroidVersionName(device)
    }

    // fromServer 为 true 时优先使用服务端下发的映射，否则只查本地表
    fun cardTypeToOsType(cardType: Int, fromServer: Boolean): DeviceOSVersion? {
        if (fromServer) {
            val device = runCatching {
                ServiceLocator.strategyCompatServer.cardTypeMappingOs(cardType)
            }.getOrNull()
            if (device != null) {
                ServiceLocator.osBusiness("card2os: type:$cardType, os:$device<<<")
                return device
            }
        }
        // Returns null for a type missing from the local table, after reporting it once.
        return cardTypeOsMap.value[cardType].also {
            if (it == null) {
                reportUnknownCardType(cardType, "cardType2OsType")
            }
        }
    }

    @JvmStatic
    fun showDeviceIcon(iv: ImageView, icon: String?, cardType: Int) {
        if (icon.isNullOrEmpty()) {
            ServiceLocator.logBusinessWithTag("showDeviceIcon", "fallback(reason=empty, cardType=$cardType)")
            CardTypeFormatter.showFallbackIcon(iv, cardType)
            return
        }
        iv.visibility = View.VISIBLE
        // With no disk cache the icon is fetched again on each load. The white colour fills the
        // view while loading and on error.
        Glide.with(iv.context).load(icon).centerCrop()
            .transform(RoundedCorners(10))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .placeholder(R.color.white)
            .error(R.color.white)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    val errMsg = e?.message
                    ServiceLocator.logErrorWithTag(
                        "showDeviceIcon",
                        "fallback(reason=glideFailed, cardType=$cardType, icon=$icon, err=$errMsg)"
                    )
                    CardTypeFormatter.showFallbackIcon(iv, cardType)
                    // Returning true tells Glide the failure is handled, so the fallback icon set
                    // above is not replaced by the error drawable.
                    return true
                }

                // Returning false lets Glide put the loaded drawable into the view as usual.
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
            }).into(iv)
    }

    /**
     * On the main thread this returns false until a background lookup has stored a package,
     * because the lookup there is only scheduled.
     */
    @JvmStatic
    fun isWebViewAvailable(activity: Activity?): Boolean = getWebViewPackageInfo() != null

    // 10 秒内查过且结果为空时不再查询；主线程上只触发后台预热，不同步查询。
    @JvmStatic
    @SuppressLint("WebViewApiAvailability", "RestrictedApi")
    fun getWebViewPackageInfo(): PackageInfo? {
        (if (webViewPackageCache.isInitialized) webViewPackageCache.value else null)?.let { return it }
        // Reaching this point means the cache was initialized with null, which is a failed lookup.
        // Within 10 s of it no lookup runs; after that the cache is reset so the lookup can run
        // again.
        if (webViewPackageCache.isInitialized) {
            if (SystemClock.elapsedRealtime() - lastCheckTime < 10_000) {
                prewarmWebView()
                return null
            }
            webViewPackageCache.reset()
        }
        // On the main thread the lookup is left to the prewarm thread. For example, a first call
        // there returns null and the next call after the thread succeeds returns the package.
        if (Looper.getMainLooper() === Looper.myLooper()) {
            prewarmWebView()
            return null
        }
        // Off the main thread the lookup runs synchronously on the caller's thread.
        return webViewPackageCache.getOrCompute(::loadWebViewPackage)
    }

    /**
     * Keeps to one prewarm thread at a time. It is cleared in finally, so a later prewarm can
     * start even when a lookup throws.
     */
    private val prewarmStarted = AtomicBoolean(false)

    /**
     * Elapsed-realtime of the last failed lookup, and 0 after a success. It is volatile because
     * the prewarm thread writes it while callers read it.
     */
    @Volatile
    @JvmField
    var lastCheckTime = 0L

    @Volatile
    private var webViewObserver: Any? = null

    @SuppressLint("WebViewApiAvailability", "RestrictedApi")
    fun prewarmWebView() {
        val now = SystemClock.elapsedRealtime()
        val cached = if (webViewPackageCache.isInitialized) webViewPackageCache.value else null
        val inCooldown = webViewPackageCache.isInitialized && cached === null &&
            now - lastCheckTime < 10_000
        // Nothing to do when a package is already known or a failed lookup happened less than 10 s
        // ago.
        if (cached != null || inCooldown) return
        // 预热线程只启动一次
        if (!prewarmStarted.compareAndSet(false, true)) return
        // Being a daemon, the thread does not keep the process alive.
        thread(isDaemon = true, name = "webview-pkg-prewarm", block = {
            try {
                webViewPackageCache.getOrCompute(::loadWebViewPackage)
            } finally {
                prewarmStarted.set(false)
            }
        })
    }

    // 查询已加载的 WebView 包；查不到时记下时间，10 秒内不再重查
    @SuppressLint("RestrictedApi")
    private fun loadWebViewPackage(): PackageInfo? {
        // Before Android O the loaded package is read from WebViewFactory, as WebViewCompat does.
        val info = runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WebView.getCurrentWebViewPackage()
            } else {
                Class.forName("android.webkit.WebViewFactory")
                    .getMethod("getLoadedPackageInfo").invoke(null) as PackageInfo?
            }
        }.getOrNull()
        // Only a failure starts the 10 s cooldown that getWebViewPackageInfo and prewarmWebView
        // check.
        lastCheckTime = if (info == null) SystemClock.elapsedRealtime() else 0L
        return info
    }

    /**
     * 取 scheme://host 加路径部分；无法解析时原样返回，null 返回空串。
     */
    fun normalizeUrl(url: String?): String {
        if (url == null) return ""
        val parsed = url.toWebUrlOrNull() ?: return url
        return "${parsed.scheme}://${parsed.host}${parsed.pathAndQuery()}"
    }

    private fun String.toWebUrlOrNull(): HttpUrl? =
        try {
            // toHttpUrl accepts only http and https URLs and throws IllegalArgumentException for
            // anything else, which becomes null here.
            this.toHttpUrl()
        } catch (e: IllegalArgumentException) {
            null
        }

    // 编码后的路径，有查询串时带上 "?query"
    private fun HttpUrl.pathAndQuery(): String =
        encodedPath + (encodedQuery?.let { "?$it" } ?: "")

    // 活动页：域名为 brireria.net（含子域名），路径以 /web/ 或 /webbeta/ 开头
    private fun isWebActiveUrl(url: String?): Boolean {
        val parsed = url?.toWebUrlOrNull() ?: return false
        // Matching brireria.net or a dot-prefixed suffix accepts subdomains but rejects look-alike
        // hosts such as evilldcloud.net.
        val host = "${parsed.host}".lowercase(Locale.ROOT)
        val path = "${parsed.pathAndQuery()}"
        return (host == "brireria.net" || host.endsWith(".brireria.net")) &&
            (path.startsWith("/web/") || path.startsWith("/webbeta/"))
    }

    // 处理跳转ActivationCode网页时，拼接上 source = android
    fun buildActivationCodeUrl(page: String): String {
        val baseUrl = ServiceLocator.webConfigServer.obtainWebBaseUrl()
        val locale = LocaleHelper.getCurrentLocale()
        val language = "${locale.language}-${locale.country}"
        val loginServer = ServiceLocator.getService(ILoginServer::class.java)
        val uid = loginServer.getUid()
        val token = loginServer.getToken()
        // baseUrl is concatenated directly, so it must end with "/" for "activationCode" to form a
        // path segment.
        return "${baseUrl}activationCode?page=$page&language=$language&source=android&uid=$uid&token=$token"
    }

    // 给活动页链接追加渠道、语言、版本和用户信息；链接无法解析时返回空串
    fun buildWebActiveUrl(url: String?): String {
        var result = ""
        if (url.isNullOrEmpty()) {
            return result
        }
        // A URL that is not an activity page is returned untouched, without added parameters.
        if (!isWebActiveUrl(url)) {
            ServiceLocator.logInfo("web-active 未处理的url:${normalizeUrl(url)}")
            return url
        }

        var locale: Locale? = LocaleHelper.getCurrentLocale()

        if (url.isNotEmpty()) {
            // This parse always succeeds, because isWebActiveUrl already parsed the same string.
            // result therefore stays empty only for empty input.
            val httpUrl = url.toWebUrlOrNull()
            if (httpUrl != null) {
                if (locale == null) {
                    locale = LanguageUtils.getSystemLanguage()
                }
                val appLocale = LocaleHelper.getCurrentLocale()
                val loginBean = ServiceLocator.getService(ILoginServer::class.java).getUserInfo()
                // setQueryParameter replaces any existing value with the same name, so parameters
                // already in the URL are overwritten and not duplicated.
                val builder: HttpUrl.Builder = httpUrl.newBuilder()
                builder.setQueryParameter("channelid", ChannelConfig.info.current().channelId)
                builder.setQueryParameter("pchannelid", ChannelConfig.info.current().pChannelId)
                // area and locale both come from the app locale, for example "en-US". language
                // uses the same locale, or the system language when none is set.
                builder.setQueryParameter("area", appLocale.language + "-" + appLocale.country)
                builder.setQueryParameter("locale", appLocale.language + "-" + appLocale.country)
                builder.setQueryParameter("version", AppUtils.getAppVersionName() + "_" + AppUtils.getAppVersionCode())
                builder.setQueryParameter("source", "android")
                builder.setQueryParameter("language", locale.language + "-" + locale.country)
                builder.setQueryParameter("uid", ServiceLocator.getService(ILoginServer::class.java).getUid())
                // User fields are added only when they are non-empty, so a logged-out user gets
                // just the uid.
                loginBean?.let { loginInfo ->
                    if (!loginInfo.uname.isNullOrEmpty()) {
                        builder.setQueryParameter("username", loginInfo.uname)
                    }
                    if (!loginInfo.portrait.isNullOrEmpty()) {
                        builder.setQueryParameter("portraiturl", loginInfo.portrait)
                    }
                    if (!loginInfo.phone.isNullOrEmpty()) {
                        builder.setQueryParameter("phone", loginInfo.phone)
                    }
                }
                result = builder.build().toString()
            }
        }

        ServiceLocator.logInfo("web-active 处理后的url: ${normalizeUrl(result)}")

        return result
    }

    fun getDeviceDisplayName(item: PhoneRsp.RecordsBean): String {
        // Note wins over alias. When both are empty the text is the "my device" string, a dash and
        // the device id.
        return item.note?.takeIf { it.isNotEmpty() }
            ?: item.alias?.takeIf { it.isNotEmpty() }
            ?: "${getStringFromRes(R.string.my_device2)}-${item.deviceId}"
    }

    @JvmStatic
    fun joinDeviceIds(devices: Collection<PhoneRsp.RecordsBean>): String =
        devices.joinToString(",") { it.deviceId.toString() }

    @JvmStatic
    fun bindDeviceIcon(item: PhoneRsp.RecordsBean, imageView: ImageView) {
        showDeviceIcon(imageView, item.deviceIcon, item.cardType)
    }

    // "Android 12" / "12" 等文案转为系统版本，无法识别但包含 ios 时视为 iOS
    @JvmStatic
    fun parseDeviceOSVersion(osVersion: String?): DeviceOSVersion? {
        if (osVersion.isNullOrEmpty()) return null
        // Both matches are case-sensitive. "Android 12" becomes "12" and maps to ANDROID_12. "7.1"
        // fails toIntOrNull and returns null unless it contains lowercase "ios".
        return when (osVersion.replace("Android", "").trim().toIntOrNull()) {
            7 -> DeviceOSVersion.ANDROID_7_1
            8 -> DeviceOSVersion.ANDROID_8_1
            9 -> DeviceOSVersion.ANDROID_9
            10 -> DeviceOSVersion.ANDROID_10
            11 -> DeviceOSVersion.ANDROID_11
            12 -> DeviceOSVersion.ANDROID_12
            13 -> DeviceOSVersion.ANDROID_13
            14 -> DeviceOSVersion.ANDROID_14
            15 -> DeviceOSVersion.ANDROID_15
            16 -> DeviceOSVersion.ANDROID_16
            17 -> DeviceOSVersion.ANDROID_17
            18 -> DeviceOSVersion.ANDROID_18
            19 -> DeviceOSVersion.ANDROID_19
            20 -> DeviceOSVersion.ANDROID_20
            else -> if (osVersion.contains("ios")) DeviceOSVersion.IOS_14 else null
        }
    }

    @JvmStatic
    fun currentLocale(context: Context): Locale {
        // Any exception from the N+ locale list falls back to the configuration's single locale.
        return runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0]
            } else {
                context.resources.configuration.locale
            }
        }.getOrNull() ?: context.resources.configuration.locale
    }

    // 跳转到安卓市场，失败时改用浏览器打开商店页
    @JvmStatic
    fun openAppMarket(context: Context, packageName: String, failCallback: () -> Unit) {
        runCatching {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).apply {
                // Targets the Play Store app directly. When it is not installed, startActivity
                // throws and the web store page is tried instead.
                setPackage("com.android.vending")
                // NEW_TASK is needed because context may not be an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }.onFailure {
            runCatching {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }.onFailure {
                // Runs only when both the market intent and the browser intent fail to start.
                failCallback.invoke()
            }
        }
    }
}
