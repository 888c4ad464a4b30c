/*
 * Declares a view model that adds nothing to what BaseViewModel2 already provides.
 */
package app.config2

import app.base.BaseViewModel2

class EmptyWelfareViewModel : BaseViewModel2()
