/*
 * Shows a cached splash card to a logged-in user for whom splash ads are enabled. On the owner's
 * create event it reads JSON from key-value storage and parses it into a CardRsp. The image is
 * shown only on the first pass in the process, or once a whole day has passed since then;
 * otherwise it calls onEnd, or onEmpty when nothing is cached. The Glide load, a 5-second timeout
 * on the main handler and the click handlers share cardRsp, countdownJob and the timeout task.
 * Clicks and returns from the background are written into an observable WatchBean that
 * SplashStateCallback receives.
 */
package com.brireria.cloudphonenet.ui.activity.splash

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import basekit.AppSearchViewModel
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.comm.api.bean.global.CardRsp
import com.ruffian.library.widget.RTextView
import app.image.DrawableReadyListener
import app.callbacks2.RenewOrSplashFunction0
import app.dispatch.CallableDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionAdapter
import observable.ObservableValue
import app.log.ServiceLocator
import login.LoginManager2
import splash.SplashLayoutFitter
import splash.SplashStateCallback
import app.storage.KvStoreProvider
import app.util.BusinessKit
import app.coroutine.hideView
import app.coroutine.setOnClickListeners
import app.coroutine.showView

class LDIncSplashAd(
    owner: SplashActivity,
    val splashContainer: Group,
    val splashImg: AppCompatImageView,
    val skipView: RTextView,
    val logoContainer: RTextView,
    val onEnd: () -> Unit,  // 结束回调
    private val onEmpty: (LDIncSplashAd) -> Unit,  // 广告为空回调
) : DefaultLifecycleObserver,
    View.OnClickListener {

    companion object {
        /**
         * Kept in the companion, so the 500 ms click debounce is shared by every instance in the
         * process.
         */
        private var lastClickTime = 0L
        /**
         * Process-wide and 0 until the first onCreate that gets past the login and enable checks;
         * it is set only once.
         */
        private var firstLaunchTime: Long = 0 //记录app第一次启动时间
    }

    /**
     * Set only when the cached JSON parses; the code checks isInitialized before using it.
     */
    lateinit var cardRsp: CardRsp
    /**
     * Set in onPause if the screen is still on, and never reset to false.
     */
    private var screenWasOn: Boolean = false  // 屏幕是否点亮
    private var paused: Boolean = false   // 是否进入后台
    /**
     * Set by the handleCardMessage callback; when true, onDestroy clears
     * AppSearchViewModel.records.
     */
    var adShown: Boolean = false
    var linkOpened: Boolean = false   // linkType == 2外链跳转
    /**
     * Assigned outside this class; cancelled on both image and skip clicks.
     */
    var countdownJob: Job? = null     // 点击后取消的任务

    init {
        // Registering in init lets this object receive the owner's lifecycle events, including
        // onCreate, without a further call.
        owner.lifecycle.addObserver(this)
    }

    /**
     * Only observed when cached JSON exists, so state written on other paths reaches no observer.
     */
    private val cardStateLiveData = ObservableValue<WatchBean>()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // 检查用户是否登陆、是否缓存广告数据、是否符合广告展示规则
        if (!LoginManager2.getInstance().isLogged()) {
            // The checks run in order: login, then whether splash ads are enabled, then whether
            // the cache is present. Each failed check ends the splash at once.
            onEnd.invoke()
            return
        }
        if (!ServiceLocator.getAdBusinessServer().isEnableSplashAd) {
            ServiceLocator.logBusinessLdap("非新人,不显示开屏")
            onEnd.invoke()
            return
        }
        // A missing key becomes an empty string, which leads to onEmpty.
        val string = KvStoreProvider.createStorage().getString("key_laucher_ad") ?: ""

        // Both flags are read before firstLaunchTime is set, so on the first pass both are true.
        val isFirst = firstLaunchTime <= 0  //首次冷启动
        // Whole days by integer division of milliseconds. For example, 30 hours is 108000000 /
        // 86400000 = 1, which is true, while 20 hours gives 0, which is false.
        val isSend = (System.currentTimeMillis() - firstLaunchTime) / 86400000 >= 1   //隔日启动
        if (firstLaunchTime <= 0) {
            firstLaunchTime = System.currentTimeMillis()
        }
        // 有缓存，执行逻辑，无缓存回调onEmpty
        if (string.isNotEmpty()) {
            setOnClickListeners(this, splashImg, skipView)
            cardStateLiveData.observe(owner, ObserverAdapter(SplashStateCallback(this, owner)))
            // The page opened from the card posts on this key when it closes; any value ends the splash.
            LiveEventBus.get("ldincsplash", Any::class.java).observe(owner, Observer<Any> { onEnd.invoke() })

            // If parsing fails, cardRsp stays uninitialized and the error is logged. The check
            // below then hides the container and ends the splash.
            runCatching {
                if (string.isEmpty()) throw NullPointerException("cardRsp-ad json is null")
                GsonUtils.fromJson(string, CardRsp::class.java)
            }.onSuccess {
                cardRsp = it
            }.exceptionOrNull()?.let {
                ServiceLocator.logBusinessLdap("ld-splash card gson parse has crash:" + it.message)
            }

            ServiceLocator.logBusinessLdap("ld-splash " + "| " + "cond:[isFirst:$isFirst, isSecond:$isSend] " + "| init:${::cardRsp.isInitialized}")

            if ((isFirst || isSend) && ::cardRsp.isInitialized) {
                splashContainer.showView()
                showSplashCard(owner, cardRsp)
            } else {
                splashContainer.hideView()
                ServiceLocator.logBusinessLdap("业务禁止显示splash")
                onEnd.invoke()
            }
        } else {
            onEmpty.invoke(this)
        }
    }

    /**
     * Main-looper handler that runs the timeout task.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Runs 5 s after showSplashCard unless a click or onDestroy removes it first; it clears the
     * Glide request on the view, then ends the splash.
     */
    val timeoutTask = Runnable {
        // 释放 Glide 在该视图上的加载请求
        Glide.with(splashImg).clear(splashImg)
        onEnd.invoke()
    }

    /**
     * 显示闪屏广告卡片
     */
    fun showSplashCard(owner: LifecycleOwner, builder: CardRsp) {
        splashImg.showView()
        logoContainer.run {
            showView()
            // Posted so that the fitter runs after the view is laid out, using the full screen
            // size.
            post(SplashLayoutFitter(this@LDIncSplashAd, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()))
        }

        // Stays hidden until the image-ready listener shows it.
        skipView.hideView()
        //构建卡片
        Glide.with(splashImg.context)
            //加载资源
            .load(builder.img)
            .listener(DrawableReadyListener(
                //一旦出现异常或者未初始化成功直接跳转
                CallableDispatcher(this, 5),
                //成功展示图片：取消超时，显示跳过按钮并开始倒计时
                RenewOrSplashFunction0(1, this, owner)
            ))
            //规则限制
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).disallowHardwareConfig())
            .into(splashImg)
        // Posted after the load starts, so it ends the splash if nothing removes it within 5 s.
        handler.postDelayed(timeoutTask, 5000L)
    }

    override fun onClick(v: View?) {
        // If no card was parsed, any click ends the splash.
        if (::cardRsp.isInitialized) {
            val curClickTime = System.currentTimeMillis()
            //快速点击禁止防抖
            if (curClickTime - lastClickTime > 500L) {
                lastClickTime = curClickTime
                when (v) {
                    splashImg -> {
                        countdownJob?.runCatching { cancel() }
                        handler.removeCallbacks(timeoutTask)
                        ServiceLocator.logBusinessLdap("ld-splash click >>> 关闭看门狗及timer")

                        //跟踪点击事件动作
                        cardStateLiveData.run {
                            // The value is set before and again after the flag changes, so the
                            // same bean, changed in place, is assigned once more.
                            val bean = value ?: WatchBean()
                            value = bean
                            bean.isClick = true
                            value = bean
                        }

                        // A linkType of 2 only sets linkOpened. Any other type adds a record under
                        // the AppSearchViewModel class lock.
                        if (cardRsp.linkType == 2) {
                            linkOpened = true
                        } else {
                            synchronized(AppSearchViewModel::class.java) {
                                AppSearchViewModel.records.add("ldincsplash")
                            }
                        }

                        // A link that opens nothing marks the ad as shown, so onDestroy clears the records.
                        BusinessKit.handleCardMessage(cardRsp) { adShown = true }
                    }

                    skipView -> {
                        countdownJob?.runCatching { cancel() }
                        handler.removeCallbacks(timeoutTask)

                        ServiceLocator.logBusinessLdap("ld-splash click >>> dismiss")
                        onEnd.invoke()
                    }
                }
            }
        } else {
            onEnd.invoke()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        paused = true
        // The cast is nullable, so a missing power service leaves screenWasOn unchanged.
        val manager = splashImg.context.applicationContext.getSystemService(Context.POWER_SERVICE) as? PowerManager
        manager?.run { if (isInteractive) screenWasOn = true }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (paused) {
            // The launch uses the owner's lifecycleScope, which the lifecycle library cancels on
            // destroy. After a 50 ms delay it marks that the view was shown again and whether the
            // screen had been on.
            owner.lifecycleScope.launch {
                delay(50)
                cardStateLiveData.run {
                    val bean = value ?: WatchBean()
                    value = bean
                    bean.isViewReShow = true
                    bean.isReShow = screenWasOn
                    value = bean
                }
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Stops the timeout from calling onEnd after the owner is destroyed.
        handler.removeCallbacks(timeoutTask)
        if (adShown) {
            //消除栈业务记录
            synchronized(AppSearchViewModel::class.java) {
                AppSearchViewModel.records.clear()
            }
        }
    }

    /**
     * Equality and hash code follow the wrapped SplashStateCallback, so two adapters wrapping
     * equal callbacks compare as equal. onChanged casts each value to WatchBean.
     */
    class ObserverAdapter(private val callback: SplashStateCallback) : Observer<Any?>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> = callback

        override fun equals(other: Any?): Boolean {
            if (other !is Observer<*> || other !is FunctionAdapter) return false
            return functionDelegate == other.functionDelegate
        }

        override fun hashCode(): Int {
            return functionDelegate.hashCode()
        }

        override fun onChanged(value: Any?) = callback.invoke(value as WatchBean)
    }

    /**
     * A null flag means that event has not been recorded yet.
     */
    data class WatchBean(var isClick: Boolean? = null, var isReShow: Boolean? = null, var isViewReShow: Boolean? = null)
}
