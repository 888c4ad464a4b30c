/*
 * Loads the locally installed apps through VirtualApplication inside viewModelScope and publishes
 * the list to appList.
 */
package com.ld.mine.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.library.virtual.LocaleApp
import com.ld.library.virtual.VirtualApplication
import kotlinx.coroutines.launch
import me.kang.engine.arch.mvvm.ArchViewModel
import threading.ThreadChecker

class AppViewModel : ArchViewModel() {

    /**
     * Each loadList call replaces the previous list rather than appending to it.
     */
    val appList = MutableLiveData<List<LocaleApp>>()

    fun loadList(context: Context) {
        viewModelScope.launch {
            // The list is fetched before either branch runs, so both branches publish the same
            // result.
            val list = VirtualApplication.loadLocaleApps(context)
            // 主线程直接赋值，否则投递到主线程
            if (ThreadChecker.isMainThread()) {
                appList.value = list
            } else {
                appList.postValue(list)
            }
        }
    }
}
