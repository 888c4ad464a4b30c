package app.bootstrap

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.StringRes
import com.ld.base.arch.base.android.BaseApplication

/**
 * 全局 Toast：可在任意线程调用，总在主线程显示；新的 Toast 会取消上一个，避免排队。
 */
object ToastUtils2 {

    /**
     * Toast 显示位置
     */
    enum class ToastGravity {
        TOP,
        CENTER,
        BOTTOM
    }

    /**
     * Vertical offset of a TOP toast from the top of the screen, in dp.
     */
    private const val TOP_OFFSET_DP = 64

    /**
     * 上一个显示的 Toast，显示新 Toast 前先取消它（自定义 Toast 的地方也会读写这里）
     */
    @JvmField
    var lastToast: Toast? = null

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * 短时 Toast，默认位置；空消息不显示
     */
    @JvmStatic
    fun show(msg: CharSequence?) {
        show(msg, ToastGravity.BOTTOM, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun show(@StringRes resId: Int) {
        show(ResourceStrings.getString(resId))
    }

    @JvmStatic
    fun show(msg: CharSequence?, gravity: ToastGravity) {
        show(msg, gravity, Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun showToast(msg: CharSequence?) = show(msg)

    @JvmStatic
    fun showToast(@StringRes resId: Int) = show(resId)

    @JvmStatic
    fun showToast(msg: CharSequence?, gravity: ToastGravity) = show(msg, gravity)

    @JvmStatic
    fun showDefault(msg: CharSequence?) = show(msg)

    @JvmStatic
    fun showMessage(msg: CharSequence?) = show(msg)

    @JvmStatic
    fun showText(msg: CharSequence?) = show(msg)

    @JvmStatic
    fun showShort(msg: CharSequence?) = show(msg)

    @JvmStatic
    fun showTip(msg: CharSequence?) = show(msg)

    @JvmStatic
    fun showError(msg: CharSequence?) = show(msg)

    @JvmStatic
    fun showRes(@StringRes resId: Int) = show(resId)

    @JvmStatic
    fun showTextRes(@StringRes resId: Int) = show(resId)

    /**
     * 长时 Toast
     */
    @JvmStatic
    fun showLong(msg: CharSequence?) {
        show(msg, ToastGravity.BOTTOM, Toast.LENGTH_LONG)
    }

    /**
     * 取消当前显示的 Toast
     */
    @JvmStatic
    fun cancel() {
        runOnMain {
            lastToast?.cancel()
            lastToast = null
        }
    }

    private fun show(msg: CharSequence?, gravity: ToastGravity, duration: Int) {
        if (msg.isNullOrEmpty()) return
        runOnMain {
            val context = BaseApplication.instance
            lastToast?.cancel()
            val toast = Toast.makeText(context, msg, duration)
            when (gravity) {
                ToastGravity.TOP -> {
                    val offset = (TOP_OFFSET_DP * context.resources.displayMetrics.density).toInt()
                    toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, offset)
                }
                ToastGravity.CENTER -> toast.setGravity(Gravity.CENTER, 0, 0)
                ToastGravity.BOTTOM -> Unit
            }
            lastToast = toast
            toast.show()
        }
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
