package app.devicelist

import app.util.BusinessKit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

// Joins one chunk of device ids and queries it asynchronously
internal class JoinAsyncFunction(
    private val scope: CoroutineScope,
    private val viewModel: MultiOperationViewModel,
    private val chunkIndex: Int
) : Function1<Any?, Deferred<String>> {

    /**
     * The argument must be a List, otherwise the cast throws ClassCastException.
     */
    override fun invoke(p: Any?): Deferred<String> {
        val joined = BusinessKit.joinDeviceIds(p as List<*>)
        // The chunk index is passed along so each result can be matched to its chunk.
        return scope.async(
            block = QueryInstanceTask(
                viewModel, joined, chunkIndex
            )
        )
    }
}
