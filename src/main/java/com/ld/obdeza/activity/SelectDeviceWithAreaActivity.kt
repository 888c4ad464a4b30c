package com.ld.obdeza.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.callbacks2.PriceTabListObserver
import app.callbacks2.RetryClickListener
import app.coroutine.hideView
import app.coroutine.showView
import app.devicelist.DeviceSelectViewModel
import app.device4.RenewNavigator
import app.devicestatus.DeviceStatus
import app.dispatch.ChangeDispatcher
import app.dispatch.OrderClickListener
import app.dispatch.SelectClickDispatcher
import app.event.EventCenter
import app.log.ServiceLocator
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.R
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.PhoneRsp
import com.ld.obdeza.bean.ReselectRenewBean
import com.ld.obdeza.databinding.ActSelectWithAreaBinding
import com.ld.obdeza.fragment.SelectDeviceWithAreaFragment
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 续费选择设备页: one tab per main card type, each tab lists the user's devices of the area and
 * Android version picked in it ([SelectDeviceWithAreaFragment]). Extras: "skip_key_string" the
 * devices to preselect (JSON list of [DeviceStatus]), "skip_key_boolean" reselect mode.
 */
@Route(path = "/module_phone/select_with_area")
class SelectDeviceWithAreaActivity :
    ViewBindingActivity<DeviceSelectViewModel, ActSelectWithAreaBinding>(ActSelectWithAreaBinding::inflate) {

    val binding: ActSelectWithAreaBinding get() = mBinding

    @get:JvmName("viewModelValue")
    val viewModel: DeviceSelectViewModel get() = mViewModel

    fun getViewModel(): DeviceSelectViewModel = mViewModel

    /** Shows the error state when the tab list does not arrive in time; cancelled by the tab observer. */
    var loadTimeoutJob: Job? = null

    /** Set once the tab list has been built; reset by a retry so the next result builds it again. */
    val priceTabLoaded = AtomicBoolean(false)

    /** Automatic retries made after a timeout; a user retry starts again from zero. */
    var autoRetryCount = 0

    /** The card types the tabs are built from. */
    private val cardTypesRef = Ref.ObjectRef<List<Int>>()

    /** Opened by a renew screen to change its devices: the choice goes back to that screen. */
    private var reselect = false

    override fun getImmersionTitleBar(): View = mBinding.phoneSelectTopBar

    override fun initData() {
        reselect = intent?.getBooleanExtra("skip_key_boolean", false) ?: false
        val json = intent?.getStringExtra("skip_key_string")
        if (!json.isNullOrEmpty()) {
            viewModel.cachedDevices = runCatching {
                GsonUtils.fromJson<List<DeviceStatus>>(json, object : TypeToken<List<DeviceStatus>>() {}.type)
            }.onFailure {
                ServiceLocator.logErrorMessage("select with area: bad device list, ${it.message}")
            }.getOrNull()
        }
        cardTypesRef.element = ServiceLocator.getStrategyCompatServer().obtainSupportCardTypeList(false)
        loadPriceTabList(cardTypesRef.element)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.phoneSelectTopBar.run {
            addLeftBackImageButton().setOnClickListener(SelectClickDispatcher(this@SelectDeviceWithAreaActivity, 3))
            setTitle(getString(R.string.choose_device))
            // With no order chosen yet, ascending by device time is assumed.
            val orderBy = viewModel.orderBy.value ?: DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
            val buttonImg = if (orderBy == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC) {
                R.mipmap.ic_right_ascending_order
            } else {
                R.mipmap.ic_right_descending_order
            }
            addRightImageButton(buttonImg).apply {
                setOnClickListener(OrderClickListener(1, this@SelectDeviceWithAreaActivity, this))
            }
        }
        mBinding.rllErrorState.setOnClickListener(RetryClickListener(this, cardTypesRef))
        mBinding.llCbSelectContainer.setOnClickListener {
            setAllSelected(!mBinding.rcbSelectAll.isChecked)
        }
        mBinding.sure.setOnClickListener { renewSelected() }
    }

    /**
     * Opens the renewal of the devices selected in the current tab (the button is enabled only with
     * one); in reselect mode they replace the devices of the renew screen that opened this one.
     */
    fun renewSelected() {
        val fragment = mBinding.phoneSelectLdVp.getCurrentFragment() as? SelectDeviceWithAreaFragment ?: return
        val selected = fragment.adapter.data.filterIsInstance<DeviceStatus>().filter { it.isSelect }
        if (selected.isEmpty()) return
        val beans = ArrayList(selected.map {
            PhoneRsp.RecordsBean().apply {
                deviceId = it.deviceId.toInt()
                cardType = it.cardType
                alias = it.name
                remainTime = it.remainTime
                area = it.area
                os = it.os
            }
        })
        val ids = selected.joinToString(",") { it.deviceId }
        if (reselect) {
            EventCenter.getInstance().post(56, ReselectRenewBean(selected[0].cardType, ids, selected.size, beans))
            finish()
        } else {
            RenewNavigator.startRenew(this, selected[0].cardType, ids, selected.size, beans)
        }
    }

    override fun initViewObservable() {
        // A finished payment closes the selection page.
        ServiceLocator.getEventServer().observeEvent(this, "event_pay_status", Boolean::class.javaObjectType, ChangeDispatcher(this, 2))
    }

    override fun onDestroy() {
        loadTimeoutJob?.cancel()
        super.onDestroy()
    }

    /**
     * Shows the loading state and waits for the price tab list; [PriceTabListObserver] builds the
     * tabs from [cardTypes]. Without a result in time one automatic retry is made, then the error
     * state with its retry button is shown.
     */
    fun loadPriceTabList(cardTypes: List<Int>?) {
        cardTypesRef.element = cardTypes ?: emptyList()
        mBinding.loadingStateContainer.showView()
        mBinding.rflLoadingLottie.showView()
        mBinding.rllErrorState.hideView()
        loadTimeoutJob?.cancel()
        loadTimeoutJob = lifecycleScope.launch {
            delay(LOAD_TIMEOUT_MS)
            if (priceTabLoaded.get()) return@launch
            if (autoRetryCount < MAX_AUTO_RETRY) {
                autoRetryCount++
                ServiceLocator.logBusinessWithTag("选择设备页", "tab 列表超时, 自动重试:$autoRetryCount")
                ServiceLocator.getStrategyCompatServer().loadRemoteStrategy()
                loadPriceTabList(cardTypesRef.element)
            } else {
                ServiceLocator.logBusinessWithTag("选择设备页", "tab 列表超时, 显示错误页")
                mBinding.rflLoadingLottie.hideView()
                mBinding.rllErrorState.showView()
            }
        }
        ServiceLocator.getStrategyCompatServer().observePriceTabList(this, PriceTabListObserver(this, cardTypesRef))
    }

    /** Selects or clears every device listed in the current tab. */
    fun setAllSelected(selected: Boolean) {
        val fragment = mBinding.phoneSelectLdVp.getCurrentFragment() as? SelectDeviceWithAreaFragment ?: return
        fragment.adapter.data.forEach { (it as? DeviceStatus)?.isSelect = selected }
        fragment.adapter.notifyDataSetChanged()
        fragment.updateSelectedCache()
        fragment.updateSelectCount()
    }

    companion object {
        private const val LOAD_TIMEOUT_MS = 12_000L
        private const val MAX_AUTO_RETRY = 1
    }
}
