/*
 * Builds a Throwable that, as soon as it is constructed, logs its module number and message.
 */
package app.binder

import app.inject.ServiceHelper
import locator.ServiceLocator
import me.kang.vm.interfaces.LogService

class BinderServiceException(module:Int, msg: String?) : Throwable(msg){
  init {
    ServiceHelper.log(ServiceLocator.get(LogService::class.java), BinderServiceException::class.java.simpleName, "module: $module, $msg")
  }
}
