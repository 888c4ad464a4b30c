package app.device3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel2
import com.ld.library.virtual.LocaleApp
import com.ld.mine.activity.AppActivity
import kotlinx.coroutines.launch

class LocaleAppViewModel : BaseViewModel2() {

    /**
     * Holds the last list written by LocaleAppLoadTask; stays null until the first load finishes.
     */
    val localeApps = MutableLiveData<List<LocaleApp>>()

    /** Loads the apps installed on the device for [context] and publishes them in [localeApps]. */
    fun loadAppLaunchInfo(context: AppActivity) {
        viewModelScope.launch { LocaleAppLoadTask(context, this@LocaleAppViewModel).run() }
    }
}
