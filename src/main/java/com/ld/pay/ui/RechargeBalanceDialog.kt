/*
 * Shows a bottom sheet where the user picks a payment type and a recharge amount, above the
 * current balance. onCreate reads the balance and pay types from the arguments. onCreateView asks
 * the ViewModel for whatever is still missing and observes its LiveData: a new balance redraws the
 * balance line, and a new pay-type list selects the first type and fills the amount grid. From
 * there the user drives it: bindPayTypes swaps the amount list when the pay type changes, and an
 * amount tap either fills the price views or opens the custom-amount input. balance, payTypeList
 * and selectedPayType are shared between the observers, the click listeners and these helpers.
 */
package com.ld.pay.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.ld.base.arch.base.android.BaseBottomSheetDialogFragment
import com.ld.base.mui.utils.DensityUtils
import com.ld.common.R as CommonR
import com.ld.common.bean.ApiPayMoneyList
import com.ld.common.bean.ApiPayTypeList
import com.ld.common.ui.PriceView
import com.ld.pay.R
import com.ld.pay.adapter.WalletRechargeAdapter
import com.ld.pay.util.GooglePayHelper
import com.ld.pay.widget.PayTypeView
import app.decoration.AlternatingMarginDecoration
import event.EventCenter
import login.LoginManager2
import app.pay2.OrderRepository
import app.util.AdjustTracker
import app.util.ChannelConfig
import app.wallet3.WalletViewModel2

