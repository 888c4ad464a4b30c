/*
 * Collects stateless helpers that screens and services call directly. They turn raw strings from
 * the server (area codes, OS names, card types, counts, durations) into enums or display text.
 * They route link and card taps to in-app pages, deep links, the browser or the app store. They
 * also add channel, locale, version and user query parameters to in-house web URLs. Nothing is
 * stored in the object; every call reads fresh values from ServerManager's login and card servers,
 * AppConfig, LocaleHelper or the key-value cache. Card-type lookups ask the card server first and
 * fall back to a fixed table that is repeated in three methods.
 */
package com.ld.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.webkit.WebViewCompat

import cache.KeyValueCache
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LanguageUtils
import com.ld.comm.api.bean.device.DeviceInfoBean
import com.ld.comm.api.bean.global.CardRsp
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.getAndroidVersionName
import com.ld.common.bean.PhoneRsp
import com.ld.common.delegate.ServerAreaType
import com.ld.common.server.ILoginServer
import com.ld.common.server.ServerManager
import app.device.id.md5
import app.util.BrowserFallback
import deeplink.DeepLinkHandler
import locale.LocaleHelper

import java.lang.reflect.Type
import java.util.Calendar
import java.util.Locale
import java.util.TreeMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.bootstrap.ResourceStrings.getStringRes

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object BusinessKit {

    /** 同 [BusinessKit] 本身，给写成 BusinessKit.instance.xxx 的调用方 */
    val instance: BusinessKit
        get() = this

    /**
     * Matching ignores case, so "US" and "us" both give ServerAreaType.US; a null area, or any
     * code outside the nine listed, returns defVal, which itself defaults to null.
     */
    @JvmStatic
    fun parseServerArea(area: String?, defVal: ServerAreaType? = null): ServerAreaType? {
        return when (area?.lowercase()) {
            "us" -> ServerAreaType.US
            "th" -> ServerAreaType.THAILAND
            "kr" -> ServerAreaType.KOREA
            "hk" -> ServerAreaType.HONG_KONG
            "sg" -> ServerAreaType.SINGAPORE
            "jp" -> ServerAreaType.JAPAN
            "nl" -> ServerAreaType.NETHERLANDS
            "tw" -> ServerAreaType.TAI_WAN
            "cl" -> ServerAreaType.CHILE
            else -> defVal
        }
    }

    /**
     * 手机是否有 webview 支持包
     */
    @JvmStatic
    @SuppressLint("WebViewApiAvailability", "RestrictedApi")
    fun hasWebViewPackage(context: Context): Boolean {
        // getCurrentWebViewPackage returns null when no WebView provider package is available, so
        // false means pages cannot be shown in a WebView.
        return WebViewCompat.getCurrentWebViewPackage(context) != null
    }

    /**
     * Splits a minute count using 1440 minutes per day and 60 per hour; for example 1500 gives day
     * 1, hour (1500 - 1440) / 60 = 1 and minute 1500 - 60 - 1440 = 0.
     */
    @JvmStatic
    fun formatDuration(totalMin: Long): String {
        //转换成天
        val day = (totalMin / 1440).toInt()
        //转换成小时
        val hour = ((totalMin - day * 1440) / 60).toInt()
        //转换分钟
        val minute = (totalMin - hour * 60 - day * 1440).toInt()

        // Zero days and zero hours are left out, but minutes are always written, so 45 gives only
        // the minute part; each unit string is followed by a space, so the result ends with a
        // trailing space.
        val s = StringBuffer()
        if (day != 0) {
            s.append(day).append(getStringRes(R.string.day) + " ")
        }
        if (hour != 0) {
            s.append(hour).append(getStringRes(R.string.hour) + " ")
        }
        s.append(minute).append(getStringRes(R.string.minute) + " ")
        return s.toString()
    }

    @JvmStatic
    fun getAppLocale(context: Context): Locale {
        // On API 24 and later the first entry of the configuration's locale list is used; if that
        // throws or yields null, the older single locale field is read instead.
        return runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0]
            } else {
                context.resources.configuration.locale
            }
        }.getOrNull() ?: context.resources.configuration.locale
    }

    @JvmStatic
    fun isIosOs(os: String?): Boolean {
        // Elvis binds tighter than &&, so this reads as (not null and not empty) and (contains
        // "ios" ignoring case); for example "iOS 16" is true and null is false.
        return os?.isNotEmpty() ?: false && os?.contains("ios", true) ?: false
    }

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean {
        // Below API 23 permissions are granted at install time, so there is nothing to check at
        // runtime and true is returned.
        return if (Build.VERSION.SDK_INT < 23) {
            true
        } else {
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Returns true only when all twelve compared fields are equal; other fields of the record,
     * deviceId included, are ignored, so a newly displayed field must be added here before a
     * change in it counts as different.
     */
    @JvmStatic
    fun areDeviceContentsSame(oldItem: PhoneRsp.RecordsBean, newItem: PhoneRsp.RecordsBean): Boolean {
        if (oldItem.deviceStatus != newItem.deviceStatus) {
            return false
        }
        if (oldItem.useStatus != newItem.useStatus) {
            return false
        }
        if (oldItem.maintainStatus != newItem.maintainStatus) {
            return false
        }
        if (oldItem.maintainRenew != newItem.maintainRenew) {
            return false
        }
        if (oldItem.remainTime != newItem.remainTime) {
            return false
        }
        if (oldItem.alias != newItem.alias) {
            return false
        }
        if (oldItem.note != newItem.note) {
            return false
        }
        if (oldItem.root != newItem.root) {
            return false
        }
        if (oldItem.deviceGroupId != newItem.deviceGroupId) {
            return false
        }

        if (oldItem.area != newItem.area) {
            return false
        }

        if (oldItem.endTime != newItem.endTime) {
            return false
        }

        if (oldItem.ipVipType != newItem.ipVipType) {
            return false
        }

        return true
    }

    /**
     * 解析 OS 版本号
     * 比如 Android 5.0，返回 5
     */
    @JvmStatic
    fun parseOsVersionNumber(os: String?): Int {
        // Null or empty input gives -1, the same value as a parse failure, so callers cannot tell
        // the two apart.
        if (os == null || os.isEmpty()) return -1

        // The lowercased copy is used only to detect iOS; the Android branch parses the original
        // text after a case-sensitive removal of "Android", so "Android 13.5" truncates to 13
        // while "android 13" cannot be parsed and gives -1.
        val versionStr = os.lowercase(Locale.ENGLISH)

        // iOS 解析：提取主版本号
        if (versionStr.contains("ios")) {
            return parseIosVersion(os)
        }

        // Android 解析：去掉 Android 后转为数字（例如 "13" → 13, "13.5" → 13）
        return os.replace("Android", "")
            .trim()
            .toBigDecimalOrNull()
            ?.toInt()
            ?: -1
    }

    /**
     * Only these two fixed strings are ever returned, chosen by AppConfig.isGoogleChannel.
     */
    @JvmStatic
    fun getChannel(): String {
        return if (AppConfig.isGoogleChannel()) "google" else "android"
    }

    /**
     * Ids are joined in the collection's iteration order with bare commas, e.g. ids 3 and 7 give
     * "3,7"; an empty collection gives an empty string.
     */
    @JvmStatic
    fun joinDeviceIds(list: Collection<PhoneRsp.RecordsBean>): String {
        return list.joinToString(",") {
            it.deviceId.toString()
        }
    }

    /**
     * 打开 Google Play 应用商店的应用详情页面
     *
     * 打开流程：
     *  1. 优先尝试通过 market:// 协议打开 Google Play 商店 App
     *  2. 如果第1步失败，尝试直接用浏览器打开 Google Play 网页版
     *  3. 如果以上两步仍失败，则执行 onFailed 回调
     *
     * @param context      上下文
     * @param packageName  目标应用的包名
     * @param onFailed     打开失败时的回调
     */
    @JvmStatic
    fun openAppStore(context: Context, packageName: String, onFailed: () -> Unit) {
        // Any exception from startActivity, such as no activity handling the market URI, moves on
        // to the web fallback; FLAG_ACTIVITY_NEW_TASK is needed because context may not be an
        // Activity.
        runCatching {
            // 方式1：通过 market:// 协议打开 Google Play Store
            val uri = "market://details?id=$packageName".toUri()
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.setPackage("com.android.vending")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }.onFailure {
            // The web attempt sets no package, so any app that handles https links can open it;
            // onFailed runs only if this second start also throws.
            runCatching {
                // 方式2：通过浏览器打开 Google Play 网页版
                val uri2 = "https://play.google.com/store/apps/details?id=$packageName".toUri()
                val intent2 = Intent(Intent.ACTION_VIEW, uri2)
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent2)
            }.onFailure {
                onFailed()
            }
        }
    }

    /**
     * 解析 iOS 版本号，提取主版本号
     * 比如 IOS 8.1 返回 8
     * IOS9 返回 9
     */
    @JvmStatic
    fun parseIosVersion(os: String?): Int {
        if (os == null || os.isEmpty()) return -1
        // The "IOS" text is removed ignoring case, and the rest is parsed as a decimal and
        // truncated: "iOS 15.2" gives 15, "IOS9" gives 9, and leftovers such as "iPhone iOS 15"
        // give -1.
        return os.replace("IOS", "", true)  // 忽略大小写
            .trim()
            .toBigDecimalOrNull()
            ?.toInt()
            ?: -1
    }

    /**
     * 根据操作系统名称和版本，解析为对应的系统版本枚举
     *
     * @param os 系统名称字符串
     *           示例: "Android5"、"Android8"、"IOS 9" 等
     *
     * @return 对应的 DeviceOSVersion 枚举，如果未能解析或不匹配，返回 null
     *
     */
    @JvmStatic
    fun parseDeviceOsVersion(os: String?): DeviceOSVersion? {
        if (os == null || os.isEmpty()) return null
        // toIntOrNull rejects decimals, so "Android 8.1" gets no match here and falls through to
        // the iOS check; only whole numbers 7 to 20 map, and 7 and 8 map to the 7.1 and 8.1
        // values.
        val versionNumber = os.replace("Android", "").trim().toIntOrNull()
        return when (versionNumber) {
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
            else -> null
        } ?: run {
            // Every string that isIosOs accepts becomes IOS_14 whatever its number, so "IOS 9"
            // also yields IOS_14.
            if (isIosOs(os)) DeviceOSVersion.IOS_14 else null
        }
    }

    /**
     * 从给定的卡片类型字符串列表中过滤出当前服务器支持的卡片类型。
     *
     * @param types 需要过滤的卡片类型列表（字符串形式）
     * @return 过滤后支持的卡片类型列表（字符串形式）
     *
     */
    @JvmStatic
    fun filterSupportedCardTypes(types: List<String>): List<String> = run {
        // The server's supported list drives the result, so output order and duplicates follow
        // supportTypes, not the input.
        val supportTypes = ServerManager.getCardServer().obtainSupportCardTypeList(true)
        // Non-integer inputs are dropped; for example ["3", "x", "11"] checked against a supported
        // list of 11 and 3 returns ["11", "3"].
        types.mapNotNull { it.toIntOrNull() }
            .let { typesInt ->
                supportTypes.mapNotNull { type ->
                    type.takeIf { typesInt.contains(it.toInt()) }?.toString()
                }
            }
    }


    /**
     * 处理不同类型的链接跳转/启动逻辑
     *
     * @param linkType 跳转类型
     *               1: WEB 页面
     *               2: 浏览器
     *               3: 不处理
     *               4: 资讯详情（url 为资讯ID）
     *               5: 商店
     *               6: 钱包
     *               20: 消息列表
     * @param url 链接或参数（根据 linkType 不同有不同用途）
     * @param id ID（linkType=1 时传给 Web 页面）
     * @param title 标题（用于 WebActivity）
     * @param time 时间
     * @param other 其他类型的处理回调
     */
    @JvmStatic
    fun handleLink(
        linkType: Int,
        url: String?,
        id: Int,
        title: String = "",
        time: String = "",
        other: (() -> Unit)? = null
    ) {
        // Types other than 1 to 6 and 20 go to the else branch, which only runs other; when other
        // is null they do nothing.
        when (linkType) {
            // Type 1 tries three routes in order. Portal pages get query parameters and the given
            // title. Strings that do not start with "http" (a test that "https" also passes) go to
            // the deep-link handler. Other links open in the web page with id, or with "1" as a
            // string when id is 0.
            1 -> {
                // 空url直接返回
                if (TextUtils.isEmpty(url)) return

                // 判断是否为站内 Web 链接
                if (isLdWebUrl(url)) {
                    // processWebUrl repeats the portal check and appends parameters; the log shows
                    // the caller's title, which may be empty, while the page gets the fallback
                    // title.
                    val loadUrl = processWebUrl(url)
                    val loadTitle = title.ifEmpty { getStringRes(R.string.details) }

                    // 日志记录
                    ServerManager.printLog(msg = "webActive, title:$title, url:$loadUrl")

                    // 跳转 Web 页面
                    LauncherArouterHelper.launchWeb(loadTitle, loadUrl)
                } else if (url != null && !url.startsWith("http")) {
                    DeepLinkHandler.handle(Uri.parse(url))
                } else {
                    // 未传ID时以跳转类型作为参数跳转
                    if (id == 0) {
                        LauncherArouterHelper.launchWeb(getStringRes(R.string.details), url, linkType.toString())
                    } else {
                        LauncherArouterHelper.launchWeb(getStringRes(R.string.details), url, id)
                    }
                }
            }

            // Only portal URLs are given parameters before being handed to the browser; other URLs
            // pass through unchanged.
            2 -> {
                // 跳转系统浏览器
                val loadUrl = processWebUrl(url)
                ServerManager.printLog(msg = "browser-url: $loadUrl")
                BrowserFallback.openUrl(ActivityUtils.getTopActivity(), loadUrl)
            }

            3 -> {
                // 不做操作
            }

            // Here url carries an article id; a null or non-numeric value does nothing.
            4 -> {
                // 跳转资讯详情
                url?.toIntOrNull()?.let { infoId ->
                    LauncherArouterHelper.launcherArticleDetails(infoId, "", title, time)
                }
            }

            5 -> {
                // 跳转商店页
                LauncherArouterHelper.launcherShop("server-msg")
            }

            6 -> {
                // 跳转钱包页
                LauncherArouterHelper.launcherWallet()
            }

            20 -> {
                // 跳转消息列表页
                LauncherArouterHelper.launcherMessage(0)
            }

            else -> {
                // 兜底处理：未知类型，交给外部回调处理
                other?.invoke()
            }
        }
    }

    /**
     * 处理服务端推送卡片 (CardRsp)
     *
     * @param bean       服务端返回的卡片数据
     * @param onHandler  自定义兜底处理逻辑
     */
    @JvmStatic
    @JvmOverloads
    fun handleCardAction(bean: CardRsp, onHandler: (() -> Unit)? = null) {
        // Any exception while reading the bean or routing the link is caught and logged, so it
        // never reaches the caller.
        runCatching {
            val jumpId = bean.linkType
            val url = bean.url
            val id = bean.id
            val title = bean.title
            // The callback fires only for types handleLink does not route itself, and of those
            // only linkType 8 reaches onHandler.
            val time = bean.ctime

            // 调用基础跳转逻辑
            handleLink(jumpId, url, id, title, time) {
                // 如果跳转类型是 8，执行自定义兜底
                if (jumpId == 8) onHandler?.invoke()
            }
        }.onFailure { e ->
            ServerManager.printLog(msg = "comm-proto err: ${e.message}")
        }
    }


    /**
     * Builds a fragment that starts with "&", meant to follow an existing query string; it is
     * empty when no user is logged in.
     */
    fun buildUserParams(): String {
        val serverManager = ServerManager
        val userInfo = serverManager.getServer(ILoginServer::class.java).getUserInfo() ?: return ""
        // buildMap keeps insertion order, and null or empty values are dropped, so uname "a",
        // portrait null and phone "123" give "&username=a&phone=123".
        return buildMap {
            put("username", userInfo.uname)
            put("portraiturl", userInfo.portrait)
            put("phone", userInfo.phone)
        }.filterValues { !it.isNullOrEmpty() }
            .map { (key, value) -> "&$key=$value" }
            .joinToString("")
    }


    /**
     * With checkServer true the card server's mapping wins and the table below is only a fallback;
     * pass false to use the table alone.
     */
    fun osNameForCardType(cardType: Int, checkServer: Boolean = true): String {
        if (checkServer) {
            ServerManager.getCardServer().cardTypeMappingOs(cardType)?.also {
                ServerManager.log("card2os: type:$cardType, os:$it<<<")
                return getAndroidVersionName(it)
            }
        }
        // This table matches the ones in osFullNameForCardType and osForCardType and has to be
        // changed with them; an unlisted type passes null to getAndroidVersionName.
        return getAndroidVersionName(when (cardType) {
                1, 2 -> DeviceOSVersion.ANDROID_7_1
                3 -> DeviceOSVersion.ANDROID_8_1
                8, 9 -> DeviceOSVersion.ANDROID_9
                11, 12, 14 -> DeviceOSVersion.ANDROID_11
                17, 19, 20 -> DeviceOSVersion.ANDROID_14
                16 -> DeviceOSVersion.ANDROID_9
                34, 35 -> DeviceOSVersion.ANDROID_10
                31, 32 -> DeviceOSVersion.ANDROID_8_1
                58 -> DeviceOSVersion.ANDROID_10
                52, 53, 54, 55 -> DeviceOSVersion.ANDROID_10
                72, 73, 74 -> DeviceOSVersion.ANDROID_12
                101 -> DeviceOSVersion.IOS_14
                else -> null
            }
        )
    }

    /**
     * Always asks the card server first, with no option to skip it; a type missing from both
     * sources yields the literal "x" rather than a converted null.
     */
    fun osFullNameForCardType(cardType: Int): String {
        ServerManager.getCardServer().cardTypeMappingOs(cardType)?.also {
            ServerManager.log("card2osFullName: type:$cardType, os:$it<<<")
            return getAndroidVersionName(it)
        }

        return when (cardType) {
            1, 2 -> getAndroidVersionName(DeviceOSVersion.ANDROID_7_1)
            3 -> getAndroidVersionName(DeviceOSVersion.ANDROID_8_1)

            8, 9 -> getAndroidVersionName(DeviceOSVersion.ANDROID_9)

            11, 12, 14 -> getAndroidVersionName(DeviceOSVersion.ANDROID_11)
            17, 19, 20 -> getAndroidVersionName(DeviceOSVersion.ANDROID_14)
            16 -> getAndroidVersionName(DeviceOSVersion.ANDROID_9)

            34, 35 -> getAndroidVersionName(DeviceOSVersion.ANDROID_10)

            31, 32 -> getAndroidVersionName(DeviceOSVersion.ANDROID_8_1)
            58 -> getAndroidVersionName(DeviceOSVersion.ANDROID_10)

            52, 53, 54, 55 -> getAndroidVersionName(DeviceOSVersion.ANDROID_10)
            72, 73, 74 -> getAndroidVersionName(DeviceOSVersion.ANDROID_12)
            101 -> getAndroidVersionName(DeviceOSVersion.IOS_14)

            else -> "x"
        }
    }

    /**
     * Returns the enum itself so callers can compare versions; null means neither the server (when
     * asked) nor the table knows the type, e.g. cardType 5.
     */
    fun osForCardType(cardType: Int, checkServer: Boolean = true): DeviceOSVersion? {
        if (checkServer) {
            ServerManager.getCardServer().cardTypeMappingOs(cardType)?.also {
                ServerManager.log("card2os: type:$cardType, os:$it<<<")
                return it
            }
        }

        return when (cardType) {
            1, 2 -> DeviceOSVersion.ANDROID_7_1
            3 -> DeviceOSVersion.ANDROID_8_1

            8, 9 -> DeviceOSVersion.ANDROID_9

            11, 12, 14 -> DeviceOSVersion.ANDROID_11
            17, 19, 20 -> DeviceOSVersion.ANDROID_14
            16 -> DeviceOSVersion.ANDROID_9

            34, 35 -> DeviceOSVersion.ANDROID_10

            31, 32 -> DeviceOSVersion.ANDROID_8_1
            58 -> DeviceOSVersion.ANDROID_10

            52, 53, 54, 55 -> DeviceOSVersion.ANDROID_10
            72, 73, 74 -> DeviceOSVersion.ANDROID_12
            101 -> DeviceOSVersion.IOS_14

            else -> null
        }
    }



    /**
     * A null type is never HD; otherwise the card server's HD list, read at call time, decides.
     */
    fun isHdCardType(cardType: Int?): Boolean {
        if (cardType == null) return false
        return ServerManager.getCardServer().obtainSupportHDCardTypeList().contains(cardType)
    }

    /**
     * 判断是否为 iOS 卡片类型
     *
     * 当前只包含 cardType == 101 的情况判断
     *
     * @param cardType 卡片类型
     *
     */
    fun isIosCardType(cardType: Int): Boolean {
        // Matches the only table entry that maps to IOS_14.
        return cardType == 101
    }

    /**
     * 通用渠道分支函数
     */
    fun runByChannel(
        onGoogleChannel: () -> Unit,
        onOtherChannel: () -> Unit
    ) {
        val config = AppConfig.getInstance()
        // The first branch needs both the channel id and the parent channel id to equal these
        // exact strings; either one alone matching still runs onOtherChannel. This is separate
        // from AppConfig.isGoogleChannel, which getChannel uses.
        if (config.getChannelId() == "10100" && config.getParentChannelId() == "10131") {
            onGoogleChannel()
        } else {
            onOtherChannel()
        }
    }


    /**
     * Unparseable text is treated as 0, so "abc" returns "0", or "" when enableZero is false.
     */
    fun formatCount(source: String, enableZero: Boolean = true): String {
        // 将字符串转换为 Long 类型
        val number = source.toLongOrNull() ?: 0

        return when {
            // Integer division drops the remainder: 1500 gives "1K" and 999999 gives "999K";
            // nonzero values under 1000, negatives included, return the source text as given, so
            // "0012" stays "0012".
            number >= 1000 -> "${number / 1000}K" // 超过1000，用 K 表示
            // 等于 0，根据 enableZero 决定返回 "0" 或空字符串
            number == 0L -> if (enableZero) "0" else ""
            else -> source // 小于 1000，直接返回原字符串
        }
    }

    /**
     * 读取缓存值
     * @param key 缓存键
     * @param def 默认类型
     */
    fun <T> readCachedValue(key: String, def: Type): T? {
        // Whatever the cache returns is handed to Gson; any exception from reading or parsing
        // gives null, and the cast to T is unchecked, so def must match the type the caller
        // expects.
        return runCatching {  // 使用异常捕获
            // 1. 从缓存获取字符串
            // 2. 反序列化为指定类型对象
            // 3. 失败返回 null
            val cacheValue = KeyValueCache.getInstance().getString(key)
            GsonUtils.fromJson<T>(cacheValue, def)

        }.getOrNull()  // 读取失败返回 null
    }


    /**
     * 保存缓存值
     * @param key 缓存键
     * @param value 要缓存的值
     */
    fun <T> saveCachedValue(key: String, value: T): Boolean {
        // true means only that neither serialisation nor putString threw; any value putString
        // returns is not checked.
        return runCatching {  // 使用异常捕获
            // 1. 将对象序列化为字符串
            // 2. 存入缓存
            // 3. 返回是否存储成功
            val cacheValue = GsonUtils.toJson(value)
            KeyValueCache.getInstance().putString(key, cacheValue)
        }.isSuccess  // 判断是否存储成功
    }

    /**
     * 根据延迟情况返回对应颜色值
     * isDelay - 是否为延迟模式
     * value - 延迟值/百分比
     * return 颜色十六进制字符串
     */
    fun delayColor(isDelay: Boolean, value: Int): String {
        // ---------- 延迟模式 ----------
        if (isDelay) {
            // Delay bands: up to 200 is low, 201 to 400 is middle, and 401 and above is high.
            return when {

                value <= 200 -> "#51FC9F" // 低延迟 - 绿色

                value >= 401 -> "#FE3D00" // 高延迟 - 红色

                else -> "#FE9800"  // 中等延迟 - 橙色
            }
        }
        // ---------- 百分比模式 ----------
        else {
            // Percentage bands: below 10 is low, 10 to 20 is middle, and 21 and above is high; for
            // example 15 gives "#FE9800".
            return when {

                value < 10 -> "#51FC9F" // 优秀表现 - 绿色

                value >= 21 -> "#FE3D00" // 较差表现 - 红色

                else -> "#FE9800" // 中等表现 - 橙色
            }
        }
    }

    /**
     * Only URLs that pass the portal host and path check get parameters; all others come back
     * unchanged, and null or empty becomes "".
     */
    fun processWebUrl(url: String?): String {
        // 空url直接返回
        if (url.isNullOrEmpty()) {
            return ""
        }

        // 检查是否是站内 web 页面
        val isWebActive = isPortalWebUrl(url)

        // appendQueryParams fills area and locale from the same LocaleHelper call, so on this path
        // language, area and locale carry the same value.
        return if (isWebActive) {
            // 添加参数并返回
            val processedUrl = appendQueryParams(url, LocaleHelper.getCurrentLocale())
            ServerManager.log("web-active 处理后的url: $processedUrl")
            processedUrl
        } else {
            // 日志 并返回原 URL
            ServerManager.log("web-active 未处理的url:$url")
            url
        }
    }

    /**
     * 为URL追加查询参数
     * @param url 原始 URL
     * @param sepLocale 可选的语言 Locale，为空时使用默认值
     * @return 追加参数后的 URL
     */
    fun appendQueryParams(url: String?, sepLocale: Locale? = null): String {

        // 判断 url 是否空字符串
        if (url.isNullOrEmpty()) {
            // Unlike processWebUrl, text that OkHttp cannot parse as an http or https URL also
            // comes back as an empty string, not as the original.
            return "" // 空字符串
        }

        // 解析 URL
        val httpUrl = url.toHttpUrlOrNull() ?: return ""

        // 语言
        val loc = sepLocale ?: LanguageUtils.getSystemLanguage()

        // 获取当前地区
        val locale = LocaleHelper.getCurrentLocale()

        // The login server is asked for user info and uid on every call; user fields are added
        // only when a user is present.
        val serverManager = ServerManager
        val userInfo = serverManager.getServer(ILoginServer::class.java).getUserInfo()

        // setQueryParameter replaces existing values of the same name, so a URL that already has
        // area=old ends up with only the current area; OkHttp percent-encodes the values it sets.
        val builder = httpUrl.newBuilder()
            .setQueryParameter("channelid", AppConfig.getInstance().getChannelId())
            .setQueryParameter("pchannelid", AppConfig.getInstance().getParentChannelId())
            .setQueryParameter("area", "${locale.language}-${locale.country}")
            .setQueryParameter("locale", "${locale.language}-${locale.country}")
            .setQueryParameter("version", "${AppUtils.getAppVersionName()}_${AppUtils.getAppVersionCode()}")
            .setQueryParameter("source", "android")
            .setQueryParameter("language", "${loc.language}-${loc.country}")
            .setQueryParameter("uid",serverManager.getServer(ILoginServer::class.java).getUid()
            )

        // 添加用户信息
        userInfo?.apply {
            // Null or empty user fields are skipped rather than written as empty parameters.
            if (!uname.isNullOrEmpty()) {
                builder.setQueryParameter("username", uname)
            }
            if (!portrait.isNullOrEmpty()) {
                builder.setQueryParameter("portraiturl", portrait)
            }
            if (!phone.isNullOrEmpty()) {
                builder.setQueryParameter("phone", phone)
            }
        }

        // 构建最终的 URL
        return builder.build().toString()

    }

    fun isBdYunDevice(device: PhoneRsp.RecordsBean?): Boolean {
        // A null device never counts; otherwise isBDYun() or a supplier equal to the exact string
        // "-3" makes it count.
        return device != null && (device.isBDYun() || device.supplier == "-3")
    }


    /**
     * True when the other package was first installed strictly before this app, so equal times
     * give false; any failure, such as the package not being found, also gives true.
     */
    fun isInstalledEarlierThanApp(context: Context, packageName: String): Boolean {
        try {
            // 获取目标应用的安装信息
            val targetPackageInfo =
                context.packageManager.getPackageInfo(packageName, 0)
            // 获取本应用的安装信息
            val thisPackageInfo =
                context.packageManager.getPackageInfo(context.packageName, 0)
            // 对比两者安装时间
            return thisPackageInfo.firstInstallTime > targetPackageInfo.firstInstallTime
        } catch (e: Throwable) {
            // 出现异常（如目标应用不存在）默认返回 true
            return true
        }
    }

    /**
     * Equal first-install and last-update times mean no update since install; a failed lookup
     * prints the stack trace and returns true.
     */
    fun isNeverUpdated(context: Context, packageName: String): Boolean {
        try {
            val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
            return packageInfo.firstInstallTime == packageInfo.lastUpdateTime
        } catch (e: Exception) {
            e.printStackTrace()
            return true
        }
    }




    /**
     * Priority is note, then alias, then the resource text joined to deviceId with "-"; for
     * example note null, alias "" and deviceId 42 give that text followed by "-42".
     */
    fun getDeviceDisplayName(
        bean: DeviceInfoBean,
    ): String {
        return when {
            bean.note.isNullOrEmpty() -> {
                when {
                    bean.alias.isNullOrEmpty() -> {
                        "${getStringRes(R.string.my_device2)}-${bean.deviceId}"
                    }

                    else -> {
                        "${bean.alias}"
                    }
                }

            }

            else -> {
                "${bean.note}"
            }
        }
    }

    /**
     * 判断是否是站内 Web 链接
     */
    fun isLdWebUrl(url: String?): Boolean {
        // Null or empty input is rejected here because isPortalWebUrl takes a non-null string.
        if (url.isNullOrEmpty()) return false
        return isPortalWebUrl(url)
    }

    private fun isPortalWebUrl(url: String): Boolean {
        val httpUrl = url.toHttpUrlOrNull() ?: return false
        val host = httpUrl.host
        if (host != "portal.example" && !host.endsWith(".portal.example")) return false
        val path = httpUrl.encodedPath
        return path.startsWith("/web/") || path.startsWith("/webbeta/")
    }


    /**
     * 获取当前时间戳(毫秒)
     */
    fun getChinaTimeMillis(): Long {
        // timeInMillis is milliseconds since the epoch and does not depend on the Locale argument,
        // so this equals the current system time.
        return Calendar.getInstance(Locale.CHINA).timeInMillis
    }


    /**
     * Uses the same note, then alias, then default-name order as getDeviceDisplayName, for
     * PhoneRsp records; change the two together.
     */
    fun getRecordDisplayName(
        bean: PhoneRsp.RecordsBean,
    ): String {
        return when {
            bean.note.isNullOrEmpty() -> {
                when {
                    bean.alias.isNullOrEmpty() -> {
                        "${getStringRes(R.string.my_device2)}-${bean.deviceId}"
                    }

                    else -> {
                        "${bean.alias}"
                    }
                }
            }

            else -> {
                "${bean.note}"
            }
        }
    }


    /**
     * The list is filled on the IO dispatcher and returned after withContext completes; flags 0
     * asks only for basic package info.
     */
    @SuppressLint("QueryPermissionsNeeded")
    suspend fun obtainInstallApkList(context: Context): List<String> = mutableListOf<String>().also { apkList ->
        withContext(Dispatchers.IO) {
            // 在 IO 线程收集已安装应用的包名
            context.packageManager.getInstalledPackages(0).forEach { info ->
                apkList.add(info.packageName)
            }
        }
    }

    /**
     * 对参数进行签名，生成签名字符串
     *
     * @param map 需要签名的参数
     * @param key 密钥
     * @return 生成的签名字符串
     */
    fun signParams(map: Map<String, Any?>, key: String): String {
        // TreeMap sorts keys in natural string order, so the JSON, and with it the hash, does not
        // depend on the input map's order.
        val treeMap = TreeMap<String, Any?>()
        // appkey is put first, but an "appkey" entry in map overwrites it because it is written
        // later.
        treeMap["appkey"] = key
        map.forEach {
            // An existing sign entry is left out, so a map that was already signed gives the same
            // result when signed again.
            if (it.key != "sign") {
                treeMap[it.key] = it.value
            }
        }
        // Example: map {b=1, a=2, sign=x} with key "k" becomes {"a":2,"appkey":"k","b":1} before
        // md5() is applied.
        val json = GsonUtils.toJson(treeMap)
        val result = json.md5()
        ServerManager.printLog(msg = "sign:$result")
        // Uppercasing with the English locale keeps the hex letters free of locale-specific case
        // rules.
        return result.uppercase(Locale.ENGLISH)
    }
}
