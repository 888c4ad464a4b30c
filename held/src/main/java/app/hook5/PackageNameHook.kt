package app.hook5

import app.locator.def
import java.lang.reflect.Method
import me.kang.vm.interfaces.HostContextProvider

/**
 * argIndex counts String arguments from 1, skipping nulls and other types; 0 and 1 both select the
 * first String.
 */
abstract class PackageNameHook(pkg0: String,
                               val argIndex:Int) : MethodHook(pkg0) {
  override fun beforeInvoke(
    receiver: Any?,
    method: Method?,
    args: Array<Any?>
  ): Boolean {
    // Position of the argIndex-th String argument, or -1 if there is none.
    var argIndex_:Int = -1
    if(args != null && args.isNotEmpty()) {
      var count = argIndex
      for(i in args.indices){
        val arg = args[i]
        if(arg != null && arg::class.java == String::class.java){
          count--
          if(count <=0) {
            argIndex_ = i
            break
          }
        }
      }

    }

    // Replace that argument with the host package name.
    if(argIndex_ != -1){
      val pkg = args[argIndex_] as String
      val pname = def<HostContextProvider>().getContext().packageName
      args[argIndex_] = pname
    }

    // The call always proceeds, with the first matching String swapped for the host package name.
    return true
  }
}
