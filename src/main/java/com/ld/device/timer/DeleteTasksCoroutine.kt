/*
 * Deletes the given task ids through the schedule API. A null reply, null data or any exception
 * counts as failure and sets uiState to FAILED. On success it reloads the task list and flips
 * allChecked.
 */
package com.ld.device.timer

import login.LoginManager2
import me.kang.engine.http.UiStateModel

suspend fun deleteTasksCoroutine(taskIds: ArrayList<Int>, viewModel: TimerViewModel) {
    val ok = try {
        ScheduleApi.api.deleteTask(
            taskIds.toTypedArray(), LoginManager2.instance.uid, LoginManager2.instance.token
        )?.data ?: false
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
    if (!ok) {
        viewModel.uiState.value = UiStateModel.FAILED
        return
    }
    viewModel.loadTasks()
    // Flip the all-checked flag; an unset value counts as checked
    viewModel.allChecked.value = !(viewModel.allChecked.value ?: true)
}
