/*
 * Adapts a one-argument Kotlin function into a LiveData Observer whose equality and hash code come
 * from the wrapped function.
 */
package com.ld.mine.activity

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver (
    private val function: Function1<Any?, Any?> 
) : Observer<Any?> ,FunctionAdapter{
    override fun onChanged(value: Any?) {
        function  ( value )
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers around the same function are equal; anything that is not both an Observer and a
     * FunctionAdapter never is.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            val d1: Function<*> = functionDelegate
            val d2: Function<*> = other.functionDelegate
            d1 == d2
        } else false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
