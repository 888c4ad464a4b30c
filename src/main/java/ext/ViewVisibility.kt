package ext

import android.view.View
import androidx.annotation.StringRes
import views.disableView as disable
import views.enableView as enable
import views.getStringFromRes as stringFromRes
import views.hideView as hide
import views.invisibleView as invisible
import views.setOnClickListeners as setListeners
import views.showView as show

/**
 * View 显示/隐藏/可用状态的扩展，可写成 view.showView() 或 showView(view1, view2)；
 * 与 views 包里的同名函数做法相同
 */
fun View.showView() = this.show()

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

fun enableView(vararg views: View?) = enable(*views)

fun disableView(vararg views: View?) = disable(*views)

/**
 * 给多个 View 设置同一个点击监听
 */
fun setOnClickListeners(clickListener: View.OnClickListener?, vararg views: View?) =
    setListeners(clickListener, *views)

/**
 * 从 Application 取字符串资源
 */
fun getStringFromRes(@StringRes id: Int): String = stringFromRes(id)

/**
 * 同 [getStringFromRes]，写成 R.string.xxx.getStringFromRes()
 */
@JvmName("stringFromRes")
fun Int.getStringFromRes(): String = this.stringFromRes()
