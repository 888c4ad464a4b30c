/*
 * Abstract dialog base: subclasses supply the root view and setup, while this class applies a
 * no-title theme in onCreate, sizes and positions the window in onStart from the width, height,
 * gravity and transparent hooks, and runs initView then initObserver once the view exists.
 * showDialog adds the fragment in its own transaction, tagged with the runtime class's simple
 * name.
 */
package com.ld.share2

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.lang.reflect.Field

abstract class LDBaseDialogFragment : DialogFragment() {

    abstract fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View?

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initObserver() = Unit

    open fun setCancelableDialog(): Boolean = true

    open fun gravity() = Gravity.CENTER

    /**
     * 窗口的宽。
     */
    open val width: Int get() = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * 窗口的高。
     */
    open val height: Int get() = ViewGroup.LayoutParams.MATCH_PARENT


    open fun transparent() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before the dialog is built, so the no-title style and
        // LD_DialogTheme apply to it.
        setStyle(STYLE_NO_TITLE, R.style.LD_DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return createRootView(inflater, container)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // This runs on every start, so the window settings are applied again when the dialog
            // returns to the foreground. The same boolean controls both touch-outside and
            // back-press cancellation.
            dialog.setCanceledOnTouchOutside(setCancelableDialog())
            dialog.setCancelable(setCancelableDialog())
            val window = dialog.window
            if (window != null) {
                val layoutParams = dialog.window?.attributes
                if (layoutParams != null) {
                    layoutParams.width = width
                    layoutParams.height = height
                    layoutParams.gravity = gravity()
                    // A zero dim amount leaves the content behind the dialog undarkened.
                    if (transparent()) {
                        layoutParams.dimAmount = 0f
                        layoutParams.flags = layoutParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                    }
                }
                window.attributes = layoutParams
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initObserver()
    }

    /**
     * 获取回调实例
     *
     */
    var mAnswerListener: ((String) -> Unit)? = null

    /**
     * This returns the fragment, so the listener can be chained straight into showDialog.
     */
    fun setAnswerListener(listener: ((String) -> Unit)): LDBaseDialogFragment {
        this.mAnswerListener = listener
        return this
    }

    fun showDialog(fragmentManager: FragmentManager) {
        // The add is skipped when the fragment is already attached or visible, so the same
        // instance is never added by a second transaction.
        if (!this.isAdded && !this.isVisible) {
            // Reset DialogFragment's internal state so it can be shown again
            try {
                // Any failure in this reflective access is swallowed, and the transaction below
                // still runs.
                val mDismissed: Field =
                    DialogFragment::class.java.getDeclaredField("mDismissed")
                mDismissed.isAccessible = true
                mDismissed[this] = false
                val mShownByMe: Field =
                    DialogFragment::class.java.getDeclaredField("mShownByMe")
                mShownByMe.isAccessible = true
                mShownByMe[this] = true
            } catch (e : Throwable) {}

            val ft = fragmentManager.beginTransaction()
            ft.setReorderingAllowed(true)
            ft.add(this, this::class.simpleName)
            // commitAllowingStateLoss lets the dialog be shown even after the host has saved its
            // state. The cost is that this transaction may be lost on restore.
            ft.commitAllowingStateLoss()
        }
    }

}
