/*
 * Reads language and country from the Android configuration and reduces them to short codes or
 * tags. getLocaleCode prefers a region saved under "last_setting_local" and falls back to the
 * context's language, while getSystemLocaleTag reads the system resources instead of the
 * context's.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import java.util.Locale

/**
 * 获取系统的语种
 */
object LocaleUtils {
    /**
     * 返回当前配置的国家/地区代码。
     */
    fun getCountry2(context: Context): String? {
        // API 24 and above expose a locale list, whose first entry is taken; older versions only
        // have the single locale field.
        val locale: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales[0]
        } else {
            context.resources.configuration.locale
        }
        return locale.country
    }

    /**
     * 获取当前语言代码
     */
    @JvmStatic
    fun getLocaleCode(context: Context): String? {
        var region = ""
        val tempRegion =
            SPUtils.getInstance("").getString("last_setting_local", "")
        if (!tempRegion.isNullOrBlank()) {
            // Only CN, HK or TW, in any case, map to "tw"; any other saved value, such as "JP",
            // becomes "en".
            region = if (tempRegion.equals("CN", true) || tempRegion.equals(
                    "HK",
                    true
                ) || tempRegion.equals("TW", true)
            ) {
                "tw"
            } else {
                "en"
            }
        }
        if (TextUtils.isEmpty(region)) {
            // With no saved region, a zh language gives "tw" and anything else gives "en", so the
            // result is never null or empty.
            region = if (context.resources.configuration.locale != null) {
                if (context.resources.configuration.locale.language.equals(
                        "zh",
                        true
                    )
                ) {
                    "tw"
                } else {
                    "en"
                }
            } else {
                "en"
            }
        }
        return region
    }

    fun getLocaleTag(context: Context): String {
        val locale = context.resources.configuration.locale
        // The en and US defaults apply only when there is no locale at all; an empty country still
        // yields a tag such as "fr-".
        return "${locale?.language ?: "en"}-${locale?.country ?: "US"}"
    }

    @JvmStatic
    fun getSystemLocaleTag(): String {
        val systemLocale = Resources.getSystem().configuration.locale
        return "${systemLocale?.language ?: "en"}-${systemLocale?.country ?: "US"}"
    }
}
