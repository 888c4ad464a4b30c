/*
 * Drives the screen for buying new cloud phones and renewing existing ones: tabs come from the
 * config's Android tab entry, and the bottom bar shows a quantity picker, a computed total, and
 * buy and renew buttons. Most lookups start from the selected tab's type: OS version, then real
 * sub type, then the area from areaData, then a price key, then a price bean from the view model.
 * A purchase calls viewModel.buyDevice under a loading popup. The buyResult observer closes the
 * popup and then either finishes, opens the pay screen through jumpToBuy, or shows a balance or
 * error dialog. RxEventBus events and LiveData observers re-run pricing or purchase steps.
 */
package com.ld.obdeza.activity

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cardtype.CardTypeNames
import com.blankj.utilcode.util.KeyboardUtils
import com.ld.arch.compat.bean.DeviceStatusBean
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.DeviceTypeTabBean
import com.ld.common.bean.RegionBean
import com.ld.common.bean.TabBean
import com.ld.common.bean.getAndroidVersionName
import com.ld.common.delegate.LanguageType
import com.ld.common.utils.BusinessKit
import com.ld.common.utils.ReportKit
import com.ld.common.utils.showCommonDialog
import com.ld.network.exp.ApiException
import com.ld.obdeza.databinding.ActObdeZaNewPayBinding
import com.ld.obdeza.databinding.MergePhonePayBottomContainerBinding
import com.ld.obdeza.delegate.WebActiveNewDelegate
import com.ld.obdeza.activity2.ObdeZaPayFragment
import com.ld.obdeza.viewmodel.ObdeZaNewViewModel
import debounce.ClickDebounce
import me.kang.engine.arch.mvvm.ArchActivity
import popup.PopupKit
import renew.RenewNavigator
import rxbus.RxEventBus
import support.LogUtils
import support.RegionEipEvent

