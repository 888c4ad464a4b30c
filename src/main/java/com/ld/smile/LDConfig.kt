/*
 * Holds the settings an SDK client is set up with: app and channel ids, a secret key, base URLs
 * for the user and pay services, three flags, login client ids, a cache, account-event callbacks,
 * tracks, and OkHttp interceptors, event listener and DNS. Values are gathered in the mutable
 * Builder through chained setters, and build() passes the builder to LDConfig's constructor, which
 * copies each field once into read-only properties. Tracks pass through Builder.tracks(), which
 * appends an LDMiddleTrack last. Builder(config) reverses the trip so a built config can be edited
 * and rebuilt, and it relies on that track being the last entry.
 */
package com.ld.smile

import util.toImmutableList
import com.ld.smile.bean.CoolingOffBean
import com.ld.smile.cache.LDCache
import com.ld.smile.internal.IServicesAvailable
import com.ld.smile.track.ITrack
import com.ld.smile.track.LDMiddleTrack
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.Interceptor

/**
 * Callback shapes held by LDConfig and set through the Builder; each is stored as nullable, so a
 * callback that was never set stays null.
 */
typealias TokenExpiredAction = () -> Unit
typealias StorageSidAction = (sid: String) -> Unit
typealias AccountUnfreezingAction = (reason: String) -> Unit
typealias AccountInCoolingOffPeriodAction = (bean: CoolingOffBean) -> Unit

/**
 * Open, so it can be subclassed; every property is a val filled in by init from the builder, and
 * none has a setter.
 */
open class LDConfig(builder: Builder) {

    /**
     * The JvmName on each getter lets Java callers use the property name, such as appId(), in
     * place of getAppId().
     */
    @get:JvmName("appId")
    val appId: String?

    /**
     * 渠道小appId
     */
    @get:JvmName("subAppId")
    val subAppId: String?

    @get:JvmName("appSecretKey")
    val appSecretKey: String?

    /**
     * 渠道主id
     */
    @get:JvmName("channelId")
    val channelId: String?

    /**
     * 渠道小id
     */
    @get:JvmName("subChannelId")
    val subChannelId: String?

    /**
     * 用户中心base url
     */
    @get:JvmName("baseUserUrl")
    val baseUserUrl: String?

    /**
     * 支付中心base url
     */
    @get:JvmName("basePayUrl")
    val basePayUrl: String?

    /**
     * 是否开启调试日志
     */
    @get:JvmName("debugLogEnabled")
    val debugLogEnabled: Boolean?

    /**
     * 是否是测试模式
     */
    @get:JvmName("isTestMode")
    val isTestMode: Boolean?

    /**
     * 是否使用纯密码
     */
    @get:JvmName("usePurePwd")
    val usePurePwd: Boolean?

    /**
     * 用来登录的谷歌client id
     */
    @get:JvmName("googleClientId")
    val googleClientId: String?

    /**
     * 用来登录的Line客户端Id
     */
    @get:JvmName("lineChannelId")
    val lineChannelId: String?

    /**
     * 用来读取和保存配置的对象
     */
    @get:JvmName("ldCache")
    val ldCache: LDCache?

    /**
     * google和line等服务是否支持
     */
    @get:JvmName("servicesAvailable")
    val servicesAvailable: IServicesAvailable?

    /**
     * token 过期行为
     */
    @get:JvmName("tokenExpiredAction")
    val tokenExpiredAction: TokenExpiredAction?

    /**
     * 保存sid 行为
     */
    @get:JvmName("storageSidAction")
    val storageSidAction: StorageSidAction?

    /**
     * 解封行为
     */
    @get:JvmName("accountUnfreezingAction")
    val accountUnfreezingAction: AccountUnfreezingAction?

    /**
     * 冷却期行为
     */
    @get:JvmName("accountInCoolingOffPeriodAction")
    val accountInCoolingOffPeriodAction: AccountInCoolingOffPeriodAction?

    @get:JvmName("tracks")
    val tracks: List<ITrack>

    /**
     * 拦截器
     */
    @get:JvmName("interceptors")
    val interceptors: List<Interceptor>

    /**
     * 网络事件监听
     */
    @get:JvmName("eventListener")
    val eventListener: EventListener?

    /**
     * 自定义Dns
     */
    @get:JvmName("ldDns")
    val ldDns: Dns?


