/*
 * Declares a view model on CloudPhoneRepository whose init constructs three StateLiveData2
 * instances and keeps none of them.
 */
package app.devicelist

import app.phone.CloudPhoneRepository
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.network.observer.StateLiveData2

class MultiStateViewModel : BaseViewModel<CloudPhoneRepository>() {
    init {
        StateLiveData2<Any?>()
        StateLiveData2<Any?>()
        StateLiveData2<Any?>()
    }
}
