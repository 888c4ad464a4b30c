/*
 * Runs a new-user reward request when invoked as a function. It logs the request and builds a
 * NewUserRewardResultHandler from the dialog settings. It then calls beforeRequest and launches a
 * RewardRequestCoroutine in the helper's request scope, passing onSuccess and that handler.
 */
package ads.impl

import androidx.activity.ComponentActivity
import app.log.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BonusRequestAction(
    private val bonusHelper: ConfigServerImpl,
    private val beforeRequest: () -> Unit,
    private val onSuccess: () -> Unit,
    private val showDialog: Boolean,
    private val activity: ComponentActivity,
    private val cancelable: Boolean,
    private val onCancel: () -> Unit
) : () -> Unit {

    override fun invoke() {
        ServiceLocator.logBusinessLdap("新人奖励>>>request")
        val helper = bonusHelper
        val callback = NewUserRewardResultHandler(
            helper, showDialog, activity, cancelable, onCancel
        )
        // beforeRequest runs on the calling thread, before the coroutine is launched.
        beforeRequest.invoke()
        helper.requestScope().launch(
            block = RewardRequestCoroutine(
                helper, onSuccess, callback, null
            ) as suspend CoroutineScope.() -> Unit
        )
    }
}
