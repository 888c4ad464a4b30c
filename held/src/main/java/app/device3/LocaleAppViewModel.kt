package app.device3

import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel2
import com.ld.library.virtual.LocaleApp

class LocaleAppViewModel : BaseViewModel2() {

    /**
     * Holds the last list written by LocaleAppLoadTask; stays null until the first load finishes.
     */
    val localeApps = MutableLiveData<List<LocaleApp>>()
}
