/*
 * Pauses a task through pauseTask, using the current login uid and token. The result is posted as
 * a TaskEnableBean whose second argument is true.
 */
package com.ld.device.timer

import com.ld.device.timer.bean.TaskEnableBean
import com.ld.device.timer.bean.TimerTaskBean
import login.LoginManager2
import me.kang.engine.http.UiStateModel

suspend fun pauseTaskCoroutine(viewModel: TimerViewModel, task: TimerTaskBean) {
    with(viewModel) {
        taskEnableResult.value = try {
            TaskEnableBean(
                task,
                true,
                ScheduleApi.api.pauseTask(
                    task.taskId.toString(),
                    LoginManager2.instance.uid,
                    LoginManager2.instance.token
                )?.data ?: false
            )
        } catch (e: Exception) {
            // The exception is not printed here. The third argument becomes false, and uiState
            // below still becomes SUCCESS.
            TaskEnableBean(task, true, false)
        }
        uiState.value = UiStateModel.SUCCESS
    }
}
