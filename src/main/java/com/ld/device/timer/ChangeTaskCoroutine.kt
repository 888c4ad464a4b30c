/*
 * Sends the current task's devices, plan and new run time to the change endpoint, posting the
 * server's Boolean to extraOptions (false on null data or any exception), then sets uiState to
 * SUCCESS either way.
 */
package com.ld.device.timer

import login.LoginManager2
import me.kang.engine.http.UiStateModel
import app.dispatch3.TimerTaskViewModel
import app.dispatch3.TimerTaskViewModel.Companion.deviceIdsOf
import app.dispatch3.TimerTaskViewModel.Companion.planOf
import app.dispatch3.TimerTaskViewModel.Companion.runTimeOf

suspend fun TimerTaskViewModel.changeTaskCoroutine(hour: Int, minute: Int) {
    val value = try {
        val api: ScheduleApi = ScheduleApi.api
        // With no task loaded, id 0 is sent as "0", not null.
        val taskId = task?.taskId?:0
        val result = api.changeTask(taskId.toString(), deviceIdsOf(), planOf(), runTimeOf(hour,minute),LoginManager2.instance.uid,LoginManager2.instance.token)
         result.data ?: false
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    extraOptions.value = value

    uiState.value = UiStateModel.SUCCESS
}
