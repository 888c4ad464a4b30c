/*
 * Serves as one (Any?) -> Unit callback in which kind decides how the argument, ref and holder are
 * cast and used. Kind 0 handles a boolean choice against a ConfigServerImpl, and any other kind
 * submits a transfer using the entered password.
 */
package ads.impl

import app.wallet3.WalletViewModel3
import com.ld.pay.entity.TransferBean
import com.ld.pay.ui.TransferConfirmActivity
import kotlin.jvm.internal.Ref

internal class PopupActionHandler(
    private val kind: Int,
    private val ref: Any,
    private val holder: Any,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Each branch casts without checking, so a mismatched argument makes the cast throw
        // ClassCastException.
        when (kind) {
            0 -> {
                val autoAudioChecked = p1 as Boolean
                val unlockAnswer = ref as Ref.BooleanRef
                val presenter = holder as ConfigServerImpl
                // Both branches set the shared BooleanRef to true. The false branch sets it before
                // finishing the open-service flow, and the true branch calls prepareUser first.
                if (!autoAudioChecked) {
                    unlockAnswer.element = true
                    presenter.finishOpenService(false)
                } else {
                    presenter.prepareUser()
                    unlockAnswer.element = true
                }
            }
            else -> {
                // 转账确认：用输入的密码提交转账
                val pwd = p1 as String
                val activity = ref as TransferConfirmActivity
                val walletViewModel = activity.getViewModel() as WalletViewModel3
                walletViewModel.confirmTransfer(holder as TransferBean, pwd)
            }
        }
    }
}
