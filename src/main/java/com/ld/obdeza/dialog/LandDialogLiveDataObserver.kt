package com.ld.obdeza.dialog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each change to a Kotlin function; two adapters are equal when they wrap the same function.
 */
class LandDialogLiveDataObserver<T>(private val function: (T?) -> Unit) :
    Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any observer that is also a FunctionAdapter matches when it wraps the same function, so
        // a fresh adapter around that function can remove an earlier one.
        return if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate()
        else false
    }

    /**
     * Hashes the wrapped function so equal adapters land in the same bucket.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
