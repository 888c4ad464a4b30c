/*
 * Holds the phone record screen's state: a live list of record beans, optional category and
 * keyword strings, and a UI state that is Loading, Success with an optional message, or Error with
 * a message.
 */
@file:Suppress("UNCHECKED_CAST")

package app.devicelist

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel2
import app.observable.ObservableValue
import app.phone.AdapterFactory
import app.phone.FactoryProvider
import app.phone.ServiceFactory
import app.phone.ServiceFactory2
import com.ld.common.bean.PhoneRsp

class PhoneRecordsViewModel : BaseViewModel2() {
    val recordLoader by lazy(ServiceFactory(3))
    val recordsLiveData = MutableLiveData<List<PhoneRsp.RecordsBean>>()
    private val repository by lazy(ServiceFactory2(2))
    private val dispatcher by lazy(AdapterFactory(5))
    private val stateHolder by lazy(FactoryProvider(2))

    /**
     * The lazily built holder is cast unchecked to ObservableValue<UiState>, which the file-level
     * suppression covers.
     */
    val state: ObservableValue<UiState>
        get() = stateHolder as ObservableValue<UiState>

    var category: String? = null
    var keyword: String? = null

    sealed class UiState {
        object Loading : UiState()
        data class Success(val message: String? = null) : UiState()
        data class Error(val message: String) : UiState()
    }
}
