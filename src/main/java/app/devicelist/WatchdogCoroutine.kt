/*
 * After 20 seconds, marks key as pending refresh and sets its load state to Loading, but only if
 * its ticket is still the stored one.
 */
package app.devicelist

import android.util.SparseArray
import app.cache.TicketIssuer
import app.log.ServiceLocator
import com.ld.base.rvadapter.loadmore.LoadMoreStatus as LoadState
import kotlinx.coroutines.delay

class WatchdogCoroutine(
    private val viewModel: DeviceSelectViewModel,
    private val identity: String,
    private val entry: TicketIssuer.Ticket,
    private val key: Int
) {
    suspend fun watch() {
        delay(20_000L)
        // The check uses !==, so a replaced ticket stops the watchdog even when it is equal to the
        // old one.
        val latest = viewModel.ticketIssuer.tickets[identity]
        // only fires while the watched ticket is still the current one
        if (latest !== entry) return
        viewModel.pendingRefresh.put(key, true)
        ServiceLocator.logBusinessWithTag(
            "SelectWithAreaVM",
            "watchdog fired: key=$key, gen=${entry.generation}"
        )
        // A missing array is replaced by a new SparseArray, and writing it back to value publishes
        // the Loading state.
        val states = viewModel.loadStates.value ?: SparseArray()
        states.put(key, LoadState.Loading)
        viewModel.loadStates.value = states
    }
}
