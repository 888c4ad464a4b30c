/*
 * Requests one page of up to 1000 of the user's devices, sorted by device time ascending, and
 * posts the response body to phoneListLiveData.
 */
package app.supplier

import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.DeviceOrderByUtils
import login.LoginManager2

suspend fun PhoneListViewModel.loadPhoneList() {
    val mutableLiveData =  phoneListLiveData
    val data = try {
        val result = apiService.value.run {
            getYunPhonelist(
                token = LoginManager2.getInstance().uid,
                tokenName = LoginManager2.getInstance().token,
                pageSize = 1000,
                page = pageNum,
                busType = 0,
                state = -1,
                orderBy = DeviceOrderByUtils.getDeviceOrderBy(DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC)
            )
        }
        // pageNum only advances after the call succeeds, so a failed request retries the same
        // page.
        pageNum++
        result.data
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    // A failure posts null here, whereas fetchPhoneList posts an empty PhoneRsp.
    mutableLiveData.setValue(data)
}
