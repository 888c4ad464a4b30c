/*
 * Shows a newbie offer screen where the user picks a device price package and pays for it, either
 * straight from their balance or through a recharge dialog. initData starts three loads (balance,
 * prices, pay types) behind one loading dialog. The observers in initViewObservable fill the view
 * model and the list from those loads and hide the dialog. purchase reads the selection, page
 * size, balance and pay types the view model holds. The payResult observer either opens the buy
 * page or, for a zero-amount order, posts events, returns to main and closes this screen.
 */
package com.ld.obdeza.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.comm.api.bean.device.ObdeZaPayBean
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.ApiMyBalanceBean
import com.ld.common.bean.ApiPayTypeList
import com.ld.common.bean.NewbieOfferMultipleBean
import com.ld.common.bean.ObdeZaPriceBean
import com.ld.network.observer.StateLiveData2
import com.ld.pay.ui.RechargeBalanceDialog
import com.ld.obdeza.R
import com.ld.obdeza.adapter.YunNewbieAdapter
import com.ld.obdeza.databinding.ActYunNewbieBinding
import event.EventCenter
import app.device4.RenewNavigator
import app.util.AdjustTracker
import app.devicelist.DevicePurchaseViewModel

class NewbieOfferActivity :
    ViewBindingActivity<DevicePurchaseViewModel, ActYunNewbieBinding>(ActYunNewbieBinding::inflate) {
    private var adapter: YunNewbieAdapter? = null

    override fun initParams() {
        intent?.apply {
            // Defaults to false when the extra is absent; consumeSysBackEvent reads this flag
            // later.
            mViewModel.loadingPrices = getBooleanExtra("skip_key_boolean", false)
        }
    }

    override fun initData() {
        // Each of the balance, pay type and price list observers calls cancelLoadingDialog, so
        // whichever of them fires first hides this dialog.
        showLoadingDialog()
        // 获取用户余额
        mViewModel.loadBalance()
        // 获取价格列表
        mViewModel.loadPriceList("1,2,3")
        // 获取支付方式
        mViewModel.loadPayTypes()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 设置顶部栏
        mBinding.topBar.setTitle(getString(com.ld.common.R.string.newbie_offer))
        mBinding.topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // View type 1 is a section title, 2 is a price package and 3 is the trailing row; these
        // numbers must match the type values set in the price list observer.
        adapter = YunNewbieAdapter(0).apply {
            // 标题
            addItemType(
                1,
                R.layout.item_yun_newbie_top
            )
            // 云机
            addItemType(
                2,
                R.layout.item_yun_newbie
            )
            addItemType(
                3,
                R.layout.item_empty
            )
        }
        mBinding.rcyGame.layoutManager = LinearLayoutManager(this)
        mBinding.rcyGame.adapter = adapter
        // 列表项点击
        adapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position ] as NewbieOfferMultipleBean
            // Title and trailing rows carry no package, so only type 2 rows with a non-null bean
            // change the selection.
            if (item.type == 2) {
                item.bean?.apply {
                    mViewModel.selectPrice(this)
                }
            }
        }
        // 支付
        mBinding.pay.setOnClickListener {
            // Passing true means a balance shortfall opens the recharge dialog instead of doing
            // nothing.
            purchase(true)
        }
    }

    override fun getImmersionTitleBar(): View {
        return mBinding.topBar
    }

    override fun initViewObservable() {
        // 支付结果
        mViewModel.payResult.observeState(
            this,
            object : StateLiveData2.StateListener<ObdeZaPayBean> {
                override fun onComplete() {
                    // 隐藏Loading对话框
                    cancelLoadingDialog()

                    // The flag is set only by onSuccess for a zero-amount order, so other
                    // completions just hide the loading dialog. It is cleared before posting so
                    // that a repeated completion cannot post twice.
                    if (mViewModel.payInProgress) {
                        mViewModel.payInProgress = false
                        EventCenter.get().post(35, 0)
                        EventCenter.get().post(11, 2)
                        AdjustTracker.trackByName("get_card")
                        LauncherArouterHelper.launchMain()
                        finish()
                    }
                }

                override fun onSuccess(payInfo: ObdeZaPayBean?) {
                    // 支付金额为0时不跳转支付页面
                    if (payInfo?.payAmount == 0f) {
                        mViewModel.payInProgress = true
                        return
                    }
                    payInfo?.apply {
                        // 调起兑换支付页面
                        val lis = payInfo.num
                        val cardName: String
                        val cardType: Int
                        // Without a selected package the buy page still opens, with an empty name
                        // and card type 0.
                        mViewModel.selectedPrice.let { ph ->
                            if (ph == null) {
                                cardName = ""
                                cardType = 0
                            } else {
                                cardName = ph.name
                                cardType = ph.cardType
                            }
                        }
                        // Unlike purchase, this passes the amount and count from the pay response
                        // rather than the unit price and page size.
                        LauncherArouterHelper.launchBuyDevice(
                            cardName,
                            payAmount,
                            cardType,
                            lis,
                            id,
                            mViewModel.balance,
                            3,
                            null
                        )
                    }
                }
            }
        )
        // 云机价格列表
        mViewModel.priceList.observeState(this, object : StateLiveData2.StateListener<List<ObdeZaPriceBean>> {
            // The empty view replaces the whole list, so no title or trailing rows are shown.
            override fun onEmpty() {
                // 空布局
                adapter?.setEmptyView(mBinding.rcyGame, com.ld.common.R.layout.item_empty_common)
            }

            override fun onComplete() {
                // 隐藏Loading对话框
                cancelLoadingDialog()
            }

            override fun onSuccess(data: List<ObdeZaPriceBean>) {
                // The lazy block runs once, when setList reads it below. It groups packages into
                // sections: for example categories [3, 1, 4] give [title, package(1), title,
                // package(3), trailing row]. Category 4, and any other category outside 1 to 3, is
                // dropped.
                val newCardList: MutableList<NewbieOfferMultipleBean>? by lazy {
                    val resultList: MutableList<NewbieOfferMultipleBean> = mutableListOf()
                    if (data.isNullOrEmpty()) return@lazy resultList
                    val middleCardList = mutableListOf<NewbieOfferMultipleBean>()
                    val onlyNewCardList = mutableListOf<NewbieOfferMultipleBean>()
                    data.forEach { bean ->
                        NewbieOfferMultipleBean().apply {
                            type = 2
                            this.bean = bean
                            when(bean.category) {
                                1, 2 -> {
                                    middleCardList.add(this)
                                }
                                3 -> {
                                    onlyNewCardList.add(this)
                                }
                            }
                        }
                    }
                    // Categories 1 and 2 share the first section, which always comes before the
                    // category 3 section whatever order the data arrives in.
                    if (middleCardList.isNotEmpty()) {
                        // 新兵试用
                        val middleCardListTitle = getString(com.ld.common.R.string.newbie_new_user_test)
                        NewbieOfferMultipleBean().apply {
                            type = 1
                            categoryTitle = middleCardListTitle
                        }.apply {
                            resultList.add(this)
                        }
                        resultList.addAll(middleCardList)
                    }
                    if (onlyNewCardList.isNotEmpty()) {
                        // 新人专属
                        val onlyNewCardListTitle = getString(com.ld.common.R.string.new_user_only)
                        NewbieOfferMultipleBean().apply {
                            type = 1
                            categoryTitle = onlyNewCardListTitle
                        }.apply {
                            resultList.add(this)
                        }
                        resultList.addAll(onlyNewCardList)
                    }
                    // The trailing row is added only when at least one section exists; otherwise
                    // an empty list is set.
                    if (resultList.isNotEmpty()) {
                        NewbieOfferMultipleBean().apply {
                            type = 3
                        }.apply { resultList.add(this) }
                    }
                    resultList
                }
                adapter?.setList(newCardList)
            }
        })
        // 监听余额返回
        mViewModel.balanceData.observeState(this) { it: ApiMyBalanceBean? ->
            it?.apply {
                // A null value skips this block, so this observer then leaves the loading dialog
                // as it is.
                if (it is ApiMyBalanceBean) {
                    mViewModel.onGetBalance(it.usableDiamond)
                    cancelLoadingDialog()
                } else {
                    cancelLoadingDialog()
                }
            }
        }
        // 监听支付方式返回
        mViewModel.payTypeData.observeState(this) { it: java.util.ArrayList<ApiPayTypeList>? ->
            it?.apply {
                if (it is List<*>) {
                    val list = it.filterIsInstance<ApiPayTypeList>()
                    // An empty or wrongly typed list keeps whatever pay types the view model
                    // already has.
                    if (list.isNotEmpty()) {
                        mViewModel.onSetPayTypes(list)
                    }
                    cancelLoadingDialog()
                } else {
                    cancelLoadingDialog()
                }
            }
        }
        // 监听余额更新通知
        addDisposable(
            EventCenter.builder(11)
                .setListener { obj ->
                    mViewModel.onGetBalance((obj as? String)?.toFloatOrNull() ?: 0f)
                }.build()
        )
        // 登录状态监听
        addDisposable(
            EventCenter.builder(37)
                .setListener { o ->
                    if (o == 2) {
                        finish()
                    }
                }
                .build()
        )
    }

    /**
     * 购买
     * 余额不足时，需要弹窗选择支付方式
     *
     * @param requiredFundAttention Boolean 是否需要对余额进行关注
     */
    fun purchase(requiredFundAttention: Boolean) {
        // 未选择套餐
        if (mViewModel.selectedPrice == null) {
            // Returns before any amount is computed, so the page size check below always has a
            // package.
            val toastChooseMeal = getString(com.ld.common.R.string.toast_choose_package)
            showToast(toastChooseMeal)
            return
        }
        // 未填写完整购买数量
        if (mViewModel.pageSize == 0) {
            val toastNoPurchaseQuantity = getString(com.ld.common.R.string.toast_check_purchase_amount)
            showToast(toastNoPurchaseQuantity)
            return
        }
        // Total cost is unit price times page size: price 9.9 with page size 2 needs 19.8.
        val needAmount: Float = mViewModel.selectedPrice?.let {
            it.price * mViewModel.pageSize
        } ?: 0f
        // 余额不足
        if (mViewModel.balance < needAmount) {
            if (requiredFundAttention) {
                RechargeBalanceDialog().apply {
                    // 需要传递的数据
                    val balance = this@NewbieOfferActivity.mViewModel.balance
                    val payTypes = this@NewbieOfferActivity.mViewModel.payTypes
                    // The dialog reads the current balance, the shortfall target and the pay types
                    // from these keys.
                    arguments = Bundle().apply {
                        putFloat("skip_key_balance", balance)
                        putFloat("skip_key_float", needAmount)
                        putParcelableArrayList("skip_key_data", payTypes)
                    }
                    this@NewbieOfferActivity.supportFragmentManager.let { fragmentManager ->
                        this.show(fragmentManager, this@NewbieOfferActivity.TAG)
                    }
                }
            }
        } else {
            // Here the balance covers the cost, so the buy page gets the unit price and page size,
            // and the id is passed as a string.
            mViewModel.selectedPrice?.apply {
                // 调起兑换支付页面
                LauncherArouterHelper.launchBuyDevice(
                    name,
                    price,
                    cardType,
                    mViewModel.pageSize,
                    id.toString(),
                    mViewModel.balance,
                    3,
                    null
                )
            }
        }
    }

    override fun consumeSysBackEvent(): Boolean {
        // The shop opens only when the skip_key_boolean extra was false or absent; the method
        // returns false either way.
        if (!mViewModel.loadingPrices) {
            RenewNavigator.openShop("newbie")
        }
        return false
    }
}
