/*
 * Runs the device renewal screen: it reads the devices and card type passed in the intent, loads
 * the package list, and lets the user pick one package before placing an order. initParams fills
 * the device fields, and butterKnifeCompat caches the views. initView resets the shared
 * RenewPresenter tracking state, sets up both lists and draws the device header. The priceList
 * observer then splits packages into a horizontal subscription list and a vertical one-time list
 * and picks a default, tracked in selectedItem, selectedPrice and selectedPriceId. The renew
 * button reaches submitOrder, which opens a confirm popup, and the remaining observers react to
 * order, payment, loading and cancel events until onDestroy clears the tracking state.
 */
package com.ld.obdeza.activity

import app.callback2.UiActionFunction
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import area.AreaInfo
import app.callbacks.ViewDataObserver
import com.alibaba.android.arouter.facade.annotation.Route
import com.applovin.impl.gt
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.arch.base.android.BaseViewBindingActivity
import com.ld.base.mui.bar.TopBarLayout
import com.ld.base.mui.utils.DensityUtils
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.comm.api.bean.wallet.PaymentConfirmBean
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.DeviceOSVersion
import com.ld.common.bean.IpRsp
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.common.bean.getAndroidVersionName
import com.ld.common.ui.SelectDialog
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.adapter.Item2InnerReleaseAdapter
import com.ld.obdeza.adapter.NewObdeZaPayAdapter
import com.ld.obdeza.delegate.RenewPayObserve
import com.ld.obdeza.delegate.WebActiveNewDelegate
import com.ld.obdeza.pop.PopPaymentMethod
import com.ld.obdeza.pop.PopRenewConfirmOrder
import com.ld.obdeza.pop.PopSubsConfirmOrder
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.LoadingPopupView
import ui.binding3.RenewActivityBinding
import app.decoration.FirstItemMarginDecoration
import money.DialogCallback
import app.devicelist.MealViewModel
import app.device4.DeviceNameHelper
import app.devicestatus.DeviceStatus
import app.dispatch.ButtonClickRouter
import app.dispatch.CallbackSwitch
import app.dispatch.ContactClickListener
import app.dispatch.MultiCallbackHandler
import app.dispatch.PayScene
import app.dispatch.SelectClickDispatcher
import event.EventCenter
import device.fetch.DeviceLoader
import kotlinx.coroutines.launch
import app.log.ServiceLocator
import me.jessyan.autosize.utils.AutoSizeUtils
import money.MoneyUtils
import org.json.JSONObject
import app.buy.price.PriceFormatter
import device.RenewPresenter
import app.bootstrap.ResourceStrings
import app.shop.StateObserver
import app.callbacks2.ActivityActionSupplier
import app.callbacks2.RenewLayoutBinder
import app.track.PageTrackStore
import app.track.Tracker
import app.util.BusinessKit
import app.util.CardTypeFormatter
import app.util.DeviceGroupChecker
import app.sync.preview.ClickActionListener
import app.util.FirebaseHolder
import app.util.LocationUtils

/**
 * 续费的界面
 */
