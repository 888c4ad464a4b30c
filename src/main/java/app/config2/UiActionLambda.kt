/*
 * Provides one callable object that picks a UI handler by type, casting target to the screen that
 * owns the handler and arg to the value it expects. Types 0 to 5 return Unit after refreshing
 * device selection, reloading an IP proxy list, relaunching a balance change, routing a transfer
 * result, requesting wallet prices or moving a guide pager. Any other type passes a sort choice to
 * HomeFragment and returns that call's result.
 */
package app.config2

import app.dispatch.IpProxyFilter
import com.alibaba.android.arouter.launcher.ARouter
import com.ld.comm.api.bean.wallet.BigDecimal_100 as bigDecimal_100
import com.ld.common.R
import com.ld.pay.entity.TransferBean
import com.ld.pay.entity.TransferSecurityCode
import com.ld.pay.ui.BuyDeviceActivity
import com.ld.pay.ui.TransferBalanceActivity
import com.ld.pay.ui.WalletActivity
import com.ld.welfare.exchange.ExchangeSelectActivity
import com.ld.obdeza.activity.IpProxyRenewActivity
import com.ld.obdeza.bean.HomeSortType
import com.ld.obdeza.dialog.NewbieGuideDialog
import com.ld.obdeza.fragment.HomeFragment
import app.devicelist.IpProxyRenewPageViewModel
import java.math.BigDecimal
import com.ld.pay.databinding.ActTransferBalanceBinding
import app.log.ServiceLocator
import app.wallet3.TransferViewModel
import app.wallet3.WalletViewModel2
import app.coroutine.hideView
import app.coroutine.showView

/**
 * The type sets which branch runs, and target must be an instance of the class that branch casts
 * to, or invoke throws ClassCastException.
 */
