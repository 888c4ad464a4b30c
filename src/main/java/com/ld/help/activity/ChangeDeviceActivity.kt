/*
 * Shows a two-row device-change screen, old device first and new device second, and carries a
 * change order through payment to its result. initParams builds the rows and, when skipType is 1,
 * fills both from a stored or passed device record. initView gives the rows to ChangeDeviceAdapter
 * with a tip footer and sets the starting new-device area. initViewObservable connects view-model
 * live data, named events and EventCenter subscriptions, and the change button is switched by the
 * adapter's stock callback and by the order, cancel and payment events. Payment goes either to an
 * external cashier, whose outcome is checked against the wallet API, or to Google in-app billing
 * through PayResultListener; both paths write into the view model's changeResult, which
 * buildResult turns into a ChangeDeviceResultBean.
 */
package com.ld.help.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.comm.api.bean.device.ChangeDeviceRsp
import com.ld.comm.api.bean.wallet.PaymentConfirmBean
import com.ld.common.R
import com.ld.common.bean.ChangeDeviceBean
import com.ld.common.bean.ChangeDeviceResultBean
import com.ld.common.bean.ConsumeTranscationBean
import com.ld.common.bean.DeviceItemBean
import com.ld.common.bean.DeviceItemType
import com.ld.common.bean.PhoneRsp
import com.ld.common.server.ILDPayResult
import com.ld.common.ui.view.OnMachineSelectCallback
import com.ld.help.adapter.ChangeDeviceAdapter
import com.ld.help.databinding.ActChangeDeviceBinding
import app.config.KeyValueStore
import app.coroutine.disableView
import app.coroutine.enableView
import app.coroutine.hideView
import app.coroutine.showView
import app.util.AppLogger
import app.util.LocationUtils
import app.log.ServiceLocator
import com.ld.common.server.UserPayType
import app.article.DeviceChangeViewModel
import app.callbacks.DispatchClickListener
import app.dispatch.CallbackDispatcher3
import app.dispatch.ResultHandler
import app.message.MessageChangeObserver
import app.event.EventCenter
import app.region.AreaInfo
import kotlinx.coroutines.launch
import money.MoneyUtils

/**
 * Routed screen whose lifecycle hooks run in the order initParams, initView, then
 * initViewObservable. The row list and footer built in the earlier steps are read by the later
 * ones.
 */
