package app.device3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.dispatch.LazyFactory
import app.service.UpdateModel
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.UpdateRsp
import com.ld.mine.bean.LanguageBean
import com.ld.network.observer.StateLiveData2
import kotlinx.coroutines.launch

class UpdateViewModel : BaseViewModel<UpdateModel>() {
    val updateInfo = MutableLiveData<UpdateRsp?>()
    /**
     * Receives the raw ApiResponse posted by FetchUpdateCoroutine, or null.
     */
    val updateState = StateLiveData2<Any?>()
    /** The languages offered in settings; the language picker reads it through the Lazy itself. */
    @Suppress("UNCHECKED_CAST")
    val lazyRepository: Lazy<List<LanguageBean>> = lazy { LazyFactory(3).invoke() as List<LanguageBean> }

    /** Checks for an app update in this view model's scope; the result lands in [updateInfo]. */
    fun checkUpdate() {
        viewModelScope.launch { checkForUpdate() }
    }
}
