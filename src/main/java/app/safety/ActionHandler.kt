/*
 * Packs unrelated callbacks into one function object: kind picks a branch, which casts the
 * captured target and the argument p1 to the types that branch expects. A mismatched kind, target
 * or argument fails with ClassCastException only when the handler is invoked, not when it is
 * built.
 */
package app.safety

import app.phone.ApiResult
import app.sync.preview.IntHolder
import com.ld.pay.entity.TransferBean
import com.ld.pay.ui.TransferConfirmActivity
import com.ld.pay.ui.pop.PopSecurityInput
import com.ld.obdeza.activity.IpProxyBatchOperationActivity
import com.ld.obdeza.activity.SyncOperationActivity

// Runs one of several callbacks, chosen by kind, against the captured target.
class ActionHandler(private val target: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0 yields true when the waiter's uid differs from the target string, e.g. uid "a"
        // against "b" gives true.
        0 -> (p1 as ProfileSwitcher.SafetyWaiter).uid != target as String
        1 -> {
            val self = target as IpProxyBatchOperationActivity
            when (val result = p1 as ApiResult<String>) {
                is ApiResult.Success -> {
                    // Shows the returned text, then finishes the activity 1500 ms later through a
                    // delayed post on the root view.
                    self.showToast(result.data); self.binding.root.postDelayed({ self.finish() }, 1500L)
                }
                is ApiResult.Error -> self.showToast(result.errorData.toMessage(self))
            }
            Unit
        }
        2 -> {
            val self = target as SyncOperationActivity
            val v = p1 as Int
            val w: IntHolder = self.gridConfig
            // Only 3, 4 or 5 are stored and trigger a relayout; e.g. 6 changes nothing.
            if (v in 3..5) { w.value = v; self.updateGridLayout() }
            Unit
        }
        3 -> {
            val self = target as TransferConfirmActivity
            val bean = p1 as TransferBean
            self.binding.amountText.setText(bean.amountDollar); self.binding.payeeIdText.setText(bean.transferUid); self.binding.remarksText.setText(bean.remark)
            Unit
        }
        else -> (target as PopSecurityInput).onPasswordChanged(p1 as String)
    }
}