/*
* 当前废弃使用, 后续启用需要注意: ldOrderId, 原谷歌支付1.0已废除
* */
@Deprecated("当前废弃使用, 后续启用需要注意: ldOrderId, 原谷歌支付1.0已废除")
class RechargeBalanceDialog : BaseBottomSheetDialogFragment(), GooglePayHelper.PayListener {
    /**
     * Amount grid adapter; the pay-type observer, bindPayTypes and the grid click listener all
     * replace or refresh its list.
     */
    val rechargeAdapter by lazy { WalletRechargeAdapter() }
    var balanceView: PriceView? = null
    var priceView: PriceView? = null
    var actualPriceView: PriceView? = null
    var payTypeView: PayTypeView? = null
    var inputDialog: InputDialogFragment? = null
    /**
     * Held in hundredths; a negative value means the balance is unknown, so updateBalanceView
     * draws nothing and onCreateView queries it.
     */
    var balance = -1f
    var extraFloat = 0f
    /**
     * Null means no pay types came with the arguments, which makes onCreateView load them.
     */
    var payTypeList: ArrayList<ApiPayTypeList>? = null
    var selectedPayType: ApiPayTypeList? = null
    lateinit var mViewModel: WalletViewModel2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getFloat returns 0f for a missing key, so arguments without skip_key_balance
        // leave balance at 0 instead of -1 and no balance query follows.
        arguments?.let {
            balance = it.getFloat("skip_key_balance")
            extraFloat = it.getFloat("skip_key_float")
            payTypeList = it.getParcelableArrayList<ApiPayTypeList>(
                "skip_key_data"
            )
        }
        // Created here, before onCreateView, because that method immediately queries and observes
        // it; scoped to this fragment.
        mViewModel = ViewModelProvider(this).get(WalletViewModel2::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.recharge_balance_layout, container, false)
        if (balance < 0) {
            mViewModel.queryBalance()
        }
        // No pay types were passed in, so load them
        if (payTypeList == null) {
            val viewModel = mViewModel
            // Without mModel no request is made; only loadingData is set.
            if (viewModel.mModel == null) {
                viewModel.loadingData.value = true
            } else {
                val channel = ChannelConfig.getInstance().channel
                val subChannel = ChannelConfig.getInstance().subChannel
                // The request is disposed with the fragment. On success its data goes into
                // payTypesData and is handled by the pay-type observer below. On failure only
                // loadingData is set.
                addDisposable(OrderRepository.applySchedulers(
                    OrderRepository.getApiService().queryPayTypeList2(
                        LoginManager2.getInstance().uid,
                        channel,
                        subChannel,
                        13,
                        com.blankj.utilcode.util.AppUtils.getAppVersionName(),
                        com.blankj.utilcode.util.AppUtils.getAppVersionCode()
                    )
                ).subscribe(
                    { viewModel.payTypesData.value = it.data },
                    { viewModel.loadingData.value = true }
                ))
            }
        }
        mViewModel.loadingData.observe(this) { }
        mViewModel.balanceData.observe(this) { balanceData ->
            balance = balanceData.usableDiamond
            updateBalanceView()
        }
        // With three types, index 0 ends up selected and 1 and 2 unselected. An empty list leaves
        // selectedPayType null and the currency "", and hides the price views.
        mViewModel.payTypesData.observe(this) { payTypePairs ->
            payTypeList = payTypePairs?.let { ArrayList(it) }

            payTypeList?.let { list ->
                selectedPayType = if (list.isNotEmpty()) list[0] else null
                selectedPayType?.isSelected = true

                list.forEachIndexed { index, payType ->
                    payType.isSelected = index == 0
                }

                bindPayTypes()
                mViewModel.currency = selectedPayType?.currency ?: ""

                // A fixed list already carries its chosen amount. Otherwise the amounts are
                // fetched, but only when the type has channel pay entries.
                if (selectedPayType?.isFixedPayList == true) {
                    selectedPayType?.let { payType ->
                        payType.selectPayMoneyList?.let { updatePriceViews(it) }
                    }
                } else {
                    selectedPayType?.let { payType ->
                        if (payType.channelPayList?.isNotEmpty() == true) {
                            mViewModel.currency = payType.currency ?: ""
                            mViewModel.requestPayMoneyList(
                                LoginManager2.getInstance().uid,
                                payType.id
                            )
                        }
                    }
                }

                val payMoneyList = selectedPayType?.payMoneyList
                if (payMoneyList.isNullOrEmpty()) {
                    priceView?.visibility = View.GONE
                    actualPriceView?.visibility = View.GONE
                } else {
                    priceView?.visibility = View.VISIBLE
                    actualPriceView?.visibility = View.VISIBLE
                    rechargeAdapter.setList(payMoneyList)
                    selectedPayType?.selectPayMoneyList?.let { updatePriceViews(it) }
                }
            }
            // Runs even when the posted list is null, so the balance line is refreshed on every
            // pay-type update.
            updateBalanceView()
        }
        mViewModel.purchaseResultData.observe(this) { result ->
            // Posted only when reporting the purchase (result.second: 1 pay, 2 consume) gave up.
            if (result != null) {
                ToastUtils.showShort(getString(CommonR.string.dialog_pay_report_text))
            }
        }
        mViewModel.consumeStatusData.observe(this) { }
        // Any post of event 38 redraws the balance from the stored value; the subscription is
        // disposed with the fragment.
        val subscription = EventCenter.subscribe(38)
        subscription.onEvent = {
            updateBalanceView()
        }
        addDisposable(subscription.build())
        view.apply {
            balanceView = findViewById(R.id.banlanceView)
            updateBalanceView()
            payTypeView = findViewById(R.id.ll_pay_type)
            priceView = findViewById(R.id.priceView)
            actualPriceView = findViewById(R.id.actual_priceView)
            findViewById<RecyclerView>(R.id.recycleView)!!.apply {
                layoutManager = GridLayoutManager(this@RechargeBalanceDialog.context, 2)
                // 24dp is converted to pixels and halved for the decoration, e.g. 48px at density
                // 2 gives a spacing of 24.
                val space = DensityUtils.dp2px(this@RechargeBalanceDialog.context, 24)
                addItemDecoration(
                    AlternatingMarginDecoration().apply {
                        spacing = space shr 1
                    }
                )
                adapter = rechargeAdapter
                // Re-setting the same list rebinds every row so the selection shown is current; a
                // custom-amount item opens the input dialog instead of filling the price views.
                rechargeAdapter.setOnItemClickListener { _, _, position ->
                    val data = rechargeAdapter.getItem(position)
                    rechargeAdapter.setList(rechargeAdapter.data)
                    if (data.isCustomAmount) {
                        showInputDialog()
                    } else {
                        updatePriceViews(data)
                    }
                }
            }
            // Acts only when a pay type is selected: it records the tracking event and closes the
            // sheet.
            view.findViewById<TextView>(R.id.tv_pay)!!.setOnClickListener {
                selectedPayType?.let {
                    AdjustTracker.trackPlain("充值弹窗支付")
                    dismissAllowingStateLoss()
                }
            }
            // Called after payTypeView is found; when pay types came with the arguments, this is
            // the only place they are bound.
            bindPayTypes()
        }
        return view
    }

    /**
     * Marks the item selected and, for a fixed amount, fills the price view with the amount
     * received and the actual-price view with the amount to pay; a custom amount hides both.
     */
    fun updatePriceViews(pay: ApiPayMoneyList) {
        pay.isSelect = true
        if (!pay.isCustomAmount) {
            priceView?.visibility = View.VISIBLE
            actualPriceView?.visibility = View.VISIBLE
            actualPriceView?.first = getString(CommonR.string.text_actual_pay) + " "
            actualPriceView?.second = getString(CommonR.string.money_unit) + " "
            // Prices arrive in hundredths, so a price of 10000 gives 100.0 and shows as "100",
            // while 550 gives 5.5, which is not a whole amount and so shows as "5.5". Any
            // spaces in the result are stripped.
            val moneyTmp = pay.price /100f
            actualPriceView?.third = (" " + if( moneyTmp % 1 == 0f) {
                "" + moneyTmp.toInt()
            }
            else {
                "" + moneyTmp.toString()
            }).replace(" ", "")


            // The received line is made of a label, the item name and its corner marker.
            priceView?.first = getString(CommonR.string.text_actual_got) + " "
            priceView?.second = pay.name
            priceView?.third = pay.cornerMarker
        } else {
            priceView?.visibility = View.GONE
            actualPriceView?.visibility = View.GONE
        }
    }


    /**
     * Does nothing while payTypeList is null. It installs the selection listener and then gives
     * the view the list with index 0 preselected. Choosing a different type swaps the grid to that
     * type's amounts, clears the adapter's remembered position and shows the first amount. The
     * listener then updates the currency and, for a non-fixed type, requests its amounts.
     */
    fun bindPayTypes() {
        payTypeList?.let {
            payTypeView?.setOnTypeListener { _, position->
                if (selectedPayType != it[position]) {
                    selectedPayType = it[position]
                    rechargeAdapter.setList(selectedPayType?.payMoneyList)/// 设置充值数据
                    rechargeAdapter.preSelectDataPos = -1
                    // The first amount of the new pay type is shown. An empty list leaves the
                    // price views as they were.
                    rechargeAdapter.data.firstOrNull()?.let { updatePriceViews(it) }
                    rechargeAdapter.setList(rechargeAdapter.data)
                } else {
                    selectedPayType = it[position]
                }
                mViewModel.currency = selectedPayType?.currency ?: ""
                // Compared with false, so a null selection or a null flag skips the amount
                // request.
                if (selectedPayType?.isFixedPayList == false) {
                    selectedPayType?.let { type ->
                        if (type.channelPayList.isNullOrEmpty()) {
                            // Leaving the listener here also skips the visibility and list update
                            // below for that tap.
                            return@setOnTypeListener
                        }
                        mViewModel.currency = type.currency ?: ""
                        mViewModel.run {
                            requestPayMoneyList(LoginManager2.getInstance().uid, type.id)
                        }
                    }
                }
                if (selectedPayType?.payMoneyList.isNullOrEmpty()) {
                    priceView?.setVisibility(View.GONE)
                    actualPriceView?.setVisibility(View.GONE)
                } else {
                    priceView?.setVisibility(View.VISIBLE)
                    actualPriceView?.setVisibility(View.VISIBLE)
                    rechargeAdapter.setList(selectedPayType?.payMoneyList)
                    // Re-applies the type's own chosen amount after the list is replaced.
                    rechargeAdapter.setPreSelectData(selectedPayType?.selectPayMoneyList)
                }
            }
            payTypeView?.setPayTypeList(0, it)
        }

    }

    /**
     * Any earlier input dialog is dismissed first, so at most one is shown. The pay type id and
     * currency are passed as "" when absent, and the dialog is shown in the child fragment
     * manager.
     */
    fun showInputDialog() {
        inputDialog?.dismiss()
        val payType = selectedPayType?.id ?: ""
        val payHost = mViewModel.currency
        val dialog = InputDialogFragment()
        dialog.arguments = Bundle().apply {
            putString("pay_type", payType)
            putString("pay_host", payHost)
            putBoolean("pay_is_usdt", false)
        }
        inputDialog = dialog
        dialog.show(this@RechargeBalanceDialog.childFragmentManager)
    }
    fun updateBalanceView() {
        // Skipped while the balance is unknown or the fragment has no context.
        if (balance >= 0 && context != null) {
            balanceView?.let { view ->
                val suffix = context?.getString(CommonR.string.balance_suffix)
                val context = requireContext()
                // The balance is stored in hundredths, so 25000 becomes 250.0. That is a
                // whole amount, so it is shown as "250", while 12550 is shown as "125.5".
                val moneyTmp = balance /100f
                // The line reads suffix, space, money unit, space, amount.
                view.first = suffix + " " + context.getString(CommonR.string.money_unit) + " " + if( moneyTmp % 1 == 0f) {
                    "" + moneyTmp.toInt()
                }
                else {
                    "" + moneyTmp.toString()
                }
            }
        }
    }

    /**
     * Clears the gateway order id and posts event 37 with the sum, e.g. a balance of 25000 and an
     * amount of 5000 posts 30000, then closes the sheet.
     */
    fun rechargeWithAmount(amount: Float) {
        AdjustTracker.trackPlain("弹窗余额充值")
        mViewModel.gatewayOrderId = ""
        EventCenter.getInstance().post(37, balance + amount)
        dismissAllowingStateLoss()
    }
}
