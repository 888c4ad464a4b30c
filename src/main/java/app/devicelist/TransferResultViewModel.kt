/*
 * Declares a view model typed on HomeModel with no members of its own.
 */
package app.devicelist

import app.phone.HomeModel
import com.ld.base.arch.base.android.BaseViewModel

class TransferResultViewModel : BaseViewModel<HomeModel>()
