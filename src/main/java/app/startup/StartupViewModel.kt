/*
 * Startup view model whose three entry points each launch a helper in viewModelScope, so the work
 * is cancelled when the view model is cleared. The loader and fetcher read its mModel and write
 * their results back into cards and codeErrorEvent.
 */
package app.startup

import androidx.lifecycle.viewModelScope
import app.ads.ApiServiceHolder
import com.brireria.cloudphonenet.ui.activity.main.MainActivity
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.comm.api.bean.global.CardRsp
import com.ld.network.observer.StateLiveData2
import kotlinx.coroutines.launch
import observable.ObservableValue

class StartupViewModel : BaseViewModel<ApiServiceHolder>() {
    init {
        // created but never stored
        StateLiveData2<Any>()
    }

    val cards = StateLiveData2<List<CardRsp>>()

    /**
     * Set to true by GlobalDataLoader on a mismatched response code; nothing shown here resets it.
     */
    val codeErrorEvent = ObservableValue<Boolean>()

    var firstLaunch = true

    /**
     * 请求全局数据（api/rest/sys/global-data），交给广告、配置和日志服务
     */
    fun loadGlobalData() {
        viewModelScope.launch { GlobalDataLoader(this@StartupViewModel).load() }
    }

    /**
     * 登录后请求卡片数据，结果发到 [cards]
     */
    fun loadUserData() {
        viewModelScope.launch { GlobalDataFetcher(this@StartupViewModel).fetch() }
    }

    /**
     * 上报应用启动日志
     */
    fun reportAppLaunched(activity: MainActivity) {
        viewModelScope.launch { AppLogReporter(activity).report() }
    }
}
