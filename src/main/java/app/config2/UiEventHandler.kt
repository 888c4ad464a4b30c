/*
 * Runs one screen-specific action for an incoming value, chosen by caseType, after casting the
 * stored target back to the Activity or Fragment that branch expects. The caller fixes which
 * caseType goes with which target when it builds the handler. A mismatched pair throws
 * ClassCastException on the first invoke. The branches refresh a balance, show a toast or status
 * text, route a new wallet order to Google in-app purchase or to a cashier page, or set load-more
 * state on an upload file list.
 */
package app.config2

import app.log.ServiceLocator
import com.ld.common.bean.OrderData
import com.ld.pay.ui.WalletActivity
import com.ld.welfare.exchange.ExchangeSelectActivity
import com.ld.obdeza.activity.IpProxyRenewActivity
import com.ld.obdeza.activity.ObdeZaControlActivity
import com.ld.obdeza.fragment.UploadFileFragment
import app.paging.LoadState

/**
 * UI 交互事件处理器
 */
class UiEventHandler(
    /**
     * 对应事件的真实 caller，运行时强转回对应的 Activity/Fragment
     */
    private val target: Any?,
    private val caseType: Int
) : (Any?) -> Unit {

    /**
     * The payload d has a different type in each branch: ignored, String?, String?, OrderData,
     * then LoadState?.
     */
    override fun invoke(d: Any?) {
        when (caseType) {
            0 -> {
                // 余额更新完成 → 刷新余额
                val activity = target as ExchangeSelectActivity
                activity.updateBalance()
            }
            1 -> {
                // 在页面上提示收到的消息
                val activity = target as IpProxyRenewActivity
                // A null message passes this cast, but the !! below then throws
                // NullPointerException.
                val message = d as String?
                activity.showToast(message!!)
            }
            2 -> {
                // 将收到的文本显示到状态文本控件
                val activity = target as ObdeZaControlActivity
                // A null status is accepted and assigned straight to the status text.
                val status = d as String?
                activity.binding.statusText.text = status
            }
            3 -> {
                // 钱包页：订单生成完成 → 根据支付方式分流处理（IAP / 第三方支付）
                val activity = target as WalletActivity
                // A null payload makes this cast throw, because OrderData is a non-null type.
                val order = d as OrderData
                val payOrderId = order.orderId
                val centerOrderId = order.payCenterOrderId
                val inAppType = order.inAppPurchaseType
                val payAmt = order.payAmount
                val payCcy = order.currency
                ServiceLocator.logBusinessLdap(
                    "wallet order created, orderId=$payOrderId, payCenterOrderId=$centerOrderId, inAppType=$inAppType, payAmount=$payAmt, currency=$payCcy"
                )
                // Only a type equal to "google" ignoring case (for example "Google" or "GOOGLE")
                // takes the in-app route; every other value goes to the cashier page.
                if (order.inAppPurchaseType.equals("google", ignoreCase = true)) {
                    // Google 内购：拉起 Google Pay
                    val viewModel = activity.mViewModel
                    // The product comes from the first grade marked selected in the view model,
                    // not from the order itself.
                    val currentGrade = viewModel.totalGradeList.firstOrNull { it.isSelect }
                    // If no grade is selected, productId is null, and productId.toString() below
                    // passes the text "null".
                    val productId = currentGrade?.googleProductId
                    ServiceLocator.logBusinessLdap("wallet launch google pay, googleProductId=${productId}")
                    val callback = WalletActivity.PayResultCallback(activity)
                    ServiceLocator.ldPayServer.launchGoogleInAppPay(
                        activity,
                        order.orderId.toString(),
                        order.payCenterOrderId.toString(),
                        productId.toString(),
                        order.payAmount.toString(),
                        order.currency,
                        callback
                    )
                } else {
                    // 第三方支付：拉起收银台
                    ServiceLocator.ldPayServer.launchOtherPay(
                        activity, activity, order.cashierUrl,
                        WalletActivity.OrderResultFetcher(activity, order)::fetch
                    )
                }
            }
            else -> {
                // 文件列表加载更多状态
                val fragment = target as UploadFileFragment
                // Only END tells the adapter there is nothing more to load; every other state,
                // null included, just completes the current load.
                when (d as LoadState?) {
                    LoadState.END -> {
                        fragment.getAdapter().loadMoreModule.loadMoreEnd(true)
                    }
                    else -> {
                        fragment.getAdapter().loadMoreModule.loadMoreComplete()
                    }
                }
            }
        }
    }
}
