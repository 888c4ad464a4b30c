package themewrapper

import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper

/**
 * Activity 的基础 Context：在 attachBaseContext 时套上指定主题，
 * 子类可覆写 applyOverrideConfiguration 决定最终使用的配置（如固定字体比例）。
 */
open class ThemedContextWrapper(base: Context?, themeResId: Int) : ContextThemeWrapper(base, themeResId)
