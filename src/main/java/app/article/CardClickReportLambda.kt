/*
 * Logs, at error level, whether the click report for card cardIndex succeeded.
 */
package app.article

import app.log.ServiceLocator

class CardClickReportLambda(private val cardIndex: Int) {

    operator fun invoke(result: kotlin.Result<Any?>) {
        ServiceLocator.logErrorMessage("card[${cardIndex}] click report state:${result.isSuccess}")
    }
}
