/*
 * Holds the timer screen's LiveData and launches the schedule API calls on viewModelScope. Each
 * action first sets uiState to LOADING. The coroutine it launches, here or in the top-level
 * helpers, later sets SUCCESS or FAILED. The tasks field receives the reloaded list, and
 * taskEnableResult receives pause and enable outcomes.
 */
package com.ld.device.timer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel2
import com.ld.device.timer.bean.TaskEnableBean
import com.ld.device.timer.bean.TimerTaskBean
import kotlinx.coroutines.launch
import login.LoginManager2
import me.kang.engine.http.UiStateModel

class TimerViewModel : BaseViewModel2() {

    val tasks by lazy { MutableLiveData<List<TimerTaskBean>?>() }
    val taskEnableResult by lazy { MutableLiveData<TaskEnableBean>() }
    val devices by lazy { MutableLiveData<Boolean>() }
    val uiState = MutableLiveData<UiStateModel>()
    /**
     * Starts as true. deleteTasksCoroutine inverts it after each successful delete.
     */
    val allChecked = MutableLiveData(true)

    fun loadTasks() {
        uiState.value = UiStateModel.LOADING
        viewModelScope.launch {
            // A failed query or null data publishes null rather than keeping the old list. Every
            // mapped item starts with both trailing flags set to false.
            tasks.value = try {
                ScheduleApi.api.queryTaskList(LoginManager2.instance.uid)?.data
                    ?.map {
                        TimerTaskBean(
                            it.id,
                            it.name,
                            it.runTime,
                            it.obtainSafeDeviceList(),
                            it.obtainSafeScope(),
                            it.status,
                            false,
                            false
                        )
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // This is set even when the query failed, so observers must check tasks for null.
            uiState.value = UiStateModel.SUCCESS
        }
    }

    /** Pauses [task]; the outcome arrives in taskEnableResult. */
    fun disableTask(task: TimerTaskBean) {
        uiState.value = UiStateModel.LOADING
        viewModelScope.launch { pauseTaskCoroutine(this@TimerViewModel, task) }
    }

    /** Turns [task] back on; the outcome arrives in taskEnableResult. */
    fun enableTask(task: TimerTaskBean) {
        uiState.value = UiStateModel.LOADING
        viewModelScope.launch { disableTaskCoroutine(this@TimerViewModel, task) }
    }
}
