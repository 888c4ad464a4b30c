/*
 * Wraps device-record chunks into deferred instance queries, so a caller can map many chunks to
 * concurrent requests.
 */
package app.devicelist

import app.util.BusinessKit
import com.ld.common.bean.PhoneRsp
import com.ld.network.entity.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

// Joins one chunk of device ids and queries it asynchronously
internal class JoinAsyncFunction(
    private val scope: CoroutineScope,
    private val viewModel: MultiOperationViewModel,
    private val chunkIndex: Int
) : (List<PhoneRsp.RecordsBean>) -> Deferred<Pair<String, ApiResponse<*>>?> {

    override fun invoke(p: List<PhoneRsp.RecordsBean>): Deferred<Pair<String, ApiResponse<*>>?> {
        val joined = BusinessKit.joinDeviceIds(p)
        // The query starts in the given scope at once and is not awaited here; the caller collects
        // each result.
        return scope.async {
            SetRootStatusTask.QueryInstanceTask(viewModel, joined, chunkIndex)()
        }
    }
}
