/*
 * Runs the purchase screen for cloud devices: a ViewPager2 of ObdeZaBuyFragment pages, one per OS
 * tab, above a bottom bar with a quantity adder, a total price, a pay button and a renew entry.
 * The current page gives the tab's card type, and tabTypes at the same index gives the OS type.
 * The view model turns these into a resolved card type, a region from the area map and a price
 * key. The price shown and each order are built from that key. The tabs are built once, from the
 * first server tab list, and a LiveData result event then decides whether an order finishes at
 * once, opens payment or shows an error.
 */
package com.ld.obdeza.activity

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.KeyboardUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.arch.compat.bean.DeviceStatusBean
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.DeviceTypeTabBean
import com.ld.common.bean.RegionBean
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.common.bean.getAndroidVersionName
import com.ld.common.delegate.ServerAreaType
import com.ld.common.server.IConfigServer
import com.ld.common.server.ServerManager
import com.ld.common.ui.view.LdTabDeviceTitleView
import com.ld.common.utils.BusinessKit
import com.ld.common.utils.DialogHelper
import com.ld.common.utils.ReportHelper
import com.ld.common.vp.CommonVp2Adapter
import com.ld.network.exp.ApiException
import com.ld.obdeza.R
import com.ld.obdeza.databinding.ActObdeZaBuyBinding
import com.ld.obdeza.databinding.MergePhonePayBottomContainerBinding
import com.ld.obdeza.delegate.WebActiveNewDelegate
import com.ld.obdeza.fragment.ObdeZaBuyFragment
import com.ld.obdeza.utils.RenewHelper
import com.ld.obdeza.viewmodel.ObdeZaNewViewModel
import indicator.NavigatorAdapter
import java.util.concurrent.atomic.AtomicBoolean
import me.jessyan.autosize.utils.AutoSizeUtils
import me.kang.engine.arch.mvvm.ArchActivity
import me.kang.engine.setGone
import me.kang.engine.setVisible
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import popup.PopupHelper
import rxbus.RxBus
import statusbar.StatusBarHelper
import tracker.ClickTracker
import com.ld.common.R as CommonR

/**
 * title: 云手机购买依赖视图层
 */
