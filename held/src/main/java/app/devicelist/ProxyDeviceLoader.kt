/*
 * Turns a device-list query result into the device list state of the batch unbind view model,
 * logging the outcome and the number of records.
 */
package app.devicelist

import app.device4.toRecordsBean
import app.log.ServiceLocator
import app.util.ResponseMapper
import com.ld.comm.api.bean.LdDataPage
import com.ld.comm.api.bean.device.DeviceInfoBean

class ProxyDeviceLoader(
    private val result: Result<Any?>,
    private val viewModel: IpProxyBatchUnbindViewModel,
    private val proxyIds: String,
) {
    internal fun load() {
        val liveData = viewModel.getState()
        val wrapper = ResponseMapper.toWrapperDefault(result)
        // A null wrapper from ResponseMapper is logged as an invalid token, and the list is set to
        // empty rather than left unchanged.
        if (wrapper == null) {
            ServiceLocator.logBusinessLdap("IpProxyBatchUnbindDeviceViewModel: token invalid, return")
            liveData.value.value = emptyList()
            return
        }
        ServiceLocator.logBusinessLdap("IpProxyBatchUnbindDeviceViewModel: load device list success, proxyIds=${proxyIds}, size=${
                (wrapper.data as LdDataPage<DeviceInfoBean>?
                )?.records?.size ?: 0
            }"
        )
        // Records are converted to RecordsBean, and duplicates are removed by deviceId, keeping
        // the first; for example, ids 5, 5, 7 give two entries. Null data or records give an empty
        // list.
        liveData.value.value =
            ((wrapper.data as LdDataPage<DeviceInfoBean>?)?.records?.map { it.toRecordsBean() }
                ?: emptyList()).distinctBy { it.deviceId }
    }
}
