package app.devicelist

import androidx.lifecycle.MutableLiveData
import app.config2.ValueFactory
import app.livedata.ApiLiveData
import app.phone.ApkSplitUtils
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.UploadFileInfo
import com.ld.obdeza.bean.YunPanBean

/**
 * Tracks the files chosen for upload and the storage data reported for them.
 */
class UploadViewModel3 : BaseViewModel<ApkSplitUtils>() {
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
    val lazyState = lazy(ValueFactory(2))

}
