/*
 * Fetches one page of the user's devices from the device API and converts each record to a
 * RecordsBean. The tab type picks the proxy-binding filter, and the current login supplies uid and
 * token. Every outcome, including thrown exceptions, is returned as a Result rather than thrown.
 */
package device

import app.device4.toRecordsBean
import app.log.ServiceLocator
import com.ld.base.arch.base.android.BaseModel
import com.ld.common.bean.PhoneRsp.RecordsBean
import login.LoginManager2

class DeviceListRepository : BaseModel() {

    suspend fun queryDeviceList(
        tabType: Int,
        pageNum: Int,
        pageSize: Int,
        orderBy: String?
    ): Result<List<RecordsBean>> {
        return try {
            val api = ServiceLocator.getApiProvider().obtainDeviceApi()
            
            // Tab 1 maps to filter 2 and tab 2 maps to filter 1; any other tab passes null.
            val isBindProxy = when (tabType) {
                1 -> 2
                2 -> 1
                else -> null
            }

            // Page number and size are sent as strings, while groupId -1 and null proxyIds and
            // search are fixed for every call.
            val resultWrapper = api.queryAllDevice(
                uid = LoginManager2.getInstance().getUid(),
                token = LoginManager2.getInstance().getToken(),
                groupId = -1,
                size = pageSize.toString(),
                current = pageNum.toString(),
                isBindProxy = isBindProxy,
                proxyIds = null,
                search = null,
                orderBy = orderBy
            )

            // A non-zero code or null data yields a failure, so callers
            // can tell it from an empty list.
            if (resultWrapper.data != null && resultWrapper.code == 0) {
                // A null entry in records throws NullPointerException, which the catch below turns
                // into a failure.
                val records = resultWrapper.data?.records.orEmpty()?.map { it!!.toRecordsBean() } ?: emptyList()
                ServiceLocator.logWithTag(null, "获取设备列表成功: tabType=$tabType, isBindProxy=$isBindProxy, size=${records.size}")
                Result.success(records)
            } else {
                ServiceLocator.logWithTag(null, "获取设备列表失败: ${resultWrapper.msg}")
                Result.failure(Exception(resultWrapper.msg))
            }
        } catch (e: Exception) {
            ServiceLocator.logWithTag(null, "获取设备列表异常: ${e.message}")
            Result.failure(e)
        }
    }
}
