/*
 * Creates a transfer order through the wallet API from app, user, pay type, target account and
 * remark, and returns the untyped answer.
 */
package app.wallet3

import app.log.ServiceLocator

class CreateTransferRequest(
    private val appId: String?,
    private val userId: String?,
    private val payTypeId:String?,
    private val transferAccount: String?,
    private val remark:String?
    ) {
    public suspend operator fun invoke(): Any {
        // appId, userId and transferAccount must be non-null when invoked, or it throws
        // NullPointerException; payTypeId and remark may be null.
        return ServiceLocator.getApiProvider().obtainWalletApi()
            .createTransferOrder(
                appId!!,
                userId!!,
                payTypeId,
                transferAccount!!,
                remark
            )
    }
}
