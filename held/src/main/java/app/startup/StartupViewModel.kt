package app.startup

import app.ads.ApiServiceHolder
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.comm.api.bean.global.CardRsp
import com.ld.network.observer.StateLiveData2
import livedata.ObservableValue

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
}
