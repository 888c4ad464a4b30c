/*
 * Creates a new GameRepository on every invocation.
 */
package com.ld.growing.event

import com.ld.growing.model.GameRepository

object RepositoryFactory : () -> GameRepository {
    override fun invoke() = GameRepository()
}
