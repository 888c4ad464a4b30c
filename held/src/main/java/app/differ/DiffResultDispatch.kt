/*
 * Applies a finished diff on the main thread: swaps the adapter's data, notifies the adapter of
 * the changes, then informs listeners.
 */
package app.differ

import androidx.recyclerview.widget.DiffUtil
import com.applovin.impl.mediation.d0_2

class DiffResultDispatch<T>(
    val differ: AsyncListDiffer<T>,
    val generation: Int,
    val newList: List<T?>,
    val diffResult: DiffUtil.DiffResult,
    val commitCallback: d0_2
) : Runnable {
    override fun run() {
        // Only apply the result if no newer list was submitted meanwhile
        if (differ.maxScheduledGeneration == generation) {
            // Captured before the swap so listeners can be given the list that was replaced.
            val previousList = differ.adapter.data
            differ.adapter.data = newList
            diffResult.dispatchUpdatesTo(differ.updateCallback)
            differ.dispatchListChange(previousList, commitCallback)
        }
    }
}
