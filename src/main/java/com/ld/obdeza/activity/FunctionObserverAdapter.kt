/*
 * Wraps a one-argument Kotlin function as a LiveData Observer and forwards each changed value to
 * it.
 */
package com.ld.obdeza.activity

import androidx.lifecycle.Observer

import kotlin.Function

internal class FunctionObserverAdapter(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>,
    kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(newValue: Any?) {
        function.invoke(newValue)
    }

    /**
     * Equality and hash follow the wrapped function, so two adapters around the same function
     * instance compare equal.
     */
    override fun equals(other: Any?): Boolean =
        if (other !is Observer<*> ||
            other !is kotlin.jvm.internal.FunctionAdapter
        ) {
            false
        } else {
            this.functionDelegate == other.functionDelegate
        }

    override fun hashCode(): Int = this.functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
