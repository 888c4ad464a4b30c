/*
 * Drives a native input field laid over the cloud phone screen and ties it to the owning
 * activity's lifecycle. The init block registers the delegate as an observer. onCreate then clears
 * focus and starts a soft-input listener that logs keyboard visibility. onPause hides the keyboard
 * but keeps focus. onDestroy unregisters the listener, calls releaseYunKeyboardFocus with the uid,
 * token and frame count, and then clears focus. handleInputSignal opens the field when the
 * device's IME becomes active, and dismiss and clearInputFocus close it.
 */
package com.ld.obdeza.delegate

import android.content.res.Resources
import android.graphics.Rect
import android.text.InputType
import android.view.Window
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ui.binding3.CloudPhonePlayerBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.ld.common.server.IBrireRiaSdkServer
import com.ld.obdeza.activity.ObdeZaControlActivity
import login.LoginManager2
import app.screen.StatusBarUtil
import app.log.ServiceLocator
import app.util.AppLogger
import app.devicelist.CloudPlayViewModel
import kotlin.math.abs

/**
 * 云手机交互的第三方原生键盘
 */
class NativeInputDelegate(
    private val window: Window,
    private val binding: CloudPhonePlayerBinding,
    private val viewModel: CloudPlayViewModel,
    owner: ObdeZaControlActivity
) : DefaultLifecycleObserver {
    internal var touchDownX = 0f

    internal var touchDownY = 0f

    var inputMode = 0

    /**
     * Also updates lastKeyboardHeight when read. The gap between the decor view bottom and the
     * visible frame bottom is taken as follows. A gap no larger than status bar plus navigation
     * bar becomes the baseline and reads as hidden. A larger gap minus that baseline is the
     * keyboard height. For example, with a status bar of 60 and a navigation bar of 120, a gap of
     * 120 sets the baseline to 120 and returns false. A later gap of 900 gives 780 and returns
     * true.
     */
    val isKeyboardVisible: Boolean
        get() {
            val decorView = window.decorView
            val rect = Rect()
            decorView.getWindowVisibleDisplayFrame(rect)
            val height = decorView.bottom
            val diff = abs(height - rect.bottom)
            val statusBarHeight = StatusBarUtil.getSystemStatusBarHeight()
            val navigationBarId = Resources.getSystem()
                .getIdentifier("navigation_bar_height", "dimen", "android")
            val navHeight = Resources.getSystem().getDimensionPixelSize(navigationBarId)
            var realKeyboardHeight = 0
            if (diff <= navHeight + statusBarHeight) {
                lastKeyboardHeight = diff
            } else {
                realKeyboardHeight = diff - lastKeyboardHeight
            }
            val show = realKeyboardHeight > 0

            return show
        }


    init {
        owner.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        clearInputFocus(false)
        // 监听键盘事件
        KeyboardUtils.registerSoftInputChangedListener(window) {
            AppLogger.log("keyboard visible = $isKeyboardVisible")
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        ServiceLocator.getService(IBrireRiaSdkServer::class.java).releaseYunKeyboardFocus(
            LoginManager2.getInstance().getUid(),
            LoginManager2.getInstance().getToken(),
            viewModel.frameCount.toString()
        )
        clearInputFocus(false)
    }

    /**
     * Passing true only hides the keyboard, so the field keeps its focus and input proxy across
     * the pause.
     */
    override fun onPause(owner: LifecycleOwner) {
        clearInputFocus(true)
        super.onPause(owner)
    }

    /**
     * Whether the native input field is up, i.e. shown and holding focus.
     */
    fun isShowing(): Boolean = binding.inputEditText.isShown && binding.inputEditText.hasFocus()

    /**
     * Closes the native input field; the soft keyboard is hidden as well only when [hideKeyboard].
     */
    fun dismiss(hideKeyboard: Boolean) {
        if (hideKeyboard) {
            clearInputFocus(false)
        } else {
            binding.inputEditText.clearInputProxy()
            binding.inputEditText.clearFocus()
        }
    }

    /**
     * The device's IME went active or inactive. While active the native field takes focus with the
     * device's input type (null keeps the current one, 0 becomes plain text) and opens the soft
     * keyboard; otherwise the field is closed.
     */
    fun handleInputSignal(isActive: Boolean, inputType: Int?) {
        if (!isActive) {
            clearInputFocus(false)
            return
        }
        binding.inputEditText.run {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            inputType?.let { setInputType(if (it != 0) it else InputType.TYPE_CLASS_TEXT) }
            KeyboardUtils.showSoftInput(this)
        }
    }

    /**
     * isRetain true hides the soft keyboard only. False also drops the input proxy and focus. A
     * failure while hiding is swallowed by runCatching, so the clearing steps still run.
     */
    fun clearInputFocus(isRetain: Boolean) {
        runCatching {
            KeyboardUtils.hideSoftInput(binding.inputEditText)
        }
        if (!isRetain) {
            binding.inputEditText.clearInputProxy()
            binding.inputEditText.clearFocus()
            AppLogger.log("send sdk clear focus event.")
        }
    }

    companion object {
        /**
         * Held in the companion, so every instance in the process shares and updates one baseline.
         */
        private var lastKeyboardHeight = 0
    }
}
