/*
 * Computes a list diff off the main thread and hands the result to the main thread to be applied.
 */
package app.differ

import androidx.recyclerview.widget.DiffUtil
import com.applovin.impl.mediation.d0_2

class DiffCalculationTask<T>(
    val differ: AsyncListDiffer<T>,
    val oldList: List<T?>,
    val newList: List<T?>,
    val generation: Int,
    val commitCallback: d0_2
) : Runnable {
    /**
     * The generation and commit callback pass through unchanged so the dispatch step can discard
     * stale results.
     */
    override fun run() {
        val result = DiffUtil.calculateDiff(
            ListDiffCallback(
                oldList,
                newList,
                differ
            )
        )
        (differ.mainThreadExecutor)
            .execute(DiffResultDispatch(differ, generation, newList, result, commitCallback))
    }
}
