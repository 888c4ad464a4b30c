/*
 * Declares an open LazyModel subclass with no members, so other classes can extend it.
 */
package app.service

import app.core.LazyModel

open class RefreshMobileAppListWorker : LazyModel()
