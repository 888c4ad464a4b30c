/*
 * Adapts a ResultHandler to a LiveData Observer by passing each value straight to it. Equality and
 * hash code are defined by the wrapped handler, so two adapters around equal handlers count as the
 * same observer.
 */
package com.ld.welfare.exchange

import androidx.lifecycle.Observer
import app.config2.ResultHandler
import kotlin.jvm.internal.FunctionAdapter

class KocExchangeObserver(val function: ResultHandler) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    // 按包装的函数判断相等
    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter is compared by its delegate, not only
        // instances of this class.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(p0: Any?) {
        function(p0)
    }

}
