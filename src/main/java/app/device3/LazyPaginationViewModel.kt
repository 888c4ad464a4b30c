package app.device3

import app.core.LazyModel
import app.api.ServiceFactory
import com.ld.mine.api.ApiMineService
import com.ld.base.arch.base.android.BaseViewModel

/**
 * ViewModel（MVVM）/ ViewModel (MVVM):
 * Fragment/Activity 的 UI 状态容器。
 *
 * 本文件：LazyPaginationViewModel
 * （持有一个首次访问时才创建的对象。/ Holds an object created on first access.）
 */
class LazyPaginationViewModel : BaseViewModel<LazyModel>() {

    /**
     * Created on first access and then kept for the life of this ViewModel, so its state persists
     * across reads.
     */
    val paginationModel = lazy {
        ServiceFactory.getDefault().createService(ApiMineService::class.java)
    }
}
