/*
 * Signals true to the observer when every WorkInfo in the list has finished, including an empty
 * list; otherwise it signals nothing.
 */
package upload

import androidx.work.WorkInfo
import app.dispatch.ObserverDispatch

class CompletionChecker(val observer: ObserverDispatch): (MutableList<WorkInfo>) -> Unit {

    override fun invoke(list: MutableList<WorkInfo>) {
        //筛选已结束的任务
        val statusData = list.filter { it.state.isFinished }
        //校验所有任务是否均已结束
        val all = statusData.size == list.size

        if (all) {
            observer.onChanged(true)
        }
    }
}
