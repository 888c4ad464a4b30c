/*
 * Screen where the user picks one diamond exchange order and one or more devices, then spends
 * diamond balance on them. WelfareViewModel LiveData holds the state (diamondBalance,
 * rechargeOrder, deviceList, selectMode, rechargeOrders), and its observers redraw the views.
 * Changes to the balance, the order or the device list all re-run updateConfirmButton, which
 * weighs the balance against the unit price times the device count. Devices chosen on another
 * screen come back as a SelectDeviceLive event and are posted into deviceList. Confirm launches
 * the exchange behind a loading popup, a true selectMode swaps to the result group, and "exchange
 * again" swaps back.
 */
package com.ld.welfare.exchange

import android.content.Intent
import android.content.Context
import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity2
import app.callback.SpacingItemDecoration
import app.click2.ClickDebounceUtils
import app.config2.diamondBalanceCoroutine
import app.config2.exchangeDiamondCoroutine
import app.config2.loadRewardPoolCoroutine
import app.config2.welfareCallCoroutine
import app.config2.UiStateCallback
import app.config2.WelfareViewModel
import app.coroutine.disableView
import app.coroutine.enableView
import app.coroutine.hideView
import app.coroutine.invisibleView
import app.coroutine.launchCatching
import app.coroutine.setOnClickListeners
import app.coroutine.showView
import app.reward2.RewardPageViewTracker
import app.util.BusinessKit
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.DeviceInfo
import com.ld.common.bean.SelectDeviceLive
import com.ld.welfare.adapter.ExchangeOrderAdapter
import com.ld.welfare.bean.RechargeOrderBean
import com.ld.welfare.databinding.WelExchangeActivityBinding
import com.ld.welfare.record.ExchangeRecordActivity
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.AutoSizeUtils
import java.math.BigDecimal

