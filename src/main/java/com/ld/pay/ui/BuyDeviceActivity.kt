/*
 * Shows a payment confirmation page for either a purchase order or a device change order, picking
 * the branch by whether isReceiveType(fromType) holds. initParams copies intent extras into the
 * shared TransferViewModel, and initView and initData both read those fields, so they rely on it
 * having run first. View model LiveData and event-bus results then drive showPrice, the tip
 * dialog, onPaySuccess or launchChangeResult. The view model's finished flag is the shared state:
 * success paths set it to true before calling finish(), and finish() sends cancel events only
 * while it is still false.
 */
package com.ld.pay.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import area.AreaInfo
import app.region.AreaNames
import com.ld.pay.databinding.ActBuyDeviceLayoutBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.ChangeDeviceResultBean
import com.ld.common.ui.SelectDialog
import event.EventCenter
import app.log.ServiceLocator
import app.util.AdjustTracker
import app.util.CardTypeFormatter.getCardName
import app.util.CardTypeFormatter.setCardIcon
import app.util.FirebaseHolder as FirebaseLog
import app.util.LocationUtils.getRegionName
import app.util.TransferTypes.isReceiveType
import app.wallet3.TransferViewModel
import views.hideView
import views.showView

/**
 * 购买设备
 */
@Route(path = "/module_pay/buy")
class BuyDeviceActivity : ViewBindingActivity<TransferViewModel, ActBuyDeviceLayoutBinding>(
    ActBuyDeviceLayoutBinding::inflate
) {
    /**
     * Holds the tip dialog on screen so showTipDialog can dismiss it before opening another; that
     * dialog's dismiss listener clears it back to null.
     */
    var selectDialog: SelectDialog? = null

    /**
     * Serves both system back and the top bar's back button. For change orders with a non-empty
     * token it sends uidTokenRequest, then closes the page and returns true so the base class
     * treats the back press as handled.
     */
    override fun consumeSysBackEvent(): Boolean {
        if (isReceiveType(mViewModel.fromType) && !TextUtils.isEmpty(mViewModel.transferToken)) {
            mViewModel.uidTokenRequest()
        }
        finish()
        return true
    }

    /**
     * Unless a success path has set finished, leaving posts event 57 and "event_cancel_order" with
     * the token, which may be null. For fromType 101 with a token it also calls uidTokenRequest.
     * The loading dialog is cancelled on every exit path.
     */
    override fun finish() {
        if (!mViewModel.finished) {
            EventCenter.getInstance().post(
                57,
                mViewModel.transferToken
            )
            LiveEventBus.get("event_cancel_order", Any::class.java).post(mViewModel.transferToken)
        }
        if (!mViewModel.finished &&
            mViewModel.fromType == 101 &&
            !TextUtils.isEmpty(mViewModel.transferToken)
        ) {
            mViewModel.uidTokenRequest()
        }

        cancelLoadingDialog()
        super.finish()
    }

    override fun getImmersionTitleBar(): View {
        return mBinding.topBar
    }

    override fun initData() {
        // amount defaults to -1f when the extra is missing, so a missing or zero price triggers
        // loadPrice behind a spinner. The stateData observer later hides the spinner and calls
        // showPrice.
        if (mViewModel.amount <= 0f) {
            showLoadingDialog()
            mViewModel.loadPrice()
        } else {
            showPrice()
        }
        if (isReceiveType(mViewModel.fromType)) {
            // Change info is requested only for change orders.
            mViewModel.loadChangeInfo()
        }
    }

    override fun initParams() {
        intent?.run {
            mViewModel.fromType = getIntExtra("skip_key_from_to", 0)
            mViewModel.amount = getFloatExtra("skip_key_float", -1f)
            // A missing extra becomes "" before it reaches getRegionName.
            val string = getStringExtra("skip_key_string") ?: ""
            mViewModel.remark = getRegionName(string)
            val serializable = getSerializableExtra("skip_key_serializable")
            // A safe cast, so an absent or wrongly typed extra leaves areaInfo null and initView
            // skips the new-area label.
            mViewModel.areaInfo = serializable as? AreaInfo
            mViewModel.transferToken = getStringExtra("skip_key_order_id")
            // Change orders read money, count and both card types, then return early, so the
            // logBusinessLdap call below never runs for them.
            if (isReceiveType(mViewModel.fromType)) {
                AdjustTracker.trackPlain("\u66f4\u6362\u8bbe\u5907\u8ba2\u5355\u786e\u8ba4")
                mViewModel.transferAmount = getFloatExtra("skip_key_money", 0f)
                mViewModel.deviceCount = getIntExtra("skip_key_int", 0)
                mViewModel.oldCardType = getIntExtra("skip_key_old_card_type", 0)
                mViewModel.newCardType = getIntExtra("skip_key_new_card_type", 0)
                return
            } else {
                AdjustTracker.trackPlain("\u8d2d\u4e70\u7eed\u8d39\u8ba2\u5355\u786e\u8ba4")
                mViewModel.transferAccount = getStringExtra("skip_key_name")
                mViewModel.fee = getFloatExtra("skip_key_money", 0f)
                mViewModel.note = getStringExtra("skip_key_page_id")
                mViewModel.payTypeId = getIntExtra("skip_key_type", 0)
                // Quantity defaults to 1, so a missing extra still yields a total equal to the
                // unit fee.
                mViewModel.quantity = getIntExtra("skip_key_int", 1)
                mViewModel.orderNo = getStringExtra("skip_key_devices_id")
                // The total is the unit fee times quantity, e.g. fee 499 and quantity 3 give 1497,
                // shown later as 14.97.
                mViewModel.transferAmount = mViewModel.fee * mViewModel.quantity
            }
        }
        ServiceLocator.logBusinessLdap("initChangeDeviceView: " + "old: " + mViewModel.remark + ", newType:" + mViewModel.areaInfo)
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.topBar.setTitle(getString(R.string.payment))
        mBinding.topBar.addLeftBackImageButton().setOnClickListener {
            consumeSysBackEvent()
        }
        if (isReceiveType(mViewModel.fromType)) {
            mBinding.rlBuyDeviceStatus.visibility = View.GONE
            mBinding.rlChangeDeviceStatus.visibility = View.VISIBLE
            setCardIcon(mBinding.igOldDevice, mViewModel.oldCardType)
            setCardIcon(mBinding.igNewDevice, mViewModel.newCardType)
            val oldDeviceName = getCardName(mViewModel.oldCardType)
            val newDeviceName = getCardName(mViewModel.newCardType)
            mBinding.tvOldDevice.text = oldDeviceName
            mBinding.tvNewDevice.text = newDeviceName
            // Both sides show the same count because a change swaps devices one for one.
            mBinding.tvOldDeviceCount.text = " \u00d7" + mViewModel.deviceCount
            mBinding.tvNewDeviceCount.text = " \u00d7" + mViewModel.deviceCount
            mBinding.tvTitleTip.text = getString(R.string.upgrade_cost) + "\uff1a"
            val oldcode = intent.getStringExtra("change_old_os_fullname")
            val newcode = intent.getStringExtra("change_new_os_fullname")
            // Each OS name and its divider are shown only when the matching extra is non-empty.
            if (oldcode == null || oldcode.isEmpty()) {
                hideView(mBinding.viewLineOldDevice)
                hideView(mBinding.tvOldDeviecOsType)
            } else {
                showView(mBinding.viewLineOldDevice)
                mBinding.tvOldDeviecOsType.text = oldcode
                showView(mBinding.tvOldDeviecOsType)
            }
            if (newcode == null || newcode.isEmpty()) {
                hideView(mBinding.viewLineNewDevice)
                hideView(mBinding.tvNewDeviecOsType)
            } else {
                showView(mBinding.viewLineNewDevice)
                mBinding.tvNewDeviecOsType.text = newcode
                showView(mBinding.tvNewDeviecOsType)
            }
            val str = mViewModel.remark
            // The old-area label is made visible only when remark is non-null; otherwise it keeps
            // its layout visibility.
            if (str != null) {
                mBinding.tvOldDeviceArea.visibility = View.VISIBLE
                mBinding.tvOldDeviceArea.text = str
            }
            val areaInfo = mViewModel.areaInfo
            if (areaInfo != null) {
                mBinding.tvNewDeviceArea.visibility = View.VISIBLE
                mBinding.tvNewDeviceArea.text = AreaNames.name(areaInfo)
            }
        } else {
            mBinding.rlBuyDeviceStatus.visibility = View.VISIBLE
            mBinding.rlChangeDeviceStatus.visibility = View.GONE
            mViewModel.payTypeId?.apply {
                setCardIcon(mBinding.ivYun, this)
            }
            // The purchase layout reads its OS name from the same "change_old_os_fullname" extra.
            val newcode = intent.getStringExtra("change_old_os_fullname")
            if (TextUtils.isEmpty(newcode)) {
                hideView(mBinding.lineAreaToOs)
                hideView(mBinding.tvOsType)
            } else {
                mBinding.tvOsType.text = newcode
                showView(mBinding.lineAreaToOs)
                showView(mBinding.tvOsType)
            }
            // Prefers remark and falls back to AreaNames.name(areaInfo) when remark is null or
            // empty. lineAreaToOs is toggled by both the OS check and this area check, and this
            // one runs last, so an OS name with no area still hides the divider.
            val showRemark = if (TextUtils.isEmpty(mViewModel.remark))
                mViewModel.areaInfo?.run { AreaNames.name(this) }
            else
                mViewModel.remark
            if (TextUtils.isEmpty(showRemark)) {
                hideView(mBinding.tvConfirmArea)
                hideView(mBinding.lineAreaToOs)
            } else {
                mBinding.tvConfirmArea.text = showRemark
                showView(mBinding.tvConfirmArea)
                showView(mBinding.lineAreaToOs)
            }
        }
        // Amounts are held in hundredths, so dividing by 100 gives two decimals, e.g. 1497 becomes
        // "14.97". String.format uses the default locale, so the decimal separator may differ.
        val secondBelow100 = 100f

        mBinding.tvYunName.text = mViewModel.transferAccount
        mBinding.tvYunNum.text = " x" + mViewModel.quantity
        mBinding.pvDeviceTotal.first = getString(R.string.money_unit)
        mBinding.pvDeviceTotal.second = String.format("%.2f", mViewModel.transferAmount / secondBelow100)
        mBinding.pvChangeDeviceTotal.first = getString(R.string.money_unit)
        mBinding.pvChangeDeviceTotal.second = String.format("%.2f", mViewModel.transferAmount / secondBelow100)
        mBinding.tvUnitPrice.text =
            getString(R.string.money_unit) + String.format("%.2f", mViewModel.fee / secondBelow100)
        // Change orders call fetchOrder. Otherwise a null token calls transferCertificate, and a
        // zero fee calls setFreeOrderStatus. A purchase with a token and a non-zero fee does
        // nothing on click.
        mBinding.btnPay.setOnClickListener {
            when {
                // 换机
                isReceiveType(mViewModel.fromType) -> mViewModel.fetchOrder()

                mViewModel.transferToken == null -> mViewModel.transferCertificate()

                mViewModel.fee == 0f -> mViewModel.setFreeOrderStatus()
            }
        }
    }

    override fun initViewObservable() {
        // "event_branch" closes the page through finish(), so cancel events fire unless finished
        // is already true.
        LiveEventBus.get<Any>("event_branch").observe(this) {
            finish()
        }
        // Event 37 leads to onPaySuccess. Its disposable is registered through addDisposable so
        // the subscription is tied to this page.
        val builder = EventCenter.create(37)
        builder.callback = {
            onPaySuccess()
        }
        addDisposable(builder.build())
        // All four observers cancel the loading dialog before acting on their result.
        mViewModel.stateData.observe(this) {
            cancelLoadingDialog()
            showPrice()
        }
        mViewModel.errorData.observe(this) {
            cancelLoadingDialog()
            showTipDialog(it)
        }
        mViewModel.obdeZaPayData.observe(this) {
            cancelLoadingDialog()
            onPaySuccess()
        }
        mViewModel.transferResultData.observe(this) {
            cancelLoadingDialog()
            launchChangeResult()
        }
    }

    /**
     * Builds the result bean from the card types and count and opens the result page. It sets
     * finished before finish(), so no cancel events or uidTokenRequest follow.
     */
    fun launchChangeResult() {
        val bean = ChangeDeviceResultBean()
        bean.newDeviceCardType = mViewModel.newCardType
        bean.oldDeviceCardType = mViewModel.oldCardType
        bean.message =
            getString(R.string.toast_succeed) + " " + mViewModel.deviceCount + " " + getString(
                R.string.set_unit
            )
        LauncherArouterHelper.launcherChangeResultPage(bean)
        mViewModel.finished = true
        finish()
    }

    fun onPaySuccess() {
        // Picks the tracking event by fromType. Only type 5 also logs the Firebase "Renew_suc"
        // event, with the amount divided by 100 and a fixed USD unit, and posts the current time
        // on "event_rate_renew_success".
        if (mViewModel.fromType == 3) {
            AdjustTracker.trackPlain("\u65b0\u624b\u4f53\u9a8c\u8d2d\u4e70\u8bbe\u5907")
        } else if (mViewModel.fromType == 5) {
            AdjustTracker.trackPlain("\u7eed\u8d39\u8bbe\u5907")
            // 续费成功，派发Firebase事件
            val formattedPrice = String.format("%.2f", mViewModel.transferAmount / 100)
            val transferToken = mViewModel.transferToken
            val bundle = Bundle().apply {
                putString("renew_order_id", transferToken)
                putString("renew_amount", formattedPrice)
                putString("renew_unit", "USD")
            }
            FirebaseLog.logEvent(bundle, "Renew_suc")
            LiveEventBus.get("event_rate_renew_success", Long::class.java)
                .post(System.currentTimeMillis())
        } else {
            AdjustTracker.trackPlain("\u8d2d\u4e70\u8bbe\u5907")
        }
        ServiceLocator
            .logBusinessLdap("pay success, from:" + mViewModel.fromType + ", order:" + mViewModel.transferToken)
        showToast(com.ld.pay.R.string.pay_success)
        // The toast is shown first; finished is set and the page closes only after the 100 ms
        // delay runs.
        mBinding.btnPay.postDelayed({
            mViewModel.finished = true
            finish()
        }, 100)
    }

    fun showPrice() {
        // amount is in hundredths, e.g. 2500 shows as "25.00" after the money unit.
        mBinding.tvBalancePrice.text =
            getString(R.string.money_unit) + String.format("%.2f", mViewModel.amount / 100)
    }

    fun showTipDialog(string: String) {
        val title = getString(R.string.warm_tip)
        val confimText = getString(R.string.good)
        val dialog = selectDialog
        // Only one tip dialog is kept: a showing one is dismissed before the new one replaces it
        // in selectDialog.
        if (dialog != null && dialog.isShowing) {
            selectDialog?.dismissSafely()
        }

        val selectVarDialog = SelectDialog(
            false,
            true
        )
        selectVarDialog.title = title
        selectVarDialog.content = string
        selectVarDialog.rightText = confimText
        selectVarDialog.dismissListener = SelectDialog.SelectDialogDismissListener { selectDialog = null }
        // The confirm button only dismisses the dialog, which in turn clears selectDialog through
        // the dismiss listener.
        selectVarDialog.rightClickListener = View.OnClickListener { selectVarDialog.dismiss() }

        selectDialog = selectVarDialog
        selectVarDialog.show(supportFragmentManager, TAG)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the loading dialog again for paths that destroy the page without going through
        // finish().
        cancelLoadingDialog()
    }

    companion object {
        /** Read by the R8 dispatchers (DispatchLambda, SettingClickListener) before they act on this page. */
        const val TAG_UNUSED_ZERO = 0
    }
}
