/*
 * Loads the card list for the page of the given card type. It wraps the response code, message and
 * data, with code defaulting to 0 and message to empty text, and passes them to handleResult with
 * the three callbacks.
 */
package com.brireria.cloudphonenet.service

import com.ld.common.server.LdCardType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import me.kang.engine.http.Result

class CardListLoader(
    private val onSuccess: (Any?) -> Unit,
    private val onEmpty: () -> Unit,
    private val onFailed: ((Result<*>) -> Unit)?,
    private val config: ConfigServiceImpl,
    private val type: LdCardType
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val config = config.getApiServiceOf().loadCardList(type.pageName, null)
            val result = Result(config.code ?: 0, config.msg ?: "", config.data)
            result.handleResult(onSuccess, onEmpty, onFailed)

        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            // Any other thrown error is reported as code -1; with no onFailed it is dropped.
            onFailed?.invoke(Result(-1, error.message ?: "Server error", null))
        }
    }
}
