package app.locale

import android.content.SharedPreferences
import com.blankj.utilcode.util.LanguageUtils
import java.util.Locale

/**
 * 应用当前语言：用户在设置里选过语言时取所选语言，否则取应用配置（跟随系统）的语言。
 *
 * The chosen language is stored by LanguageUtils in the "Utils" preferences under "KEY_LOCALE"
 * as "language$country"; [sharedPreferences] holds that file for screens that print it.
 */
object LocaleHelper {

    /** The "Utils" preferences, opened lazily by the screens that read KEY_LOCALE. */
    @JvmStatic
    var sharedPreferences: SharedPreferences? = null

    /** The language the user applied, or the app's configuration locale when none was chosen. */
    @JvmStatic
    fun currentLocale(): Locale =
        LanguageUtils.getAppliedLanguage() ?: LanguageUtils.getAppContextLanguage()

    @JvmStatic
    fun getCurrentLocale(): Locale = currentLocale()

    @JvmStatic
    fun current(): Locale = currentLocale()

    @JvmStatic
    fun getLocale(): Locale = currentLocale()
}
