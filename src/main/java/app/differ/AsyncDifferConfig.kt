/*
 * Bundles the executor for diff calculation with the item callback that compares entries, and
 * keeps a shared executor slot guarded by a lock object.
 */
package app.differ

import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class AsyncDifferConfig<T>(
    val backgroundThreadExecutor: Executor,
    val diffCallback: DiffUtil.ItemCallback<T?>
) {
    class DefaultExecutorHolder<T> {
        companion object {
            @JvmField
            var executorService: ExecutorService? = null
            @JvmField
            val lock = Any()
        }
    }

}
