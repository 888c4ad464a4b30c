package ads.impl

import androidx.concurrent.futures.c_2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    /**
     * Failures are only logged with their message and are not rethrown.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        c_2.c("configuration api has crash! msg:", exception.message)
    }
}
