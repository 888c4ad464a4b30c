package app.hook5

import hook.HostContext
import java.lang.reflect.Method
import vm.VMController

/**
 * Rewrites the Int argument at argIndex0 before the call; the call always proceeds, since this
 * returns true.
 */
class ArgValueHook(pkg: String,val argIndex0: Int) : MethodHook(pkg) {
  override fun beforeInvoke(
    that: Any?,
    method: Method?,
    args: Array<Any?>
  ): Boolean {
    // Only a host uid or VM uid argument is replaced with the host user id.
    val uid = args[argIndex0] as Int
    if (uid != HostContext.getUid()
      && uid != VMController.getVmUid()
    ) {
      return true
    }
    args[argIndex0] = HostContext.getUserId()
    return true
  }
}
