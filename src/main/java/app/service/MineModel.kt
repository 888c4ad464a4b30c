/*
 * Declares a LazyModel with no members of its own; the cancellation and consumption-record calls
 * extend it.
 */
package app.service

import app.core.LazyModel

class MineModel : LazyModel()
