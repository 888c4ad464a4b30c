/*
 * Builds each page's view binding and ViewModel lazily, runs a fixed start-up sequence in
 * onCreate, and gathers shared page behaviour: back handling, hiding the keyboard on outside taps,
 * status bar, navigation bar and inset padding, loading popups and dialogs, toasts and Rx
 * disposal. attachBaseContext attaches a language-adjusted, themed wrapper and may pin the font
 * scale, and getResources can re-run screen adaptation each time resources are read. In onCreate
 * the order is: back callback, status bar, navigation bar colour, setContentView with
 * binding.root, inset handling, then initParams, initViewObservable, initView and afterViewReady.
 * The ViewModel class is read from the second generic argument in the subclass's superclass
 * declaration. finish posts an empty result to the most recently registered key, and onDestroy
 * closes dialogs and disposes the Rx holders.
 */
package app.base

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import androidx.viewbinding.ViewBinding
import basekit.AppSearchViewModel
import app.bootstrap.ScreenAdapter
import app.bootstrap.ToastUtils2
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LanguageUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.R
import com.ld.base.arch.utils.LoadingDialog
import io.reactivex.disposables.Disposable
import java.lang.reflect.ParameterizedType
import app.rx.CompositeDisposableHolder
import app.rx3.CompositeDisposableHolder3
import app.screen.StatusBarUtil
import app.coroutine.getStringFromContext
import themewrapper.ThemedContextWrapper

/**
 * Activity 基类（ViewBinding + ViewModel + 状态栏沉浸）
 */
