/*
 * Runs a one-page device search by Android name and returns the raw outcome wrapped in a Result,
 * posting the matches to the device cache on success.
 */
package app.devicelist

import app.calltrace.TraceLog
import app.device4.toRecordsBean
import app.log.ServiceLocator
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.LdDataPage
import com.ld.comm.api.bean.device.DeviceInfoBean
import login.LoginManager2

/**
 * 从后台搜索设备
 */
suspend fun searchRemoteDevices(
    searchText: String,
    deviceCacheVM: DeviceCacheViewModel
): Result<LDResultWrapper<LdDataPage<DeviceInfoBean>>> {
    return runCatching {
        // 调用 API 查询所有匹配的设备
        ServiceLocator.getApiProvider().obtainDeviceApi().queryAllDevice(
            uid = LoginManager2.getInstance().uid,
            token = LoginManager2.getInstance().token,
            groupId = -10001,
            pageSize = "50",
            pageNum = "1",
            shieldHide = null,
            deviceInfo = null,
            androidName = searchText
        )
    }.onSuccess { response ->
        // 更新缓存数据到 LiveData
        if (response.isOk() && response.data != null) {
            // A null record list becomes an empty list, so a search with no hits still replaces
            // the cached list; postValue lets this run off the main thread.
            val devices = response.data!!.records?.map { it.toRecordsBean() }.orEmpty()
            deviceCacheVM.deviceListLiveData.postValue(devices)
        }
    }.onFailure { e ->
        TraceLog.log("searchRemoteDevices failed: ", e.message)
    }
}
