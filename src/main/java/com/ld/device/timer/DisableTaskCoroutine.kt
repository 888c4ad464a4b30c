/*
 * Re-enables a task by sending its devices, plan, time and id to createTask. The result is posted
 * as a TaskEnableBean whose second argument is false.
 */
package com.ld.device.timer

import com.ld.device.timer.bean.TaskEnableBean
import com.ld.device.timer.bean.TimerTaskBean
import me.kang.engine.http.UiStateModel

suspend fun disableTaskCoroutine(viewModel: TimerViewModel, task: TimerTaskBean) {
    with(viewModel) {
        // An exception or null data makes the third argument false. uiState becomes SUCCESS in
        // every case, so a failure shows only in taskEnableResult.
        taskEnableResult.value = try {
            TaskEnableBean(
                task,
                false,
                ScheduleApi.api.createTask(
                    task.devices,
                    task.plan,
                    task.uiTime,
                    task.taskId.toString()
                ).data ?: false
            )
        } catch (e: Exception) {
            e.printStackTrace()
            TaskEnableBean(task, false, false)
        }
        uiState.value = UiStateModel.SUCCESS
    }
}
