/*
 * Screen for binding IP proxies in batch. It lists proxies in a RecyclerView with a lazily created
 * adapter and starts the proxy list request during view setup. View model LiveData and a
 * LiveEventBus SelectDeviceLive event are observed with this activity as lifecycle owner. The
 * select-all state lives in closeIcon.isSelected: setSelectAllChecked writes it and
 * toggleSelectAll reads it. The bind button starts disabled, and updateSelectedCount enables it
 * for a count above zero.
 */
package com.ld.obdeza.activity

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import ui.action.ClickDispatcher
import app.base.BaseActivity2
import app.callbacks.ActionDispatcher
import app.callbacks.ObserverDispatcher
import app.callbacks.ResultDispatcher
import app.config2.UiStateCallback
import app.device2.ActionCallback
import app.devicelist.DeviceListViewModel
import app.dispatch.BindClickListener
import app.dispatch.ClickDispatcher6
import app.handlers.ActivityClickListener
import app.sync.preview.DispatchSupplier
import app.caldevel.PreviewLambda
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.bean.SelectDeviceLive
import com.ld.obdeza.adapter.IpProxySelectAdapter
import com.ld.obdeza.view.ViewClickListener
import kotlinx.coroutines.launch
import ui.binding3.LottieContentBinding

@Route(path = "/module_phone/ip_proxy_batch_bind")
class IpProxyBatchBindActivity :
    BaseActivity2<LottieContentBinding, DeviceListViewModel>(
        IpProxyBatchBindBindingInflater
    ) {

    /**
     * NONE skips locking, so the first access must not race with another thread.
     */
    val statusLazy = lazy(LazyThreadSafetyMode.NONE, PreviewLambda(this, 2))
    /**
     * Default lazy is synchronized; the value is created on the first getAdapter call.
     */
    private val adapterLazy = lazy(DispatchSupplier(this, 3))

    override fun getImmersionTitleBar(): View {
        return binding.container
    }

    override fun initView() {
        binding.iconImage.setOnClickListener(ClickDispatcher(this, 7))
        binding.cardTwo.setOnClickListener(ViewClickListener(this, 2))
        binding.footerBar.setOnClickListener(BindClickListener(this, 3))
        binding.cardOne.setOnClickListener(ActivityClickListener(this, 7))

        // Starts disabled so nothing can be bound before updateSelectedCount reports a count above
        // zero.
        setBindEnabled(false)
        binding.itemList.run {
            layoutManager = LinearLayoutManager(this@IpProxyBatchBindActivity)
            adapter = this@IpProxyBatchBindActivity.getAdapter()
        }

        viewModel.run {
            // viewModelScope ties the request to the view model, which cancels it when the view
            // model is cleared, not when this activity is recreated.
            viewModelScope.launch {
                requestProxyList()
            }
        }
    }

    override fun initViewObservable() {
        // Each observer is bound to this activity's lifecycle, so callbacks arrive only while it
        // is at least started and are removed on destroy.
        viewModel.ipList.value.observe(this, FunctionObserver(ActionCallback(this, 3)))

        viewModel.getBindResultLiveData.observe(this, FunctionObserver(UiStateCallback(this, 1)))

        viewModel.flag.observe(this, FunctionObserver(ActionDispatcher(this, 4)))

        viewModel.devicesLazy.value.observe(this, FunctionObserver(ResultDispatcher(this, 4)))

        LiveEventBus.get(SelectDeviceLive::class.java)
            .observe(this, ObserverDispatcher(this, 1) as Observer<SelectDeviceLive>)
    }

    /**
     * Any value other than an IpProxySelectAdapter throws ClassCastException here.
     */
    fun getAdapter() = adapterLazy.value as IpProxySelectAdapter

    fun setSelectAllChecked(checked: Boolean) {
        binding.closeIcon.isSelected = checked
        binding.closeIcon.setImageResource(
            if (checked) R.drawable.radio_cy_sel else R.drawable.radio_cy_nor
        )
    }

    fun updateSelectedCount(count: Int) {
        val base = getString(R.string.select_all)
        // For a count of 0 only the base string is shown; for 3 the text becomes the base string
        // followed by " (3)".
        binding.subtitleText.text = if (count == 0) {
            base
        } else {
            "$base ($count)"
        }
        // Re-derived from the adapter, so selecting every row one by one also marks select-all.
        setSelectAllChecked(getAdapter().isAllSelected())
        // Each call replaces the previous listener on closeIcon.
        binding.closeIcon.setOnClickListener(ClickDispatcher6(this, 4))
        setBindEnabled(count > 0)
    }

    fun toggleSelectAll() {
        // The current selected flag is the stored select-all state, and flipping it picks the
        // branch below.
        val next = !binding.closeIcon.isSelected
        setSelectAllChecked(next)
        if (next) {
            getAdapter().selectAll()
        } else {
            val adapter = getAdapter()
            // Clearing the set directly bypasses the adapter's own methods, so
            // notifyDataSetChanged is needed to redraw rows as unselected.
            adapter.selectedIds.clear()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * A disabled cardOne ignores clicks. Its background and the titleText color switch between hex
     * values, eight digits read as ARGB and six as RGB.
     */
    fun setBindEnabled(enabled: Boolean) {
        binding.cardOne.isEnabled = enabled
        binding.cardOne.helper.setBackgroundColorNormal(
            if (enabled) {
                Color.parseColor("#FFFFB83D")
            } else {
                Color.parseColor("#99E2E5E4")
            }
        )
        binding.titleText.setTextColor(
            if (enabled) {
                Color.parseColor("#FFFFFFFF")
            } else {
                Color.parseColor("#999999")
            }
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
