/*
 * Provides a base activity that inflates a view binding and resolves a view model. onCreate then
 * runs a fixed setup: status bar, content view, window insets, and the hooks initParams,
 * initViewObservable, initView and initAfterView. Before creation it wraps the base context in a
 * language-adjusted theme context and, on API 34 and later, pins font scale to 1.0. Touches
 * outside a focused EditText clear its focus, and finish posts a result to the event bus. Rx
 * subscriptions collected by the add methods are disposed in onDestroy.
 */
package me.kang.engine.arch.mvvm

import activityhook.ActivityHooks
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LanguageUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.R
import com.ld.base.arch.utils.ToastHelper
import basekit.AppSearchViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeCompat
import me.kang.engine.getStringFromContext
import app.screen.StatusBarUtil

/**
 * Base activity that inflates a view binding and resolves its view model from the generic parameters.
 */
abstract class ArchActivity<VB : ViewBinding, VM : ArchViewModel>(
    private val bindingInflater: (LayoutInflater) -> VB,
    private val enableDataBinding: Boolean = false,
) : AppCompatActivity() {

    /**
     * Built on first access with the inflater from getBindingInflater; onCreate triggers this at
     * setContentView, after the context is attached.
     */
    @get:JvmName("bindingProperty")
    private val binding: VB by lazy {
        getBindingInflater().invoke(layoutInflater)
    }

    /**
     * Scoped to this activity through ViewModelProvider, so the same instance survives
     * configuration changes.
     */
    @get:JvmName("viewModelProperty")
    private val viewModel: VM by lazy {
        ViewModelProvider(this)[resolveViewModelClass()]
    }

    /**
     * Null until the first addDisposable and reset to null by disposeDisposables, so a later add
     * starts a fresh composite.
     */
    var disposables: CompositeDisposable? = null
        private set

    var disposablesRx3: io.reactivex.rxjava3.disposables.CompositeDisposable? = null
        private set

    /**
     * Reads the view model class from the direct generic superclass, falling back to the one above it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun resolveViewModelClass(): Class<VM> = try {
        // For class A : ArchActivity<AB, AVM> this is parameterized and index 1 is AVM. For a
        // non-generic subclass of A it is a plain Class, so the cast throws and the fallback runs.
        val superClass = javaClass.genericSuperclass as ParameterizedType
        superClass.actualTypeArguments[1] as Class<VM>
    } catch (e: Throwable) {
        viewModelClassFromSuperclass()
    }

    /**
     * These overridable switches are read on touch, on attach, on each resource lookup, on toasts
     * and on the back key, respectively.
     */
    open fun shouldClearFocusOnTouch(): Boolean = true
    open fun shouldFixFontScale(): Boolean = true
    open fun shouldAutoConvertDensity(): Boolean = true
    open fun shouldCancelAdapt(): Boolean = false
    open fun shouldInterceptBack(): Boolean = false

    /**
     * Reads the view model class from the generic parameters of the superclass's superclass.
     */
    @Suppress("UNCHECKED_CAST")
    fun viewModelClassFromSuperclass(): Class<VM> {
        val genericSuperclass = this::class.java.superclass?.genericSuperclass as ParameterizedType
        return genericSuperclass.actualTypeArguments[1] as Class<VM>
    }

    /**
     * Adds a disposable to the composite. Creates composite if needed.
     */
    open fun addDisposable(disposable: Disposable?) {
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
        disposables?.add(disposable!!)
    }

    /**
     * Adds a disposable (RxJava3) to the composite.
     */
    open fun addRx3Disposable(disposable: io.reactivex.rxjava3.disposables.Disposable) {
        if (disposablesRx3 == null) {
            disposablesRx3 = io.reactivex.rxjava3.disposables.CompositeDisposable()
        }
        disposablesRx3?.add(disposable)
    }

    /**
     * Disposes all subscriptions and clears the composite.
     */
    fun disposeDisposables() {
        // Dropping the disposed composites means later adds go into new ones, rather than into a
        // disposed composite that would dispose them at once.
        disposables?.dispose()
        disposables = null
        disposablesRx3?.dispose()
        disposablesRx3 = null
    }

    /**
     * Lazy binding provider - returns lazy-initialized binding instance.
     */
    fun getBinding(): VB = binding

    /**
     * Hide keyboard and finish activity.
     */
    fun hideKeyboardAndFinish() {
        if (currentFocus != null && currentFocus is EditText) {
            KeyboardUtils.hideSoftInput(this)
        }
        finish()
    }

    override fun attachBaseContext(newBase: Context?) {
        runCatching {
            // The language-adjusted context becomes the base of a theme wrapper. Any configuration
            // passed to the wrapper's applyOverrideConfiguration is first replaced with that
            // base's configuration.
            val baseContext = LanguageUtils.attachBaseContext(newBase)
            val contextWrapper = object : ContextThemeWrapper(baseContext, R.style.Base_Theme_Appcompat_Empty) {
                override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
                    overrideConfiguration?.setTo(getBaseContext().resources.configuration)
                    super.applyOverrideConfiguration(overrideConfiguration)
                }
            }
            // Runs before super.attachBaseContext, because an override configuration must be set
            // before resources are first read.
            applyDefaultFontScale(contextWrapper)
            super.attachBaseContext(contextWrapper)
        }
    }

    open fun getBindingInflater(): (LayoutInflater) -> VB = bindingInflater
    open fun getImmersionTitleBar(): View? = null

    open fun initAfterView() {}
    open fun initParams() {}
    open fun initView() {}
    open fun initViewObservable() {}

    /**
     * Intercept touches to clear focus on outside touches.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is inspected, and the event always reaches super whether or not focus
        // was cleared.
        if (shouldClearFocusOnTouch() && ev != null && ev.actionMasked == MotionEvent.ACTION_DOWN) {
            val focusedView = currentFocus ?: return super.dispatchTouchEvent(ev)
            if (isTouchOutside(focusedView, ev)) {
                KeyboardUtils.hideSoftInput(this)
                focusedView.clearFocus()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Back presses and hideKeyboardAndFinish also route through here, so each of them posts the
     * result before the activity closes.
     */
    override fun finish() {
        // Post an empty result under the pending event key, if there is one
        AppSearchViewModel.currentKey()?.let { windowId ->
            LiveEventBus.get(windowId, Any::class.java).post(Result.success(null))
        }
        super.finish()
    }

    override fun getResources(): Resources {
        if (shouldAutoConvertDensity()) {
            // lifecycleScope runs on Dispatchers.Main.immediate, so on the main thread the density
            // conversion runs before the return below; from another thread it runs later.
            lifecycleScope.launch {
                AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
            }
        }
        return super.getResources()
    }

    /**
     * The default 0 leaves the top system bar inset unpadded, matching the translucent status bar
     * set in initStatusBar.
     */
    open fun getTopPadding(insets: Insets): Int = 0

    open fun initStatusBar() {
        StatusBarUtil.setTranslucentStatusBar(this, 0)
        StatusBarUtil.setDarkStatusIcon(this)
        getImmersionTitleBar()?.let { StatusBarUtil.addStatusBarPadding(this, it) }
    }

    override fun onBackPressed() {
        // Calls finish instead of the default back handling, so a back press always finishes this
        // activity.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate. The binding is created at setContentView, and the init hooks
        // run afterwards in this fixed order.
        ActivityHooks.onPreCreate(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        initStatusBar()
        setContentView(getBinding().root)
        applyWindowInsets(getBinding().root)
        initParams()
        initViewObservable()
        initView()
        initAfterView()
    }

    private fun applyDefaultFontScale(context: Context?) {
        if (context == null || !shouldFixFontScale()) return
        // On API 34 and later the configuration is copied with font scale forced to 1.0, so a
        // system scale of 1.3 renders text at 1.0; orientation comes from the system
        // configuration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val config = Configuration(context.resources.configuration).apply {
                fontScale = 1.0f
                orientation = Resources.getSystem().configuration.orientation
            }
            applyOverrideConfiguration(config)
        }
    }

    private fun applyWindowInsets(rootView: View) {
        // Insets are applied only on API 35 and later. If the root is not yet attached, the
        // listener is installed when it attaches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (ViewCompat.isAttachedToWindow(rootView)) {
                ViewCompat.setOnApplyWindowInsetsListener(rootView, InsetsListener(this))
            } else {
                rootView.addOnAttachStateChangeListener(AttachInsetsListener(rootView, this))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposeDisposables()
    }

    /**
     * When shouldInterceptBack is true, the back key-down is consumed here and super never sees
     * it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        if (keyCode == KeyEvent.KEYCODE_BACK && shouldInterceptBack()) true
        else super.onKeyDown(keyCode, event)

    fun getViewModel(): VM = viewModel

    open fun isDataBindingEnabled(): Boolean = enableDataBinding

    private fun isTouchOutside(v: View, event: MotionEvent): Boolean {
        if (v is EditText) {
            val location = IntArray(2)
            v.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val right = left + v.width
            val bottom = top + v.height
            // Bounds are strict. For a field at left 100 with width 200, a rawX of 100 or 300
            // counts as outside, so touching the edge clears focus.
            return !(event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom)
        }
        return false
    }

    fun showLongToast(msg: String) {
        if (shouldCancelAdapt()) AutoSize.cancelAdapt(this)
        ToastHelper.showShortError(msg)
    }

    fun showLongToastRes(@StringRes msg: Int) = showLongToast(msg.getStringFromContext(this))

    open fun showToast(msg: String) {
        if (shouldCancelAdapt()) AutoSize.cancelAdapt(this)
        ToastHelper.showLongError(msg)
    }

    fun showToastRes(@StringRes msg: Int) = showToast(msg.getStringFromContext(this))

    /** Pads the view by the system bar insets, with the top padding supplied by the activity. */
    private class InsetsListener(private val activity: ArchActivity<*, *>) : OnApplyWindowInsetsListener {
        override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // With the default top padding, a 24 status bar and a 48 bottom navigation bar give
            // padding of left 0, top 0, right 0 and bottom 48.
            val combined = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                combined.left,
                activity.getTopPadding(combined),
                combined.right,
                combined.bottom
            )
            // Returning CONSUMED stops the insets from being dispatched to child views.
            return WindowInsetsCompat.CONSUMED
        }
    }

    /** Handles the case where the view isn't attached to window yet. */
    private class AttachInsetsListener(
        private val rootView: View,
        private val activity: ArchActivity<*, *>
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            // Removed on the first attach so the insets listener is installed only once, even if
            // the view detaches and reattaches.
            rootView.removeOnAttachStateChangeListener(this)
            ViewCompat.setOnApplyWindowInsetsListener(view, InsetsListener(activity))
        }
        override fun onViewDetachedFromWindow(view: View) = Unit
    }

}