@Route(path = "/module_welfare/exchange")
class ExchangeSelectActivity :
    BaseActivity2<WelExchangeActivityBinding, WelfareViewModel>(WelExchangeActivityBinding::inflate),
    View.OnClickListener {

    companion object {
        /**
         * Fallback for a missing device count or an unparsable price; it yields 0, so the total is
         * 0 and there are no devices to enable for.
         */
        const val DEFAULT_INT = 0

        /** Opens this page with the usable diamond balance; a negative value makes it fetch one. */
        @JvmStatic
        fun start(context: Context, balance: Long) {
            // This key is read back in initParams with a default of -1, so a launch without it
            // also triggers a balance fetch.
            context.startActivity(Intent(context, ExchangeSelectActivity::class.java).putExtra("skip_key_data", balance))
        }
    }

    val orderAdapter by lazy { ExchangeOrderAdapter() }

    /**
     * One popup serves both the initial reward pool load and the exchange; callers show it only
     * when it is not already showing.
     */
    val loadingPopup by lazy { XPopup.Builder(this@ExchangeSelectActivity).asLoading() }

    @SuppressLint("SetTextI18n")
    fun updateBalance() {
        // toPlainString keeps large values out of scientific notation, so 1000 shows as "1000" and
        // not "1E+3". The leading space is part of the label.
        val newText = " ${viewModel.getDiamondBalanceUnwrapObservableValue().toPlainString()}"
        binding.tvCurrentDiamondBalance.text = newText
    }

    override fun getImmersionTitleBar(): View = binding.welExchangeBar

    override fun initParams() {
        super.initParams()

        val extra = intent.getLongExtra("skip_key_data", -1)
        viewModel.diamondBalance.value = BigDecimal.valueOf(extra)

        // A negative value, such as the -1 default, means no balance was passed. The result of
        // welfareCallCoroutine is handed as it to diamondBalanceCoroutine.
        if (viewModel.getDiamondBalanceUnwrapObservableValue() < BigDecimal.ZERO) {
            launchCatching(viewModel.viewModelScope, { viewModel.welfareCallCoroutine() }, { viewModel.diamondBalanceCoroutine(it) })
        }
    }

    override fun initView() {
        super.initView()

        // All six views share onClick, which tells them apart by identity.
        setOnClickListeners(
            this@ExchangeSelectActivity,
            binding.ivWelExchangeBack,
            binding.ivExchangeRecord,
            binding.exchangeDeviceContainer,
            binding.tvExchangeSelectConfirm,
            binding.tvExchangeAgain,
            binding.tvExchangeGoHome
        )

        // Draws the balance from initParams and whatever device list the ViewModel already holds.
        updateBalance()
        updateDeviceInfo()

        binding.exchangeOrderList.apply {
            // Two-column grid with 10dp spacing on both axes.
            layoutManager = GridLayoutManager(context, 2)
            adapter = orderAdapter
            addItemDecoration(
                SpacingItemDecoration(
                    AutoSizeUtils.dp2px(context, 10f),
                    AutoSizeUtils.dp2px(context, 10f)
                )
            )
        }

        orderAdapter.run {
            // A tap marks that order alone as chosen.
            setOnItemClickListener { adapter, _, position ->
                val order = adapter.getItem(position) as RechargeOrderBean
                // The identity check (===) selects only the tapped instance, even if another item
                // compares equal.
                data.forEach { (it as RechargeOrderBean).isSelect = it === order }
                notifyDataSetChanged()
                // Setting this fires the rechargeOrder observer, which recomputes the confirm
                // button.
                viewModel.rechargeOrder.value = order
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViewObservable() {
        super.initViewObservable()
        // Affordability depends on the balance, so each balance change re-checks the button.
        viewModel.diamondBalance.observe(this@ExchangeSelectActivity) { result ->
            updateBalance()
            updateConfirmButton()
        }

        viewModel.selectMode.observe(this@ExchangeSelectActivity) { result ->
            if (result == true) {
                binding.groupExchange.hideView()
                binding.groupExchangeResult.showView()
            } else {
                binding.groupExchangeResult.hideView()
                binding.groupExchange.showView()
            }
        }

        viewModel.exchangeMessage.observe(this@ExchangeSelectActivity) { UiStateCallback(this@ExchangeSelectActivity, 0).invoke(it) }

        viewModel.rechargeOrder.observe(this@ExchangeSelectActivity) { order ->
            updateConfirmButton()
            // The device picker is enabled here, once any order has been chosen.
            binding.exchangeDeviceContainer.isEnabled = true
        }

        viewModel.rechargeOrders.observe(this@ExchangeSelectActivity) { list ->
            if (loadingPopup.isShow) {
                loadingPopup.dismiss()
            }
            orderAdapter.setList(list)
        }

        viewModel.deviceList.observe(this@ExchangeSelectActivity) {
            updateDeviceInfo()
            updateConfirmButton()
        }

        LiveEventBus.get(SelectDeviceLive::class.java)
            .observe(this@ExchangeSelectActivity) { result ->
                if (result == null) {
                    return@observe
                }

                // postValue delivers on the main thread, where the deviceList observer redraws the
                // device row and the button.
                viewModel.deviceList.postValue(result.list)
            }
    }

    override fun onClick(v: View) {
        // Briefly disables the tapped view to swallow repeated taps.
        ClickDebounceUtils.disableBriefly(v)

        if (v == binding.ivExchangeRecord) {
            ActivityUtils.startActivity(ExchangeRecordActivity::class.java)
            return
        }

        when (v) {
            binding.ivWelExchangeBack, binding.tvExchangeGoHome -> {
                finish()
            }

            binding.exchangeDeviceContainer -> {
                LauncherArouterHelper.launcherNormalSelectDevice(false, true)
            }

            binding.tvExchangeSelectConfirm -> {
                val order = viewModel.rechargeOrder.value
                val deviceList = viewModel.deviceList.value

                // Devices are checked before the order. A null list shows a toast, while a null
                // order returns silently. An empty list passes here, but the button is only
                // enabled for a size above 0.
                if (deviceList == null) {
                    showToastRes(R.string.toast_choose_device2)
                    return
                }

                if (order == null) {
                    return
                }

                val orderId = order.orderId.toString()
                // For example, devices 11 and 12 give "11,12".
                val deviceIds = deviceList.joinToString(",") { it.deviceId.toString() }

                viewModel.viewModelScope.launch { viewModel.exchangeDiamondCoroutine(orderId, deviceIds) }

                if (!loadingPopup.isShow) {
                    loadingPopup.show()
                }
            }

            binding.tvExchangeAgain -> {
                viewModel.setSelectMode(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        RewardPageViewTracker.endPage("duration_exchange")
    }

    override fun afterViewReady() {
        super.afterViewReady()

        // Shown before the reward pool load starts. The rechargeOrders observer dismisses it.
        if (!loadingPopup.isShow) {
            loadingPopup.show()
        }
        viewModel.viewModelScope.launch { viewModel.loadRewardPoolCoroutine() }
    }

    fun updateConfirmButton() {
        val helper = binding.tvExchangeSelectConfirm.helper
        val selectCount = viewModel.deviceList.value?.size ?: DEFAULT_INT
        val recharge = viewModel.rechargeOrder.value?.diamonds

        if (selectCount > 0 && recharge != null) {
            // For example, 2 devices at diamonds "50" show 100; a non-numeric diamonds string
            // shows 0. The label keeps its old text when no device or no order is set.
            val consume = selectCount * (recharge.toIntOrNull() ?: DEFAULT_INT)
            binding.tvOrderPrice.text = consume.toString()
        }

        // Enabled only when the balance covers the unit price for every selected device
        recharge?.let { it.toBigDecimalOrNull() ?: BigDecimal.ZERO }?.also { cost ->
            val multiplier = viewModel.deviceList.value?.size ?: DEFAULT_INT
            // For example, diamonds "50" with 3 devices costs 150. A balance of 150 enables the
            // button and 149 does not. A diamonds string that is not a number counts as a cost of
            // 0.
            val totalCost = cost * BigDecimal.valueOf(multiplier.toLong())

            if (viewModel.getDiamondBalanceUnwrapObservableValue() >= totalCost && multiplier > 0) {
                binding.tvExchangeSelectConfirm.enableView()
                helper.setTextColorNormal(ColorUtils.getColor(R.color.black))
                helper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_FFCC00))
                return
            }
        }

        // Reached when no order is set, no device is selected, or the balance is short.
        binding.tvExchangeSelectConfirm.disableView()
        helper.setTextColorNormal(ColorUtils.getColor(R.color.black50))
        helper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_FFCC00_50))
    }

    @SuppressLint("SetTextI18n")
    fun updateDeviceInfo() {
        // A null or empty list skips to the placeholder state at the end.
        viewModel.deviceList.value?.takeIf { it.isNotEmpty() }?.also {
            val first = it.first()
            val size = it.size

            // A single device shows its alias, ID, remaining time and icon.
            if (it.size == 1) {
                binding.exchangeDeviceName.text = first.deviceAlias
                binding.exchangeDeviceId.text = "ID " + first.deviceId
                binding.exchangeDeviceTime.text = first.deviceRemainingTime

                val icon = first.deviceIcon
                val type = first.deviceType

                BusinessKit.showDeviceIcon(binding.exchangeDeviceIcon, icon, type)
                binding.tvSingleOrMultiple.hideView()
                binding.welDeviceInfoContainer.showView()
                return
            }

            val name = first.deviceAlias
            binding.welDeviceInfoContainer.hideView()
            binding.tvSingleOrMultiple.showView()

            // Several devices collapse to one line built from the first alias and the count.
            val newText = getString(R.string.trans_show_device_info, name, size)
            binding.tvSingleOrMultiple.text = newText
            return
        }

        // invisible rather than hidden, so the container keeps its space while the label is
        // blanked.
        binding.welDeviceInfoContainer.invisibleView()
        binding.tvSingleOrMultiple.showView()
        binding.tvSingleOrMultiple.text = ""
    }
}
