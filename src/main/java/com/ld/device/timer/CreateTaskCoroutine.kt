/*
 * Creates a task from the chosen devices, plan and time, using ScheduleApi's default uid and
 * token, posts the Boolean result to extraOptions (false on null data or exception) and always
 * ends with SUCCESS.
 */
package com.ld.device.timer

import me.kang.engine.http.UiStateModel
import app.dispatch3.TimerTaskViewModel
import app.dispatch3.TimerTaskViewModel.Companion.deviceIdsOf
import app.dispatch3.TimerTaskViewModel.Companion.planOf
import app.dispatch3.TimerTaskViewModel.Companion.runTimeOf

suspend fun TimerTaskViewModel.createTaskCoroutine(hour: Int, minute: Int) {
    val value = try {
        val api: ScheduleApi = ScheduleApi.api
        val result = api.createTask(deviceIdsOf(), planOf(), runTimeOf(hour, minute))
        result.data ?: false
    }catch (e: Exception) {
        e.printStackTrace()
        false
    }

    extraOptions.value = value

    uiState.value = UiStateModel.SUCCESS
}
