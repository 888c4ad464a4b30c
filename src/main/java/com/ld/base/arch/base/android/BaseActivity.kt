/*
 * Provides a common base for screens: it builds the screen's ViewModel from the subclass's generic
 * argument, runs a fixed chain of init hooks in onCreate, and routes the system back key through
 * consumeSysBackEvent. Context setup applies the app language and a themed wrapper, and on API 34
 * and up it also forces a font scale of 1. getResources applies ScreenAdapter unless the device is
 * a tablet. On API 35 and up the root view gets padding from the system-bar insets. The class also
 * owns RxJava 2 and 3 subscription holders and one loading dialog, all released in onDestroy.
 */
package com.ld.base.arch.base.android

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import basekit.AppSearchViewModel
import app.bootstrap.ScreenAdapter
import app.bootstrap.ToastUtils2
import com.blankj.utilcode.util.LanguageUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.R
import com.ld.base.arch.utils.LoadingDialog
import app.rx.CompositeDisposableHolder
import app.rx3.CompositeDisposableHolder3
import io.reactivex.disposables.Disposable
import java.lang.reflect.ParameterizedType
import app.screen.StatusBarUtil
import themewrapper.ThemedContextWrapper

/** Activity 基类：负责 ViewModel 创建、加载弹窗、返回键分发与系统栏 insets 处理。 */
abstract class BaseActivity<VM : BaseViewModel<*>> : AppCompatActivity(), IBaseView {
    /**
     * Created on the first addDisposable call and reset to null by dispose, so adding after
     * dispose starts a new holder.
     */
    private var mCompositeDisposable: CompositeDisposableHolder? = null
    private var mCompositeDisposable3: CompositeDisposableHolder3? = null
    /**
     * Set by initContentView to the decor view's first child; it stays null when getLayoutId
     * returns 0.
     */
    var mRootView: View? = null
    private var loadingDialog: LoadingDialog? = null
    val TAG: String
        get() = javaClass.simpleName

    /**
     * Resolved on first access and scoped to this activity, with the class taken from getTClass.
     */
    val mViewModel: VM by lazy { ViewModelProvider(this)[getTClass()] }

