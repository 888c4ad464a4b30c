/*
 * Keeps paging and sort state and loads one page of PhoneRsp results per call into phoneLiveData,
 * using the logged-in uid and token.
 */
package app.devicelist

import androidx.lifecycle.viewModelScope
import app.livedata.ApiLiveData
import app.phone.ServiceModel
import app.phone.invoke
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.DeviceOrderByUtils
import com.ld.common.bean.PhoneRsp
import kotlinx.coroutines.launch
import login.LoginManager2

class AuthorizeDeviceListViewModel : BaseViewModel<ServiceModel>() {


    val phoneLiveData = ApiLiveData<PhoneRsp>()

    /**
     * Starts at 1 and is only reset here; queryPhoneLd never increments it.
     */
    var page = 1

    var loading = false

    var count = 0

    var orderBy: DeviceOrderBy = DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC


    /**
     * A refresh sets page back to 1 before launching; page and orderBy are read inside the
     * coroutine when the request is built.
     */
    fun queryPhoneLd(isRefresh: Boolean) {
        if (isRefresh) {
            page = 1
        }
        viewModelScope.launch {
            phoneLiveData.value = mModel?.let {
                it.executeHttp(
                    block = {
                        it(
                        LoginManager2.getInstance().uid,
                        LoginManager2.getInstance().token,
                        page,
                        DeviceOrderByUtils.getDeviceOrderBy(orderBy),
                    ) }
                )
            }
        }
    }
}
