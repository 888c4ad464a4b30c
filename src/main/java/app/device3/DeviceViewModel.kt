/*
 * Holds UI state for the multi-open app list, including its edit mode; queryMultiApps runs
 * InstallQueryTask, which fills deviceList.
 */
package app.device3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.NonModel
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.library.virtual.LocaleApp
import com.ld.network.observer.StateLiveData2
import kotlinx.coroutines.launch

/**
 * ViewModel（MVVM）/ ViewModel (MVVM):
 * Fragment/Activity 的 UI 状态容器，通过 LiveData 通知 View 更新。
 *
 * 本文件：DeviceViewModel
 */
open class DeviceViewModel : BaseViewModel<NonModel>() {

    val deviceList = MutableLiveData<List<LocaleApp>>()
    val loadingState = StateLiveData2<Boolean>()
    val statusLiveData = MutableLiveData<Boolean>()

    /** 多开列表是否处于编辑（选择删除）模式 */
    val editMode = MutableLiveData<Boolean>()

    /** 刷新多开应用列表，结果写入 [deviceList] */
    fun queryMultiApps() {
        // The task assigns deviceList.value directly, which LiveData allows only on the main
        // thread that viewModelScope uses by default.
        viewModelScope.launch { InstallQueryTask(this@DeviceViewModel).run() }
    }
}
