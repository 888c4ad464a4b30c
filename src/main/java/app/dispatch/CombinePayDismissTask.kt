/*
 * Runs one of several unrelated deferred UI or SDK steps as a Runnable, with the step picked by
 * the integer action given to the constructor. The untyped first and second values are cast inside
 * run() to the types that step needs. A caller must therefore pair each action code with matching
 * arguments, or run() throws ClassCastException when it executes. Actions 2 and 3 only perform
 * their casts, and any code outside 0 to 7 falls through to the upload-list branch.
 */
package app.dispatch

import androidx.recyclerview.widget.RecyclerView
import com.applovin.impl.a7_2
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.ld.comm.api.bean.ipproxy.IpProxyPayBean
import com.ld.common.bean.UploadFileInfo
import com.ld.obdeza.fragment.HomeFragment
import com.ld.obdeza.fragment.UploadFileFragment
import com.ld.obdeza.pop.PopIpProxyConfirmOrder
import com.ld.obdeza.pop.PopPaymentMethod
import com.brireria.cloudphonenet.LdApplication
import com.qiyukf.an_2
import com.qiyukf.we0
import com.unity3d.services.ads.operation.show.ShowOperationState

class CombinePayDismissTask(
    @JvmField val action: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val context = this.first
        val requestBatch = this.second
        when (this.action) {
            0 -> {
                // The confirm-order popup provides both the owner and the UI context for the
                // payment-method popup, which is shown with the pay bean from second.
                val order = context as PopIpProxyConfirmOrder
                val result = requestBatch as IpProxyPayBean
                val event = order.owner
                val uiContext = order.context
                PopPaymentMethod.show(event, uiContext, result)
            }

            1 -> a7_2.a_2.c(context as a7_2.a_2, requestBatch as a7_2)
            // Facebook's own batch-callback runner (private in the served SDK, which runs it itself);
            // nothing in the app posts this one.
            2 -> { context as ArrayList<*>; requestBatch as GraphRequestBatch }

            // Firebase Messaging's own token task step (private in the served SDK, which runs it
            // itself); nothing in the app posts this one.
            3 -> { context as FirebaseMessaging; requestBatch as TaskCompletionSource<Void?> }

            4 -> we0.f(context as we0, requestBatch as an_2)

            5 -> ShowOperationState.b(context as ShowOperationState, requestBatch as String)

            6 -> {
                val ldApplication = context as LdApplication
                // This cast only checks that second is a one-argument function. A lambda with a
                // different parameter type is accepted here and fails later, when it is invoked.
                val function1 = requestBatch as (Boolean) -> Unit
                ldApplication.updateUserInfoWithCallback(function1)
            }

            7 -> {
                HomeFragment.updateRecyclerView(context as RecyclerView, requestBatch as HomeFragment)
            }

            else -> {
                val hiddenUploadFileFragment = context as UploadFileFragment
                val list = requestBatch as List<UploadFileInfo>

                // An empty adapter takes the list as its whole data through setList. Otherwise
                // addData extends the existing rows, so the result depends on what the adapter
                // already holds.
                if (hiddenUploadFileFragment.getAdapter().data.isEmpty()) {
                    hiddenUploadFileFragment.getAdapter().setList(list)
                } else {
                    hiddenUploadFileFragment.getAdapter().addData(list)
                }
            }
        }
    }
}
