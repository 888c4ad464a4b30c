/*
 * Adapts a BalanceObserverFunction to an androidx Observer of balance states. Equality and hashing
 * come from the wrapped function, so adapters around the same function instance compare equal.
 */
package app.wallet

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(private val function: BalanceObserverFunction) :
    Observer<BalanceViewModel.BalanceState>, FunctionAdapter {
    override fun onChanged(state: BalanceViewModel.BalanceState) {
        function.invoke(state)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*>) {
            return other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
