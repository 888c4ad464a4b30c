/*
 * Confirms a transfer order through the wallet API, passing app and user ids, the bean's transfer
 * order id as text and the transfer token, and returns the untyped answer.
 */
package app.wallet3

import app.log.ServiceLocator
import com.ld.pay.entity.TransferBean

class ConfirmTransferRequest(
    private val appId: String?,
    private val userId: String?,
    private val transferBean: TransferBean,
    private val transferToken: String?
){
        public suspend operator fun invoke(): Any {
        // appId and userId must be non-null by the time this runs, or it throws
        // NullPointerException.
        return ServiceLocator.getApiProvider().obtainWalletApi()
            .confirmTransferOrder(
                appId!!,
                userId!!,
                transferBean.safeTransferOrderId.toString(),
                transferToken
            )
    }
}
