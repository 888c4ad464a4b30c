package ads.impl

import app.log.ServiceLocator
import com.brireria.cloudphonenet.service.ConsumeTransactionObserve
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The order check of a third-party payment page: runs the observer's check in [scope] and posts
 * the transaction it answers under the observer's result event key. A failed check posts nothing,
 * so no payment is reported as done without the server's answer.
 */
internal class ConsumeTransactionLauncher(
    private val observe: ConsumeTransactionObserve,
    private val scope: CoroutineScope,
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            runCatching { observe.onCheck() }
                .onSuccess { bean -> observe.lazyHandler.post(bean) }
                .onFailure { ServiceLocator.logErrorMessage(">>>>> pay-sdk:order check fail:${it.message}<<<<<<") }
        }
    }
}