abstract class BaseActivity2<VB : ViewBinding, VM : BaseViewModel2>(
    /**
     * 由 LayoutInflater 创建 ViewBinding 的函数
     */
    private val bindingBlock: (LayoutInflater) -> VB,
    private val enableDataBinding: Boolean = false
) : AppCompatActivity() {
    /**
     * 本页的 ViewBinding，首次访问时创建；Kotlin 子类直接用 binding.xxx，Java 用 [getBinding]
     */
    @Suppress("UNCHECKED_CAST")
    @get:JvmName("bindingInstance")
    val binding: VB by lazy { createBinding(this) as VB }

    /**
     * 本页的 ViewModel，首次访问时取得；Kotlin 子类直接用 viewModel.xxx，Java 用 [getViewModel]
     */
    @Suppress("UNCHECKED_CAST")
    @get:JvmName("viewModelInstance")
    val viewModel: VM by lazy { provideViewModel(this) as VM }

    /**
     * 创建 ViewBinding 的函数，子类可重写
     */
    open val block: (LayoutInflater) -> VB
        get() = bindingBlock

    /**
     * Public static entry points accept star-projected activities and pass them to private generic
     * helpers, which restore VB and VM so that block and getTClass can be called with their real
     * types.
     */
    companion object {
        /**
         * 为 [activity] 创建 ViewBinding
         */
        @JvmStatic
        fun createBinding(activity: BaseActivity2<*, *>): ViewBinding {
            // The lazy binding property casts this ViewBinding result back to VB.
            return inflateBinding(activity)
        }

        private fun <VB : ViewBinding, VM : BaseViewModel2>
            inflateBinding(activity: BaseActivity2<VB, VM>): ViewBinding {
            // Calls the overridable block rather than bindingBlock, so a subclass override of
            // block takes effect, and inflates with this activity's layoutInflater.
            return activity.block.invoke(activity.layoutInflater)
        }

        /** 为 [activity] 获取 ViewModel */
        @JvmStatic
        fun provideViewModel(activity: BaseActivity2<*, *>): BaseViewModel2 {
            return createViewModel(activity)
        }

        private fun <VB : ViewBinding, VM : BaseViewModel2> createViewModel(activity: BaseActivity2<VB, VM>): VM {
            // ViewModelProvider(activity) keeps the instance in the activity's ViewModelStore, so
            // repeated calls return the same object and it outlives configuration changes; the
            // activity's default factory creates it.
            return ViewModelProvider(activity).get(activity.getTClass())
        }
    }

    /**
     * 焦点在 EditText 上且触点落在其区域外时返回 true
     */
    private fun isShouldHideKeyboard(v: View, event: MotionEvent): Boolean {
        // When the focused view is not an EditText, the keyboard is never hidden here.
        if (v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.height
            // Example: an EditText at screen (100, 200) sized 300×80 gives right 400 and bottom
            // 280; because the comparisons are strict, a tap at rawX 100 on its left edge counts
            // as outside.
            val right = left + v.width
            // 使用屏幕绝对坐标与 EditText 的屏幕区域比较
            return !(event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom)
        }
        return false
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked, so a gesture hides the keyboard at most once, at its start;
        // other actions go straight to super.
        if (isTouchHideKeyboardEnabled() && event != null && event.actionMasked == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view == null) {
                return super.dispatchTouchEvent(event)
            }
            if (isShouldHideKeyboard(view, event)) {
                // After the keyboard is hidden and focus cleared, the same event is still passed
                // to super below, so the tapped view receives it normally.
                KeyboardUtils.hideSoftInput(this)
                view.clearFocus()
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun overrideFontScale(context: Context?) {
        // Takes effect only on API 34 and above, and only when the subclass leaves
        // isFontScaleOverrideEnabled on.
        if (context != null && isFontScaleOverrideEnabled() && Build.VERSION.SDK_INT >= 34) {
            val config = Configuration(context.resources.configuration)
            config.fontScale = 1.0f
            // The copy keeps the wrapped context's settings but takes its orientation from the
            // system-wide configuration, and the font scale becomes 1.0.
            config.orientation = Resources.getSystem().configuration.orientation
            // Runs before super.attachBaseContext; ContextThemeWrapper rejects an override
            // configuration once resources have been read or an override has already been set.
            applyOverrideConfiguration(config)
        }
    }

    /**
     * 从子类的泛型参数解析 VM 类型，失败时改从父类的泛型参数解析
     */
    private fun getTClass(): Class<VM> {
        // For class A : BaseActivity2<ABinding, AVm>, argument index 1 is AVm. If A is subclassed
        // again without generics, or the argument is not a plain Class, the cast throws and the
        // grandparent is tried instead.
        return try {
            val genericSuperclass = javaClass.genericSuperclass
            val pt = genericSuperclass as ParameterizedType
            @Suppress("UNCHECKED_CAST")
            pt.actualTypeArguments[1] as Class<VM>
        } catch (e: Throwable) {
            // Catching Throwable also covers ClassCastException and index errors from the lines
            // above.
            getParentViewModelClass()
        }
    }

    private fun getParentViewModelClass(): Class<VM> {
        // Looks exactly one level further up, so a VM argument declared two or more levels above
        // the concrete class is not found.
        val genericSuperclass = javaClass.superclass.genericSuperclass
        if (genericSuperclass !is ParameterizedType) {
            // This exception escapes from the lazy viewModel initializer the first time viewModel
            // is read.
            throw IllegalStateException("Cannot resolve generic type for ${javaClass.name} (parent fallback)")
        }
        @Suppress("UNCHECKED_CAST")
        return genericSuperclass.actualTypeArguments[1] as Class<VM>
    }

    /**
     * Both holders are created on first use by addDisposable/addDisposable3 and cleared again in
     * dispose.
     */
    private var disposables: CompositeDisposableHolder? = null
    private var disposables3: CompositeDisposableHolder3? = null

    /**
     * 初始化视图
     */
    open fun initView() {
    }

    /**
     * 初始化观察者
     */
    open fun initViewObservable() {
    }

    /**
     * 初始化参数
     */
    open fun initParams() {
    }

    /**
     * 是否启用屏幕尺寸适配，默认非平板时启用
     */
    open fun enableAutoSizeAdapt(resources: Resources): Boolean {
        return !ScreenAdapter.isTablet(resources)
    }

    /**
     * 是否将字体缩放固定为 1.0（API 34 及以上生效），默认开启
     */
    open fun isFontScaleOverrideEnabled(): Boolean = true

    /**
     * 是否启用 DataBinding，取自构造参数
     */
    open fun isDataBindingEnabled(): Boolean {
        return enableDataBinding
    }

    /**
     * 默认开启点击空白处隐藏软键盘,如果需要，重写该方法即可.
     */
    open fun isTouchHideKeyboardEnabled(): Boolean = true

    /**
     * 是否消费系统返回事件，返回 true 表示已消费，不再调用 finish
     */
    open fun consumeSysBackEvent(): Boolean {
        return false
    }

    /**
     * 是否使用默认的状态栏处理（透明状态栏、深色图标），默认 true；返回 false 时 [initStatusBar] 的默认实现不做处理
     */
    open fun useDefaultStatusBar(): Boolean = true

    /**
     * 是否使用默认的白色导航栏（API 35 以下），默认 true
     */
    open fun useDefaultNavigationBar(): Boolean = true

    /**
     * 初始化状态栏
     */
    open fun initStatusBar() {
        if (!useDefaultStatusBar()) return
        StatusBarUtil.setTranslucentStatusBar(this, 112)
        StatusBarUtil.setDarkStatusIcon(this)
        // Padding is added only when a subclass returns a view from getImmersionTitleBar.
        getImmersionTitleBar()?.let {
            StatusBarUtil.addStatusBarPadding(this, it)
        }
    }

    /**
     * 获取需要更改的view
     */
    open fun getImmersionTitleBar(): View? {
        return null
    }

    /**
     * 初始化完成后操作
     */
    open fun afterViewReady() {
    }

    fun getViewModel(): VM = viewModel

    fun getBinding(): VB = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Before super.onCreate reads the saved state, on API 29 and above, the Bundle is
            // given this activity's class loader for unparcelling.
            savedInstanceState?.classLoader = this.classLoader
        }
        super.onCreate(savedInstanceState)
        // The callback is tied to this activity's lifecycle, so the dispatcher enables it while
        // the activity is started and removes it on destroy.
        registerBackDispatcher()
        // 初始化状态栏
        initStatusBar()
        if (useDefaultNavigationBar() && Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // API 35 以下将导航栏设为白色
            window.navigationBarColor = Color.WHITE
        }
        // The first read of binding here runs the lazy inflation, after the status bar has been
        // set up.
        val binding = getBinding()
        setContentView(binding.root)
        // Just after setContentView the root is usually not attached yet, so on API 35+ the
        // deferred attach-listener path is normally taken.
        supportTarget35(binding.root)
        // Subclasses can rely on this order: parameters are set before observers are registered,
        // and both happen before views are initialised.
        initParams()
        initViewObservable()
        initView()
        afterViewReady()
    }

    override fun attachBaseContext(newBase: Context?) {
        try {
            // The language-adjusted context is wrapped with a theme, the font-scale override is
            // applied to this activity, and only then is the wrapper attached as the base context.
            val mGetResources = LanguageUtils.attachBaseContext(newBase)
            val mChainConfigurationContext = ConfigContextWrapper(mGetResources, R.style.Base_Theme_Appcompat_Empty)
            overrideFontScale(mChainConfigurationContext)
            super.attachBaseContext(mChainConfigurationContext)
        } catch (e: Throwable) {
            // 包装 Context 失败时忽略异常
        }
    }

    /**
     * 应用覆盖配置时以被包装 Context 的当前配置为准
     */
    class ConfigContextWrapper(private val wrappedContext: Context, themeRes: Int) : ThemedContextWrapper(wrappedContext, themeRes) {
        override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
            // setTo overwrites every field of the caller's configuration in place with the wrapped
            // context's current values, so values the caller set are discarded; null is passed on
            // unchanged.
            overrideConfiguration?.setTo(wrappedContext.resources.configuration)
            super.applyOverrideConfiguration(overrideConfiguration)
        }
    }

    /**
     * 根布局顶部内边距，参数为系统栏 inset，默认 0
     */
    open fun resetPaddingTop(statusBarInsets: Insets): Int = 0

    /**
     * API 35 及以上按系统栏 inset 设置根布局内边距；根布局未挂载时等挂载后再设置监听
     */
    private fun supportTarget35(root: View) {
        // Below API 35 no listener is installed and the root padding is left alone; on API 35+ an
        // unattached root waits for attachment, while an attached root gets the listener at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && !root.isAttachedToWindow) {
            root.addOnAttachStateChangeListener(AttachInsetsListener(root, this))
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(root, InsetsPaddingListener(this))
        }
    }

    /**
     * 视图挂载后移除自身并设置 inset 监听
     */
    class AttachInsetsListener(
        private val target: View,
        private val activity: BaseActivity2<*, *>
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // Removing itself first means the inset listener is installed only once, even if the
            // view is attached again.
            target.removeOnAttachStateChangeListener(this)
            ViewCompat.setOnApplyWindowInsetsListener(v, InsetsPaddingListener(activity))
        }

        override fun onViewDetachedFromWindow(v: View) = Unit
    }

    /**
     * 左、右、下内边距取系统栏 inset，顶部取 resetPaddingTop，并消费 inset
     */
    class InsetsPaddingListener(
        private val activity: BaseActivity2<*, *>
    ) : OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Example: top 80, bottom 132, sides 0 gives padding (0, resetPaddingTop(...), 0,
            // 132); with the default resetPaddingTop the top padding is 0.
            v.setPadding(
                statusBarInsets.left,
                activity.resetPaddingTop(statusBarInsets),
                statusBarInsets.right,
                statusBarInsets.bottom
            )
            // Returning CONSUMED stops these insets from reaching child views.
            return WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * 通过 OnBackPressedDispatcher 处理返回事件，未被 [consumeSysBackEvent] 消费时关闭页面
     */
    private fun registerBackDispatcher() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // When consumeSysBackEvent returns true, nothing else happens; otherwise
                    // finish also posts the pending empty result.
                    if (!consumeSysBackEvent()) finish()
                }
            }
        )
    }

    /**
     * 收起软键盘后关闭页面
     */
    fun closeWithKeyboardHide() {
        // The keyboard is hidden only when the focused view is an EditText; the page is closed in
        // either case.
        if (currentFocus != null && currentFocus is EditText) KeyboardUtils.hideSoftInput(this)
        finish()
    }

    /**
     * 返回事件交给 OnBackPressedDispatcher 分发
     */
    @Deprecated("子类应重写 consumeSysBackEvent，勿重写 onBackPressed（target 37 opt-out 移除后失效）")
    override fun onBackPressed() {
        // Going through the dispatcher runs the callback registered in registerBackDispatcher, so
        // a direct onBackPressed call behaves like a system back.
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * 关闭页面时取出最近登记的 key，并通过 LiveEventBus 发送空结果
     */
    override fun finish() {
        // Locks the AppSearchViewModel class object, which excludes other code locking the same
        // object. The key taken is the last one in the shared list, whichever page added it; an
        // empty list gives null and nothing is posted.
        val key = synchronized(AppSearchViewModel::class.java) {
            AppSearchViewModel.pendingEvents.value.removeLastOrNull()
        }
        if (key != null) {
            // Observers of this key receive a successful Result whose value is null.
            LiveEventBus.get(key, Any::class.java).post(Result.success(null))
        }
        super.finish()
    }

    override fun onDestroy() {
        // Dialogs are closed before super.onDestroy, and Rx subscriptions are disposed after it.
        dismissLoadingDialog()
        smallLoading?.dismiss()
        smallLoading = null
        super.onDestroy()
        dispose()
    }

    fun dispose() {
        // Each holder is disposed and then set to null, so the next addDisposable call creates a
        // new holder.
        disposables?.dispose()
        disposables = null
        disposables3?.dispose()
        disposables3 = null
    }

    open fun addDisposable(subscription: Disposable?) {
        if (disposables == null) {
            disposables = CompositeDisposableHolder()
        }
        // A null subscription throws NullPointerException here, after the holder has already been
        // created.
        disposables?.add(subscription!!)
    }

    open fun addDisposable3(d: io.reactivex.rxjava3.disposables.Disposable) {
        if (disposables3 == null) {
            disposables3 = CompositeDisposableHolder3()
        }
        disposables3?.add(d)
    }

    /** The popup made by [showSmallLoading]; list listeners made by [loadListLitener] dismiss it. */
    private var smallLoading: LoadingPopupView? = null

    /**
     * Makes this page's small loading popup (the caller shows it); [cancelable] lets back and
     * outside taps close it.
     */
    fun showSmallLoading(cancelable: Boolean): LoadingPopupView =
        XPopup.Builder(this).asLoading().also {
            it.popupInfo.isDismissOnBackPressed = cancelable
            it.popupInfo.isDismissOnTouchOutside = cancelable
            // Only the latest popup is remembered; calling this again replaces the reference, so
            // onDestroy and the list listeners no longer reach the earlier popup.
            smallLoading = it
        }

    /**
     * An observer for a list result that ends the loading and hands the list to [onSuccess]. With
     * [isHideNormalLoading] the page hides its own (normal) loading, so the small popup is left
     * alone; otherwise the small popup is dismissed.
     */
    fun <T> loadListLitener(onSuccess: (T) -> Unit, isHideNormalLoading: Boolean = true): Observer<T> =
        Observer { data ->
            if (!isHideNormalLoading) smallLoading?.smartDismiss()
            // The small popup is dismissed before onSuccess runs, and only when
            // isHideNormalLoading is false; with the default true the observer only forwards the
            // data.
            onSuccess(data)
        }

    fun showToastRes(@StringRes msg: Int) {
        showToast(getStringFromContext(msg, this))
    }

    open fun showToast(msg: String) {
        ToastUtils2.showToast(msg)
    }

    private var loadingDialog: LoadingDialog? = null

    /**
     * Shows the shared loading dialog, created once and reused; not shown again while visible or
     * after the activity is destroyed.
     */
    fun showLoadingDialog() {
        // Created on first use and then reused; back can cancel it but an outside tap cannot, and
        // every dismissal stops the spinner.
        val dialog = loadingDialog ?: LoadingDialog(this).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(false)
            setOnDismissListener { stopSpinner() }
        }.also { loadingDialog = it }
        // The isDestroyed check keeps the dialog window from being shown on a destroyed activity.
        if (!dialog.isShowing && !isDestroyed) {
            dialog.show()
        }
    }

    fun dismissLoadingDialog() {
        // dismissSafely is called only while the dialog is showing, so extra calls do nothing.
        loadingDialog?.takeIf { it.isShowing }?.dismissSafely()
    }

    /**
     * Runs [block] on this page's lifecycle scope behind the loading dialog, then shows
     * [successMsg]; a failure shows its message instead.
     */
    fun loadDialogAction(successMsg: String, block: suspend () -> Unit) {
        // The coroutine is cancelled when the activity is destroyed; CancellationException is
        // rethrown, so neither toast appears, but the finally block still dismisses the dialog.
        lifecycleScope.launch {
            showLoadingDialog()
            try {
                block()
                showToast(successMsg)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // When the exception has no message, a generic failure string resolved against
                // this activity is shown instead.
                showToast(e.message ?: getStringFromContext(R.string.ip_proxy_operation_failed, this@BaseActivity2))
            } finally {
                dismissLoadingDialog()
            }
        }
    }

    fun showTipRes(@StringRes msg: Int) {
        showTip(getStringFromContext(msg, this))
    }

    fun showTip(msg: String) {
        ToastUtils2.showTip(msg)
    }

    override fun getResources(): Resources {
        val res = super.getResources()
        // This check runs on every getResources call, so adaptation is applied repeatedly; if it
        // throws, the same Resources object is returned unadapted.
        if (enableAutoSizeAdapt(res)) {
            try {
                ScreenAdapter.adapt(this, res)
            } catch (e: Throwable) {
                // 适配失败时忽略，返回原始 Resources
            }
        }
        return res
    }
}
