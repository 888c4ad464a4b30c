/*
 * Requests the game list from the game API with fixed arguments.
 */
package app.article

import app.log.ServiceLocator

class GameListLambda : suspend () -> Any {
    override suspend fun invoke(): Any {
        return ServiceLocator.getApiProvider().obtainGameApi().obtainGameList(10, 1, 0)
    }
}
