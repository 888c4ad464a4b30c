/*
 * Holds the state of a timer-task editor: wheel labels, repeat options, chosen devices, repeat
 * scope and a loading state. task decides the mode: applyTask copies an existing task into the
 * LiveData fields, and saveTask creates a new task when task is null or changes it otherwise. The
 * companion extensions turn the chosen devices, repeat values and wheel positions into strings:
 * comma-joined ids and values, and an hour:minute label.
 */
package app.dispatch3

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel2
import app.bootstrap.ApiServiceFactory
import app.coroutine.getStringFromRes
import app.devicelist.ControlSupplier
import app.dispatch.ItemStyle
import app.log.ServiceLocator
import app.sync.preview.DefaultValueSupplier
import com.ld.common.R
import com.ld.common.bean.DeviceInfo
import com.ld.device.timer.bean.RepeatBean
import com.ld.device.timer.bean.TimerTaskBean
import me.kang.engine.http.UiStateModel
import androidx.lifecycle.viewModelScope
import com.ld.device.timer.changeTaskCoroutine
import com.ld.device.timer.createTaskCoroutine
import kotlinx.coroutines.launch

/**
 * 定时任务 VM
 */
class TimerTaskViewModel : BaseViewModel2() {

    /**
     * Null means a new task; saveTask checks it inside the launched coroutine, so it must be set
     * before saving.
     */
    var task: TimerTaskBean? = null

    val hours by lazy(ItemStyle(4))

    /** 分钟刻度：00 到 55，每 5 分钟一档 */
    @Suppress("UNCHECKED_CAST")
    val minutes: List<String> by lazy(ControlSupplier(3) as () -> List<String>)

    /**
     * applyTask only sets isCheck to true on the first option matching each repeat value, and it
     * never clears flags set earlier.
     */
    @Suppress("UNCHECKED_CAST")
    val repeatOptions: List<RepeatBean> by lazy(DefaultValueSupplier(4) as () -> List<RepeatBean>)
    val devices = MutableLiveData<List<DeviceInfo>>()
    /**
     * Starts with a single entry of value 0, so planOf yields "0" until applyTask replaces the
     * list.
     */
    val repeatScope = MutableLiveData(listOf(RepeatBean(0, getStringFromRes(R.string.timer_once))))

    val uiState = MutableLiveData<UiStateModel>()

    val extraOptions by lazy(ApiServiceFactory(5))

    /**
     * 保存任务：新建时 createTask，编辑已有任务时 changeTask；hour 与 minute 为滚轮下标
     */
    fun saveTask(hour: Int, minute: Int) {
        uiState.value = UiStateModel.LOADING
        viewModelScope.launch {
            if (task == null) createTaskCoroutine(hour, minute) else changeTaskCoroutine(hour, minute)
        }
    }

    /**
     * 应用定时任务的业务逻辑
     */
    fun applyTask() {
        task?.let { item ->
            devices.value = item.devicesList.mapNotNull {
                it.toIntOrNull()
            }.map {
                DeviceInfo(item.deviceName.orEmpty(), it)
            }

            repeatScope.value = item.repeatScopeList

            item.repeatScopeList.forEach { repeatBean ->
                @Suppress("UNCHECKED_CAST")
                repeatOptions.firstOrNull { it.value == repeatBean.value }?.isCheck = true
            }
        }
    }

    companion object {
        /**
         * 获取选中设备id以逗号分隔
         */
        @JvmStatic
        fun TimerTaskViewModel.deviceIdsOf(): String {
            val arr = devices.value
            return if (arr?.isNotEmpty() == true) {
                val sb = StringBuilder()
                for (i in 0 until arr.size - 1) {
                    sb.append(arr[i].deviceId)
                    sb.append(",")
                }
                sb.append(arr.last().deviceId).toString()
            } else {
                ""
            }
        }

        @JvmStatic
        fun TimerTaskViewModel.planOf(): String {
            val values = repeatScope.value
            return if (values?.isNotEmpty() == true) {
                val sb = StringBuilder()
                for (i in 0 until values.size - 1) {
                    sb.append(values[i].value)
                    sb.append(",")
                }
                sb.append(values.last().value).toString()
            } else {
                ""
            }
        }

        @JvmStatic
        fun TimerTaskViewModel.runTimeOf(hour: Int, minute: Int): String {
            return try {
                val hours = (this.hours as List<*>)[hour]
                val minutes = (this.minutes as List<*>)[minute]
                "$hours:$minutes"
            } catch (e: Exception) {
                ServiceLocator.logWithTag(msg = "has err: ${e.message}")
                e.printStackTrace()
                "00:00"
            }
        }
    }
}
