@file:JvmName("ViewInsetHelper")

package app.ui2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat

/**
 * 把 view 的 topMargin 设为系统栏（status bar / navigation bar / caption bar）的顶部 inset。
 *
 * 未 attach 时先注册 listener，等 onViewAttachedToWindow 时再读取 insets 并设置。
 */
fun View.applyWindowInsetTop() {
    if (!isAttachedToWindow) {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                // The listener removes itself, so the margin is applied only once, on the first
                // attach.
                this@applyWindowInsetTop.removeOnAttachStateChangeListener(this)
                // 7 = statusBars | navigationBars | captionBar
                val t = ViewCompat.getRootWindowInsets(view)?.getInsets(7)?.top ?: return
                // The cast throws if the parent's layoutParams are not MarginLayoutParams.
                val params = this@applyWindowInsetTop.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = t
                // Assigning layoutParams again makes the view re-layout with the new margin.
                this@applyWindowInsetTop.layoutParams = params
            }

            override fun onViewDetachedFromWindow(view: View) = Unit
        })
        return
    }
    // 已 attach：直接读 root insets 的顶部值。
    val t = ViewCompat.getRootWindowInsets(this)?.getInsets(7)?.top ?: return
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.topMargin = t
    layoutParams = params
}
