package app.device3

import androidx.lifecycle.MutableLiveData
import app.service.DbModelBase
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.library.virtual.LocaleApp
import com.ld.network.observer.StateLiveData2

/**
 * ViewModel（MVVM）/ ViewModel (MVVM):
 * Fragment/Activity 的 UI 状态容器，通过 LiveData 通知 View 更新。
 *
 * 本文件：DeviceViewModel
 */
open class DeviceViewModel : BaseViewModel<DbModelBase>() {

    /**
     * Set by InstallQueryTask with the refreshed app list; null until the first refresh.
     */
    val deviceList = MutableLiveData<List<LocaleApp>>()
    val loadingState = StateLiveData2<Boolean>()
    val statusLiveData = MutableLiveData<Boolean>()
}