    init {
        // Each field is read from the builder once; reassigning a builder field after build() does
        // not change this config.
        this.appId = builder.appId
        this.subAppId = builder.subAppId
        this.appSecretKey = builder.appSecretKey
        this.channelId = builder.channelId
        this.subChannelId = builder.subChannelId
        this.baseUserUrl = builder.baseUserUrl
        this.basePayUrl = builder.basePayUrl
        this.debugLogEnabled = builder.debugLogEnabled
        this.isTestMode = builder.isTestMode
        this.usePurePwd = builder.usePurePwd
        this.googleClientId = builder.googleClientId
        this.lineChannelId = builder.lineChannelId
        this.ldCache = builder.ldCache
        this.servicesAvailable = builder.servicesAvailable
        this.accountUnfreezingAction = builder.accountUnfreezingAction
        this.storageSidAction = builder.storageSidAction
        this.tokenExpiredAction = builder.tokenExpiredAction
        this.accountInCoolingOffPeriodAction = builder.accountInCoolingOffPeriodAction
        // Uses builder.tracks() rather than the private field, so every built config ends with a
        // fresh LDMiddleTrack. For example, two tracks added to the builder give a config list of
        // three, with LDMiddleTrack third.
        this.tracks = toImmutableList(builder.tracks())
        // Interceptors are taken straight from the builder field with no extra entry, so
        // Builder(config) copies them back whole while dropping one track.
        this.interceptors = toImmutableList(builder.interceptors)
        this.eventListener = builder.eventListener
        this.ldDns = builder.ldDns
    }

    /**
     * A config from a fresh Builder: ids, URLs, cache and callbacks are null, the three flags are
     * false, tracks hold only an LDMiddleTrack, and there are no interceptors.
     */
    constructor() : this(Builder())

    /**
     * Every setter changes this builder and returns it for chaining. Fields are internal so
     * LDConfig's init can read them, except tracks, which is private and read through tracks().
     */
    class Builder {
        internal var appId: String? = null
        internal var subAppId: String? = null
        internal var appSecretKey: String? = null
        internal var channelId: String? = null
        internal var subChannelId: String? = null
        internal var baseUserUrl: String? = null
        internal var basePayUrl: String? = null
        // The flags start at false rather than null, so a config built without setting them reads
        // false; their setters take only a non-null Boolean.
        internal var debugLogEnabled: Boolean? = false
        internal var usePurePwd: Boolean? = false
        internal var isTestMode: Boolean? = false
        internal var googleClientId: String? = null
        internal var lineChannelId: String? = null
        internal var ldCache: LDCache? = null
        internal var servicesAvailable: IServicesAvailable? = null
        internal var tokenExpiredAction: TokenExpiredAction? = null
        internal var storageSidAction: StorageSidAction? = null
        internal var accountUnfreezingAction: AccountUnfreezingAction? = null
        internal var accountInCoolingOffPeriodAction: AccountInCoolingOffPeriodAction? = null
        // Private, so tracks get in only through addTrack and addTrackGroup, and LDConfig sees
        // them only through tracks().
        private val tracks: MutableList<ITrack> = ArrayList()
        internal val interceptors: MutableList<Interceptor>

        internal var eventListener: EventListener? = null
        internal var ldDns: Dns? = null

        constructor() {
            // Builder(config) delegates to this constructor, so interceptors is always set before
            // that constructor adds to it.
            interceptors = ArrayList()
        }

        // Copies every setting of the config. The LDMiddleTrack at the end of the config's tracks
        // is left out, since building again adds one.
        constructor(config: LDConfig) : this() {
            appId = config.appId
            subAppId = config.subAppId
            appSecretKey = config.appSecretKey
            channelId = config.channelId
            subChannelId = config.subChannelId
            debugLogEnabled = config.debugLogEnabled
            isTestMode = config.isTestMode
            usePurePwd = config.usePurePwd
            baseUserUrl = config.baseUserUrl
            basePayUrl = config.basePayUrl

            googleClientId = config.googleClientId
            lineChannelId = config.lineChannelId
            // The cache, services check and callbacks are the same objects as in the source
            // config, so both configs share them.
            ldCache = config.ldCache
            servicesAvailable = config.servicesAvailable
            tokenExpiredAction = config.tokenExpiredAction
            storageSidAction = config.storageSidAction
            accountUnfreezingAction = config.accountUnfreezingAction
            accountInCoolingOffPeriodAction = config.accountInCoolingOffPeriodAction

            // The config's tracks end with the LDMiddleTrack added when it was built; it is dropped.
            tracks.addAll(config.tracks.dropLast(1))
            interceptors.addAll(config.interceptors)
            eventListener = config.eventListener
            ldDns = config.ldDns
        }