@Route(path = "/module_discovery/change_device")
class ChangeDeviceActivity : ViewBindingActivity<DeviceChangeViewModel, ActChangeDeviceBinding>(
    ActChangeDeviceBinding::inflate
) {
    var adapter: ChangeDeviceAdapter? = null
    var footView: View? = null
    /**
     * Last result built by buildResult from the view model's changeResult. It keeps its previous
     * value when that result is null.
     */
    var changeResult: ChangeDeviceResultBean? = null

    /**
     * After initParams it holds the old-device row followed by the new-device row. It stays empty
     * when the activity has no intent.
     */
    val deviceBeans: ArrayList<ChangeDeviceBean> =
        ArrayList<ChangeDeviceBean>()
    /**
     * Only 1 turns on prefilling from a device record and taking the area from the view model's
     * deviceId. Any other value leaves both rows blank and uses Singapore.
     */
    var skipType = 2

    /** Width in px of the change tip dialog: the screen width less 30dp on either side. */
    val lazyViewModel = lazy(LazyThreadSafetyMode.NONE) {
        // Example: a 1080px-wide screen at density 3 gives 1080 - 60 * 3 = 900f.
        resources.displayMetrics.widthPixels - 60 * resources.displayMetrics.density
    }

    override fun getImmersionTitleBar(): View {
        return mBinding.topBar
    }

    /**
     * Starts the view model's list load and requests a balance refresh before the screen is shown.
     */
    override fun initData() {
        mViewModel.loadAndCacheListData()
        ServiceLocator.getLdPayServer().sendRefreshBalanceRequest()
    }

    override fun initParams() {
        // Without an intent no rows are added, so the list and the footer tip check have nothing
        // to work on.
        if (intent == null) {
            return
        }
        val oldItemBean = DeviceItemBean()
        val newItemBean = DeviceItemBean()
        // A missing extra falls back to 2, the same as the field's default.
        skipType = intent.getIntExtra("skip_key_int", 2)
        if (skipType == 1) {
            var oldDevice: PhoneRsp.RecordsBean? = null
            val store = KeyValueStore.getInstance().store
            if (store != null) {
                // The stored record is read before it is removed below. Removing it keeps a later
                // opening of this screen from picking up the same device.
                oldDevice = store.decodeParcelable(
                    "change_key_bean",
                    PhoneRsp.RecordsBean::class.java
                )
            }

            val store2 = KeyValueStore.getInstance().store
            if (store2 != null) {
                store2.removeValueForKey("change_key_bean")
            }
            AppLogger.log("use mmkv bean:${oldDevice}")
            if (oldDevice == null) {
                // The intent extra is used only when the store is absent or held no record.
                oldDevice = intent.getParcelableExtra("skip_key_data")
            }

            // Both rows get the same one-element list instance and the old card type. The new row
            // therefore starts as a copy of the old device until the adapter changes it.
            if (oldDevice != null) {
                val oldDevices = ArrayList<PhoneRsp.RecordsBean>()
                oldDevices.add(oldDevice)
                oldItemBean.deviceIds = oldDevices
                oldItemBean.cardType = oldDevice.cardType
                newItemBean.cardType = oldDevice.cardType
                newItemBean.deviceIds = oldDevices
            }
        }
        // The order is relied on later: old first, new second.
        deviceBeans.add(
            ChangeDeviceBean(
                oldItemBean,
                DeviceItemType.OLD_DEVICE_ITEM_TYPE
            )
        )
        deviceBeans.add(
            ChangeDeviceBean(
                newItemBean,
                DeviceItemType.NEW_DEVICE_ITEM_TYPE
            )
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.topBar.setTitle(getString(R.string.change_device)).setTextSize(18f)
        mBinding.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        if (adapter == null) {
            // The adapter is reused if already present, so a second initView does not replace it
            // and lose its state.
            // the grid reports whether the chosen card type is in stock: the change button follows it
            adapter = ChangeDeviceAdapter { exist: Boolean -> updateChangeButton(R.string.immediately_change, exist) }
        }

        // The footer is inflated only when the adapter has none, so footView is set only on that
        // first pass. The parent is passed for layout params with attach false, because
        // addFooterView attaches the view itself.
        adapter?.let {
            if (!it.hasFooterLayout()) {
                val view = LayoutInflater.from(this)
                    .inflate(
                        com.ld.help.R.layout.adapter_change_device_foot_item,
                        mBinding.rvDevice.parent as ViewGroup,
                        false
                    )
                footView = view
                val tvChangeTip = view.findViewById<TextView>(com.ld.help.R.id.tv_change_rule)
                tvChangeTip?.text = getString(R.string.change_device_tip)
                view?.let { fv -> it.addFooterView(fv) }
            }
        }

        mBinding.rvDevice.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mBinding.rvDevice.adapter = adapter
        adapter?.setList(deviceBeans)

        // Only the old-device row can change the footer's subscription tip, and only after
        // footView exists.
        deviceBeans.forEach {
            updateSubsNoSupportTips(it)
        }

        val oldDeviceAreaAndOs = adapter?.getOldDeviceAreaAndOs()
        // Missing area or OS values are passed as empty strings.
        mViewModel.setDevice(oldDeviceAreaAndOs?.first ?: "", oldDeviceAreaAndOs?.second ?: "")

        val area = if (skipType == 1) {
            LocationUtils.parseRegion(mViewModel.deviceId)
        } else AreaInfo.SINGAPORE
        adapter?.selectCallback = object : OnMachineSelectCallback {
            override fun onSelected(type: AreaInfo) {
                mViewModel.newDeviceArea = type
            }
        }
        // The callback is called by hand only while the adapter has no area yet, so the view model
        // gets a starting newDeviceArea. This check has to run before the assignment below sets
        // currentArea.
        if (adapter?.currentArea == null) {
            adapter?.selectCallback?.onSelected(area)
        }
        adapter?.currentArea = area
        adapter?.setOnItemChildClickListener { _, _, _ ->
        }

        // The button starts disabled at half opacity. It is enabled once the adapter reports stock
        // for the chosen card type, or by the order and payment observers.
        mBinding.btnImmediatelyChange.setOnClickListener(DispatchClickListener(this, 7))
        updateChangeButton(R.string.immediately_change, false)
    }

    override fun initViewObservable() {
        // A new change order re-enables the button, then goes to the dispatcher for its confirm
        // popup.
        mViewModel.deviceChangeLive.observe(this) {
            updateChangeButton(R.string.immediately_change, true)
            // the change order: its confirm popup
            CallbackDispatcher3(this, 5)(it)
        }

        ServiceLocator.getEventServer().observeEvent(this, "event_cancel_order", String::class.java) {
            updateChangeButton(R.string.immediately_change, true)
        }

        ServiceLocator.getEventServer().observeEvent(this, "event_pay_status", Boolean::class.java) {
            updateChangeButton(R.string.immediately_change, true)
            // Both the success and failure paths of PayResultListener send true here. A failure
            // can be told apart only through changeResult.failed.
            MessageChangeObserver(this, 1).onChanged(it)
        }

        ServiceLocator.getEventServer().observeEvent(this, "event_third_pay", PaymentConfirmBean::class.java) { okBean ->
            if (okBean == null) return@observeEvent
            lifecycleScope.launch {
                val activity = this@ChangeDeviceActivity
                ServiceLocator.getLdPayServer().launchOtherPay(
                    activity, activity, okBean.cashierUrl!!
                ) {
                    // The order id is parsed for the status query. For example "12" becomes 12,
                    // and a non-numeric id such as "A12" becomes -1.
                    val orderId = okBean.orderId.toIntOrNull() ?: -1
                    val r = ServiceLocator.getApiProvider().obtainWalletApi().checkOrderStatus(
                        ServiceLocator.getLoginServer().getUid(),
                        ServiceLocator.getLoginServer().getToken(),
                        orderId
                    )
                    ServiceLocator.logBusinessLdap("check order-status --> orderId:${orderId}, status:${r}")

                    // 主动检查失败，更新结果
                    if (!r.isOk()) {
                        mViewModel.changeResult?.apply {
                            failed = true
                            msg = r.msg
                        }
                    }
                    // As the block's last expression, this bean is its result. Its success flag is
                    // the status call's data, and it counts as false when that data is null.
                    ConsumeTranscationBean(
                        "",
                        okBean.productName ?: "",
                        "",
                        okBean.orderId,
                        r.data ?: false
                    )
                }
            }
        }

        ServiceLocator.getEventServer().observeEvent(this, "event_google_pay", PaymentConfirmBean::class.java) {
            // A null bean, or one without a productId, launches nothing. The amount is passed
            // through MoneyUtils.formatAbsolute and the outcome is reported to PayResultListener.
            val bean = it ?: return@observeEvent
            bean.productId?.let { productId ->
                ServiceLocator.getLdPayServer().launchGoogleInAppPay(
                    this, bean.orderId, bean.payCenterOrderId, productId,
                    MoneyUtils.formatAbsolute(bean.payAmount), bean.currency, PayResultListener(this)
                )
            }
        }

        // Each EventCenter subscription below is registered through addDisposable. This one
        // redraws the rows.
        val areaChangeEvent = EventCenter.builder(39)
        areaChangeEvent.onEvent = {
            adapter?.notifyDataSetChanged()
        }
        addDisposable(areaChangeEvent.subscribe())

        val autoPayEvent = EventCenter.builder(57)
        // Besides redrawing, re-checks each row's devices so the subscription tip follows their
        // current state.
        autoPayEvent.onEvent = {
            adapter?.notifyDataSetChanged()
            deviceBeans.forEach { device ->
                updateSubsNoSupportTips(device)
            }
        }
        addDisposable(autoPayEvent.subscribe())

        // Requests another balance refresh.
        val payEvent = EventCenter.builder(41)
        payEvent.onEvent = {
            ServiceLocator.getLdPayServer().sendRefreshBalanceRequest()
        }
        addDisposable(payEvent.subscribe())

        val payFinishEvent = EventCenter.builder(42)
        // Re-enables the change button.
        payFinishEvent.onEvent = {
            updateChangeButton(R.string.immediately_change, true)
        }
        addDisposable(payFinishEvent.subscribe())

        mViewModel.changeResultLive.observe(this) {
            // changeResult is rebuilt before the handler runs, so the handler sees the latest
            // result.
            mViewModel.changeResult?.let { result ->
                changeResult = buildResult(result.bean, result.msg, result.failed)
            }
            ResultHandler(this, 3)(it)
        }

        mViewModel.loadingLive.observe(this) {
            if (it) showLoadingDialog() else cancelLoadingDialog()
        }
    }

    /**
     * Returns a new result bean each call and does not change the adapter rows.
     */
    fun buildResult(
        deviceChangeBean: ChangeDeviceRsp?,
        message: String?,
        failed: Boolean?
    ): ChangeDeviceResultBean {
        var oldPhoneList: List<PhoneRsp.RecordsBean>? = null
        var oldCardType: Int? = null
        var newCardType: Int? = null
        (adapter?.data as List<ChangeDeviceBean?>?)?.apply {
            isNotEmpty().let {
                // Reads the device list and card type of the old row and the card type of the new
                // row. If a type appears more than once, the last row of that type wins.
                forEach { changeDevice ->
                    if (changeDevice?.mDeviceItemType == DeviceItemType.OLD_DEVICE_ITEM_TYPE) {
                        changeDevice.mDeviceItemBean?.let {
                            oldPhoneList = it.deviceIds
                            oldCardType = it.cardType
                        }
                    }
                    if (changeDevice?.mDeviceItemType == DeviceItemType.NEW_DEVICE_ITEM_TYPE) {
                        changeDevice.mDeviceItemBean?.let {
                            newCardType = it.cardType
                        }
                    }
                }
            }
        }

        return ChangeDeviceResultBean().apply {
            // With no adapter only isFailed can be set; message and card types keep the bean's
            // defaults.
            if (adapter != null) {
                this.message = message
                newDeviceCardType = newCardType
                oldDeviceCardType = oldCardType

                deviceChangeBean?.let {
                    val failedList = it.failList
                    // Each failed id is matched to the first old record with that deviceId, and
                    // ids with no match are dropped. For example, fail ids [A, C] against old
                    // records [A, B] give [A]. If either list is empty, failedPhoneList is not
                    // touched.
                    if (!failedList.isNullOrEmpty() && !oldPhoneList.isNullOrEmpty()) {
                        val errList = mutableListOf<PhoneRsp.RecordsBean>()
                        failedList.forEach { f ->
                            f.id?.let { id ->
                                oldPhoneList?.firstOrNull { p -> p.deviceId == id }?.let { p ->
                                    errList.add(p)
                                }
                            }
                        }
                        this.failedPhoneList = errList
                    }
                }
            }
            // Only true is copied over. False or null leave isFailed at its default.
            failed?.let { f ->
                if (f) this.isFailed = f
            }
        }
    }

    /**
     * Reports the Google in-app purchase outcome back through the shared pay-status event.
     */
    class PayResultListener(private val activity: ChangeDeviceActivity) : ILDPayResult {
        override fun onPaySuccess(
            isQuery: Boolean,
            type: UserPayType,
            result: ConsumeTranscationBean
        ) {
            ServiceLocator.getEventServer()
                .sendEvent("event_pay_status", true)
        }

        /**
         * Shows the error, then marks the view model's result as failed with its message and code
         * before the event goes out. For example, code 6 with msg "x" stores "GooglePlay fail:
         * [6,x]".
         */
        override fun onPayFail(
            type: UserPayType,
            code: Int,
            msg: String?
        ) {
            activity.showToast(activity.getString(R.string.webp_fail) + ":" + code + "-" + msg)
            activity.mViewModel.changeResult?.apply {
                failed = true
            }
            activity.mViewModel.changeResult?.msg = "GooglePlay fail: [${code},${msg}]"
            activity.mViewModel.changeResult?.code = code
            ServiceLocator.getEventServer()
                .sendEvent("event_pay_status", true)
        }
    }

    /**
     * Shows the footer's subscription tip if any device of the old row is a subscription device,
     * and hides it otherwise. The new row and a missing footer are ignored.
     */
    fun updateSubsNoSupportTips(bean: ChangeDeviceBean) {
        val tag = "updateSubsNoSupportTips"
        var isSubs: Boolean = false
        ServiceLocator.logBusinessLdap(
            "$tag, " +
                "fv:${footView != null}, " +
                "type:${bean.mDeviceItemType}, " +
                "autopay:${bean.mDeviceItemBean?.deviceIds?.map { it.autopay }}"
        )
        if (footView != null && bean.mDeviceItemType == DeviceItemType.OLD_DEVICE_ITEM_TYPE) {
            bean.mDeviceItemBean?.deviceIds?.forEach {
                if (it.isSubsDevice) {
                    isSubs = true
                }
            }
            val tip: View = footView!!.findViewById<View>(com.ld.help.R.id.rtv_subs_no_support_tips)!!
            if (isSubs) {
                tip.showView()
            } else {
                tip.hideView()
            }
        }
    }


    /**
     * 更新变机按钮
     */
    fun updateChangeButton(tips: Int, isEnabled: Boolean) {
        val view = mBinding.btnImmediatelyChange
        // When enabled, the label is always immediately_change whatever tips holds. tips is shown
        // only on the disabled button.
        if (isEnabled) {
            view.enableView()
            view.alpha = 1f
            view.text = getString(R.string.immediately_change)
        } else {
            view.disableView()
            view.alpha = 0.5f
            view.text = getString(tips)
        }
    }

    companion object {
        const val defaultFlag = 0
    }
}
