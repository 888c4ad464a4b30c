package app.devicelist

import androidx.lifecycle.MutableLiveData
import app.phone.PhoneServiceModel
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.comm.api.bean.global.GlobalData
import com.ld.network.entity.ApiResponse

/**
 * Holds list state and two optional response values that observers read.
 */
class CloudPhoneViewModel : BaseViewModel<PhoneServiceModel>() {
    var selectedIndex: Int = 0
    var keyword: String = ""
    /**
     * Nullable so that a value can be cleared back to null.
     */
    val operationResult = MutableLiveData<ApiResponse<Boolean>?>()
    val globalDataResult = MutableLiveData<ApiResponse<GlobalData>?>()
    /** The last successful security email-code response; its observer starts the resend countdown. */
    val codeLD = MutableLiveData<ApiResponse<*>>()
}