@Route(path = "/module_phone/renew")
open class RenewActivity :
    BaseViewBindingActivity<MealViewModel, RenewActivityBinding>(RenewLayoutBinder()) {
    var topBar: TopBarLayout? = null
    var recyclerView: RecyclerView? = null
    var payAdapter: NewObdeZaPayAdapter? = null
    var priceAdapter: Item2InnerReleaseAdapter? = null
    /**
     * One-time packages from the last load. It is only replaced when a non-empty one-time list
     * arrives.
     */
    var normalPrices: List<ObdeZaPriceBean>? = null
    /**
     * Price of the current choice. It is set to the first one-time package on load and to the
     * clicked package on a subscription click.
     */
    var selectedPrice = 0f
    /**
     * Id of the current choice. It starts at 0, and submitOrder only requires it to be zero or
     * more, so the default passes that check.
     */
    var selectedPriceId = 0
    /**
     * The package that submitOrder actually orders. While it is null, submitOrder shows the
     * choose-package toast instead of opening a popup.
     */
    var selectedItem: ObdeZaPriceBean? = null
    /**
     * Device ids from the intent extra "ids". When this is null or empty, submitOrder returns
     * without doing anything.
     */
    var deviceIds: String? = null
    /**
     * Area of the first device in phoneBeans. It is used for tracking, logging and the order
     * region, even when several devices are being renewed.
     */
    var selectedArea: String? = null
    /**
     * Devices passed in through the "phoneBeanList" extra. It drives the device header, the
     * subscription rules, the device count and the group-device prompt.
     */
    var phoneBeans: ArrayList<PhoneRsp.RecordsBean>? = null
    /**
     * Once set, the back key goes through its checkActivePopup instead of finishing right away.
     */
    var webActiveDelegate: WebActiveNewDelegate? = null
    /**
     * Built on the first true "event_loading" value and then reused. "event_pay_status" dismisses
     * it when it is showing.
     */
    var loadingPopup: LoadingPopupView? = null
    /**
     * 32 is also the fallback used when the intent has no "cardType" extra.
     */
    var cardType = 32
    var buyNum = 1

    var deviceInfoLayout: LinearLayout? = null
    var deviceImage: AppCompatImageView? = null
    var deviceNameText: AppCompatTextView? = null
    var deviceIdText: AppCompatTextView? = null
    var deviceAreaText: AppCompatTextView? = null

    var deviceInfoText: AppCompatTextView? = null

    var osVersionLayout: View? = null
    var osVersionText: AppCompatTextView? = null
    /**
     * Copies the binding's views into the nullable fields. Later code dereferences those fields
     * with !!, so they stay null, and would throw, until this has run.
     */
    override fun butterKnifeCompat() {
        topBar = this.mBinding.topBar
        recyclerView = this.mBinding.recyclerView
        val renewButton = this.mBinding.renewButton
        deviceInfoLayout = this.mBinding.deviceInfoLayout
        deviceImage = this.mBinding.deviceImage
        deviceNameText = this.mBinding.deviceNameText
        deviceIdText = this.mBinding.deviceIdText
        deviceAreaText = this.mBinding.deviceAreaText
        deviceInfoText = this.mBinding.deviceInfoText
        osVersionText = this.mBinding.osVersionText
        osVersionLayout = this.mBinding.osVersionLayout
        // Both buttons go to onViewClicked.
        this.mBinding.renewButton.setOnClickListener(
            ButtonClickRouter(
                this,
                4
            )
        )
        this.mBinding.changeDeviceButton.setOnClickListener(
            ButtonClickRouter(
                this,
                4
            )
        )
    }

    /**
     * Always returns true, so the system back event counts as handled. With no delegate the screen
     * finishes at once; otherwise the delegate's popup check runs first and is given an action to
     * call afterwards.
     */
    override fun consumeSysBackEvent(): Boolean {
        val delegate = webActiveDelegate
        if (delegate == null) {
            finish()
        } else {
            delegate.checkActivePopup { ActivityActionSupplier(this, 1).invoke() }
        }
        return true
    }

    /**
     * Returns null until butterKnifeCompat has stored the top bar.
     */
    override fun getImmersionTitleBar(): View? {
        return topBar
    }

    override fun initData() {
        // Opens a loading dialog with an empty message. It is closed by the priceList observer's
        // onComplete, and also by the renewPayResult observer.
        showLoadingDialog("")
        this.mViewModel.loadBaseData()
        // Only the first device's area is sent with the package request. With no devices the area
        // is null.
        val area = if (!phoneBeans.isNullOrEmpty()) phoneBeans!![0].area else null
        ServiceLocator.logBusinessLdap("renew-flow >>> initData 请求套餐, priceType=" + 1 + ", cardType=" + cardType + ", area=" + area)
        // Its result arrives through mViewModel.priceList, which initViewObservable observes.
        this.mViewModel.requestMeal(cardType, area)
    }

    /**
     * Falls back to cardType 32 and buyNum 1 when the extras are absent. selectedArea is set only
     * when at least one device was passed.
     */
    override fun initParams() {
        if (this.getIntent() != null) {
            cardType = this.getIntent().getIntExtra("cardType", 32)
            deviceIds = this.getIntent().getStringExtra("ids")
            buyNum = this.getIntent().getIntExtra("buyNum", 1)
            phoneBeans =
                this.getIntent().getParcelableArrayListExtra<PhoneRsp.RecordsBean>("phoneBeanList")
            // selectedArea comes from the first device only; areas of any other devices are
            // ignored.
            if (phoneBeans != null && !phoneBeans!!.isEmpty()) {
                selectedArea = phoneBeans!![0].area
            }
        }
        ServiceLocator.logBusinessLdap("renew-flow >>> initParams cardType=" + cardType + ", ids=" + deviceIds + ", buyNum=" + buyNum + ", phoneBeanList.size=" + (if (phoneBeans != null) phoneBeans!!.size else 0) + ", selectDeviceArea=" + selectedArea)
    }

    /**
     * Must run after initParams and butterKnifeCompat, since it reads phoneBeans, cardType and
     * deviceIds and uses the cached views with !!.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 重置续费埋点状态，设置续费场景参数
        val renewDeviceCount             = getPhoneCount()
        val renewDeviceIds               = deviceIds
        val renewRegion                  = selectedArea
        val renewOs                      = getOsVersion(cardType)
        val renewCardType                = cardType
        // Any exception from the tracking reset is swallowed, so a tracking failure cannot stop
        // the rest of the view setup.
        runCatching {
            // The "renew" business id is put only when no renew session is active. onDestroy sets
            // isRenewing back to false, so the next visit puts it again.
            if (!RenewPresenter.isRenewing) {
                PageTrackStore.putBusinessId("renew")
                RenewPresenter.isRenewing = true
            }
            RenewPresenter.pageViewReported            = false
            RenewPresenter.deviceId                    = ""
            RenewPresenter.reportedKeys.clear()
            RenewPresenter.defaultPackage             = null
            RenewPresenter.orderId                     = ""
            RenewPresenter.paymentId                   = ""
            RenewPresenter.lastPayEvent                = ""
            RenewPresenter.lastResultEvent             = ""
            RenewPresenter.paySuccess                  = false
            RenewPresenter.paymentRegion               = ""
            RenewPresenter.paymentMethod               = ""
            RenewPresenter.paymentMethodName           = ""
            RenewPresenter.orderAmount                 = null
            RenewPresenter.walletDeduction             = null
            RenewPresenter.payableAmount               = null
            RenewPresenter.selectedPackage            = null
            RenewPresenter.selectedRenewCount          = 1
            RenewPresenter.selectedDeviceIdList        = emptyList()
            // Stores the session defaults that the page-view, exposure and click reports read
            // later, such as renewDeviceCount, selectedDeviceIds and defaultCardType.
            RenewPresenter.applyRenewConfig(renewDeviceCount, renewCardType, renewDeviceIds, renewRegion, renewOs)
        }

        // The back image button uses the same ButtonClickRouter arguments as the renew and
        // change-device buttons.
        topBar!!.addLeftBackImageButton().setOnClickListener(ButtonClickRouter(this, 4))
        topBar!!.setTitle(this.getString(R.string.device_renew))
        // 联系我们按钮 - 右侧, 表示 margin 距离右边距离 (px)
        val marginEndPx = AutoSizeUtils.dp2px(this, 16f)
        // 联系我们按钮 - 图标尺寸 (px)
        val iconSizePx = AutoSizeUtils.dp2px(this, 28f)
        // Adds the contact-us icon on the right of the top bar; it is resized to a 28 dp square
        // with a 16 dp end margin just below.
        val customView = topBar!!.addRightImageButton(
            com.ld.obdeza.R.drawable.ic_buy_contact_us,
            com.ld.base.R.id.mui_topbar_item_right_image,
            0,
            0
        )
        customView.setOnClickListener(
            ContactClickListener(
                this,
                6
            )
        )
        // The cast requires the top bar to give this button MarginLayoutParams; any other type
        // would throw ClassCastException here.
        val params = customView.layoutParams as ViewGroup.MarginLayoutParams
        params.width = iconSizePx
        params.height = iconSizePx
        params.setMargins(0, 0, marginEndPx, 0)
        customView.layoutParams = params
        payAdapter = NewObdeZaPayAdapter()
        // Converts 4 dp to pixels with rounding. For example, at density 3 this gives 4 × 3 + 0.5
        // = 12.5, which truncates to 12 px.
        recyclerView!!.addItemDecoration(
            FirstItemMarginDecoration(
                (4 * DensityUtils.density + 0.5f).toInt()
            )
        )
        recyclerView!!.setLayoutManager(LinearLayoutManager(this))
        recyclerView!!.setAdapter(payAdapter)
        this.getString(R.string.device_colon)
        // Draws the device header from the phoneBeans read in initParams.
        this.updateDeviceInfo()

        payAdapter!!.setOnItemClickListener(MultiCallbackHandler(this, 4))
        // The "RENEW" delegate takes over the back key in consumeSysBackEvent.
        webActiveDelegate = WebActiveNewDelegate(this, "RENEW")
        // The popupShown flag makes sure the delegate is added as a lifecycle observer only once.
        if (!webActiveDelegate!!.popupShown) {
            this.getLifecycle().addObserver(webActiveDelegate!!)
            webActiveDelegate!!.popupShown = true
        }
        // 初始化订阅套餐适配器
        priceAdapter = Item2InnerReleaseAdapter(false)
        // The subscription packages scroll horizontally inside subsLayout, separate from the
        // vertical one-time list in recyclerView.
        val subsRecyclerView = mBinding.subsLayout.list
        subsRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        subsRecyclerView.adapter = priceAdapter

        priceAdapter!!.setOnItemClickListener(object : OnItemClickListener {
            // A click on a subscription package makes it the only checked package on the whole
            // screen. getOrNull returns null for an index outside the data, and the click is then
            // ignored.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // 1. 获取点击的数据
                val clickedItem = priceAdapter!!.data.getOrNull(i) as ObdeZaPriceBean? ?: return

                // 2. 切换按钮文案并记录选中项
                updateActionButtonText(false)
                // Setting selectedItem here means submitOrder will take the auto-renew branch if
                // this package is auto-renew.
                selectedItem = clickedItem

                // Records the manual choice in the shared tracking state, together with the same
                // count, ids, region and OS values that initView used.
                RenewPresenter.onRenewPackageSelected(
                    clickedItem,
                    cardType,
                    getPhoneCount(),
                    deviceIds,
                    selectedArea,
                    getOsVersion(cardType)
                )

                // 3. 只有点击的那个是 true，其他都是 false
                priceAdapter!!.data.forEach { bean ->
                    (bean as ObdeZaPriceBean).isCheck = bean.id == clickedItem.id
                }

                // 4. 刷新适配器
                priceAdapter!!.notifyDataSetChanged()
                // 5. 清除下方普通套餐的勾选，并更新副标题
                val clearAdapter = payAdapter
                // Unchecks the one-time list, so a subscription choice and a one-time choice are
                // never checked together.
                clearAdapter?.clearChecks()
                updatePriceSubtitle(clickedItem)

                // 6. 更新本地逻辑变量，以便点击“立即续费”时提交正确的数据
                selectedPriceId = clickedItem.id
                // Keeps the price and price id in step with selectedItem for the order that
                // submitOrder builds.
                selectedPrice = clickedItem.price
                clickedItem.name
            }
        })
    }

    /**
     * Wires up every observer: package list, order creation, payment method data, EventCenter
     * events, bus events and payment status.
     */
    override fun initViewObservable() {
        this.mViewModel.priceList.observeState(
            this,
            object : StateLiveData2.StateListener<List<ObdeZaPriceBean>> {
                // Every successful package load runs this. It decides whether subscriptions are
                // shown, sets the default choice, then sends the page-view and package exposure
                // reports.
                override fun onSuccess(data: List<ObdeZaPriceBean>?) {
                    // 按类型拆分：first=订阅套餐，second=普通套餐
                    val logicData = mViewModel.splitByAutoRenew(data)
                    // first holds the subscription packages and second the one-time packages, or
                    // null, as returned by splitByAutoRenew.
                    val subscriptionList = logicData.first
                    var subsVisibility = View.GONE
                    if (!subscriptionList.isNullOrEmpty()) {
                        ServiceLocator.logBusinessLdap("存在订阅套餐")
                        ServiceLocator.logWarn("已选中的设备为空?:${phoneBeans.isNullOrEmpty()}")
                        // 已选设备中存在订阅设备时不显示订阅套餐
                        var listVisibility = View.VISIBLE
                        // If any of the chosen devices is already a subscription device, the
                        // subscription list stays hidden even when every other condition allows
                        // it.
                        if (!phoneBeans.isNullOrEmpty() && phoneBeans!!.any { it.isSubsDevice }) {
                            ServiceLocator.logBusinessLdap("已选设备存在订阅")
                            listVisibility = View.GONE
                        }
                        // 是否续费超过订阅限制（仅允许单台非集团设备订阅）
                        var isExceedssubscribeLimit = true
                        // Only one device and buyNum at most 1 can clear the limit. For example,
                        // buyNum 2, an empty device list or two devices all leave
                        // isExceedssubscribeLimit true, so the panel stays GONE.
                        if (buyNum > 1) {
                            ServiceLocator.logWarn("isExceedssubscribeLimit cond -> buyNum > 1")
                        } else if (phoneBeans.isNullOrEmpty()) {
                            ServiceLocator.logWarn("isExceedssubscribeLimit phoneBeanList is empty")
                        } else if (phoneBeans!!.size > 1) {
                            ServiceLocator.logWarn("isExceedssubscribeLimit phoneBeanList size not match allow show subs list")
                        } else {
                            val groupDevice = phoneBeans!!.firstOrNull {
                                DeviceGroupChecker.isGroupDevice(it.deviceGroupId, it.lenderUid)
                            }
                            if (groupDevice == null) {
                                isExceedssubscribeLimit = false
                            } else {
                                ServiceLocator.logWarn(
                                    "isExceedssubscribeLimit lenderUid not empty, ignore subs, lenderuid:"
                                            + groupDevice.lenderUid + ", group:" + groupDevice.deviceGroupId
                                )
                            }
                        }
                        if (isExceedssubscribeLimit) {
                            ServiceLocator.logWarn("续费设备数量超过订阅限制")
                        } else {
                            subsVisibility = listVisibility
                        }
                    } else {
                        ServiceLocator.logBusinessLdap("不存在订阅套餐")
                    }
                    // A hidden panel also empties priceAdapter. That empty data is what later
                    // makes refreshSelection default to the one-time list.
                    if (subsVisibility == View.VISIBLE) {
                        priceAdapter!!.setList(subscriptionList)
                    } else {
                        priceAdapter!!.setList(null)
                    }
                    // The panel shows only when the subscription list is non-empty, the limit
                    // check passed, and no chosen device is a subscription device.
                    mBinding.subsLayout.panel.visibility = subsVisibility
                    // 更新下方【单次购买列表】
                    val normalList = logicData.second
                    // An empty or null one-time list leaves the earlier adapter data,
                    // selectedPrice and selectedPriceId unchanged.
                    if (normalList != null && normalList.size > 0) {
                        normalPrices = normalList
                        // 默认选中第一个
                        val item = normalList[0]
                        selectedPrice = normalList[0].price
                        selectedPriceId = normalList[0].id
                        item.name
                        payAdapter!!.setList(normalList)
                    }
                    DeviceLoader.boot(logicData.first, null)
                    // 订阅列表为空时默认选中普通套餐，否则默认选中订阅套餐
                    if (priceAdapter != null) {
                        // Defaults to the first one-time package when no subscription is shown,
                        // and to the first subscription package otherwise. This also sets the
                        // button text and the checked state of both lists.
                        if (priceAdapter!!.data.isEmpty()) {
                            refreshSelection(true)
                        } else {
                            refreshSelection(false)
                        }
                    }
                    // Read after refreshSelection, so the page-view report uses the default
                    // package that was just chosen.
                    val reportItem = selectedItem
                    val reportCardType = cardType
                    val reportCount = getPhoneCount()
                    val reportIds = deviceIds
                    val reportRegion = selectedArea
                    val reportOs = getOsVersion(cardType)
                    // 页面曝光上报（每次进入页面只上报一次）
                    runCatching {
                        // Every load updates the default package and the session config, but the
                        // page view itself is reported only once per visit.
                        RenewPresenter.defaultPackage = reportItem
                        RenewPresenter.applyRenewConfig(reportCount, reportCardType, reportIds, reportRegion, reportOs)
                        // pageViewReported is reset in initView and onDestroy, so a reload of the
                        // list on the same visit does not send a second page view.
                        if (!RenewPresenter.pageViewReported) {
                            RenewPresenter.pageViewReported = true
                            if (RenewPresenter.deviceId.length == 0) {
                                RenewPresenter.deviceId = PageTrackStore.newPageViewId()
                            }
                            val pageViewId = RenewPresenter.deviceId
                            val event = JSONObject()
                            RenewPresenter.putPageInfo(event, PageTrackStore.traceId("renew"))
                            val obj = JSONObject()
                            obj.put("selection_source", "default")
                            obj.put("renew_device_num", RenewPresenter.renewDeviceCount)
                            obj.put("device_ids", RenewPresenter.toJsonArray(RenewPresenter.selectedDeviceIds))
                            RenewPresenter.putPackageInfo(
                                obj,
                                reportItem,
                                RenewPresenter.defaultCardType,
                                RenewPresenter.defaultRegion,
                                RenewPresenter.defaultAndroidVersion
                            )
                            obj.put("page_view_id", pageViewId)
                            event.put("obj", obj)
                            event.put("page_view_id", pageViewId)
                            Tracker.trackViewPage("device_renew", event)
                            PageTrackStore.setPageName("device_renew")
                        }
                    }
                    // 套餐曝光上报：订阅套餐在前，普通套餐在后，同一页面同一套餐只上报一次
                    if (payAdapter != null) {
                        // Exposures are reported in display order: subscription packages first,
                        // then one-time packages. Only ObdeZaPriceBean items are counted.
                        val subsBeans = filterPriceBeans(priceAdapter?.data)
                        val normalBeans = filterPriceBeans(payAdapter!!.data)
                        runCatching {
                            if (RenewPresenter.deviceId.length == 0) {
                                RenewPresenter.deviceId = PageTrackStore.newPageViewId()
                            }
                            val pageViewId = RenewPresenter.deviceId
                            val allBeans = ArrayList<ObdeZaPriceBean>()
                            allBeans.addAll(subsBeans.filterNotNull())
                            allBeans.addAll(normalBeans.filterNotNull())
                            // Positions are 1-based across both lists together. For example, 2
                            // subscriptions and 3 one-time packages get positions 1–2 and 3–5.
                            allBeans.forEachIndexed { index, bean ->
                                val position = index + 1
                                // The set refuses a key it already holds, so each package id is
                                // reported once per page view id. A repeated id still takes up a
                                // position number.
                                if (RenewPresenter.reportedKeys.add(pageViewId + "|" + bean.id)) {
                                    RenewPresenter.reportPackageView(bean, position, pageViewId)
                                }
                            }
                        }
                    }
                    ServiceLocator.logBusinessLdap(
                        "renew-flow >>> 套餐加载完成" +
                        ", normalCount=" + (logicData.second?.size ?: 0) +
                        ", subsCount=" + (logicData.first?.size ?: 0) +
                        ", selectItem=" + when {
                            reportItem == null -> "null"
                            else -> "id=" + reportItem.id +
                                ",cardType=" + reportItem.cardType +
                                ",autoRenew=" + reportItem.isAutoRenew
                        } +
                        ", priceId=" + selectedPriceId +
                        ", prices=" + selectedPrice
                    )
                }

                // With no packages, the one-time list shows the common empty layout.
                override fun onEmpty() {
                    payAdapter!!.setEmptyView(recyclerView!!, R.layout.item_empty_common)
                }

                // Closes the loading dialog opened in initData, after any outcome of the package
                // request.
                override fun onComplete() {
                    cancelLoadingDialog()
                }
            })
        // 创建订单信息
        this.mViewModel.payResult.observeState(
            this,
            object : StateLiveData2.StateListener<ObdeZaPayBean> {
                override fun onSuccess(data: ObdeZaPayBean?) {
                }

                // A failure with code -2 shows nothing. Any other code shows failMsg, or an empty
                // toast when failMsg is null.
                override fun onFailed(msgId: Int?, failMsg: String?) {
                    if ("-2" == msgId.toString()) {
                        return
                    }
                    showToast(failMsg.orEmpty())
                }
            })
        // 汇率请求
        this.mViewModel.ipList.observeState(
            this,
            object : StateLiveData2.StateListener<List<IpRsp>> {
                override fun onSuccess(ipRsps: List<IpRsp>?) {
                    if (ipRsps != null && ipRsps.size > 0) {
                        val ipRsp: IpRsp = ipRsps[0]
                    }
                }
            })
        this.mViewModel.balanceData.observeState(this, ViewDataObserver(this, 4))
        this.mViewModel.payTypeData.observeState(this, StateObserver(this, 4))
        // Each EventCenter subscription is handed to addDisposable. The callbacks take effect when
        // subscribe is called on the line after each one.
        val closeObserver = EventCenter.observe(11)
        closeObserver.callback = gt(this, 2)
        addDisposable(closeObserver.subscribe())
        val diffObserver = EventCenter.observe(37)
        // Event 37 goes straight to submitOrder and skips the group-device prompt that
        // onViewClicked shows.
        diffObserver.callback = { submitOrder() }
        addDisposable(diffObserver.subscribe())
        val switchObserver = EventCenter.observe(56)
        switchObserver.callback = CallbackSwitch(this, 7)
        addDisposable(switchObserver.subscribe())
        ServiceLocator.getEventServer().observeEvent(
            this,
            "event_cancel_order",
            String::class.java,
            object : Observer<String?> {
                // Reports a cancel only if the payment has not succeeded. For example, with
                // orderId set and paymentId empty, only "not_renewed" is sent; with paymentId set,
                // both the unpaid report and "not_renewed" are sent.
                override fun onChanged(value: String?) {
                    runCatching {
                        if (!RenewPresenter.paySuccess) {
                            if (RenewPresenter.paymentId.length > 0) {
                                RenewPresenter.reportPayResult("unpaid", "user_cancel", null)
                            }
                            if (RenewPresenter.orderId.length > 0 || RenewPresenter.paymentId.length > 0) {
                                RenewPresenter.reportRenewResult("not_renewed")
                            }
                        }
                    }
                    val mViewModel = this@RenewActivity.mViewModel
                    // mViewModel.area is filled with the order id by the renewPayResult observer,
                    // so a cancel only reaches the server once an order has been created.
                    if (!TextUtils.isEmpty(mViewModel.area)) {
                        mViewModel.viewModelScope.launch {
                            mViewModel.orderCancel()
                        }
                    }
                }
            })
        getLifecycle().addObserver(RenewPayObserve(this))
        ServiceLocator.getEventServer().observeEvent(
            this,
            "event_loading",
            Boolean::class.javaObjectType,
            object : Observer<Boolean?> {
                // Null values are ignored. A false value that arrives before any true value
                // creates no popup.
                override fun onChanged(value: Boolean?) {
                    if (value == null) return
                    // The popup is built on the first true value; a false value dismisses a popup
                    // that is showing.
                    if (value || loadingPopup != null) {
                        if (loadingPopup == null) {
                            val popupInfo = PopupInfo()
                            popupInfo.autoDismiss = true
                            popupInfo.hasShadowBg = true
                            popupInfo.atView = null
                            popupInfo.touchPoint = null
                            popupInfo.borderRadius = 15.0f
                            popupInfo.hasBlurBg = false
                            popupInfo.isMoveUpToKeyboard = true
                            popupInfo.isRequestFocus = true
                            popupInfo.maxWidth = 0
                            popupInfo.autoFocusEditText = true
                            popupInfo.hasNavigationBar = true
                            popupInfo.enableDrag = true
                            // Keeping the popup after dismiss lets the single instance in
                            // loadingPopup be shown and hidden again for every later loading
                            // event.
                            popupInfo.isDestroyOnDismiss = false
                            popupInfo.keepScreenOn = false
                            popupInfo.shadowBgColor = 0
                            // The user cannot close the spinner with back or an outside touch;
                            // only a false event or a payment status event closes it.
                            popupInfo.isDismissOnBackPressed = false
                            popupInfo.isDismissOnTouchOutside = false
                            val popupView = LoadingPopupView(this@RenewActivity, 0)
                                .setTitle(null)
                                .setStyle(LoadingPopupView.Style.Spinner)
                            popupView.popupInfo = popupInfo
                            loadingPopup = popupView
                        }
                        if (value && !loadingPopup!!.isShow()) loadingPopup!!.show()
                        if (!value && loadingPopup!!.isShow()) loadingPopup!!.smartDismiss()
                    }
                }
            })
        ServiceLocator.getEventServer().observeEvent(
            this,
            "event_google_pay",
            PaymentConfirmBean::class.java,
            object : Observer<PaymentConfirmBean?> {
                override fun onChanged(value: PaymentConfirmBean?) {
                    // Google in-app payment starts only when a product id is present. The amount
                    // is passed as text through MoneyUtils.formatAbsolute, and the result goes to
                    // PayResultCallback.
                    if (value != null && !TextUtils.isEmpty(value.productId)) {
                        ServiceLocator.getPayServer().launchGoogleInAppPay(
                            this@RenewActivity,
                            value.orderId,
                            value.payCenterOrderId,
                            value.productId!!,
                            MoneyUtils.formatAbsolute(value.payAmount),
                            value.currency,
                            PayResultCallback(this@RenewActivity, value)
                        )
                    }
                }
            })
        ServiceLocator.getEventServer().observeEvent(
            this,
            "event_pay_status",
            Boolean::class.javaObjectType,
            object : Observer<Boolean?> {
                override fun onChanged(value: Boolean?) {
                    if (value == null) return
                    // 支付完成后手动关闭全屏 loading
                    val popup: BasePopupView? = loadingPopup
                    // The loading spinner is closed on every non-null status, whether the payment
                    // succeeded or failed.
                    if (popup != null && popup.isShow()) {
                        loadingPopup!!.dismiss()
                    }
                    // On success, the presenter marks the payment as done, a rate event with the
                    // current time is posted, event 11 is posted with value 2, and the screen
                    // finishes.
                    if (value) {
                        RenewPresenter.onPaySuccess(null)
                        LiveEventBus.get("event_rate_renew_success", Long::class.javaObjectType)
                            .post(System.currentTimeMillis())
                        showToast(R.string.payment_successful)
                        EventCenter.get().post(11, 2)
                        finish()
                        return
                    }
                    // A false status is reported as a failure, and the screen stays open.
                    RenewPresenter.onPayFailed("pay_status_failed")
                }
            })
        // 创建订单结果
        this.mViewModel.renewPayResult.observe(
            this,
            object : Observer<LDResultWrapper<ObdeZaPayBean>?> {
                // The loading dialog is cancelled before the null check, so it closes even on a
                // null result.
                override fun onChanged(value: LDResultWrapper<ObdeZaPayBean>?) {
                    // 1. 关闭 Loading
                    this@RenewActivity.cancelLoadingDialog()
                    if (value == null) {
                        return
                    }
                    // The order id is kept in mViewModel.area, which the "event_cancel_order"
                    // handler checks before calling orderCancel.
                    if (value.data != null) {
                        // 保存订单 ID
                        mViewModel.area = value.data!!.id
                    }
                    // 组合支付模式：拉起支付方式弹窗
                    if (value.isOk(false) && value.data!!.isCombineMode) {
                        // Only a successful combine-mode order opens the payment method popup,
                        // with the RENEW scene.
                        PopPaymentMethod.showPop(this@RenewActivity, this@RenewActivity, value.data, PayScene.RENEW)
                        return
                    }
                    // Every other result, successful or not, is shown to the user as "code: msg".
                    this@RenewActivity.showToast(value.code.toString() + ": " + value.msg)
                }
            })
    }

    /**
     * Opens the confirm popup for the chosen package. It does nothing unless deviceIds is
     * non-empty and selectedPriceId is zero or more, and a null selectedItem only produces a
     * toast.
     */
    fun submitOrder() {
        if (!TextUtils.isEmpty(deviceIds) && selectedPriceId >= 0) {
            if (selectedItem == null) {
                //选择套餐提示
                showToast(R.string.toast_choose_package)
                return
            }
            FirebaseHolder.logEvent(null, "renew")
            // The order region comes from selectedArea, which is the first device's area, through
            // BusinessKit.parseArea with AreaInfo.SINGAPORE given as the second argument.
            val renewCountry = BusinessKit.parseArea(selectedArea, AreaInfo.SINGAPORE)
            val version: DeviceOSVersion? =
                ServiceLocator.getStrategyCompatServer().cardTypeMappingOs(this.selectedItem!!.cardType)
            ServiceLocator.logBusinessLdap("renew-flow >>> 开始下单, selectItem.id=" + this.selectedItem!!.id + ", selectItem.cardType=" + this.selectedItem!!.cardType + ", isAutoRenew=" + selectedItem!!.isAutoRenew + ", cardType=" + cardType + ", ids=" + deviceIds + ", selectDeviceArea=" + selectedArea + ", areaType=" + (if (renewCountry == null) "null" else renewCountry.name) + ", phoneBeanList.size=" + (if (phoneBeans == null) 0 else phoneBeans!!.size))
            // Auto-renew packages go to the subscription confirm popup with the raw deviceIds
            // string. Everything else goes to the renew confirm popup.
            if (this.selectedItem!!.isAutoRenew) {
                if (TextUtils.isEmpty(deviceIds)) {
                    showToast(R.string.toast_choose_device2)
                    return
                }
                ServiceLocator.logErrorMessage(
                    "sub renew ids:" + deviceIds
                )
                PopSubsConfirmOrder.show(
                    this,
                    this,
                    selectedItem,
                    renewCountry,
                    version,
                    deviceIds,
                    false
                )
                return
            }
            // The count is the number of devices passed in, or 1 without them. For example, 3
            // devices give count 3 and a null icon, and a single device also passes its icon URL.
            val count = if (phoneBeans != null && !phoneBeans!!.isEmpty()) phoneBeans!!.size else 1
            // 只有一台设备时带上设备图标
            val iconUrl: String?
            if (phoneBeans != null && phoneBeans!!.size == 1 && phoneBeans!![0] != null) {
                iconUrl = phoneBeans!![0].deviceIcon
            } else {
                iconUrl = null
            }
            PopRenewConfirmOrder.show(
                this,
                this,
                selectedItem!!,
                renewCountry!!,
                version,
                count,
                deviceIds!!,
                iconUrl
            )
        }
    }

    /**
     * Sends a "back" click report, with failures ignored, before the default back handling.
     */
    override fun onBackPressed() {
        runCatching {
            RenewPresenter.reportRenewClick("back")
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // 清空续费埋点状态，防止下次进入页面仍使用旧缓存
        runCatching {
            // Clearing isRenewing lets the next initView start a new session and put the "renew"
            // business id again. The other fields go back to empty defaults so no report reuses
            // old data.
            RenewPresenter.isRenewing = false
            RenewPresenter.pageViewReported = false
            RenewPresenter.deviceId = ""
            RenewPresenter.reportedKeys.clear()
            RenewPresenter.defaultPackage = null
            RenewPresenter.renewDeviceCount = 1
            RenewPresenter.selectedDeviceIds = emptyList()
            RenewPresenter.defaultRegion = ""
            RenewPresenter.defaultAndroidVersion = ""
            RenewPresenter.defaultCardType = 0
            RenewPresenter.selectedPackage = null
            RenewPresenter.selectedCardType = 0
            RenewPresenter.selectedRegion = ""
            RenewPresenter.selectedAndroidVersion = ""
            RenewPresenter.selectedRenewCount = 1
            RenewPresenter.selectedDeviceIdList = emptyList()
            RenewPresenter.orderAmount = null
            RenewPresenter.walletDeduction = null
            RenewPresenter.payableAmount = null
            RenewPresenter.orderId = ""
            RenewPresenter.paymentId = ""
            RenewPresenter.paymentRegion = ""
            RenewPresenter.paymentMethod = ""
            RenewPresenter.paymentMethodName = ""
            RenewPresenter.lastPayEvent = ""
            RenewPresenter.lastResultEvent = ""
            RenewPresenter.paySuccess = false
        }
        super.onDestroy()
    }

    /**
     * Handles the renew button and the change-device button, told apart by view id.
     */
    fun onViewClicked(view: View) {
        if (view.getId() == this.mBinding.renewButton.getId()) {
            val clickItem = selectedItem
            val clickCardType = cardType
            val clickCount = getPhoneCount()
            val clickIds = deviceIds
            val clickRegion = selectedArea
            val clickOs = getOsVersion(cardType)
            // 点击续费按钮上报
            runCatching {
                // defaultPackage is only overwritten when a package is selected; otherwise the
                // report falls back to the earlier default.
                if (clickItem != null) {
                    RenewPresenter.defaultPackage = clickItem
                }
                RenewPresenter.applyRenewConfig(clickCount, clickCardType, clickIds, clickRegion, clickOs)
                val event = JSONObject()
                RenewPresenter.putPageInfo(event, PageTrackStore.traceId("renew"))
                val obj = JSONObject()
                obj.put("renew_device_num", RenewPresenter.renewDeviceCount)
                obj.put("device_ids", RenewPresenter.toJsonArray(RenewPresenter.selectedDeviceIds))
                RenewPresenter.putPackageInfo(
                    obj,
                    clickItem ?: RenewPresenter.defaultPackage,
                    RenewPresenter.defaultCardType,
                    RenewPresenter.defaultRegion,
                    RenewPresenter.defaultAndroidVersion
                )
                event.put("obj", obj)
                event.put("view_id", "renew")
                Tracker.trackClickSite("device_renew", "renew_package_list", event)
                PageTrackStore.pageSite = "renew_package_list"
                PageTrackStore.pageTag = "renew"
            }
            ServiceLocator.logBusinessLdap(
                "renew-flow >>> 点击续费按钮" +
                ", cardType=" + cardType +
                ", ids=" + deviceIds +
                ", selectItem=" + when {
                    selectedItem == null -> "null"
                    else -> "id=" + selectedItem!!.id +
                        ",cardType=" + selectedItem!!.cardType +
                        ",autoRenew=" + selectedItem!!.isAutoRenew
                } +
                ", selectDeviceArea=" + selectedArea
            )
            // 集团设备续费前先弹出提示
            val beans = phoneBeans
            // The first group device found opens the 5-second confirm dialog and returns, so
            // submitOrder runs here only when none of the devices is a group device.
            if (beans != null) {
                for (i in beans.indices) {
                    val phone = beans[i]
                    if (DeviceGroupChecker.isGroupDevice(phone.deviceGroupId, phone.lenderUid)) {
                        val title = getString(R.string.share_important_tips)
                        val content = getString(R.string.renew_tips)
                        val leftText = getString(R.string.common_cancel)
                        val rightText = getString(R.string.common_ok)
                        val onLeft = DialogCallback(3)
                        val onRight = UiActionFunction(this, 6)
                        val onTimerFinish = DialogCallback(3)
                        // When the top activity is not a FragmentActivity, the click ends without
                        // a dialog and without submitting.
                        val topActivity: Activity? = ActivityUtils.getTopActivity()
                        if (topActivity == null || topActivity !is FragmentActivity) {
                            return
                        }
                        val dialog = SelectDialog()
                        dialog.title = title
                        dialog.content = content
                        dialog.leftText = leftText
                        dialog.leftClickListener = ClickActionListener(0, onLeft)
                        dialog.rightText = rightText
                        dialog.rightClickListener = SelectClickDispatcher(onRight, 2)
                        // Without a cancelable flag, the dialog can only be left through its two
                        // buttons.
                        dialog.isCancelable = false
                        // 5 秒倒计时
                        dialog.countDownMillis = 5000L
                        dialog.show(topActivity.supportFragmentManager, topActivity.javaClass.simpleName)
                        return
                    }
                }
            }
            submitOrder()
        } else if (view.id == mBinding.changeDeviceButton.id) {
            runCatching {
                RenewPresenter.reportDeviceSelect(
                    RenewPresenter.renewDeviceCount,
                    RenewPresenter.selectedDeviceIds
                )
            }
            // Sends the chosen devices, without null entries, to the device reselection screen.
            // With no devices, the reselection is started by card type only.
            if (phoneBeans != null && phoneBeans!!.size > 0) {
                val deviceStatusList = ArrayList<DeviceStatus>()
                for (phoneRSpBean in phoneBeans!!) {
                    if (phoneRSpBean != null) {
                        deviceStatusList.add(
                            DeviceStatus(
                                phoneRSpBean.deviceId.toString(),                                  // deviceId
                                BusinessKit.getDeviceDisplayName(
                                    phoneRSpBean
                                ),
                                phoneRSpBean.cardType,                                             // cardType
                                phoneRSpBean.remainTime,                                           // remainingTime
                                phoneRSpBean.area,                                                 // region
                                false,
                                phoneRSpBean.isSubsDevice,                                         // isSubscribe
                                phoneRSpBean.userArea,                                             // userRegion
                                phoneRSpBean.os,
                                phoneRSpBean.deviceIcon
                            )
                        )
                    }
                }
                LauncherArouterHelper.launcherReSelectRenewDevices(deviceStatusList, true)
            } else {
                LauncherArouterHelper.launcherReSelectRenewDevice(cardType, true)
            }
        }
    }

    /**
     * Calls the superclass finish directly, so any finish override in a subclass is skipped;
     * finishActivity reaches it from outside.
     */
    private fun superFinish() {
        super.finish()
    }

    /** 获取需要续费的设备数量：以传入的设备列表（phoneBeans.size）为准，否则用 buyNum，最少为 1 */
    fun getPhoneCount(): Int =
        if (phoneBeans != null && phoneBeans!!.isNotEmpty()) phoneBeans!!.size
        else if (buyNum > 0) buyNum else 1

    /**
     * true picks the first one-time package and false picks the first subscription package. The
     * other list is unchecked, and the button text is changed to match.
     */
    fun refreshSelection(clearHeadSelection: Boolean) {
        updateActionButtonText(clearHeadSelection)
        // In this branch, selectedItem becomes the first one-time package, or null when that list
        // is empty. If payAdapter is null, selectedItem is left unchanged.
        if (clearHeadSelection) {
            priceAdapter?.clearChecks()

            // 默认勾选 NewObdeZaPayAdapter 的第 0 项
            val adapter = payAdapter
            if (adapter != null) {
                var firstItem: ObdeZaPriceBean? = null
                if (!adapter.data.isEmpty()) {
                    // 遍历列表：第0个设为true，其他设为false
                    adapter.data.forEachIndexed { index, item ->
                        (item as? ObdeZaPriceBean)?.isCheck = index == 0
                    }

                    // 刷新界面
                    adapter.notifyDataSetChanged()
                    firstItem = adapter.data.getOrNull(0) as? ObdeZaPriceBean
                }
                selectedItem = firstItem
                // Passing null makes the subtitle fall back to the first subscription package, or
                // hides it when there are none.
                updatePriceSubtitle(null)
                return
            }
        } else {
            // selectedItem becomes the first subscription package, or null when the list is empty;
            // then the one-time list is unchecked.
            val adapter = priceAdapter
            if (adapter != null) {
                var firstItem: ObdeZaPriceBean? = null
                if (!adapter.data.isEmpty()) {
                    // 遍历列表：第0个设为true，其他设为false
                    adapter.data.forEachIndexed { index, item ->
                        (item as? ObdeZaPriceBean)?.isCheck = index == 0
                    }

                    // 刷新界面
                    adapter.notifyDataSetChanged()
                    firstItem = adapter.data.getOrNull(0) as? ObdeZaPriceBean
                }
                selectedItem = firstItem
                updatePriceSubtitle(firstItem)
            }
            payAdapter?.clearChecks()
        }
    }

    /**
     * true shows the renew-now text used for one-time packages; false shows the subscribe text.
     */
    fun updateActionButtonText(clearHeadSelection: Boolean) {
        if (clearHeadSelection) {
            mBinding.renewButton.setText(getString(R.string.renew_now))
            return
        }
        mBinding.renewButton.setText(getString(R.string.buy_subs_now))
    }

    /**
     * 根据当前选中的 Item，更新订阅套餐的副标题
     */
    fun updatePriceSubtitle(item: ObdeZaPriceBean?) {
        // With no item given, the first subscription bean is used. An empty subscription list, or
        // a first item that is not an ObdeZaPriceBean, hides the tips text.
        var activeItem = item
        if (activeItem == null) {
            // 没有传入时取订阅列表的第一个
            if (priceAdapter!!.data.isEmpty()) {
                mBinding.subsLayout.tipsText.visibility = View.GONE
                return
            }
            val first = priceAdapter!!.data[0]
            if (first is ObdeZaPriceBean) {
                activeItem = first
            }
        }
        if (activeItem == null) {
            mBinding.subsLayout.tipsText.visibility = View.GONE
            return
        }

        // Every literal "US$" is removed from the template. The package name fills the first
        // placeholder and priceStr the second.
        val format = getString(R.string.buy_automatic_subtitle).replace("US$", "")
        // Uses the formatted Google local price of the package, with activeItem.price given as the
        // default.
        val priceStr = PriceFormatter.getPriceTextOrDefault(PriceFormatter.formatLocalPrice(PriceFormatter.extractGoogleLocalPrice(activeItem)), activeItem.price)
        val fullText = StringUtils.format(format, activeItem.name, priceStr)
        // The result is parsed as legacy HTML, so markup in the template is applied to the tips
        // text.
        mBinding.subsLayout.tipsText.text = HtmlCompat.fromHtml(fullText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    // 更新上方设备信息显示：
    // 1 台设备显示设备详情（图标+名称+ID+地区+系统版本），多台设备显示数量，没有设备时显示提示
    fun updateDeviceInfo() {
        // Three cases: one device shows a detail card, several devices show a summary line, and
        // none shows a hint to choose a device.
        val devices = phoneBeans

        if (devices != null && devices.size > 0) {
            // 情况 A: 只有 1 台设备 -> 显示详细信息卡片
            if (devices.size <= 1) {
                // Because of the outer size check, this branch handles exactly one device.
                val deviceData = devices[0]

                // 隐藏多设备提示文本，显示单设备信息布局
                deviceInfoText!!.visibility = View.INVISIBLE
                // The two views take turns: the card is VISIBLE and the text INVISIBLE here, and
                // the reverse in the other two cases.
                deviceInfoLayout!!.visibility = View.VISIBLE

                // A null entry keeps the card visible, but its texts stay unset.
                if (deviceData != null) {
                    BusinessKit.bindDeviceIcon(deviceData, deviceImage!!)
                    val deviceName =
                        CardTypeFormatter.getCardName(deviceData.cardType) + " " + DeviceNameHelper.getDisplayName(deviceData)
                    deviceNameText!!.text = deviceName
                    val idText = "ID " + deviceData.deviceId
                    deviceIdText!!.text = idText
                    // The area text is hidden when the region name is empty.
                    val regionName = LocationUtils.getRegionName(deviceData.area)
                    if (TextUtils.isEmpty(regionName)) {
                        deviceAreaText!!.visibility = View.GONE
                    } else {
                        deviceAreaText!!.visibility = View.VISIBLE
                        deviceAreaText!!.text = regionName
                    }
                    // Android 版本（缺省时隐藏）
                    val os = ServiceLocator.getStrategyCompatServer().cardTypeMappingOs(deviceData.cardType)
                    // The OS name comes from the card type's mapped OS, and falls back to the
                    // device's own os field; if both are empty, the OS row is hidden.
                    var osFull = getAndroidVersionName(os)
                    ServiceLocator.logBusinessLdap("renew-os info:" + os + ", osFull:" + osFull + ", os:" + deviceData.os)
                    // osFull 拿不到时，兜底用 bean.os
                    if (TextUtils.isEmpty(osFull)) osFull = deviceData.os.orEmpty()
                    // This return ends the whole method; it is the last step of the single-device
                    // case.
                    if (TextUtils.isEmpty(osFull)) {
                        osVersionLayout!!.visibility = View.GONE
                        osVersionText!!.visibility = View.GONE
                        return
                    }
                    osVersionLayout!!.visibility = View.VISIBLE
                    osVersionText!!.text = osFull
                    osVersionText!!.visibility = View.VISIBLE
                }
                return
            }
            // 情况 B: 多台设备 -> 显示多设备文案提示
            val textView = deviceInfoText
            // For several devices, the text combines the first device's name with the total. For
            // example, three devices give trans_show_device_info formatted with that name and 3.
            val selectDevice = phoneBeans
            val result: String
            if (selectDevice != null && !selectDevice.isEmpty()) {
                val baseName = DeviceNameHelper.getDisplayName(selectDevice[0])
                if (selectDevice.size == 1) {
                    result = baseName!!
                } else {
                    result = ResourceStrings.getFormatted(
                        R.string.trans_show_device_info,
                        baseName, selectDevice.size
                    )
                }
            } else {
                result = ""
            }
            textView!!.text = result
            deviceInfoText!!.visibility = View.VISIBLE
            deviceInfoLayout!!.visibility = View.INVISIBLE
            return
        }
        // 情况 C: 列表为空，显示选择设备提示
        deviceInfoText!!.setText(null)
        // The text is cleared so the choose-device hint shows.
        deviceInfoText!!.setHint(R.string.toast_choose_device2)
        deviceInfoText!!.visibility = View.VISIBLE
        deviceInfoLayout!!.visibility = View.INVISIBLE
    }

    companion object {
        const val DEFAULT_CODE = 0

        /**
         * Lets other code finish a RenewActivity through superFinish.
         */
        @JvmStatic
        fun finishActivity(activity: RenewActivity) {
            activity.superFinish()
        }

        /**
         * Returns the mapped Android version for a card type, or an empty string when there is no
         * mapping. Only tracking and the page reports use it.
         */
        @JvmStatic
        fun getOsVersion(cardType: Int): String {
            val version = ServiceLocator.getStrategyCompatServer().cardTypeMappingOs(cardType) ?: return ""
            return version.androidVersion
        }

        /**
         * 过滤出 ObdeZaPriceBean 类型的数据放入新的 ArrayList，传入 null 时返回空集合
         */
        @JvmStatic
        fun filterPriceBeans(sourceList: List<*>?): ArrayList<ObdeZaPriceBean> {
            val resultList = ArrayList<ObdeZaPriceBean>()

            if (sourceList != null) {
                for (item in sourceList) {
                    if (item is ObdeZaPriceBean) {
                        resultList.add(item)
                    }
                }
            }

            return resultList
        }
    }
}
