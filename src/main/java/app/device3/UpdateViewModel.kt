package app.device3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dispatch.LazyFactory
import app.service.UpdateModel
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.UpdateRsp
import com.ld.network.observer.StateLiveData2
import kotlinx.coroutines.launch

class UpdateViewModel : BaseViewModel<UpdateModel>() {
    val updateInfo = MutableLiveData<UpdateRsp?>()
    /**
     * Receives the raw ApiResponse posted by FetchUpdateCoroutine, or null.
     */
    val updateState = StateLiveData2<Any?>()
    private val lazyRepository by lazy { LazyFactory(3).invoke() }

    /** Checks for an app update in this view model's scope; the result lands in [updateInfo]. */
    fun checkUpdate() {
        viewModelScope.launch { checkForUpdate() }
    }
}
