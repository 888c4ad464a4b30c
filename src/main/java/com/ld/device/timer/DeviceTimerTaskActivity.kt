/*
 * Lists the user's timer tasks and lets them create, select and delete tasks. TimerViewModel's
 * LiveData (tasks, allChecked, uiState, taskEnableResult) feeds the adapter and buttons. Clicks
 * write back to each row's isCheck flag and to allChecked, which drives the delete button's
 * enabled state. Tasks load once the view is ready and again on every "key_create_task" post.
 * Deletion calls ScheduleApi in the view model's scope and reloads the list when the server
 * answers true.
 */
package com.ld.device.timer

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity2
import app.callback.ActionDispatcherII
import app.click2.ClickDebounceUtils.disableBriefly
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.device.timer.adapter.TimerTaskAdapter
import com.ld.device.timer.bean.TimerTaskBean
import com.ld.device.timer.databinding.ActivityDeviceTimerBinding
import com.ld.obdeza.delegate.UiActionDispatcher
import com.ld.smile.login.bridge.ChildClickListener
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.launch
import login.LoginManager2
import me.kang.engine.http.UiStateModel
import app.coroutine.getStringFromRes
import app.coroutine.hideView
import app.coroutine.setOnClickListeners

@Route(path = "/module_schedule/timer_task")
class DeviceTimerTaskActivity : BaseActivity2<ActivityDeviceTimerBinding, TimerViewModel>(ActivityDeviceTimerBinding::inflate),
    View.OnClickListener {

    /**
     * One adapter serves the list and every click handler; its rows are TimerTaskBean items whose
     * isCheck flag is the selection state.
     */
    val adapter: TimerTaskAdapter by lazy {
        TimerTaskAdapter()
    }

    /** Loading popup shown while uiState is LOADING (see UiActionDispatcher kind 1). */
    val dialog by lazy { XPopup.Builder(this).asLoading() }

    private val viewModelLazy = lazy { ViewModelProvider(this)[TimerViewModel::class.java] }

    override fun getImmersionTitleBar(): View {
        return binding.clTimerTitle
    }

    override fun initView() {
        super.initView()
        setOnClickListeners(
            this,
            binding.timerBack,
            binding.ivTimerEdit,
            binding.tvCreateTask,
            binding.tvTaskDelete,
            binding.cbTaskAll
        )
        // The edit icon starts hidden, so its toggle in onClick only runs once the icon is shown.
        binding.ivTimerEdit.hideView()
        binding.rvTimerList.apply {
            // The qualified this is needed because inside apply a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@DeviceTimerTaskActivity.adapter
            layoutManager = LinearLayoutManager(this@DeviceTimerTaskActivity, LinearLayoutManager.VERTICAL, false)
        }
        adapter.apply {
            setEmptyView(R.layout.item_empty_common)
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Anything that sets allChecked true, such as a row tap or select-all, enables deletion.
        viewModel.allChecked.observe(this) { btnCheck ->
            binding.tvTaskDelete.isEnabled = btnCheck
        }
        viewModel.uiState.observe(this) {
            UiActionDispatcher(this, 1)(it)
        }
        viewModel.tasks.observe(this) {
            // A null list is ignored and keeps the current rows; an empty one also clears
            // allChecked and disables delete, so no stale selection stays active.
            if(it == null) return@observe
            adapter.setList(it)
            if(it.isEmpty()) {
                viewModel.allChecked.value = false
                binding.tvTaskDelete.isEnabled = false
            }
        }
        viewModel.taskEnableResult.observe(this) {
            // A switched task takes its new status, or a failure toast shows.
            ActionDispatcherII(this, 3)(it)
            // Redraws every row after the result is handled.
            adapter.notifyDataSetChanged()
        }
        // Any post on this key, whatever its payload, reloads the list.
        LiveEventBus.get<Any>("key_create_task").observe(this, Observer {
            viewModel.loadTasks()
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(v: View) {
        disableBriefly(v)
        when(v) {
            binding.timerBack -> finish()
            binding.ivTimerEdit -> {
                // A null allChecked counts as true, so the first toggle sets it false.
                val allChecked = viewModel.allChecked.value ?: true
                viewModel.allChecked.value = !allChecked
            }
            binding.tvCreateTask -> {
                val context = v.context
                val intent = Intent(context, CreateEditTimerTaskActivity::class.java)
                // The key is put with a null value rather than left out.
                intent.putExtra("skip_key_data", null as String?)
                context.startActivity(intent)
            }
            binding.tvTaskDelete -> {
                val resultBean = this.adapter.data

                // Only checked rows are deleted, and rows that are not TimerTaskBean are skipped;
                // with none checked a toast shows and no request is sent.
                val selectTask = resultBean.filterIsInstance<TimerTaskBean>().filter {
                    it.isCheck
                }

                if(selectTask.isEmpty()) {
                    showToastRes(R.string.timer_select_devices_first)
                    return
                }

                val timerViewModel = viewModel
                val selectIds = selectTask.map {
                    it.taskId
                }
                if(selectIds.isNotEmpty()) {
                    // LOADING shows the popup first; the SUCCESS at the end is set whether the
                    // call returned true, false or threw, so the popup always closes.
                    timerViewModel.uiState.value = UiStateModel.LOADING
                    timerViewModel.viewModelScope.launch {
                        try {
                            val api: ScheduleApi = ScheduleApi.api
                            val result = api.deleteTask(selectIds.toTypedArray(), LoginManager2.instance.uid, LoginManager2.instance.token)
                            // Only data true reloads; a null result, false or an exception leaves
                            // the rows and their checks as they were.
                            if(result?.data == true) {
                                timerViewModel.loadTasks()
                            }
                        }catch (e: Exception) {
                            e.printStackTrace()
                        }
                        timerViewModel.uiState.value = UiStateModel.SUCCESS
                    }
                }

            }
            binding.cbTaskAll -> {
                // Copies the checkbox state into every row and into devices, and updates the label
                // count: with 4 rows, checking gives the label plus " (4)". Unchecking leaves
                // allChecked unchanged.
                val selected = binding.cbTaskAll.isChecked
                this.adapter.data.forEach {
                    (it as TimerTaskBean).isCheck = selected
                }
                viewModel.devices.value = selected
                if(selected) viewModel.allChecked.value = true
                setSelectedCount(if(selected) adapter.data.size else 0)
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun afterViewReady() {
        super.afterViewReady()
        // The first load happens here; later loads come from the event bus and from a successful
        // delete.
        viewModel.loadTasks()
        // A row tap makes that task the only checked one and enables delete: tapping row 2 of 3
        // leaves only row 2 checked.
        adapter.setOnItemClickListener { _, _, i ->
            val item = adapter.data[i] as? TimerTaskBean
            if(item != null) {
                adapter.data.forEach {
                    (it as TimerTaskBean).isCheck = false
                }
                item.isCheck = true
                adapter.notifyDataSetChanged()
                viewModel.allChecked.value = true
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.data[position] as? TimerTaskBean
            // A row checkbox updates only that task's flag; allChecked and the select-all count
            // are left as they are.
            if(item != null && view is CheckBox) {
                disableBriefly(view)
                item.isCheck = view.isChecked
            } else {
                // The row's on/off container stops or starts the task.
                ChildClickListener(this, 2).onItemChildClick(adapter, view, position)
            }
        }
    }

    // Shows the select-all label, followed by the number of checked tasks when there are any
    @SuppressLint("SetTextI18n")
    fun setSelectedCount(count: Int) {
        // Count 0 (DEFAULT_INDEX) shows the bare label; count 3 appends " (3)".
        binding.cbTaskAll.text = if(count == DEFAULT_INDEX) getStringFromRes(R.string.select_all)
        else getStringFromRes(R.string.select_all) + " ($count)"
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
