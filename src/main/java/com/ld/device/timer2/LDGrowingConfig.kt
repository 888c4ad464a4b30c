/*
 * Holds the settings of the game list feature as a read-only object assembled by a fluent Builder.
 * Each Builder setter writes one internal field and returns the same Builder, so calls can be
 * chained. build() hands the Builder to the primary constructor, which reads every field once into
 * a val. Builder(config) runs the other way, copying a finished config into a new Builder so a
 * changed copy can be built. Strings and callbacks left unset stay null, so anything reading them
 * must handle null.
 */
package com.ld.device.timer2

/**
 * The primary constructor reads each Builder field while the object is created, so later setter
 * calls on that Builder do not change this object.
 */
open class LDGrowingConfig(builder: Builder) {
    /**
     * JvmName removes the get prefix, so Java callers read config.userId() rather than
     * getUserId(). Every property below follows the same pattern.
     */
    @get:JvmName("userId")
    val userId = builder.userId//接入方设置的用户id
    @get:JvmName("platformUserId")
    val platformUserId = builder.platformUserId//平台用户id
    @get:JvmName("openId")
    val openId = builder.openId//openid
    @get:JvmName("position")
    val position = builder.position//位置标志
    @get:JvmName("customDeviceId")
    val customDeviceId = builder.customDeviceId//自定义deviceId
    @get:JvmName("clickInterval")
    val clickInterval = builder.clickInterval//游戏点击间隔
    @get:JvmName("growingThemeStyle")
    val growingThemeStyle = builder.growingThemeStyle//放置游戏样式对象
    @get:JvmName("startGameDialogAction")
    val startGameDialogAction = builder.startGameDialogAction//启动游戏弹窗点击事件
    @get:JvmName("receiveAwardDialogAction")
    val receiveAwardDialogAction = builder.receiveAwardDialogAction//领取奖励弹窗点击事件
    @get:JvmName("batchReceiveAwardDialogAction")
    val batchReceiveAwardDialogAction = builder.batchReceiveAwardDialogAction//批量领取奖励弹窗点击事件
    @get:JvmName("receiveSuccessDialogAction")
    val receiveSuccessDialogAction = builder.receiveSuccessDialogAction//领取成功点击事件
    @get:JvmName("trackEventAction")
    val trackEventAction = builder.trackEventAction//游戏事件埋点
    @get:JvmName("canDownload")
    val canDownload = builder.canDownload//判断是否能下载游戏
    @get:JvmName("adLimitCount")
    val adLimitCount = builder.adLimitCount//预加载广告上限
    @get:JvmName("adTimeInterval")
    val adTimeInterval = builder.adTimeInterval//广告预加载时间间隔
    @get:JvmName("adTimeout")
    val adTimeout = builder.adTimeout//单次预加载耗时时间
    @get:JvmName("adReceiveSuccessDialogAction")
    val adReceiveSuccessDialogAction = builder.adReceiveSuccessDialogAction//ad 领取弹窗
    @get:JvmName("headerViewGoneAfterListEmpty")
    val headerViewGoneAfterListEmpty = builder.headerViewGoneAfterListEmpty//游戏列表为空时顶部 header view 是否也要隐藏

    class Builder {
        /**
         * 30 * 60 * 1000 = 1,800,000 milliseconds, which is the 30 minute default named in the
         * setter's doc.
         */
        internal var clickInterval: Long = 30 * 60 * 1000L
        /**
         * Defaults to a function that returns true, so downloading is allowed unless a caller
         * replaces it. Because it is stored as a function, its answer is computed each time it is
         * invoked, not when the config is built.
         */
        internal var canDownload: () -> Boolean = { true }
        internal var adLimitCount = 10//默认预加载广告上限为10
        internal var adTimeout = 30000L//默认预加载超时时间为30秒
        /**
         * Unlike clickInterval and adTimeout, this default has no millisecond conversion applied.
         */
        internal var adTimeInterval: Long = 5//默认预加载间隔时间为5
        /**
         * These fields start as null. Their setters accept only non-null values, so once a value
         * is set it cannot be cleared back to null through a setter.
         */
        internal var userId: String? = null
        internal var platformUserId: String? = null
        internal var openId: String? = null
        internal var position: String? = null
        internal var customDeviceId: String? = null
        internal var growingThemeStyle: LDGrowingStyle? = null
        /**
         * The callback setters accept null, so passing null clears a callback that was set
         * earlier.
         */
        internal var startGameDialogAction: ((gameInfo: LDGameInfo) -> Unit)? = null
        internal var receiveAwardDialogAction: ((event: Boolean, gameInfo: LDGameInfo) -> Unit)? = null
        internal var batchReceiveAwardDialogAction: ((event: Boolean, gameInfoList: List<LDGameInfo>) -> Unit)? = null
        internal var receiveSuccessDialogAction: ((reward: String) -> Unit)? = null
        internal var trackEventAction: ((trackKey: String, gameInfo: LDGameInfo) -> Unit)? = null
        internal var adReceiveSuccessDialogAction: ((reward: String) -> Unit)? = null
        internal var headerViewGoneAfterListEmpty = false

        /**
         * Each call creates a new config from the current fields. One Builder can therefore
         * produce several configs, each matching the fields as they were when it was built.
         */
        fun build(): LDGrowingConfig {
            return LDGrowingConfig(this)
        }