class ObdeZaPayNewActivity : ArchActivity<ActObdeZaNewPayBinding, ObdeZaNewViewModel>(
    ActObdeZaNewPayBinding::inflate
) {

    /**
     * Assigned in initViews; onBackConsumed reads it, so a back event before initViews would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var webActiveDelegate: WebActiveNewDelegate
    /**
     * Set to true by the first observePriceMapping callback so later config updates do not rebuild
     * the tab pager.
     */
    var tabsInitialized = false

    /**
     * Bound to the same root view as viewBinding, so the merged bottom container's views are
     * reached through this binding.
     */
    private val bottomBinding by lazy {
        MergePhonePayBottomContainerBinding
            .bind(
                viewBinding
                    .root
            )
    }

    private val loadingPopup by lazy {
        PopupKit.Builder(this)
            .cancelable(false)
            .cancelable(false)
            .asLoading()
    }

    // 键盘高度变化时，按键盘高度调整底部栏的下边距
    private val keyboardListener = object : KeyboardUtils.OnSoftInputChangedListener {
        // Fires with the new keyboard height. For example, 0 when the keyboard hides, which drops
        // the picker's focus and resets the bottom margin to 0.
        override fun onSoftInputChanged(height: Int) {
            if (height <= 0) {
                bottomBinding.countPicker.clearFocus()
            }
            val root = bottomBinding.root
            val lp = root.layoutParams as ViewGroup.MarginLayoutParams
            // Pushing the bottom bar up by exactly the keyboard height keeps the picker and
            // buttons visible above the keyboard.
            lp.setMargins(
                0, 0, 0, height
            )
            root.layoutParams = lp
        }
    }


    /**
     * Always returns true. Whether the activity closes is left to webActiveDelegate.handleBack,
     * which receives finish as its callback.
     */
    override fun onBackConsumed(): Boolean {
        LogUtils.info("call consume sys back event")
        webActiveDelegate.handleBack {
            finish()
        }
        return true
    }

    override fun initViews() {
        super.initViews()

        // 初始化软键盘，处理软件盘挡住布局问题
        KeyboardUtils.registerSoftInputChangedListener(this, keyboardListener)

        // Created here and not at construction because it takes this activity as its first
        // argument; the "BUY" string is passed as given.
        webActiveDelegate = WebActiveNewDelegate(
            this@ObdeZaPayNewActivity,
            "BUY"
        )
        webActiveDelegate.bind(this@ObdeZaPayNewActivity)

        viewBinding.phonePayTopBar.apply {
            setTitleText(getString(R.string.add_cloud_phone))
            getLeftView().setOnClickListener {
                // The top bar's back arrow goes through the same path as the system back button.
                onBackConsumed()
            }
        }
        // 动态化装配 tabs
        observeConfig()
        bottomBinding.apply {
            // 初始化价格显示
            priceView.initStyle()
            // 1. 装配续费按钮
            renewButton.setOnClickListener { view ->
                ClickDebounce.debounce(view)
                val currentTabType = getCurrentTabType()
                // Uses the card type returned by getMostCardType for the current tab, not the tab
                // type itself, to look up the user's devices. A null or empty list makes the click
                // do nothing.
                val c = viewModel.getMostCardType(currentTabType, DeviceTypeTabBean.ANDROID)
                val list = viewModel.getDevicesOfCard(c)

                // The cardType label in this log prints the tab type; c is logged separately
                // below.
                LogUtils.debug(msg = "点击续费: cardType:$currentTabType, size:${list?.size}")
                if (!list.isNullOrEmpty()) {
                    // With exactly one device, the device itself is renewed. With two or more, a
                    // DeviceStatusBean is built from the first device whose cardId equals c, and
                    // that may be null when none match.
                    if (list.size == 1) {
                        // 只有一台，走设备续费跳转
                        RenewNavigator.renewDevice(
                            view.context,
                            list[0]
                        )

                    } else {
                        // 否则就是多台，走手机续费跳转
                        LogUtils.log("companion", "当前类型:$currentTabType, 数量最多的类型:$c")
                        val findDevice = list.firstOrNull { c == it.cardId }?.let {
                            DeviceStatusBean(
                                it.deviceId.toString(),
                                BusinessKit.getDeviceName(it),
                                it.cardType,
                                it.remainTime,
                                it.area,
                                it.isSubsDevice()
                            )
                        }
                        RenewNavigator.renewByStatus(
                            view.context,
                            findDevice
                        )
                    }
                }
            }

            // 2. 数字输入框的数值变化事件
            countPicker.setOnValueChangeListene {
                // A tab type of -1 means no tab fragment is current yet, so no price can be looked
                // up.
                if (getCurrentTabType() == -1) {
                    return@setOnValueChangeListene
                }
                refreshPrice()
            }
            // 3.购买按钮点击事件
            buyButton.setOnClickListener { view ->
                updateBuyButton()
                // 防抖
                ClickDebounce.debounce(view)
                // The button style is refreshed before the stock check, so a sold-out tab also
                // switches the button to the restocking look on click.
                val isOutStock = viewModel.isSoldOut(getCurrentTabType(), DeviceTypeTabBean.ANDROID)
                if (isOutStock) {
                    val type = getCurrentTabType()
                    // The content and subType values here serve only the sold-out log line.
                    val content = viewModel.getOsVersion(type, tabType = DeviceTypeTabBean.ANDROID)
                    val subType = viewModel.getRealSubType(type, content, DeviceTypeTabBean.ANDROID)
                    LogUtils.info("click pay, real type:$subType, sellout tips!")
                    showCommonDialog(
                        title = getString(R.string.tip),
                        content = getString(R.string.buy_result_sold_out),
                        cancelText = "",
                        okText = "",
                        cancelable = false,
                        oneBtn = true,
                        autoDismiss = true,
                        oneListener = {}
                    )
                } else {
                    // True is stored through setNeedRechargeDialog. Purchases triggered by bus
                    // events 37 and 38 pass false instead.
                    buyDevice(true)
                }
            }
        }

        // 初始化时设置当前阶梯价
        viewModel.initLadderPrice(getCurrentTabType(), bottomBinding.countPicker.value)
    }

    /**
     * Reads the TabBean stored under "ld-tab-arg" in the current tab fragment's arguments. It
     * returns -1 when there is no fragment, no arguments or no TabBean under that key.
     */
    private fun getCurrentTabType(): Int {
        val fragment = viewBinding.tabViewPager.currentFragment
        val cArgs = fragment?.let {
            fragment.arguments
        }
        val layoutIdArg =
            cArgs?.getSerializable("ld-tab-arg") as? TabBean
        return layoutIdArg?.type ?: -1
    }

    /**
     * Resolves tab type to sub type to area to price key to price, in that order. It stops with a
     * log when the area is missing, with a toast when no price exists for the key, and with
     * another toast when the count is 0. Only after all three checks pass does it show the loading
     * popup and start the purchase. The result arrives through the buyResult observer, which
     * closes the popup.
     */
    private fun buyDevice(isNeedRechargeDialog: Boolean) {
        // 进行购买
        viewModel.setNeedRechargeDialog(isNeedRechargeDialog)
        val mainType = getCurrentTabType()

        val cps =
            viewModel.getOsVersion(mainType, tabType = DeviceTypeTabBean.ANDROID)
        val cps2 = viewModel.getRealSubType(mainType, cps, DeviceTypeTabBean.ANDROID)

        val area = viewModel.areaData().value?.get(DeviceTypeTabBean.ANDROID)?.get(mainType)
        if (area == null) {
            LogUtils.info("主类型：$mainType, 子类型：$cps2, area doesn't has def val!")
            return
        }
        // The same key is later sent to buyDevice as deviceId, so the price shown and the package
        // bought come from one key.
        val result = viewModel.getPriceKey(DeviceTypeTabBean.ANDROID, cps2, area)
        val curPrice = viewModel.priceData().value?.get(result)
        val curCount = bottomBinding.countPicker.value
        if (curPrice == null) {
            showToast(R.string.toast_choose_package)
            return
        }
        if (curCount == 0) {
            showToast(R.string.toast_check_purchase_amount)
            return
        }
        showLoading()

        viewModel.buyDevice(
            mainType = mainType,
            subType = cps2,
            count = curCount,
            deviceId = result,
            tabBean = DeviceTypeTabBean.ANDROID
        ).onFailure {
            LogUtils.error("buyDevice fail, msg:" + it.message)
        }
    }

    /**
     * Calls Oooo0o0 only when OooOoo0() returns true, the opposite of the check in showLoading, so
     * repeated calls do nothing extra.
     */
    private fun dismissLoading() {
        if (loadingPopup.OooOoo0()) {
            loadingPopup.Oooo0o0()
        }
    }

    /**
     * Receives the order id from a buy result that has a non-zero payAmount. markPayStart runs
     * before the area and price checks, so it is recorded even when either check returns early.
     */
    private fun jumpToBuy(id: String) {
        ReportKit.markPayStart()
        val subType = getSubTypeId()

        val area = viewModel.areaData().value?.get(DeviceTypeTabBean.ANDROID)?.get(getCurrentTabType())
        if (area == null) {
            LogUtils.info("err: jumpBuy area is null")
            return
        }
        val deviceId = viewModel.getPriceKey(DeviceTypeTabBean.ANDROID, subType, area)
        val payBean = viewModel.getPriceBean(deviceId)
        val currentPurchase = bottomBinding.countPicker.value
        if (payBean == null) {
            LogUtils.debug(msg = "err: 当前类型选中的套餐为空")
            return
        }
        val content = viewModel.getOsVersion(getCurrentTabType(), tabType = DeviceTypeTabBean.ANDROID)
        // Passes the selected package's name, price, card type and id, the picker count, the
        // constants as written, the area read again from areaData, the order id and the Android
        // version name of the tab's OS version.
        LauncherArouterHelper.launchBuyDevice(
            payBean.name,
            payBean.price,
            payBean.cardType,
            currentPurchase,
            payBean.id.toString(),
            0f,
            4,
            viewModel.areaData().value?.get(DeviceTypeTabBean.ANDROID)?.get(getCurrentTabType()),
            id,
            content.getAndroidVersionName().toString()
        )
    }

    private fun showLoading() {
        if (!loadingPopup.OooOoo0()) {
            loadingPopup.Oooo0O0()
        }
    }

    private fun showErrorDialog(msg: String) {
        showCommonDialog(
            title = getString(R.string.warm_tip),
            content = msg,
            cancelText = "",
            okText = getString(R.string.good),
            cancelable = false,
            oneBtn = true,
            oneListener = {}
        )
    }

    /**
     * Returns the config's first value, used as tab spacing, and one TabBean per id in its list. A
     * missing title or description becomes "", and a missing Android entry yields (null, empty
     * list).
     */
    private fun loadTabs(): Pair<Int?, List<TabBean>> {
        // 默认展示安卓
        val cf = LogUtils.configs().getTabConfig()[DeviceTypeTabBean.ANDROID]

        val pairs = cf?.second?.map {
            val res = CardTypeNames.titles()[it] ?: ""
            val desc = CardTypeNames.descriptions()[it] ?: ""
            TabBean(it, res, desc)
        } ?: emptyList()
        return Pair(cf?.first, pairs)
    }

    /**
     * Chooses between the sold-out style and the normal style from viewModel.isSoldOut for the
     * current tab.
     */
    private fun updateBuyButton() {
        if (viewModel.isSoldOut(getCurrentTabType(), DeviceTypeTabBean.ANDROID)) {
            // 设置为售罄样式按钮
            bottomBinding.buyButton.let {
                it.setBackgroundResource(R.drawable.select_buy_sell_out_bg)
                it.setTextColor(ContextCompat.getColor(this, com.ld.obdeza.R.color.black))
                it.setText(R.string.pay_restocking)
            }
        } else {
            // 设置为常规按钮
            bottomBinding.buyButton.let {
                it.setBackgroundResource(R.drawable.shape_buy_press)
                it.setTextColor(ContextCompat.getColor(this, com.ld.obdeza.R.color.white))
                it.setText(R.string.buy)
            }
        }
    }

    /**
     * The recharge button opens the wallet; the close button only dismisses the dialog.
     */
    private fun showInsufficientBalance() {
        val dialogTitle = getString(R.string.Wallet_balance_is_insufficient)
        val content = getString(R.string.your_wallet_balance_is_insufficient_pay_this_order)
        val leftText = getString(R.string.close)
        val buyText = getString(R.string.recharge)
        showCommonDialog(
            title = dialogTitle,
            content = content,
            cancelText = leftText,
            okText = buyText,
            oneListener = {
                launchWallet()
            }
        )
    }

    private fun launchWallet() {
        LauncherArouterHelper.launcherWallet("yun_phone_pay_activity")
    }

    /**
     * Uses the same tab type, OS version and real sub type chain as buyDevice, so pricing and
     * purchase resolve the same sub type.
     */
    private fun getSubTypeId(): Int {
        val mainTabType = getCurrentTabType()
        val content = viewModel.getOsVersion(mainTabType, tabType = DeviceTypeTabBean.ANDROID)
        return viewModel.getRealSubType(mainTabType, content, DeviceTypeTabBean.ANDROID)
    }

    /**
     * Recomputes picker limits and the total. With no area or no price bean, the price is 0 and
     * the limit is 0. The picker max is userLimit when it is positive, otherwise 50; the min is
     * minNum or 1. For example, userLimit 5 with the picker at 8 sets the picker to 5.
     */
    private fun refreshPrice() {
        val curSubType = getSubTypeId()
        val area = viewModel.areaData().value?.get(DeviceTypeTabBean.ANDROID)?.get(getCurrentTabType())
        val packageItem = if (area == null) {
            LogUtils.info("bottom tab 重算价格时区域为空, 主类型：${getCurrentTabType()}, 子类型：$curSubType")
            null
        } else {
            val deviceId =
                viewModel.getPriceKey(DeviceTypeTabBean.ANDROID, curSubType, area)
            viewModel.getPriceBean(deviceId)
        }

        val price = packageItem?.price ?: 0f
        val maxBuy = packageItem?.userLimit ?: 0
        bottomBinding.countPicker.maxValue = if (maxBuy > 0) {
            maxBuy
        } else {
            50
        }

        bottomBinding.countPicker.minValue = packageItem?.minNum ?: 1
        val cur = bottomBinding.countPicker.value
        // 有限购数量时，购买数量不超过限购数量
        val count = if (maxBuy == 0 || cur <= maxBuy) cur else maxBuy
        bottomBinding.countPicker.value = count

        // For example, price 1999 and count 3 give 1999 × 3 × 0.01 = 59.97, shown as "59.97". Zero
        // or negative products show 0.
        val result = (price * count * 0.01f).takeIf { it > 0 } ?: 0f

        bottomBinding.priceView.first = getString(R.string.total) + " "
        bottomBinding.priceView.second = getString(R.string.money_unit) + " "
        bottomBinding.priceView.third = String.format("%.2f", result)

        // Runs on every recompute, so tab switches and price updates also refresh the sold-out
        // styling.
        updateBuyButton()
    }

    override fun observeData() {
        super.observeData()

        // Each subscription goes through addDisposable so it is tied to the activity. Events 37
        // and 38 retry the purchase without the recharge-dialog flag.
        addDisposable(
            RxEventBus
                .listen(37)
                .onNext {
                    buyDevice(false)
                }
                .subscribe()
        )

        addDisposable(
            RxEventBus
                .listen(38)
                .onNext {
                    buyDevice(false)
                }
                .subscribe()
        )

        addDisposable(
            RxEventBus
                .listen(57)
                .onNext {
                    // A non-String payload for event 57 cannot serve as an order id, so it is only
                    // logged.
                    if (it is String) {
                        viewModel.cancelOrder(id = it)
                    } else {
                        LogUtils.error("err: can not cancel order because order-id is err")
                    }
                }
                .subscribe()
        )

        addDisposable(
            RxEventBus.listen(11)
                .onNext {
                    // The payload goes through toString().toInt(), so a payload that is not
                    // numeric throws NumberFormatException here.
                    if (it.toString().toInt() == 2) {
                        finish()
                    }
                }
                .subscribe()
        )

        // The popup is dismissed before any branch runs. A success with no value is treated as a
        // server error.
        viewModel.buyResult().observe(this) {
            dismissLoading()
            if (it.isSuccess) {
                it.getOrNull()?.let {
                    // A payAmount of exactly 0 ends the flow here: event 11 with payload 2 is
                    // posted, get_card is reported and the screen closes. Any other amount
                    // continues to the pay screen with the order id.
                    if (it.payAmount == 0f) {
                        RxEventBus.getInstance()
                            .post(
                                11, 2
                            )
                        // 钱包够直接下单成功
                        ReportKit.reportEvent("get_card")
                        finish()
                    } else {
                        jumpToBuy(it.id)
                    }
                } ?: run {
                    showErrorDialog("server error")
                }
            } else {
                val errMsg = it.exceptionOrNull()?.message ?: "server error"
                val e = it.exceptionOrNull()
                if (e is ApiException) {
                    // Only ApiException code 3001 leads to the recharge dialog, or to a toast when
                    // recharge is disabled. Every other failure shows its message, or "server
                    // error" when there is none.
                    if (e.code == 3001) {
                        // 余额不足
                        if (viewModel.isRechargeEnabled()) {
                            showInsufficientBalance()
                        } else {
                            showToast(R.string.Wallet_balance_is_insufficient)
                        }
                        return@observe
                    }
                    LogUtils.debug(msg = "buy-api exp: " + e.message)
                }
                showErrorDialog(errMsg)
            }
        }

        viewModel.priceData().observe(this) {
            refreshPrice()
        }

        viewModel.priceRefreshEvent().observe(
            this
        ) {
            refreshPrice()
        }

        // Looks up the default count by the current tab type. When no entry exists, the picker's
        // current minValue is used.
        viewModel.defaultCountData().observe(this) {
            val value = it.get(getCurrentTabType())
            val def = (value ?: bottomBinding.countPicker.minValue)
            bottomBinding.countPicker.value = def
        }

        viewModel.renewInfoData().observe(this) {
            // A null renew info hides the renew button.
            bottomBinding.renewButton.visibility = if (it == null) View.GONE else View.VISIBLE
        }

        LogUtils.event(RegionEipEvent::class.java)
            .observe(
                this
            ) {
                // 在区域 EIP 初始化完成返回监听
                val list =
                    ArrayList<RegionBean>()
                // Builds the eight regions from the event's fields in this fixed order before
                // handing the list to setRegions.
                list.add(
                    RegionBean(
                        it.HK,
                        LanguageType.HONG_KONG
                    )
                )
                list.add(
                    RegionBean(
                        it.SG,
                        LanguageType.SINGAPORE
                    )
                )
                list.add(
                    RegionBean(
                        it.TW,
                        LanguageType.TAI_WAN
                    )
                )
                list.add(
                    RegionBean(
                        it.US,
                        LanguageType.US
                    )
                )
                list.add(
                    RegionBean(
                        it.KR,
                        LanguageType.KOREA
                    )
                )
                list.add(
                    RegionBean(
                        it.NL,
                        LanguageType.NETHERLANDS
                    )
                )
                list.add(
                    RegionBean(
                        it.CL,
                        LanguageType.CHILE
                    )
                )
                list.add(
                    RegionBean(
                        it.JP,
                        LanguageType.JAPAN
                    )
                )
                viewModel.setRegions(list)
            }

        // An area change can change the price key, so the button style and the total are both
        // recomputed.
        viewModel.areaData().observe(this) {
            updateBuyButton()
            refreshPrice()
        }

    }

    /**
     * getCurrentTabType() is evaluated once, when the observer is registered, before setupTabs has
     * run.
     */
    private fun observeConfig() {
        LogUtils
            .configs()
            .observePriceMapping(
                this@ObdeZaPayNewActivity, getCurrentTabType()
            ) {
                // tabs 只装配一次
                if (tabsInitialized) {
                    return@observePriceMapping
                }
                tabsInitialized = true
                val result = loadTabs()
                LogUtils.info("buy-conf: sep:${result.first}, list:${result.second}")
                // Each tab is an ObdeZaPayFragment built from one TabBean. On selection, the view
                // model's current type is set before refreshPrice, so pricing uses the newly
                // selected tab.
                viewBinding.tabViewPager.setupTabs(
                    clazz = ObdeZaPayFragment::class.java,
                    supportFragmentManager = supportFragmentManager,
                    lifecycle = lifecycle,
                    list = result.second,
                    space = result.first,
                    tabSelected = {
                        // 选中的时候需要重设置当前类型
                        viewModel.setCurrentType(getCurrentTabType(), DeviceTypeTabBean.ANDROID)
                        refreshPrice()
                    },
                )
            }
    }

    /**
     * Supplies phonePayTopBar to ArchActivity as the top bar view.
     */
    override fun getTopBar(): View {
        return viewBinding.phonePayTopBar
    }

    /**
     * Routes the system back button to onBackConsumed without calling super, so the delegate
     * decides when to finish.
     */
    override fun onBackPressed() {
        onBackConsumed()
    }

    /**
     * Releases the tab pager, clears the config observers registered through observeConfig, and
     * unregisters the keyboard listener that initViews registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewBinding.tabViewPager.release()
        LogUtils.configs().clearObservers()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }
}
