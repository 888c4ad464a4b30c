/*
 * Shows the delegate's loading dialog, then calls receive on the ad business server for the owning
 * activity, and passes each result to a MultiCaseCallback built on the delegate's view model.
 */
package app.shop

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import app.callbacks.MultiCaseCallback
import app.log.ServiceLocator
import com.ld.welfare.delegate.NewAdDelegate

class AdLoadingAction(val delegate: NewAdDelegate, owner: FragmentActivity) : () -> Unit {
    private val owner: ComponentActivity = owner

    override fun invoke() {
        delegate.fragment.showLoadingDialog()
        val viewModel = delegate.viewModel
        ServiceLocator.getAdBusinessServer().receive(owner) { MultiCaseCallback(viewModel, 1).invoke(it) }
    }
}
