/*
 * Adapts a Unit-returning function to an Observer whose equality and hash follow the wrapped
 * function, so separate wrappers around one function count as one observer.
 */
package com.ld.obdeza.activity2

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards every change to the wrapped function.
 */
class FunctionObserver(@JvmField val function: (t: Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashing the delegate keeps equal wrappers hashing alike.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

}