        fun setAppId(appId: String): Builder {
            this.appId = appId
            return this
        }

        fun setSubAppId(subAppId: String): Builder {
            this.subAppId = subAppId
            return this
        }

        fun setAppSecretKey(appSecretKey: String): Builder {
            this.appSecretKey = appSecretKey
            return this
        }

        fun setChannelId(channelId: String): Builder {
            this.channelId = channelId
            return this
        }

        fun setSubChannelId(subChannelId: String): Builder {
            this.subChannelId = subChannelId
            return this
        }

        fun setDebugLogEnabled(debugLogEnabled: Boolean): Builder {
            this.debugLogEnabled = debugLogEnabled
            return this
        }

        // Sets isTestMode; the setter name and the property name differ.
        fun setTestModel(isTestModel: Boolean): Builder {
            this.isTestMode = isTestModel
            return this
        }

        fun setUsePurePwd(usePurePwd: Boolean): Builder {
            this.usePurePwd = usePurePwd
            return this
        }

        fun setBaseUserUrl(baseUserUrl: String): Builder {
            this.baseUserUrl = baseUserUrl
            return this
        }

        fun setBasePayUrl(basePayUrl: String): Builder {
            this.basePayUrl = basePayUrl
            return this
        }

        // Appends to the end; the same track added twice is kept twice.
        fun addTrack(track: ITrack): Builder {
            tracks.add(track)
            return this
        }

        // Appends all given tracks in list order after any added before; an empty list changes
        // nothing.
        fun addTrackGroup(tracks: List<ITrack>): Builder {
            this.tracks.addAll(tracks)
            return this
        }

        // Appends in call order, with no check for duplicates.
        fun addInterceptor(interceptor: Interceptor): Builder {
            interceptors.add(interceptor)
            return this
        }

        fun eventListener(eventListener: EventListener): Builder {
            this.eventListener = eventListener
            return this
        }

        // Stored as ldDns; this setter and eventListener take non-null values, so neither can be
        // cleared once set.
        fun setDns(ldDns: Dns): Builder {
            this.ldDns = ldDns
            return this
        }

        fun setGoogleClientId(googleClientId: String): Builder {
            this.googleClientId = googleClientId
            return this
        }

        fun setLineChannelId(lineChannelId: String): Builder {
            this.lineChannelId = lineChannelId
            return this
        }

        fun setLDCache(ldCache: LDCache): Builder {
            this.ldCache = ldCache
            return this
        }

        fun setServicesAvailable(servicesAvailable: IServicesAvailable): Builder {
            this.servicesAvailable = servicesAvailable
            return this
        }

        // The callback setters accept null, unlike the other setters, so a callback copied by
        // Builder(config) can be removed before rebuilding.
        fun setTokenExpiredAction(action: TokenExpiredAction?): Builder {
            tokenExpiredAction = action
            return this
        }

        fun setStorageSidAction(action: StorageSidAction?): Builder {
            storageSidAction = action
            return this
        }

        fun setAccountUnfreezingAction(action: AccountUnfreezingAction?): Builder {
            accountUnfreezingAction = action
            return this
        }

        fun setAccountInCoolingOffPeriodAction(action: AccountInCoolingOffPeriodAction?): Builder {
            accountInCoolingOffPeriodAction = action
            return this
        }

        /**
         * 获取所有的tracks，并在最后添加LDMiddleTrack
         */
        fun tracks(): List<ITrack> {
            // Returns a copy, so the track added here does not stay in the builder.
            val tracks = ArrayList(tracks)
            // 最后添加
            tracks.add(LDMiddleTrack())
            // Each call adds a new LDMiddleTrack to a new list, so configs built one after another
            // from the same builder each get their own.
            return tracks
        }

        // Each call makes a new LDConfig from the builder's current state; the builder can keep
        // being changed and built again.
        fun build(): LDConfig {
            return LDConfig(this)
        }
    }
}
