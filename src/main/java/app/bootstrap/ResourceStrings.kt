package app.bootstrap

import androidx.annotation.StringRes
import com.ld.base.arch.base.android.BaseApplication

/**
 * 从 Application 取字符串资源，给没有 Context 的地方（ViewModel、回调等）用
 */
object ResourceStrings {

    /**
     * With format args the string is formatted as Context.getString(id, args) does.
     */
    @JvmStatic
    fun getString(@StringRes id: Int, vararg formatArgs: Any?): String {
        val resources = BaseApplication.instance.resources
        return if (formatArgs.isEmpty()) resources.getString(id) else resources.getString(id, *formatArgs)
    }

    /**
     * 同 [getString]
     */
    @JvmStatic
    fun getStringRes(@StringRes id: Int): String = getString(id)

    /**
     * 同 [getString]
     */
    @JvmStatic
    operator fun get(@StringRes id: Int): String = getString(id)

    /**
     * 带格式参数的字符串
     */
    @JvmStatic
    fun getFormatted(@StringRes id: Int, vararg formatArgs: Any?): String = getString(id, *formatArgs)
}
