package app.device3

import androidx.lifecycle.MutableLiveData
import app.dispatch.LazyFactory
import app.service.UpdateModel
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.UpdateRsp
import com.ld.network.observer.StateLiveData2

class UpdateViewModel : BaseViewModel<UpdateModel>() {
    val updateInfo = MutableLiveData<UpdateRsp?>()
    /**
     * Receives the raw ApiResponse posted by FetchUpdateCoroutine, or null.
     */
    val updateState = StateLiveData2<Any?>()
    private val lazyRepository by lazy { LazyFactory(3).invoke() }
}
