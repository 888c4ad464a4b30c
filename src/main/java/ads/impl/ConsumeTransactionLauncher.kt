/*
 * A no-argument callback that shows the observer's handler right away, then runs
 * ConsumeTransactionHandler in the lifecycle scope, which dismisses the handler after the check.
 */
package ads.impl

import androidx.lifecycle.LifecycleCoroutineScope
import com.brireria.cloudphonenet.service.ConsumeTransactionObserve
import kotlinx.coroutines.launch

class ConsumeTransactionLauncher(
    private val observer: ConsumeTransactionObserve,
    private val scope: LifecycleCoroutineScope
) : () -> Unit {
    override fun invoke() {
        observer.lazyHandler.value.show()
        // The job belongs to the lifecycle scope, so it is cancelled when that lifecycle is
        // destroyed.
        scope.launch {
            ConsumeTransactionHandler(observer).run()
        }
    }
}