        constructor()

        /**
         * Calls the empty constructor first, then overwrites every field from the given config.
         * The style object and the callbacks are shared by reference, not duplicated. A field
         * added to the class must also be copied here, or the copy quietly falls back to its
         * default.
         */
        constructor(config: LDGrowingConfig) : this() {
            this.userId = config.userId
            this.platformUserId = config.platformUserId
            this.openId = config.openId
            this.position = config.position
            this.customDeviceId = config.customDeviceId
            this.growingThemeStyle = config.growingThemeStyle
            this.clickInterval = config.clickInterval
            this.startGameDialogAction = config.startGameDialogAction
            this.receiveAwardDialogAction = config.receiveAwardDialogAction
            this.batchReceiveAwardDialogAction = config.batchReceiveAwardDialogAction
            this.receiveSuccessDialogAction = config.receiveSuccessDialogAction
            this.trackEventAction = config.trackEventAction
            this.canDownload = config.canDownload
            this.adTimeInterval = config.adTimeInterval
            this.adTimeout = config.adTimeout
            this.adLimitCount = config.adLimitCount
            this.adReceiveSuccessDialogAction = config.adReceiveSuccessDialogAction
            this.headerViewGoneAfterListEmpty = config.headerViewGoneAfterListEmpty
        }

        /**
         * 间隔时间单位毫秒，默认30分钟
         */
        fun setClickInterval(clickInterval: Long): Builder {
            // No check is made, so zero or negative values are stored as given, the same as in the
            // other numeric setters.
            this.clickInterval = clickInterval
            return this
        }

        /**
         * 设置用户ID
         */
        fun setUserId(userId: String): Builder {
            this.userId = userId
            return this
        }

        /**
         * 设置平台用户ID
         */
        fun setPlatformUserId(platformUserId: String): Builder {
            this.platformUserId = platformUserId
            return this
        }

        /**
         * 设置openid
         */
        fun setOpenId(openId: String): Builder {
            this.openId = openId
            return this
        }

        /**
         * 设置位置编号
         */
        fun setPosition(position: String): Builder {
            this.position = position
            return this
        }

        /**
         * 设置自定义设备id
         */
        fun setCustomDeviceId(customDeviceId: String): Builder {
            this.customDeviceId = customDeviceId
            return this
        }

        /**
         * 设置游戏中心样式
         */
        fun setGrowingThemeStyle(growingThemeStyle: LDGrowingStyle): Builder {
            this.growingThemeStyle = growingThemeStyle
            return this
        }

        /**
         * 游戏列表启动游戏点击事件
         */
        fun setStartGameDialogAction(action: ((gameInfo: LDGameInfo) -> Unit)?): Builder {
            this.startGameDialogAction = action
            return this
        }

        /**
         * 游戏列表 - 激励 - 领取奖励弹窗点击事件
         */
        fun setReceiveAwardDialogAction(action: ((event: Boolean, gameInfo: LDGameInfo) -> Unit)?): Builder {
            this.receiveAwardDialogAction = action
            return this
        }

        /**
         * 游戏列表 - 批量领取奖励弹框点击事件
         */
        fun setBatchReceiveAwardDialogAction(action: ((event: Boolean, gameInfoList: List<LDGameInfo>) -> Unit)?): Builder {
            this.batchReceiveAwardDialogAction = action
            return this
        }

        /**
         * 游戏列表 - 激励展示 - 领取成功事件
         */
        fun setReceiveSuccessDialogAction(action: ((reward: String) -> Unit)?): Builder {
            this.receiveSuccessDialogAction = action
            return this
        }

        /**
         * 游戏列表 - 激励 - 上报事件的 Key
         */
        fun setTrackEventAction(action: ((trackKey: String, gameInfo: LDGameInfo) -> Unit)?): Builder {
            this.trackEventAction = action
            return this
        }

        /**
         * Takes a non-null function, so the default can be replaced but never removed.
         */
        fun setCanDownload(action: () -> Boolean): Builder {
            this.canDownload = action
            return this
        }

        /**
         * 单次预加载上限，默认10
         */

        fun setAdLimitCount(limitCount: Int): Builder {
            this.adLimitCount = limitCount
            return this
        }

        /**
         * 单次预加载时间，默认30秒
         */

        fun setAdTimeout(timeout: Long): Builder {
            this.adTimeout = timeout
            return this
        }

        /**
         * 再次预加载时间间隔，默认5
         */

        fun setAdTimeInterval(timeInterval: Long): Builder {
            this.adTimeInterval = timeInterval
            return this
        }

        /**
         * 广告 - 激励展示 - 领取成功事件
         */
        fun setAdReceiveSuccessDialogAction(action: ((reward: String) -> Unit)?): Builder {
            this.adReceiveSuccessDialogAction = action
            return this
        }

        /**
         * 数据为空时，顶部的 HEADER VIEW 也要 GONE
         */
        fun setHeaderViewGoneAfterListEmpty(headerViewGoneAfterListEmpty: Boolean): Builder {
            // The default is false, which keeps the header visible when the list is empty.
            this.headerViewGoneAfterListEmpty = headerViewGoneAfterListEmpty
            return this
        }
    }

    /**
     * Builds from a fresh Builder, giving a config in which every setting has its default value
     * and every optional field is null.
     */
    constructor() : this(Builder())
}
