package app.binder

import app.locator.def
import me.kang.vm.interfaces.LogService

class BinderServiceException(module:Int, msg: String?) : Throwable(msg){
  /**
   * Every construction logs a warning, even if the instance is never thrown.
   */
  init {
    def<LogService>().logWarn(BinderServiceException::class.java.simpleName,"module: $module, $msg")
  }
}
