/*
 * Models one price fetch as empty, loading, succeeded or failed. Each non-empty state carries the
 * id of the request that produced it, and a success stamps its data with the construction time by
 * default.
 */
package device.fetch

import com.ld.common.bean.ObdeZaPriceBean

sealed class FetchState {

    data object Empty : FetchState()

    data class Loading(
        val inFlightRequestId: Long,
        val source: FetchSource
    ) : FetchState()

    data class Success(
        val data: List<ObdeZaPriceBean>,
        val fetchedAt: Long = System.currentTimeMillis(),
        val inFlightRequestId: Long,
    ) : FetchState()

    data class Error(
        val errorMessage: String,
        val inFlightRequestId: Long,
        val source: FetchSource,
    ) : FetchState()
}
