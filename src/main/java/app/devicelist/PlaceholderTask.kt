/*
 * Declares an empty view model subclass of BaseViewModel2 with no members of its own.
 */
package app.devicelist

import app.base.BaseViewModel2

class PlaceholderTask : BaseViewModel2() {}