@Deprecated(
    message = "355版本废弃ios购买入口",
    replaceWith = ReplaceWith("转为 ObdeZaBuyNewActivity 实现")
)
class ObdeZaBuyActivity : ArchActivity<ActObdeZaBuyBinding, ObdeZaNewViewModel>(
    inflater = ActObdeZaBuyBinding::inflate
) {

    /**
     * Assigned in initView, and shouldInterceptBack reads it, so back handling has to run after
     * initView.
     */
    private lateinit var webActiveDelegate: WebActiveNewDelegate
    /**
     * Binds the merged bottom-bar layout to the activity root, so its views sit inside
     * binding.root; lazy, so the first use happens after the content view exists.
     */
    val bottomBinding by lazy { MergePhonePayBottomContainerBinding.bind(binding.root) }
    /**
     * Lets only the first emission of the server tab list build pages, so fragments and tabTypes
     * stay fixed once the pager adapter holds them.
     */
    private val tabsInitialized = AtomicBoolean(false)

    companion object {
        // LiveEventBus keys: a refresh event carries a card type, and the adder's current value is
        // stored for that type. A reset event only triggers a price recomputation.
        const val PRICE_REFRESH_KEY = "key_price_refresh"
        const val PRICE_RESET_EVENT_KEY = "key_price_reset_event"
    }

    /**
     * Always returns true, so the system back event is consumed here; the web delegate decides
     * whether to go back inside itself or to call the finish lambda.
     */
    override fun shouldInterceptBack(): Boolean {
        ServerManager.info("call consume sys back event")
        webActiveDelegate.handleBack {
            finish()
        }
        return true
    }

    override fun getImmersionTitleBar(): View = binding.tabIndicator
    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarHelper.setTitleBar(this, binding.buyBackIcon)
        StatusBarHelper.setDarkFont(this)
    }

    /**
     * 获取当前 Fragment 的 类型
     */
    private val currentCardType: Int
        get() = (pagerAdapter.getCurrentFragment(binding.devicePager.currentItem) as? ObdeZaBuyFragment)?.run {
            this.getCurrentTabPair().let {
                ServerManager.info("obdeZa buy obsFragInfo:$it")
                // A null second value in the tab pair returns -1 from the whole getter, the same
                // value used when no ObdeZaBuyFragment is current. Callers treat -1 as "no card
                // type selected".
                it.second ?: return -1
            }
        } ?: kotlin.run {
            // Reached when the pager's current page is not an ObdeZaBuyFragment, for instance
            // before the adapter has any pages.
            ServerManager.warn("obdeZa buy getCur frag is null.")
            -1
        }

    /**
     * 获取当前 Fragment 的 操作系统 类型
     */
    val currentOsType: DeviceTypeTabBean
        get() {
            val currentIndex = binding.devicePager.currentItem
            // getOrNull covers a pager position that has no tab entry, such as position 0 before
            // tabTypes is filled, which then counts as ANDROID.
            val current = tabTypes.getOrNull(currentIndex) ?: run {
                ServerManager.warn("getCurrentOsType find null, used default")
                DeviceTypeTabBean.ANDROID
            }
            return current
        }

    /**
     * 真实 购买的设备 类型
     */
    val cardType: Int
        get() {
            // The tab's card type is resolved through the view model with the OS version that
            // applies to it, so the price lookups use the resolved value, not the raw tab value;
            // -1 is passed on unchanged.
            val realType = currentCardType
            val osFullVersion = viewModel.getOsVersionWithDefaults(realType, osType = currentOsType)
            return viewModel.getRealCardType(realType, osFullVersion, currentOsType)
        }

    val defaultValue: Int
        get() = 0

    /**
     * Moves the bottom bar above the keyboard by setting its bottom margin to the reported height,
     * e.g. 600 px gives a 600 px margin. A height of 0 or less means the keyboard closed, so the
     * adder also loses focus and the margin goes back to 0.
     */
    private val softInputListener = object : KeyboardUtils.OnSoftInputChangedListener {
        override fun onSoftInputChanged(height: Int) {
            if (height <= 0) bottomBinding.adderView.clearFocus()
            val container = bottomBinding.root
            val params = container.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(0, 0, 0, height)
            container.layoutParams = params
        }
    }

    /**
     * fragments and tabTypes are parallel: index i of each describes pager page i, and
     * currentOsType and the tab titles rely on this, so both have to be filled in the same order.
     */
    private val fragments = mutableListOf<Fragment>()
    private val tabTypes = mutableListOf<DeviceTypeTabBean>()
    /**
     * Holds a reference to the fragments list and is first created in initNavigator, after that
     * list has been filled.
     */
    val pagerAdapter by lazy {
        CommonVp2Adapter(supportFragmentManager, lifecycle, fragments)
    }

    /**
     * Loading dialog that a touch outside cannot dismiss; showLoading and dismissLoading check
     * isShow so repeated calls do nothing extra.
     */
    private val loadingPopup by lazy {
        // 2.创建提示弹窗
        PopupHelper.Builder(this)
            .dismissOnTouchOutside(false)
            .asLoading()
    }

    override fun initView() {
        super.initView()

        // Registered here and unregistered in onDestroy.
        KeyboardUtils.registerSoftInputChangedListener(this, softInputListener)
        webActiveDelegate = WebActiveNewDelegate(this, "BUY")
        webActiveDelegate.attach(this)

        binding.buyBackIcon.setOnClickListener {
            shouldInterceptBack()
        }
        // Stays up until the first tab list arrives; buyDevice shows it again, and the result
        // observer hides it.
        showLoading()

        /**
         * 基于服务端配置Key,展示一级Tab内容
         */
        ServerManager.commonServer().observePriceTabList(this) {
            // compareAndSet lets only the first callback through, even if the server list is
            // emitted again.
            if (tabsInitialized.compareAndSet(false, true)) {
                dismissLoading()
                tabTypes.clear()
                // Android is always page 0. Only IOS entries from the server add pages, one per
                // occurrence, and any other value is ignored.
                tabTypes.add(DeviceTypeTabBean.ANDROID)
                fragments.clear()
                // 默认添加安卓
                fragments.add(ObdeZaBuyFragment.newInstance(DeviceTypeTabBean.ANDROID))
                it.forEach { r ->
                    if (r == DeviceTypeTabBean.IOS) {
                        tabTypes.add(DeviceTypeTabBean.IOS)
                        fragments.add(ObdeZaBuyFragment.newInstance(DeviceTypeTabBean.IOS))
                    }
                }

                ServerManager.info("buy observe: tabList:${tabTypes}")
                // Called after both lists are complete, because it sets the adapter and the
                // offscreen page limit from fragments.size.
                initNavigator()
            }
        }

        bottomBinding.clYunRenewLayer.setOnClickListener {
            ClickTracker.trackClick(it)
            // Renew flow: the view model picks the card type the user owns most of for this tab,
            // and then its records. No records hides the renew entry. One record is renewed
            // directly. With several, the record whose cardId matches that type is turned into a
            // DeviceStatusBean.
            val realType = currentCardType // x或具体数字
            val renewCardType = viewModel.findMostOwnedType(realType, currentOsType)
            val foundList = viewModel.getRecordsByCardType(renewCardType)
            ServerManager.info("点击续费: cardType:$realType, size:${foundList?.size}")
            if (foundList.isNullOrEmpty()) {
                bottomBinding.clYunRenewLayer.setGone()
                return@setOnClickListener
            }

            if (foundList.size == 1) {
                val firstStatus = foundList[0]
                RenewHelper.renew(it.context, firstStatus)
                return@setOnClickListener
            }
            ServerManager.debug("companion", "当前类型:$realType, 数量最多的类型:$renewCardType")
            // When no record's cardId matches renewCardType, foundBean is null and null is what
            // renewDevice receives.
            val foundBean = foundList.find { it.cardId == renewCardType }?.let {
                DeviceStatusBean(
                    it.deviceId.toString(),
                    displayName = BusinessKit.getRecordDisplayName(it),
                    cardType = it.cardType,
                    remainTime = it.remainTime,
                    area = it.area,
                    subsDevice = it.isSubsDevice(),
                    userArea = it.userArea,
                    cloudDeviceOsVersion = it.os
                )
            }
            RenewHelper.renewDevice(it.context, foundBean)
        }

        // A quantity change recomputes the total, but only while a tab card type is known (not
        // -1).
        bottomBinding.adderView.setOnValueChangeListene {
            val realType = currentCardType
            if (realType == -1) return@setOnValueChangeListene
            resetRealPrice()
        }

        // Refreshes the button state first, so the sold-out label is current before the check. A
        // sold-out selection only shows a notice dialog with both buttons hidden; otherwise the
        // order goes through buyDevice(true).
        bottomBinding.payView.setOnClickListener {
            updateBuyButton()
            ClickTracker.trackClick(it)
            val realTypeOfReal = currentCardType
            if (viewModel.isSellout(realTypeOfReal, currentOsType)) {
                // The resolved type here is only used in the log line below.
                val osFullVersion =
                    viewModel.getOsVersionWithDefaults(realTypeOfReal, osType = currentOsType)
                val realType =
                    viewModel.getRealCardType(realTypeOfReal, osFullVersion, currentOsType)
                ServerManager.info("click pay, real type:$realType, sellout tips!")
                DialogHelper.showCommonDialog(
                    getString(CommonR.string.tip),
                    getString(CommonR.string.buy_result_sold_out),
                    "",
                    "",
                    cancelOutside = false,
                    hideCancel = true,
                    hideConfirm = true,
                    cancelFun = {}
                )
                return@setOnClickListener
            }
            buyDevice(true) // 2.支付
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        //通过RxBus注册监听
        addDisposable(RxBus.with(37).onNext {
            buyDevice(false) // 2.支付
        }.create())
        addDisposable(RxBus.with(38).onNext {
            buyDevice(false) // 2.支付
        }.create())
        // Code 57 must carry the order id as a String; any other payload is logged and no order is
        // cancelled.
        addDisposable(RxBus.with(57).onNext {
            if (it is String) {
                viewModel.cancelOrder(it)
            } else {
                ServerManager.warn("err: can not cancel order because order-id is err")
            }
        }.create())
        addDisposable(RxBus.with(11).onNext {
            // The payload is read through its string form; the value 2 closes this screen, and the
            // zero-amount purchase path below posts that same value.
            val code = it.toString().toInt()
            if (code == 2) {
                finish()
            }
        }.create())

        // 监听 购买结果回调
        viewModel.getResultEvent().observe(this) { result ->
            dismissLoading()
            // A successful result is handled in three ways: null shows a server-error tip, a pay
            // amount of exactly 0F ends the purchase without payment, and any other amount opens
            // the payment page with the order id.
            result
                .onSuccess {
                    when {
                        it == null -> {
                            showTipDialog("server error")
                        }

                        it.getPayAmount() == 0F -> { // 0元 不需要支付
                            // Besides reaching other code-11 subscribers, this post also reaches
                            // this screen's own code-11 subscription, whose handler calls finish
                            // too.
                            RxBus.getInstance().post(11, 2)
                            ReportHelper.reportEvent("get_card")
                            finish()
                        }

                        else -> {
                            jumpBuyPage(it.getId())
                        }
                    }
                }
                .onFailure {
                    // Falls back to a fixed text when the exception has no message.
                    val tipMsg = it.message ?: "server error"
                    if (it is ApiException) {
                        // Code 3001 shows the wallet-balance dialog or toast and returns before
                        // the tip dialog; other ApiException codes are logged as errors and then
                        // shown as a tip like any other failure.
                        if (it.getCode() == 3001) {
                            if (viewModel.isPingRunning()) {
                                showInsufficientBalanceDialog()
                            } else {
                                showLongToastRes(CommonR.string.Wallet_balance_is_insufficient)
                            }
                            return@observe
                        } else {
                            ServerManager.error(msg = "buy-api exp: ${it.message}")
                        }
                    }
                    showTipDialog(tipMsg)
                }
        }

        // Price data and OS version data both affect the price key, so a change to either one
        // recomputes the total.
        viewModel.getPriceMapLive().observe(this) {
            resetRealPrice()
        }

        viewModel.getOsMapEvent().observe(this) { // os版本
            resetRealPrice()
        }

        viewModel.getNumLive().observe(this) { // 购买 数量
            val realType = currentCardType
            // Stored quantities are keyed by card type. A type with no entry falls back to the
            // adder minimum. E.g. with {2: 3}, card type 2 shows 3 and card type 5 shows the
            // minimum.
            val value = it[realType] ?: bottomBinding.adderView.getMinValue()
            bottomBinding.adderView.setValue(value)
        }

        // 根据服务端返回的设备状态信息展示是否还可续费当前机型
        viewModel.getQueryResultLive().observe(this) { result ->
            result?.takeIf { t -> t.third != null }?.let {
                if (it.first != currentOsType) {
                    bottomBinding.clYunRenewLayer.setGone()
                    return@observe
                }
                if (it.second != currentCardType) {
                    bottomBinding.clYunRenewLayer.setGone()
                    return@observe
                }
                bottomBinding.clYunRenewLayer.setVisible()
            } ?: kotlin.run {
                bottomBinding.clYunRenewLayer.setGone()
            }
        }

        // Each region value from the config server is paired with its area constant, eight in a
        // fixed order, and handed to the view model to ping.
        ServerManager.getServer<IConfigServer>(IConfigServer::class.java).observeRegion(this) { regionBean ->
            val list = mutableListOf<RegionBean>().also {
                it.add(RegionBean(regionBean.getHK(), ServerAreaType.HONG_KONG))
                it.add(RegionBean(regionBean.getSG(), ServerAreaType.SINGAPORE))
                it.add(RegionBean(regionBean.getTW(), ServerAreaType.TAI_WAN))
                it.add(RegionBean(regionBean.getUS(), ServerAreaType.US))
                it.add(RegionBean(regionBean.getKR(), ServerAreaType.KOREA))
                it.add(RegionBean(regionBean.getNL(), ServerAreaType.NETHERLANDS))
                it.add(RegionBean(regionBean.getCL(), ServerAreaType.CHILE))

                it.add(RegionBean(regionBean.getJP(), ServerAreaType.JAPAN))
            }
            viewModel.pingStreamServers(list)
        }

        // A new area map changes which price key applies, so both the button and the total are
        // refreshed.
        viewModel.getAreaMapLiveData().observe(this) { // 切换区域了，再处理数据
            updateBuyButton()
            resetRealPrice()
        }

        LiveEventBus.get(PRICE_REFRESH_KEY, Int::class.java).observe(this) { cardType ->
            if (cardType == null) {
                ServerManager.warn("buy observe price number is null, ignore")
            } else {
                ServerManager.info("当前监听内页的类型为：$cardType")
                // Stores the adder's present value against the card type sent by the inner page.
                viewModel.updatePriceNum(cardType, bottomBinding.adderView.getValue())
            }
        }
        // A null card type is logged but still triggers a recomputation, since resetRealPrice
        // reads the current tab itself.
        LiveEventBus.get(PRICE_RESET_EVENT_KEY, Int::class.java).observe(this) { cardType ->
            if (cardType == null) {
                ServerManager.warn("buy observe price group cardType is null, ignore")
            }
            resetRealPrice()
        }
    }

    /**
     * Builds the tab strip: one title per tabTypes entry, where a click selects the matching pager
     * page, plus a fixed-size line indicator. It then attaches the adapter and page callback. The
     * tab strip depends on fragments and tabTypes being filled first.
     */
    fun initNavigator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.run {
            isSkimOver = false
            isAdjustMode = false
            isReselectWhenLayout = false
            isFollowTouch = false
            isEnablePivotScroll = true
            isSmoothScroll = true
            adapter = object : NavigatorAdapter() {
                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    val indicator = LinePagerIndicator(context)
                    // MODE_EXACTLY draws the line at the fixed lineWidth: 10 dp wide, 3 dp high,
                    // with a 3 dp corner radius.
                    indicator.mode = LinePagerIndicator.MODE_EXACTLY
                    indicator.lineHeight =
                        AutoSizeUtils.dp2px(context, 3F).toFloat()
                    indicator.lineWidth = AutoSizeUtils.dp2px(context, 10F).toFloat()
                    indicator.roundRadius =
                        AutoSizeUtils.dp2px(context, 3F).toFloat()
                    indicator.setColors(Color.parseColor("#F4C966"))
                    return indicator
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return LdTabDeviceTitleView(context, tabTypes[index]).also {
                        it.setOnClickListener {
                            binding.devicePager.setCurrentItem(index)
                        }
                    }
                }
            }
        }
        binding.devicePager.adapter = pagerAdapter
        binding.tabIndicator.navigator = commonNavigator
        binding.devicePager.registerOnPageChangeCallback(pageChangeListener)
        // Keeps every page alive; fragments holds at least the Android page here, so the limit is
        // at least 1, which ViewPager2 accepts.
        binding.devicePager.offscreenPageLimit = fragments.size
        // 反射修改mRecyclerView的mTouchSlop参数（PS: 加大touchSlop来抑制里面的RecyclerView）
        runCatching {
            binding.devicePager.javaClass.getDeclaredField("mRecyclerView").apply {
                this.isAccessible = true
            }
        }.onSuccess {
            runCatching {
                val recyclerView = it.get(binding.devicePager) as RecyclerView
                val f =
                    RecyclerView::class.java.getDeclaredField("mTouchSlop").apply { isAccessible = true }
                val touchSlop = f.get(recyclerView) as Int
                f[recyclerView] = touchSlop * 3
            }
        }
    }

    /**
     * 通过 [binding.devicePager.registerOnPageChangeCallback] 分开 安卓和 iOS 模块
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        // The indicator is not bound to the pager in any other way, so every scroll event is
        // forwarded to it to keep the tab strip in sync.
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            binding.tabIndicator.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            binding.tabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        // On a page change the OS icon is switched (hidden for an unknown tab), and the owned
        // devices are queried for the new tab; the query-result observer then shows or hides the
        // renew entry.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.tabIndicator.onPageSelected(position)
            when (tabTypes.getOrNull(position)) {
                DeviceTypeTabBean.ANDROID -> {
                    binding.ivDeviceType.setImageResource(R.drawable.ic_device_android)
                    binding.ivDeviceType.setVisible()
                }

                DeviceTypeTabBean.IOS -> {
                    binding.ivDeviceType.setImageResource(R.drawable.ic_device_ios)
                    binding.ivDeviceType.setVisible()
                }

                else -> {
                    ServerManager.warn("vp onPage selected, tabType not match")
                    binding.ivDeviceType.setGone()
                }
            }

            viewModel.queryOwnedDeviceWithType(currentCardType, currentOsType)
        }
    }

    /**
     * Gathers everything for the payment page. The region is looked up with the tab card type,
     * while the price key uses the resolved cardType. It returns after logging when either the
     * region or the price bean is missing, so no payment page opens then.
     */
    fun jumpBuyPage(orderId: String) {

        ReportHelper.reportBuyClick()

        val realTypeOfReal = cardType
        val areaMap = viewModel.getAreaMapLiveData().value
        val area = areaMap?.get(currentOsType)?.get(currentCardType)
        if (area == null) {
            ServerManager.info("err: jumpBuy area is null")
            return
        }
        val osFullVersion =
            viewModel.getOsVersionWithDefaults(currentCardType, osType = currentOsType)
        val primaryKey = viewModel.buildRequestKey(currentOsType, realTypeOfReal, area)
        val value = viewModel.getPriceBean(primaryKey)
        val num = bottomBinding.adderView.getValue()
        if (value == null) {
            ServerManager.error(msg = "err: 当前类型选中的套餐为空")
            return
        }

        // With no OS version, an empty string is passed as the OS name.
        val osFullType = osFullVersion?.run {
            getAndroidVersionName(this)
        } ?: ""
        ServerManager.info("jumpBuyPage os full: $osFullType")
        val pkgName = value.getName()
        val price = value.getPrice()
        val os = value.getCardType()
        val packageId: String = value.getId().toString()
        val areaV2 = viewModel.getAreaMapLiveData().value?.get(currentOsType)?.get(currentCardType)
        LauncherArouterHelper.launchBuyDevice(
            pkgName,
            price,
            os,
            num,
            packageId,
            0F,
            4,
            areaV2,
            orderId,
            osFullType
        ) // 2.支付
    }

    /**
     * Single-button notice with the given message; touching outside does not close it.
     */
    fun showTipDialog(tipMsg: String) {
        DialogHelper.showCommonDialog(
            title = getString(CommonR.string.warm_tip),
            msg = tipMsg,
            oBtnText = "",
            cBtnText = getString(CommonR.string.good),
            cancelOutside = false,
            hideCancel = true,
            cancelFun = {}
        )
    }

    /**
     * Recomputes the bottom bar from the price bean for the current key. A user limit of 0 or less
     * turns into an adder maximum of 50, and the minimum defaults to 1. The held quantity is cut
     * down only when a positive limit exists. With no bean the price counts as 0, so the total
     * reads 0.00.
     */
    fun resetRealPrice() {
        val realType = cardType
        val areaMap = viewModel.getAreaMapLiveData().value
        val area = areaMap?.get(currentOsType)?.get(currentCardType)
        ServerManager.info("resetRealPrice call: cardType:$realType, area:$area")
        val value: ObdeZaPriceBean?
        if (area == null) {
            ServerManager.info("bottom tab 重算价格时区域为空, 主类型：${currentCardType}, 子类型：$realType")
            value = null
        } else {
            val innerKey = viewModel.buildRequestKey(currentOsType, realType, area)
            ServerManager.info("buy-logic:[reset price] price:key[$innerKey], data:${viewModel.getPriceBean(innerKey)}")
            value = viewModel.getPriceBean(innerKey)
        }
        val price = value?.getPrice() ?: 0F
        val maxNum = value?.getUserLimit() ?: 0
        bottomBinding.adderView.setMaxValue(if (maxNum > 0) maxNum else 50)
        bottomBinding.adderView.setMinValue(value?.getMinNum() ?: 1)
        var num = bottomBinding.adderView.getValue()
        if (maxNum > 0 && num > maxNum) num = maxNum
        bottomBinding.adderView.setValue(num)
        // The total is price × quantity × 0.01, and a non-positive result shows as 0: e.g. price
        // 1999 with quantity 3 gives 59.97, shown as "59.97".
        val f = price * num * 0.01f
        val amount = if (f > 0) f else 0f
        bottomBinding.priceView.setFirst(getString(CommonR.string.money_unit) + " ")
        bottomBinding.priceView.setSecond(String.format("%.2f", amount))
        updateBuyButton()
    }

    /**
     * The sold-out state uses the same tab card type and OS type as the pay click, so the label
     * and the click check agree.
     */
    fun updateBuyButton() {
        if (viewModel.isSellout(currentCardType, currentOsType)) {
            bottomBinding.payView.setBackgroundResource(CommonR.drawable.select_buy_sell_out_cy_bg)
            bottomBinding.payView.setTextColor(
                ContextCompat.getColor(this@ObdeZaBuyActivity, R.color.black)
            )
            bottomBinding.payView.setText(CommonR.string.pay_restocking)
        } else {
            bottomBinding.payView.setBackgroundResource(CommonR.drawable.select_btn_cy)
            bottomBinding.payView.setTextColor(
                ContextCompat.getColor(this@ObdeZaBuyActivity, R.color.white)
            )
            bottomBinding.payView.setText(CommonR.string.buy)
        }
    }

    /**
     * 购买设备
     */
    fun buyDevice(isNeedRechargeDialog: Boolean) {
        // Stores the dialog flag for the failure branch. The region is found with the tab card
        // type and the price key with the resolved type. Missing region, missing price bean or a
        // quantity of 0 stop here without a request; otherwise loading is shown and the view model
        // sends the order, whose outcome arrives through getResultEvent.
        viewModel.setPingRunning(isNeedRechargeDialog)
        val realType = currentCardType // y系统的本身值或x值
        val osFullVersion = viewModel.getOsVersionWithDefaults(currentCardType, osType = currentOsType)
        val realTypeOfReal =
            viewModel.getRealCardType(realType, osFullVersion, currentOsType)
        val areaMap = viewModel.getAreaMapLiveData().value
        val area = areaMap?.get(currentOsType)?.get(realType)
        if (area == null) {
            ServerManager.info("主类型：${realType}, 子类型：$realTypeOfReal, area doesn't has def val!")
            return
        }
        val primaryKey = viewModel.buildRequestKey(currentOsType, realTypeOfReal, area)
        // Reads the price map LiveData directly, so before the first price emission this is null
        // and the choose-package toast shows.
        val bean: ObdeZaPriceBean? = viewModel.getPriceMapLive().value?.get(primaryKey)
        val number = bottomBinding.adderView.getValue()
        if (bean == null) {
            showLongToastRes(CommonR.string.toast_choose_package)
            return
        }
        if (number == 0) {
            showLongToastRes(CommonR.string.toast_check_purchase_amount)
            return
        }
        showLoading()
        ServerManager.info("click buy device: primaryKey:$primaryKey, realType:$realTypeOfReal, num:$number, curType:$realType")
        viewModel.buyDevice(realType, realTypeOfReal, number, primaryKey, currentOsType)
            .onFailure {
                ServerManager.warn("buyDevice fail, msg:${it.message}")
            }
    }

    private fun showLoading() {
        if (loadingPopup.isShow.not()) loadingPopup.show()
    }

    private fun dismissLoading() {
        if (loadingPopup.isShow) loadingPopup.smartDismiss()
    }

    /**
     * Two-button balance notice whose cancelFun opens the wallet screen with this screen's source
     * tag.
     */
    private fun showInsufficientBalanceDialog() {
        DialogHelper.showCommonDialog(
            getString(CommonR.string.Wallet_balance_is_insufficient),
            getString(CommonR.string.your_wallet_balance_is_insufficient_pay_this_order),
            getString(CommonR.string.close),
            getString(CommonR.string.recharge),
            cancelFun = {
                LauncherArouterHelper.launcherWallet("yun_phone_pay_activity")
            }
        )
    }

    /**
     * Routes the system back action through the same web-delegate handling as the back icon.
     */
    override fun onBackPressed() {
        shouldInterceptBack()
    }

    /**
     * Undoes the page callback and keyboard listener registered in initNavigator and initView, and
     * asks the common server to reload its remote strategy.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.devicePager.unregisterOnPageChangeCallback(pageChangeListener)
        ServerManager.commonServer().loadRemoteStrategy()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }
}
