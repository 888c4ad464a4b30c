/*
 * Fetches the device list for a keyword page by page, collecting rows in viewModel.list and
 * publishing only once the page model reports the end. Each page drops devices with no remaining
 * time. The final list goes to records, and the subset at or below cacheMinutes goes to
 * moreRecords. A failed response stops the loop without touching either LiveData. An empty page
 * advances the page model and turns empty LiveData values into null.
 */
package app.device3

import androidx.lifecycle.MutableLiveData
import app.util.ResponseMapper
import com.ld.common.bean.PhoneRsp
import app.log.ServiceLocator
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * 任务：分页加载设备列表。
 *
 * 该任务按页向后端请求设备数据，逐页合并结果；遇到最后一页后停止，
 * 并将合并后的列表写入 LiveData 供页面展示。
 */
class DevicePageLoad(
    private val viewModel: DeviceListViewModel,
    private val keyword: String,
) {
    suspend fun run() {
        val cacheMins = viewModel.cacheMinutes
        val moreLiveData = viewModel.moreRecords
        val recordsLiveData = viewModel.records
        val devices = viewModel.list
        val pageModel = lazyOf(viewModel.pageModel)

        // A page model already at its end makes the call a no-op, so the stored list is not
        // reloaded.
        if( pageModel.value.isEnd)
            return
        ServiceLocator.logBusiness("mine-device page:${pageModel.value.currentPage}")
        var rsp = viewModel.loadPage(keyword)
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val it = ResponseMapper.wrapResult(rsp) as Result<PhoneRsp?>
            if (it.isSuccess) {
                val  phoneRsp = it.getOrNull()
                if (phoneRsp != null) {
                    val recordsList = phoneRsp.records
                    if (!recordsList.isNullOrEmpty()) {
                        // Page 1 replaces earlier results; later pages append to them.
                        if (pageModel.value.currentPage == 1) {
                            devices.clear()
                        }

                        // 首先过滤已经过期时间的设备 / Filter out devices that have expired
                        val filteredByTime = recordsList.filter { record -> record.remainTime > 0 }

                        devices.addAll(filteredByTime)
                        // isEnd is checked again after the server's page count is applied.
                        pageModel.value.setPage( phoneRsp.pages)
                        if (pageModel.value.isEnd) {

                            recordsLiveData.setLiveData(devices)


                            // Example: with cacheMins 60 and remaining times 30, 60 and 90,
                            // moreRecords gets the first two devices.
                            val cache = devices.filter { record -> (record.remainTime <= cacheMins) }
                            moreLiveData.setLiveData(cache)
                        }
                        // 继续获取下一页数据 / Continue to get the next page of data
                        if( ! pageModel.value.isEnd){
                            ServiceLocator.logBusiness("mine-device page:${pageModel.value.currentPage}")
                            rsp = viewModel.loadPage(keyword)
                            continue
                        }
                        return
                    }
                }
                // 收尾：当前页无数据时翻到下一页，并把为空的列表置为 null / Finish: move to the next page and set empty lists to null
                if (!pageModel.value.isEnd)
                    pageModel.value.next()
                if (recordsLiveData.value.isNullOrEmpty()) {
                    recordsLiveData.setLiveData(null)
                }
                if( moreLiveData.value.isNullOrEmpty()){
                    moreLiveData.setLiveData(null)
                }
            }
            break
        }
    }
}

/** Loads every page of the device list for [keyword] in the view model's scope. */
fun DeviceListViewModel.getDeviceList(keyword: String) {
    viewModelScope.launch { DevicePageLoad(this@getDeviceList, keyword).run() }
}

/** Sets the value on the main thread, posts it from any other. */
private fun <T> MutableLiveData<T>.setLiveData(value: T) {
    // setValue delivers at once on the main thread; postValue queues delivery there from a worker
    // thread.
    if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) this.value = value else postValue(value)
}
