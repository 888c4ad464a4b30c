package com.ld.base.arch.base.android

import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.KeyboardUtils

import kotlin.LazyThreadSafetyMode

/**
 * 使用ViewBinding的Activity基类
 * @param block 一个用于新建ViewBinding的函数（一个参数为LayoutInflater，返回值为VB，你只需要填入xxxBinding::inflate)
 */
abstract class ViewBindingActivity<VM : BaseViewModel<*>, VB : ViewBinding>(open val block: (LayoutInflater) -> VB) : BaseActivity<VM>() {
    /**
     * ViewBinding对象
     */
    val mBinding: VB by lazy(LazyThreadSafetyMode.NONE) {
        // Built on first access; NONE skips locking, so the binding must only be read from the
        // main thread.
        block(layoutInflater)
    }

    // 判断焦点是否在EditText上且触摸点落在其范围之外
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationOnScreen(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            // Strict comparisons mean a touch exactly on the EditText's edge counts as outside and
            // hides the keyboard.
            return !(event.rawX > left && event.rawX < right
                    && event.rawY > top && event.rawY < bottom)
        }
        // A focused view that is not an EditText never hides the keyboard.
        return false
    }

    // 按系统栏Insets设置根布局内边距
    private fun supportTarget35(rootView: View) {
        // Insets are only applied on API 35 and above; older versions keep the layout's own
        // padding.
        if (Build.VERSION.SDK_INT >= 35) {
            // An attached root gets the listener at once; a detached one waits for attachment,
            // then removes its own attach listener so it is registered only once.
            if (rootView.isAttachedToWindow) {
                ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
                    val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    v.setPadding(systemBars.left, resetPaddingTop(systemBars), systemBars.right, resetPaddingBottom(systemBars))
                    onApplySystemBarInsets(systemBars)
                    // Consuming the insets stops them reaching child views, so the root's padding
                    // is the only inset handling.
                    WindowInsetsCompat.CONSUMED
                }
            } else {
                rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        rootView.removeOnAttachStateChangeListener(this)
                        ViewCompat.setOnApplyWindowInsetsListener(v) { vn, insets ->
                            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                            vn.setPadding(systemBars.left, resetPaddingTop(systemBars), systemBars.right, resetPaddingBottom(systemBars))
                            onApplySystemBarInsets(systemBars)
                            WindowInsetsCompat.CONSUMED
                        }
                    }

                    override fun onViewDetachedFromWindow(v: View) = Unit
                })
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.actionMasked == MotionEvent.ACTION_DOWN) {
            // Without a focused view there is nothing to hide the keyboard for, so the event
            // passes straight through.
            val view = currentFocus ?: return super.dispatchTouchEvent(ev)
            if (isShouldHideKeyboard(view, ev)) {
                KeyboardUtils.hideSoftInput(this)
            }
        }

        // The event is always dispatched normally, whether or not the keyboard was hidden.
        return super.dispatchTouchEvent(ev)
    }

    override fun initContentView() {
        // The root is passed on as the content view, as the root view and for insets, so the lazy
        // binding is created here at the latest.
        setContentView(mBinding.root)
        mRootView = mBinding.root
        supportTarget35(mBinding.root)
    }

    /**
     * Returns 0 because the layout comes from the binding, not from a resource id.
     */
    override fun getLayoutId(): Int = 0
}
