package app.devicelist

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.log.ServiceLocator
import com.ld.common.server.IApkServer
import com.ld.obdeza.model.UploadAppModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.config2.ValueFactory
import app.livedata.ApiLiveData
import app.phone.ApkSplitUtils
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.UploadFileInfo
import com.ld.obdeza.bean.YunPanBean

/**
 * Tracks the files chosen for upload and the storage data reported for them.
 */
class UploadApkViewModel : BaseViewModel<ApkSplitUtils>() {
    val uploadFiles = MutableLiveData<ArrayList<UploadFileInfo>>()

    val yunPanData = ApiLiveData<YunPanBean>()

    /**
     * Calculate total size of selected app list.
     *
     * @param selectApp A list of UploadFileInfo objects representing the selected app.
     * @return The total size of the selected app as a long value.
     */
    fun calculateTotalSize(selectApp: List<UploadFileInfo>): Long {
        // Sums Long sizes; an empty list gives 0, for example sizes 3 and 5 give 8.
        return selectApp.sumOf { it.size }
    }

    /**
     * Created on first access only, then reused for the life of the view model.
     */
    @Suppress("UNCHECKED_CAST")
    val lazyState: MutableLiveData<Any?> by lazy { ValueFactory(2).invoke() as MutableLiveData<Any?> }


    /**
     * Lists the apps offered for upload into uploadFiles: apk files found on storage when scanApks,
     * else the installed user apps.
     */
    fun loadApks(context: Context, scanApks: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val list = if (scanApks) {
                ServiceLocator.getService(IApkServer::class.java).obtainApkScanList(context)
            } else {
                UploadAppModel().listUserApps(context)
            }
            uploadFiles.postValue(ArrayList(list.orEmpty()))
        }
    }
}
