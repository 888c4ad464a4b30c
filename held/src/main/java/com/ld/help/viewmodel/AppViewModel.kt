/*
 * Loads LocaleApp entries in the view model's coroutine scope and publishes them to observers
 * through the apps LiveData.
 */
package com.ld.help.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.library.virtual.LocaleApp
import com.ld.library.virtual.VirtualApplication
import kotlinx.coroutines.launch
import me.kang.engine.arch.mvvm.ArchViewModel
import util.ThreadChecker

class AppViewModel : ArchViewModel() {

    val apps = MutableLiveData<List<LocaleApp>>()

    fun loadList(context: Context) {
        viewModelScope.launch {
            val list = VirtualApplication.loadLocaleApps(context)
            // LiveData setValue must run on the main thread, so any other thread hands the list
            // over with postValue.
            if (ThreadChecker.isMainThread()) {
                apps.value = list
            } else {
                apps.postValue(list)
            }
        }
    }

}
