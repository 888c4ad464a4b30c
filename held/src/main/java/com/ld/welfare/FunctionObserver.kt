/*
 * Adapts a lambda to an androidx.lifecycle Observer that passes each onChanged value to it;
 * equality and hash follow the wrapped function, so two wrappers of one lambda match.
 */
package com.ld.welfare

import androidx.lifecycle.Observer

import kotlin.Function

import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun equals(other: Any?) = (other is Observer<*> && other is FunctionAdapter) && function == (other as FunctionAdapter).functionDelegate

    override fun hashCode() = function.hashCode()

    override val functionDelegate: Function<*>
        get() = function
}
