/*
 * Searches devices by keyword and category through the view model's lazy API and posts only
 * non-null results to recordsLive.
 */
package app.devicelist

import com.ld.data.IDeviceRepo

class DeviceSearchLambda(private val viewModel: DeviceCacheViewModel, private val keyword: String, private val category: String) {
    suspend operator fun invoke() {
        val result = viewModel.apiLazy.value.searchDeviceList(keyword, category)
        if (result != null) viewModel.recordsLive.postValue(result)
    }
}