class UiActionLambda(val target: Any?, val type: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (type) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val self = target as ExchangeSelectActivity
            @Suppress("UNCHECKED_CAST")
            run { val list = arg as List<*>?; val flag = ExchangeSelectActivity.DEFAULT_INT; self.updateDeviceInfo() }
            self.updateConfirmButton()
            Unit
        }
        1 -> {
            @Suppress("UNCHECKED_CAST")
            val self = target as IpProxyRenewActivity
            @Suppress("UNCHECKED_CAST")
            run { val filter = arg as IpProxyFilter; val flag = IpProxyRenewActivity.ZERO; (self.viewModel as IpProxyRenewPageViewModel).let { it.filter = filter; it.loadProxyList() } }
            Unit
        }
        2 -> {
            @Suppress("UNCHECKED_CAST")
            val self = target as BuyDeviceActivity
            run {
                (self.mViewModel as TransferViewModel).updateAssetManager = true
                self.launchChangeResult()
            }
            Unit
        }
        3 -> {
            @Suppress("UNCHECKED_CAST")
            val self = target as TransferBalanceActivity
            @Suppress("UNCHECKED_CAST")
            run {
                val bean = arg as TransferBean

                // Every transfer result is logged with uid, dollar amount and state code before
                // branching on success.
                ServiceLocator.logBusinessLdap("transfer record: t_uid:${bean.transferUid}, am:${bean.amountDollar} state_code:${bean.transferCode}")

                // On success both inline tips are hidden, and the bean, the return activity and
                // the remark as trade type go to the transfer confirm route.
                if (bean.isOk()) {
                    (self.binding as ActTransferBalanceBinding).tvTransferAccountTips.hideView()
                    (self.binding as ActTransferBalanceBinding).tvTransferAmountTips.hideView()

                    val tradeType = bean.remark
                    val from = self.returnActivityClass
                    ARouter.getInstance().build("/module_pay/transfer_confirm")
                        .withSerializable("skip_key_data", bean)
                        .withSerializable("skip_key_serializable", TransferBalanceActivity::class.java)
                        .withSerializable("skip_key_from_to", from)
                        .withString("skip_key_type", tradeType)
                        .navigation()

                    ServiceLocator.logBusinessLdap("transfer jump to confirm, $bean")
                } else {
                    // Each known security code gets its own reaction, and any other code falls
                    // through to a toast.
                    val errCode = bean.transferCode
                    when {
                        errCode == TransferSecurityCode.WALLET_USER_STATE_ABNORMAL.code -> {
                            (self.binding as ActTransferBalanceBinding).tvTransferAccountTips.showView()
                        }
                        errCode == TransferSecurityCode.WALLET_NOT_ENOUGH.code -> {
                            (self.binding as ActTransferBalanceBinding).tvTransferAmountTips.showView()
                            // An insufficient balance also asks the asset manager to refresh its
                            // balance, passing null.
                            ServiceLocator.getAssetManager().updateBalance(null)
                        }
                        errCode == TransferSecurityCode.SECONDARY_PASSWORD_ERROR.code -> {
                            self.showSecurityCodeDialog(self.getString(R.string.security_passwd_err),self.getString(R.string.security_passwd_err_subcontent), TransferSecurityCode.SECONDARY_PASSWORD_ERROR)
                        }
                        errCode == TransferSecurityCode.LOCK_PASSWORD.code -> {
                            self.showSecurityCodeDialog(self.getString(R.string.warm_tip),self.getString(R.string.security_passwd_lock), TransferSecurityCode.LOCK_PASSWORD)
                        }
                        errCode == TransferSecurityCode.WALLET_TRANSFER_ERROR.code -> {
                            // Transfer errors and limits show the server message, or "errCode:"
                            // plus the code when that message is null.
                            self.showSecurityCodeDialog(self.getString(R.string.warm_tip),bean.transferMsg ?: "errCode:${bean.transferCode}", TransferSecurityCode.WALLET_TRANSFER_ERROR)
                        }
                        errCode == TransferSecurityCode.WALLET_TRANSFER_LIMIT.code -> {
                            self.showSecurityCodeDialog(self.getString(R.string.warm_tip),bean.transferMsg ?: "errCode:${bean.transferCode}", TransferSecurityCode.WALLET_TRANSFER_LIMIT)
                        }
                        else -> {
                            // The toast shows the server message, or the code followed by
                            // "msg:null" when the message is null.
                            self.showToast(bean.transferMsg ?: "errCode:${bean.transferCode}, msg:null")
                        }
                    }
                }
            }
            Unit
        }
        4 -> {
            @Suppress("UNCHECKED_CAST")
            val self = target as WalletActivity
            @Suppress("UNCHECKED_CAST")
            run {
                val amount = arg as BigDecimal
                val tag = WalletActivity.DEFAULT_FLAG
                // The amount is multiplied by bigDecimal_100 and toInt drops any fraction.
                // payAmount keeps the unscaled value, while the price request gets the scaled
                // integer.
                ServiceLocator.logBusinessLdap("wallet custom price: $amount, computer:${amount.multiply(bigDecimal_100).toInt()}")
                (self.mViewModel as WalletViewModel2).payAmount = amount
                (self.mViewModel as WalletViewModel2).requestPayPriceList(amount.multiply(bigDecimal_100).toInt())
            }
            Unit
        }
        5 -> {
            @Suppress("UNCHECKED_CAST")
            val self = target as NewbieGuideDialog
            @Suppress("UNCHECKED_CAST")
            run {
                val stepNumber = arg as Int
                // Step numbers start at 1 while pager items start at 0, so step 1 shows item 0.
                // The jump is not animated and is skipped if binding or pager is null.
                self.binding?.pager?.setCurrentItem(stepNumber - 1, false)
            }
            Unit
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            val self = target as HomeFragment
            @Suppress("UNCHECKED_CAST")
            run {
                val sortType = arg as HomeSortType
                // The fragment and the chosen sort type go to HomeFragment's companion handler.
                HomeFragment.onSortTypeSelected(self, sortType)
            }
        }
    }
}
