/*
 * Supports language selection and account actions: it builds a fixed list of language choices with
 * their locales, maps a chosen display name back to a Locale, and runs update-check and scan-login
 * requests through the model. Request results are posted to LiveData fields from coroutines in
 * viewModelScope, so observers get each result when the request finishes.
 */
package com.ld.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LanguageUtils
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.UpdateRsp
import com.ld.common.server.ServerManager
import com.ld.mine.bean.LanguageBean
import com.ld.mine.model.SettingModel
import com.ld.network.observer.StateLiveData2
import kotlinx.coroutines.launch
import cache.KeyValueCache
import java.util.Locale

class SettingViewModel : BaseViewModel<SettingModel>() {

    val updateResult = MutableLiveData<UpdateRsp>()

    val loginResult = StateLiveData2<Any>()

    /**
     * Built once on first access; the first entry, "Auto", carries the system language, and
     * findLocale falls back to it.
     */
    val languages by lazy { createLanguages() }

    /**
     * Names keep list order, so a position chosen in this array matches the same position in
     * languages.
     */
    fun getLanguageNames() = languages.map { it.name }.toTypedArray()

    fun checkUpdate() {
        viewModelScope.launch {
            // When getModel() returns null, the safe call sets updateResult to null.
            updateResult.value = getModel()?.checkUpdate("0")
        }
    }

    fun findLocale(name: String): Locale {
        ServerManager.log(msg = "当前选中的name: $name")
        languages.forEach {
            if (it.name == name) {
                // A matched entry with a null locale also falls back, so "English" yields
                // Locale.US while an unknown name yields the Auto locale.
                return it.local ?: languages.first().local
            }
        }
        return languages.first().local
    }

    /**
     * 是否启用悬浮窗
     */
    fun isWifiFloatEnabled(): Boolean =  KeyValueCache.getInstance().getBoolean("key_wifi_float", true)

    fun scanLogin(uuid: String, uid: String, token: String) {
        viewModelScope.launch {
            // When getModel() returns null, the safe call sets loginResult to null.
            loginResult.value = getModel()?.scanLogin(uuid, uid, token)
        }
    }

    companion object {
        fun createLanguages() = listOf(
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
            LanguageBean("Türkçe", Locale("tr"))
        )
    }
}
