/*
 * Wraps a Kotlin function as a LiveData Observer, forwarding each changed value to it and exposing
 * the function through FunctionAdapter.
 */
package ads.impl

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveObserverAdapter<in T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Two wrappers around the same function compare equal, and hashCode follows the same delegate
     * so equal wrappers hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode() =
        functionDelegate.hashCode()
}
