/*
 * Holds the timer-task screen state in LiveData: the task list, the latest pause or resume
 * outcome, a selection flag, a UI loading state and whether multi-select checkboxes show. Loading,
 * deleting, pausing and resuming each set uiState to LOADING, call ScheduleApi inside
 * viewModelScope, then publish their outcome. A successful delete chains into loadTaskList and
 * toggleShowCheck. Exceptions from the API calls are caught and become a null list, a false result
 * or the FAILED state.
 */
package com.ld.device.timer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.device.timer.bean.TaskEnableBean
import com.ld.device.timer.bean.TimerTaskBean
import kotlinx.coroutines.launch
import me.kang.engine.arch.mvvm.ArchViewModel
import me.kang.engine.http.UiStateModel

class DeviceTimerViewModel:ArchViewModel() {
     //当前页面数据源
     private val taskList by lazy { createTaskListLiveData() }
     private fun createTaskListLiveData(): MutableLiveData<List<TimerTaskBean>?> {
         return MutableLiveData<List<TimerTaskBean>?>()
     }

     //任务状态改变
     private val taskEnable by lazy { createTaskEnableLiveData() }
     private fun createTaskEnableLiveData(): MutableLiveData<TaskEnableBean> {
         return MutableLiveData<TaskEnableBean>()
     }

     //是否选择
     private val hasSelect by lazy { createHasSelectLiveData() }
     private fun createHasSelectLiveData(): MutableLiveData<Boolean> {
         return MutableLiveData<Boolean>()
     }

     //UI状态
     private val uiState = MutableLiveData<UiStateModel>()

     //多选功能展示
     private val showCheck = MutableLiveData(true)
     fun getShowCheck():MutableLiveData<Boolean>{
         return showCheck
     }

     fun toggleShowCheck(){
         // A null value counts as true, so toggling from null or from the initial true gives
         // false.
         showCheck.value= !(showCheck.value?:true)
     }

     //标记 是否是删除或者编辑状态
     fun markTimerTasks(data: List<*>,isDelete:Boolean = true):List<TimerTaskBean>{
         // Elements that are not TimerTaskBean are dropped. The kept beans are changed in place
         // and returned, so callers see showCheck set on the same objects they passed in.
         val tasks = data.filterIsInstance<TimerTaskBean>()
         tasks.forEach {
             it.showCheck=isDelete
         }
         return tasks
     }

     fun setHasSelect(hasSelect:Boolean){
        getHasSelect().value=hasSelect
     }

     //删除任务
     fun deleteTasks(list:List<TimerTaskBean>){
         val taskIds = list.map { it.taskId }
         // An empty selection returns before touching uiState, so no loading state is shown and no
         // request is sent.
         if(taskIds.isEmpty()){
             return
         }
         uiState.value= UiStateModel.LOADING
         viewModelScope.launch {
             val result= try {
                 val getTaskForBean = ScheduleApi.obtain().deleteTaskForBean(taskIds.toTypedArray())
                 // A null data field is treated as failure, the same as an exception.
                 getTaskForBean.data?:false
             }catch (e:Exception){
                 e.printStackTrace()
                 false
             }
             if(result){
                 //重新拉取数据
                 loadTaskList()
                 toggleShowCheck()
             }else{
                 uiState.value=UiStateModel.FAILED
             }
         }
     }

     fun getUiState():MutableLiveData<UiStateModel>{
         return uiState
     }

     fun getHasSelect():MutableLiveData<Boolean>{
        return hasSelect
     }

     fun getTaskList():MutableLiveData<List<TimerTaskBean>?>{
         return taskList
     }

     //加载任务列表
     fun loadTaskList(){
         uiState.value= UiStateModel.LOADING
         viewModelScope.launch {
             val data = getTaskList()
             val result = try {
                 //获取远程数据
                 val allTimerTaskBean = ScheduleApi.obtain().getAllTimerTaskBean()
                 allTimerTaskBean.data?.map { remoteTask ->
                     TimerTaskBean(
                             remoteTask.id,
                             remoteTask.name,
                             remoteTask.runTime,
                             remoteTask.obtainSafeDeviceList(),
                             remoteTask.obtainSafeScope(),
                             remoteTask.status,
                             false,
                             false
                     )
                 }
             }catch (e:Exception){
                 e.printStackTrace()
                 null
             }
             // When the call throws or returns null data, the list is set to null, yet uiState
             // still becomes SUCCESS.
             data.value=result
             uiState.value= UiStateModel.SUCCESS
         }
     }

    fun getTaskEnableState():MutableLiveData<TaskEnableBean>{
        return taskEnable
    }

    //关闭任务
    fun pauseTimerTask(taskBean: TimerTaskBean){
        uiState.value= UiStateModel.LOADING
        viewModelScope.launch {
            val data = getTaskEnableState()
            val bean = try {
                val simpleMsg = ScheduleApi.obtain().pauseTimerTask(taskBean.taskId.toString())
                // The second argument is true here and false in resumeTimerTask, which tells
                // observers which action produced the bean. A null data field counts as false.
                TaskEnableBean(taskBean,true,simpleMsg.data?:false)
            }catch (e:Exception){
               TaskEnableBean(taskBean,true,false)
            }
            data.value=bean
            uiState.value= UiStateModel.SUCCESS
        }
    }

    //开启任务
    fun resumeTimerTask(taskBean: TimerTaskBean){
        uiState.value= UiStateModel.LOADING
        viewModelScope.launch {
            val data = getTaskEnableState()
            val bean = try {
                // Unlike pause, resume sends the task's devices, plan and uiTime along with the id
                // as a string.
                val simpleMsg = ScheduleApi.obtain().resumeTimerTask(
                        taskBean.devices,
                        taskBean.plan,
                        taskBean.uiTime,
                        taskBean.taskId.toString()
                )
                TaskEnableBean(taskBean,false,simpleMsg.data?:false)
            }catch (e:Exception){
                e.printStackTrace()
                TaskEnableBean(taskBean,false,false)
            }
            data.value=bean
            // SUCCESS is set even when the bean holds false, so observers must read the bean for
            // the action's outcome.
            uiState.value= UiStateModel.SUCCESS
        }
    }
 }
