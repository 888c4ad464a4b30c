/*
 * Asks the welfare service for the first-recharge status, writes it into the current wallet info
 * and closes the loading dialog.
 */
package app.pay3

import app.log.ServiceLocator
import com.ld.common.server.IWelfareServer
import com.ld.pay.ui.WalletActivity

suspend fun RechargeStatusCoroutine(activity: WalletActivity) {
    val welfareServer = ServiceLocator.getService(IWelfareServer::class.java)
    val useStatus = welfareServer.isFirstRecharge()
    // If wallet info is null, the status is dropped, but the loading dialog is still closed.
    activity.mViewModel.walletInfoData.value?.let {
        it.rechargeWelfare = useStatus
        activity.mViewModel.walletInfoData.value = it
    }
    activity.cancelLoadingDialog()
}
