package views

import android.view.View
import androidx.annotation.StringRes
import com.ld.base.arch.base.android.BaseApplication
import app.coroutine.disableView as disable
import app.coroutine.enableView as enable
import app.coroutine.hideView as hide
import app.coroutine.invisibleView as invisible
import app.coroutine.showView as show

/**
 * View 显示/隐藏/可用状态的扩展，可写成 view.showView() 或 showView(view1, view2)；
 * 单个 View 的做法同 app.coroutine 里的那些
 */
fun View.showView() = this.show()

/**
 * 隐藏（GONE）；已是 GONE 时不再设置
 */
fun View.hideView() = this.hide()

fun View.invisibleView() = this.invisible()

fun View.enableView() = this.enable()

fun View.disableView() = this.disable()

/**
 * 显示多个 View，null 跳过
 */
fun showView(vararg views: View?) = show(*views)

/**
 * 隐藏多个 View，null 跳过
 */
fun hideView(vararg views: View?) = hide(*views)

/**
 * 多个 View 设为 INVISIBLE，null 跳过
 */
fun invisibleView(vararg views: View?) = invisible(*views)

fun enableView(vararg views: View?) {
    views.forEach { it?.enable() }
}

fun disableView(vararg views: View?) {
    views.forEach { it?.disable() }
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
