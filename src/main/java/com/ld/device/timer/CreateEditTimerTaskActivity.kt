/*
 * A screen for creating or editing a timer task, shown as two cyclic hour and minute wheels plus
 * device and repeat-day rows. An existing task can arrive as JSON in the intent; it is parsed into
 * the view model, and initView then reads viewModel.task for the title and the starting time. The
 * view model's devices and repeatScope LiveData drive the two labels, device picks come back
 * through an event bus, and repeat days come from a popup. Confirming needs at least one device
 * and passes the wheel positions to saveTask, while uiState shows a loading popup and closes the
 * screen on success.
 */
package com.ld.device.timer

import android.view.View
import app.base.BaseActivity2
import app.click2.ClickDebounceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.SelectDeviceLive
import com.ld.device.timer.bean.TimerTaskBean
import com.ld.device.timer.databinding.ActivityCreateTimerTaskBinding
import com.ld.device.timer.pop.PopRepeat
import com.lxj.xpopup.XPopup
import ext.getStringFromRes
import app.config2.ResultHandler
import ext.setOnClickListeners
import me.kang.engine.http.UiStateModel
import app.dispatch3.TimerTaskViewModel
import app.timer.adapter.StringWheelAdapter
import app.timer.RepeatFormatter

class CreateEditTimerTaskActivity :
    BaseActivity2<ActivityCreateTimerTaskBinding, TimerTaskViewModel>(ActivityCreateTimerTaskBinding::inflate),
    View.OnClickListener {

    /**
     * Both wheels are backed by the view model's hours and minutes lists, so a wheel position is
     * an index into that list.
     */
    private val hourAdapter: StringWheelAdapter by lazy { StringWheelAdapter(viewModel.hours) }
    private val minuteAdapter by lazy { StringWheelAdapter(viewModel.minutes) }
    val loadingPopup by lazy { XPopup.Builder(this).asLoading() }

    override fun getImmersionTitleBar(): View = binding.clCreateTitle

    override fun initParams() {
        super.initParams()
        // A missing or empty extra leaves task null, which puts the screen in create mode. A JSON
        // parse failure is caught and only logged, leaving task unset.
        intent.getStringExtra("skip_key_data")?.let {
            try {
                if (it.isNotEmpty()) {
                    viewModel.task = GsonUtils.fromJson(it, TimerTaskBean::class.java)
                    viewModel.applyTask()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.tvCreateEditTitle.text =
            (if (viewModel.task != null) R.string.timer_task_modify else R.string.timer_create_task).getStringFromRes()

        setOnClickListeners(
            this,
            binding.ivCreateCancel,
            binding.ivCreateOk,
            binding.rlTaskSelectContainer,
            binding.rlTaskRepeatContainer
        )

        // A cyclic wheel wraps from its last entry back to its first, so scrolling never stops at
        // either end.
        binding.taskHourWheel.run {
            setCyclic(true)
            setLineSpacingMultiplier(2.8f)
            setItemsVisibleCount(5)
            adapter = hourAdapter
        }
        binding.taskMinWheel.run {
            setCyclic(true)
            setLineSpacingMultiplier(2.8f)
            setItemsVisibleCount(5)
            adapter = minuteAdapter
        }
        // The starting time is the current clock as HH:mm, or the edited task's uiTime. For
        // example, "09:05" splits into "09" and "05", and each part is looked up in hours and
        // minutes. A null uiTime or a string with no colon throws, the error is swallowed, and the
        // wheels keep their default position.
        try {
            var timeStr: String? = TimeUtils.millis2String(System.currentTimeMillis(), "HH:mm")
            if (viewModel.task != null) {
                timeStr = viewModel.task!!.uiTime
            }
            val time = timeStr!!.split(":".toRegex())
            binding.taskHourWheel.setCurrentItem(viewModel.hours.indexOf(time[0]))
            binding.taskMinWheel.setCurrentItem(viewModel.minutes.indexOf(time[1]))

        } catch (e: Throwable) {
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.apply {
            devices.observe(this@CreateEditTimerTaskActivity) { deviceSelectBeans ->
                run {
                    // When several devices are chosen, the label shows the first alias followed by
                    // the total count. For example, three devices whose first alias is "A" show
                    // "A+3".
                    binding.tvTaskDeviceName.text = when (deviceSelectBeans.size) {
                        0 -> (R.string.timer_task_select).getStringFromRes()
                        1 -> deviceSelectBeans[0].deviceAlias
                        else -> deviceSelectBeans[0].deviceAlias + "+${deviceSelectBeans.size}"
                    }
                }
            }
            repeatScope.observe(this@CreateEditTimerTaskActivity) { scopeBeans ->
                run {
                    binding.tvTaskRepeatName.text = RepeatFormatter.formatRepeatDays(scopeBeans)
                }
            }
            // Every state other than LOADING dismisses the popup. Only SUCCESS also closes the
            // screen, so after a failure the form stays open for another try.
            uiState.observe(this@CreateEditTimerTaskActivity) { uiState ->
                when (uiState) {
                    UiStateModel.LOADING -> loadingPopup.show()
                    else -> {
                        loadingPopup.dismiss()
                        if (uiState == UiStateModel.SUCCESS) finish()
                    }
                }
            }
            // The save's outcome: a failure toast, or the list told to reload and the screen closed
            extraOptions.observe(this@CreateEditTimerTaskActivity) {
                ResultHandler(this@CreateEditTimerTaskActivity, 2)(it)
            }
        }
        LiveEventBus.get(SelectDeviceLive::class.java).observe(this) {
            // An empty selection is ignored, so the previous device list stays.
            if (it.list.isNotEmpty()) viewModel.devices.value = it.list
        }
    }

    override fun onClick(v: View) {
        ClickDebounceUtils.disableBriefly(v)
        when (v) {
            binding.ivCreateCancel -> finish()
            binding.ivCreateOk -> {
                // Saving is refused both when the device list has never been set and when it is
                // empty.
                if (viewModel.devices.value.isNullOrEmpty()) {
                    showToastRes(R.string.timer_select_devices_first)
                } else {
                    // Wheel positions are passed, not the labels; they index into viewModel.hours
                    // and viewModel.minutes.
                    viewModel.saveTask(
                        binding.taskHourWheel.currentItem,
                        binding.taskMinWheel.currentItem
                    )
                }
            }
            binding.rlTaskRepeatContainer -> {
                // Shows the weekday picker once; the popup clears its own flag on dismiss
                PopRepeat.show(v.context, viewModel.repeatOptions) { scope ->
                    viewModel.repeatScope.value = scope
                }
            }
            // The chosen devices come back through the SelectDeviceLive event observed in
            // initViewObservable.
            binding.rlTaskSelectContainer -> LauncherArouterHelper.launcherNormalSelectDevice(
                false
            )
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
