/*
 * Logs the message of any exception thrown in the coroutine context that carries this handler.
 */
package ads.impl

import app.log.ServiceLocator
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Only the message is logged, without a stack trace.
        ServiceLocator.logErrorMessage("configuration api has crash! msg:${exception.message}")
    }
}
