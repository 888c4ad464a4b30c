package app.device3

import app.log.ServiceLocator
import app.util.BusinessKit
import app.region.AreaNames
import com.ld.common.bean.PhoneRsp
import java.util.Locale

/**
 * 任务：设备搜索。
 *
 * 该任务按关键词过滤 viewModel 中的设备列表，构建筛选后的结果并写到
 * records LiveData；便于页面展示搜索结果。
 */
class FuzzyDeviceSearch(
    private val viewModel: DeviceListViewModel,
    private val keyword: String,
) {
    // A copy taken where the search is built, so the background filter never walks the list while
    // the main thread sorts or refills it.
    private val devices = viewModel.list.toList()

    suspend fun run() {
        val newFiltered : MutableList<PhoneRsp.RecordsBean> = ArrayList()
        // A device matches on id, note, alias, area code, or the area's country name; note and
        // alias compare case-insensitively, the others case-sensitively.
        devices.forEach { response ->
            if (response.deviceId.toString().contains(keyword) ||
                response.note?.lowercase(Locale.ENGLISH)?.contains(keyword.lowercase(Locale.ENGLISH)) == true ||
                response.alias?.lowercase(Locale.ENGLISH)?.contains(keyword.lowercase(Locale.ENGLISH)) == true ||
                response.area?.contains(keyword) == true ||
                BusinessKit.parseArea(response.area, null)?.let { use3 ->
                    AreaNames.nameOf(use3)?.contains(keyword) == true
                } == true) {
                // 在这里处理搜索到的实体信息 / Process the found entity information
                newFiltered.add(response)
            }
        }
        ServiceLocator.logBusinessLdap("mine-device: fuzzy all device, search:$keyword, match-size:${newFiltered.size}")
        // An empty result is still published, so the page can show "no matches".
        viewModel.records.postValue(newFiltered)
    }
}
