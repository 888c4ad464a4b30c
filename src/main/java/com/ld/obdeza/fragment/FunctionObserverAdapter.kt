/*
 * Turns a one-argument function into a LiveData Observer whose identity is the wrapped function,
 * so two adapters around the same function compare equal and share a hash code.
 */
package com.ld.obdeza.fragment

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter(private val function: Function1<Any?, *>) : Observer<Any?>, FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = function

  override fun onChanged(p0: Any?) {
    function.invoke(p0)
  }

  override fun equals(p0: Any?): Boolean {
    if (p0 !is Observer<*>) {
      return false
    } else {
      // Any Observer that also implements FunctionAdapter compares equal when its delegate equals
      // this one's.
      return if (p0 !is FunctionAdapter) false else this.getFunctionDelegate() == p0.getFunctionDelegate()
    }
  }

  override fun hashCode(): Int {
    return this.getFunctionDelegate().hashCode()
  }
}
