/*
 * Builds the initial value for one of several lazily initialised properties, picking the object by
 * kind. Each call creates a fresh instance, so caching is left to the lazy delegate that holds
 * this factory. Kinds 1 and 6 both create an ApiMainService from the default ServiceFactory, and
 * any kind not in 0..8 builds a PhonePushAdapter.
 */
package app.dispatch

import androidx.lifecycle.MutableLiveData
import app.api.ServiceFactory
import app.device.DeviceApiConfig
import com.blankj.utilcode.util.LanguageUtils
import com.ld.help.adapter.TutorialAdapter
import com.ld.mine.bean.LanguageBean
import com.ld.obdeza.adapter.PhonePushAdapter
import com.ld.obdeza.pop.MenuAdapter
import com.brireria.cloudphonenet.net.ApiMainService
import java.util.Locale
import kotlin.jvm.functions.Function0
import collection.ParamMap
import observable.ObservableValue

/**
 * Factories for several `by lazy { ... }` values; [kind] selects which one is created.
 * kind 0..9.
 */
class LazyFactory(val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> MenuAdapter()
            1 -> ServiceFactory.getDefaultInstance().createService(ApiMainService::class.java) as ApiMainService
            2 -> ArrayList<Any>()
            // Twenty language choices in display order; the first, Auto, takes the system language
            // as it is when the list is built, while the others carry fixed locales.
            3 -> listOf(
                LanguageBean("Auto", LanguageUtils.getSystemLanguage()),
                LanguageBean("English", Locale.US),
                LanguageBean("简体中文", Locale.SIMPLIFIED_CHINESE),
                LanguageBean("繁體中文", Locale.TAIWAN),
                LanguageBean("한국어", Locale.KOREA),
                LanguageBean("Indonesia", Locale("id", "ID")),
                LanguageBean("ไทย", Locale("th", "TH")),
                LanguageBean("Español", Locale("es")),
                LanguageBean("Tiếng Việt", Locale("vi")),
                LanguageBean("Português", Locale("pt")),
                LanguageBean("日本語", Locale.JAPAN),
                LanguageBean("Bahasa Melayu", Locale("ms")),
                LanguageBean("Filipino", Locale("fil")),
                LanguageBean("\u0627\u064e\u0644\u0652\u0639\u064e\u0631\u064e\u0628\u0650\u064a\u064e\u0651\u0629\u064f", Locale("ar")),
                LanguageBean("\u0627\u064f\u0631\u062f\u064f\u0648", Locale("ur")),
                LanguageBean("Türkçe", Locale("tr")),
                LanguageBean("Русский", Locale("ru", "RU")),
                LanguageBean("বাংলা", Locale("bn", "BD")),
                LanguageBean("Deutsch", Locale("de", "DE")),
                LanguageBean("Français", Locale("fr", "FR"))
            )
            4 -> ObservableValue<Any?>()
            5 -> MutableLiveData<Boolean>()
            6 -> ServiceFactory.getDefaultInstance().createService(ApiMainService::class.java) as ApiMainService
            7 -> TutorialAdapter()
            // The fallback below passes the value DeviceApiConfig.modeUltra holds when the adapter
            // is created.
            8 -> ParamMap<String, Any?>()
            else -> PhonePushAdapter(DeviceApiConfig.modeUltra)
        }
    }
}