    /* 添加全局订阅 */
    fun addDisposable(disposable: Disposable?) {
        // The holder is created even when the given disposable is null; a null disposable is then
        // ignored.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposableHolder()
        }
        disposable?.let {
            mCompositeDisposable?.add(disposable)
        }
    }

    fun addDisposable3(disposable: io.reactivex.rxjava3.disposables.Disposable) {
        if (mCompositeDisposable3 == null) {
            mCompositeDisposable3 = CompositeDisposableHolder3()
        }
        mCompositeDisposable3?.add(disposable)
    }

    override fun attachBaseContext(newBase: Context?) {
        runCatching {
            // The language context is wrapped so that any override configuration is first
            // overwritten with that context's configuration, which keeps its locale.
            val context = LanguageUtils.attachBaseContext(newBase)
            val wrappedContext = object : ThemedContextWrapper(context, R.style.Base_Theme_Appcompat_Empty) {
                override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
                    overrideConfiguration?.setTo(context.resources.configuration)
                    super.applyOverrideConfiguration(overrideConfiguration)
                }
            }
            // The font-scale override is requested before super.attachBaseContext runs.
            overrideFontScale(newBase)
            super.attachBaseContext(wrappedContext)
        }
    }

    /* 取消加载弹窗 */
    fun cancelLoadingDialog() {
        // dismissSafely is called only while the dialog is showing.
        if (loadingDialog != null && isShowLoading()) {
            loadingDialog?.dismissSafely()
        }
    }

    companion object {
        /**
         * Event key observed by observeToast; posting a String under it shows a toast on each
         * screen observing it.
         */
        const val SHOW_TOAST = "show_toast"

        /** Shows the message of a global toast event on [activity]. */
        @JvmStatic
        fun showToastFromEvent(activity: BaseActivity<*>, msg: String) = activity.showToast(msg)
    }

    /**
     * Reads the first type argument of the direct superclass: for example, class HomeActivity :
     * BaseActivity<HomeViewModel>() gives HomeViewModel. A subclass of such a class has no
     * parameterized superclass and fails the check with an IllegalStateException.
     */
    fun getTClass(): Class<VM> {
        val genericSuperclass = javaClass.genericSuperclass
        check(genericSuperclass is ParameterizedType) {
            "Cannot resolve generic type for ${javaClass.name}, genericSuperclass is ${genericSuperclass?.javaClass?.name}"
        }
        @Suppress("UNCHECKED_CAST")
        return genericSuperclass.actualTypeArguments[0] as Class<VM>
    }

    /**
     * 订阅全局 toast 事件
     */
    private fun observeToast() {
        // The payload must be a String; any other type fails the cast in the observer.
        LiveEventBus.get<Any>(SHOW_TOAST).observe(this) {
            showToast(it as String)
        }
    }

    /**
     * 判断是否需要适配，子类可以覆盖
     */
    open fun enableAutoSizeAdapt(resources: Resources): Boolean {
        // By default phones are adapted and tablets are left unscaled.
        return ScreenAdapter.isTablet(resources).not()
    }

    private fun overrideFontScale(context: Context?) {
        if (context == null) {
            return
        }
        // Only on API 34 and up is the font scale forced to 1.0, so text ignores the system font
        // size setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val configuration = Configuration(context.resources.configuration)

            // 设置字体比例为1
            configuration.fontScale = 1.0f
            applyOverrideConfiguration(configuration)
        }
    }

    override fun finish() {
        // Pops the most recent pending event key under a lock on AppSearchViewModel's class. When
        // a key exists, a success result is posted to it before the screen closes; an empty list
        // posts nothing.
        synchronized(AppSearchViewModel::class.java) {
            AppSearchViewModel.pendingEvents.value.removeLastOrNull()
        }?.let { bus ->
            LiveEventBus
                .get(bus, Any::class.java)
                .post(Result.success(null))
        }
        super.finish()
    }

    override fun getImmersionTitleBar(): View? {
        return super.getImmersionTitleBar()
    }

    /**
     * 需要适配时对资源进行屏幕适配
     */
    override fun getResources(): Resources {
        // This runs on every resource lookup, so the adaptation is reapplied each time; any error
        // from ScreenAdapter is swallowed and the unadapted resources are returned.
        val resources = super.getResources()
        if (enableAutoSizeAdapt(resources).not()) {
            return resources
        }
        runCatching { ScreenAdapter.adapt(this, resources) }
        return resources
    }

    /**
     * 初始化带有ToolBar的页面的布局或者其他
     */
    open fun initCommentView() {
        if (getImmersionTitleBar() != null) {
            StatusBarUtil.addStatusBarPadding(this, getImmersionTitleBar())
        }
    }

    /**
     * 预留空间，可以不初始化布局
     */
    open fun initContentView() {
        // A layout id of 0 skips setContentView, so subclasses can build their view another way.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId())
            val rootView = this.window.decorView as ViewGroup
            // The first child of the decor view is the window's top-level container, not the
            // inflated layout itself.
            val mFirstContainer = rootView.getChildAt(0)
            mRootView = mFirstContainer
            mRootView?.let { supportTarget35(it) }
        }
    }

    private fun supportTarget35(rootView: View) {
        // Below API 35 nothing is installed, and the window keeps its default inset handling.
        if (Build.VERSION.SDK_INT >= 35) {
            if (rootView.isAttachedToWindow) {
                // View 已附着：直接安装
                ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
                    val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    v.setPadding(
                        systemBars.left,
                        resetPaddingTop(systemBars),
                        systemBars.right,
                        resetPaddingBottom(systemBars)
                    )
                    onApplySystemBarInsets(systemBars)
                    WindowInsetsCompat.CONSUMED
                }
            } else {
                // rootView 尚未 attach，等 onViewAttachedToWindow 后再安装
                rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        // The attach listener removes itself first, so the insets listener is
                        // installed only once.
                        rootView.removeOnAttachStateChangeListener(this)
                        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
                            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                            view.setPadding(
                                systemBars.left,
                                resetPaddingTop(systemBars),
                                systemBars.right,
                                resetPaddingBottom(systemBars)
                            )
                            onApplySystemBarInsets(systemBars)
                            WindowInsetsCompat.CONSUMED
                        }
                    }

                    override fun onViewDetachedFromWindow(v: View) {}
                })
            }
        }
    }

    /** 子类可按需调整顶部 padding；默认为 0。 */
    open fun resetPaddingTop(insets: Insets): Int = 0

    /** 子类可按需调整底部 padding；默认使用系统栏底部 inset。 */
    open fun resetPaddingBottom(insets: Insets): Int = insets.bottom

    /**
     * 处理系统栏 insets。默认空实现，子类可覆写。
     */
    open fun onApplySystemBarInsets(insets: Insets) {}

    /**
     * 初始化参数
     */
    override fun initParams() {
        super.initParams()
    }

    override fun initStatusBar() {
        StatusBarUtil.setTranslucentStatusBar(this, 112)
        StatusBarUtil.setDarkStatusIcon(this)
    }

    /**
     * 加载弹窗是否正在显示
     */
    fun isShowLoading(): Boolean {
        // Returns false when no dialog has been created yet.
        return loadingDialog?.isShowing ?: false
    }

    private fun registerBackDispatcher() {
        // The callback is bound to this activity's lifecycle and always enabled, so it handles
        // every back press while the screen is alive.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 先让子类有机会处理返回事件
                if (consumeSysBackEvent()) return
                this@BaseActivity.finish()
            }
        })
    }

    /**
     * 子 Activity 实现此方法以拦截系统返回键。默认返回 false。
     *
     * @return true 表示返回事件已被当前页面消费，不再继续向上传递；
     *         false 则交由 BaseActivity 自动 finish 本页。
     */
    open fun consumeSysBackEvent(): Boolean {
        return false
    }

    @Deprecated(
        message = "子类应重写 consumeSysBackEvent，勿重写 onBackPressed（target 37 opt-out 移除后失效）"
    )
    override fun onBackPressed() {
        // Sends legacy back calls through the dispatcher, so the registered callback and
        // consumeSysBackEvent still decide the outcome.
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 恢复状态前设置 ClassLoader
        if (Build.VERSION.SDK_INT >= 29) {
            savedInstanceState?.classLoader = this.classLoader
        }
        super.onCreate(savedInstanceState)
        registerBackDispatcher()
        initStatusBar()
        // 35 以下将导航栏设为白色
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            window.navigationBarColor = Color.WHITE
        }
        // Order matters: initContentView sets the layout and mRootView before initCommentView
        // looks up the title bar, view setup runs before initData, and the toast observer is
        // registered last.
        initContentView()
        initCommentView()
        initParams()
        initViewObservable()
        initView(savedInstanceState)
        initData()
        observeToast()
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy, and subscriptions are disposed after it.
        cancelLoadingDialog()
        super.onDestroy()
        dispose()
    }

    /**
     * Nulling both holders lets the addDisposable methods start fresh holders later.
     */
    fun dispose() {
        mCompositeDisposable?.dispose()
        mCompositeDisposable = null
        mCompositeDisposable3?.dispose()
        mCompositeDisposable3 = null
    }

    fun showLoadingDialog(value: String? = "") {
        // The dialog is built once and reused; dismissing it stops its spinner.
        if (null == loadingDialog) {
            loadingDialog = LoadingDialog(this).apply {
                setCancelable(true)
            }
            loadingDialog?.setCanceledOnTouchOutside(false)
            loadingDialog?.setOnDismissListener {
                loadingDialog?.stopSpinner()
            }
        }
        // show is skipped while the dialog is already showing or after the activity is destroyed.
        if (!isShowLoading() && !isDestroyed) {
            loadingDialog?.show()
        }
    }

    fun showToast(msg: String) {
        ToastUtils2.show(msg)
    }

    fun showToast(@StringRes msg: Int) {
        ToastUtils2.show(msg)
    }
}
