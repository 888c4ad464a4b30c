/*
 * Holds paging state for a device list, with pageNum for the page and orderBy for the sort. Each
 * refresh call requests one page and publishes the response to phoneListData.
 */
package app.devicelist

import androidx.lifecycle.viewModelScope
import app.bootstrap.DetectorFactory
import app.livedata.ApiLiveData
import app.phone.ObdeZaRepository
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.DeviceOrderByUtils
import com.ld.common.bean.PhoneRsp
import com.ld.common.ui.adapter.CommonDeviceAdapter
import kotlinx.coroutines.launch
import login.LoginManager2

class TransferDeviceListViewModel : BaseViewModel<ObdeZaRepository>() {

    val adapter = lazy {
        // Created on first access and cast to CommonDeviceAdapter; any other result type throws
        // ClassCastException.
        DetectorFactory(5)() as CommonDeviceAdapter
    }

    fun getAdapter(): CommonDeviceAdapter = adapter.value

    val phoneListData: ApiLiveData<PhoneRsp> = ApiLiveData()

    var pageNum = 1

    @JvmField
    var orderBy = DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC

    /**
     * Passing true restarts from page 1; false (load-more) asks for the next page.
     */
    fun refresh(refresh: Boolean) {
        // The page number changes before the request is launched, so the request uses the updated
        // value.
        if (refresh) {
            pageNum = 1
        } else {
            pageNum++
        }
        viewModelScope.launch {
            // Assigned inside viewModelScope, so on the main thread; a missing repository
            // publishes null.
            phoneListData.value = mModel?.getPhoneListNoCheck(
                LoginManager2.instance.uid, LoginManager2.instance.token, pageNum, DeviceOrderByUtils.getDeviceOrderBy(orderBy))
        }
    }
}
