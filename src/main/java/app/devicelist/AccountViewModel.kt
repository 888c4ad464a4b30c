/*
 * Declares a view model bound to SessionRepository that adds no state or behavior.
 */
package app.devicelist

import com.ld.base.arch.base.android.BaseViewModel
import app.phone.SessionRepository

class AccountViewModel : BaseViewModel<SessionRepository>(){

}
