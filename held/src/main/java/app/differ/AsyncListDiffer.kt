/*
 * Holds the state shared by the diff tasks for a quick adapter: listeners, a generation counter,
 * the update callback and the executors.
 */
package app.differ

import android.os.Handler
import android.os.Looper
import app.dispatch.LazyValueSupplier
import com.applovin.impl.mediation.d0_2
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.diff.DifferImp
import com.ld.base.rvadapter.diff.ListChangeListener
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

class AsyncListDiffer<T>(
    val adapter: BaseQuickAdapter<T, *>,
    val config: AsyncDifferConfig<T>
) : DifferImp<T> {
    val listeners = CopyOnWriteArrayList<ListChangeListener<T>>()
    /**
     * Compared against each task's generation so that only the most recently scheduled diff is
     * applied.
     */
    var maxScheduledGeneration = 0
    val updateCallback = AdapterListUpdateCallback(adapter)
    val mainThreadExecutor: Executor = MainThreadExecutor()
    val backgroundExecutor by lazy(LazyValueSupplier(2))

    /**
     * Runs after the adapter's data has been replaced, so listeners receive the old list and the
     * new adapter.data; the commit callback runs last.
     */
    fun dispatchListChange(previousList: List<T?>?, commitCallback: d0_2) {
        for (listener in listeners) {
            listener.onCurrentListChanged(previousList, adapter.data)
        }
        commitCallback.run()
    }

    class MainThreadExecutor : Executor {
        val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }
}
