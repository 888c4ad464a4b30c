package app.devicelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.phone.TimeRepository
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.AuthorizePhoneRsp
import com.ld.network.entity.ApiResponse
import kotlinx.coroutines.launch
import login.LoginManager2

/**
 * Holds the raw authorize response and the parsed AuthorizePhoneRsp; both start empty.
 */
class PhoneAuthorizeViewModel : BaseViewModel<TimeRepository>() {
    val apiResult: MutableLiveData<ApiResponse<Any>> = MutableLiveData<ApiResponse<Any>>()
    var authorizeRsp: AuthorizePhoneRsp? = null

    /**
     * Adds [hours] to the lent device of [authorizeRsp] (a missing device id is sent as 0); the
     * response goes to apiResult, a failed request posts nothing.
     */
    fun authorizeCloudPhone(hours: Int) {
        viewModelScope.launch {
            runCatching {
                mModel?.homeService?.increaseTime(
                    LoginManager2.getInstance().getUid(),
                    LoginManager2.getInstance().getToken(),
                    arrayOf(authorizeRsp?.deviceId ?: 0),
                    hours
                )
            }.getOrNull()?.let { apiResult.value = it }
        }
    }
}
