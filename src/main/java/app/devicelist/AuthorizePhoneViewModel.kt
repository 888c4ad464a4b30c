/*
 * Holds the state for a list of authorized phones: LiveData for the list and for cancel results,
 * the request URL, selection flags, and a lazily built adapter. Tapping cancel on a row launches a
 * CancelAuthLoader for that single id in the view model scope. Selection lives on each item's
 * isCheck flag, which checkAll sets and filterChecked reads.
 */
package app.devicelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.livedata.ApiLiveData
import app.phone.AuthRepository
import app.device.DeviceApiConfig
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.AuthorizePhoneRsp
import com.ld.obdeza.adapter.AuthorizePhoneListAdapter
import com.ld.obdeza.bean.CancelAuthResponseWrapper
import kotlinx.coroutines.launch

class AuthorizePhoneViewModel : BaseViewModel<AuthRepository>() {
    val cancelAuthResult: MutableLiveData<CancelAuthResponseWrapper> = MutableLiveData()
    val authorizePhoneList: ApiLiveData<List<AuthorizePhoneRsp>> = ApiLiveData()

    var listRequestUrl: String = DeviceApiConfig.AUTHORIZE_LEND_PHONE_LIST_REQUEST_URL

    /**
     * Built on first access, so the adapter receives whatever listRequestUrl holds at that moment.
     * A later URL change affects only the lend flag, which is computed on each tap.
     */
    private val adapterLazy: Lazy<AuthorizePhoneListAdapter> =
        lazy {
            AuthorizePhoneListAdapter(listRequestUrl) { id ->
                // Cancelling one row; the lend flag follows the list shown when the row is tapped.
                val lend = listRequestUrl == DeviceApiConfig.AUTHORIZE_LEND_PHONE_LIST_REQUEST_URL
                viewModelScope.launch { CancelAuthLoader(this@AuthorizePhoneViewModel, listOf(id), lend).load() }
            }
        }
    val adapter: AuthorizePhoneListAdapter
        get() = adapterLazy.value

    var loading: Boolean = false

    var allChecked: Boolean = false

    var filterText: String = ""

    /** Whether the list is in batch (multi-select) mode. */
    var batchMode: Boolean = false

    // Applies the given check state to every item shown in the adapter
    fun checkAll(checked: Boolean) {
        for (item in adapter.data) {
            item.isCheck = checked
        }
    }

    companion object {
        /**
         * Returns a new list of the items whose isCheck is set, in input order. An empty input
         * gives an empty list.
         */
        fun filterChecked(data: List<AuthorizePhoneRsp>): ArrayList<AuthorizePhoneRsp> {
            val result = ArrayList<AuthorizePhoneRsp>()
            for (item in data) {
                if (item.isCheck) {
                    result.add(item)
                }
            }
            return result
        }
    }
}
