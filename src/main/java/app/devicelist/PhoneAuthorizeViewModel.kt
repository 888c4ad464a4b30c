package app.devicelist

import androidx.lifecycle.MutableLiveData
import app.phone.TimeRepository
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.AuthorizePhoneRsp
import com.ld.network.entity.ApiResponse

/**
 * Holds the raw authorize response and the parsed AuthorizePhoneRsp; both start empty.
 */
class PhoneAuthorizeViewModel : BaseViewModel<TimeRepository>() {
    val apiResult: MutableLiveData<ApiResponse<Any>> = MutableLiveData<ApiResponse<Any>>()
    var authorizeRsp: AuthorizePhoneRsp? = null
}
