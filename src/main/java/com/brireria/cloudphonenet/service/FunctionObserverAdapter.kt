/*
 * Adapts a Kotlin function into an androidx Observer and passes each changed value to it. Equality
 * and hash code come from the wrapped function. Two adapters around the same function are
 * therefore equal.
 */
package com.brireria.cloudphonenet.service

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter<T>(private val function: Function1<T?, Unit>) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
