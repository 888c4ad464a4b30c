package views

import android.view.View
import androidx.annotation.StringRes
import com.ld.base.arch.base.android.BaseApplication

/**
 * View 显示/隐藏/可用状态的扩展，可写成 view.showView() 或 showView(view1, view2)
 */
fun View.showView() {
    visibility = View.VISIBLE
}

/**
 * 隐藏（GONE）；已是 GONE 时不再设置
 */
fun View.hideView() {
    if (visibility != View.GONE) visibility = View.GONE
}

fun View.invisibleView() {
    visibility = View.INVISIBLE
}

fun View.enableView() {
    isEnabled = true
}

fun View.disableView() {
    isEnabled = false
}

/**
 * 显示多个 View，null 跳过
 */
fun showView(vararg views: View?) {
    views.forEach { it?.showView() }
}

/**
 * 隐藏多个 View，null 跳过
 */
fun hideView(vararg views: View?) {
    views.forEach { it?.hideView() }
}

/**
 * 多个 View 设为 INVISIBLE，null 跳过
 */
fun invisibleView(vararg views: View?) {
    views.forEach { it?.invisibleView() }
}

fun enableView(vararg views: View?) {
    views.forEach { it?.enableView() }
}

fun disableView(vararg views: View?) {
    views.forEach { it?.disableView() }
}

/**
 * 给多个 View 设置同一个点击监听
 */
fun setOnClickListeners(clickListener: View.OnClickListener?, vararg views: View?) {
    views.forEach { it?.setOnClickListener(clickListener) }
}

/**
 * 从 Application 取字符串资源
 */
fun getStringFromRes(@StringRes id: Int): String = BaseApplication.instance.getString(id)

/**
 * 同 [getStringFromRes]，写成 R.string.xxx.getStringFromRes()
 */
@JvmName("stringFromRes")
fun Int.getStringFromRes(): String = BaseApplication.instance.getString(this)
