package app.startup

import app.ads.ApiServiceHolder
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.comm.api.bean.global.CardRsp
import com.ld.network.observer.StateLiveData2
import androidx.lifecycle.viewModelScope
import app.coroutine.launchCatching
import app.log.ServiceLocator
import com.brireria.cloudphonenet.ui.activity.main.MainActivity
import observable.ObservableValue

class StartupViewModel : BaseViewModel<ApiServiceHolder>() {
    init {
        // created but never stored
        StateLiveData2<Any>()
    }

    /**
     * Posted by GlobalDataFetcher, null when no model exists.
     */
    val cards = StateLiveData2<List<CardRsp>>()

    /**
     * Set true by GlobalDataLoader when the response code differs from retryCount.
     */
    val codeErrorEvent = ObservableValue<Boolean>()

    var firstLaunch = true

    /**
     * 全局配置（api/rest/sys/global-data）：广告、配置与日志服务的开关；首页第一次获得焦点时请求。
     */
    fun loadGlobalData() {
        viewModelScope.launchCatching({ GlobalDataLoader(this).load() }) { result ->
            result.exceptionOrNull()?.let { ServiceLocator.logErrorMessage("global-data load fail: ${it.message}") }
        }
    }

    /**
     * 登录用户的数据：开屏卡片（结果写入 [cards]，首页缓存为下次启动的开屏广告）。
     */
    fun loadUserData() {
        viewModelScope.launchCatching({ GlobalDataFetcher(this).fetch() }) { result ->
            result.exceptionOrNull()?.let { ServiceLocator.logErrorMessage("user-data load fail: ${it.message}") }
        }
    }

    /**
     * 上报一次启动日志（先刷新 OBS 参数）。
     */
    fun reportAppLaunched(activity: MainActivity) {
        viewModelScope.launchCatching({ AppLogReporter(activity).report() }) { result ->
            result.exceptionOrNull()?.let { ServiceLocator.logErrorMessage("app-launch report fail: ${it.message}") }
        }
    }
}
