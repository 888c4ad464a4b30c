/*
 * Declares a LazyModel with no members of its own; cloudPhoneListLambda extends it.
 */
package app.service

import app.core.LazyModel

class CloudPhoneModel : LazyModel()
