package locale

import com.blankj.utilcode.util.LanguageUtils
import java.util.Locale

/**
 * 应用当前使用的语言。
 */
object LocaleHelper {

    /**
     * The language the user chose in the app (kept by LanguageUtils) when there is one, otherwise
     * the system language.
     */
    @JvmStatic
    fun getCurrentLocale(): Locale =
        LanguageUtils.getAppliedLanguage() ?: LanguageUtils.getSystemLanguage()
}
