/*
 * Exposes three LiveData values for the mine screen: the user's messages loaded from the model,
 * the locally installed apps loaded from VirtualApplication, and a switch state that this class
 * never writes and leaves to callers. Each load runs in viewModelScope, and the message request
 * uses the session uid and token.
 */
package com.ld.mine.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.MessageInfo
import com.ld.common.server.ServerManager
import com.ld.library.virtual.LocaleApp
import com.ld.library.virtual.VirtualApplication
import com.ld.mine.model.MineModel
import com.ld.network.observer.StateLiveData2
import kotlinx.coroutines.launch
import session.UserSession
import util.ThreadChecker

open class MineViewModel : BaseViewModel<MineModel>() {

    private val messages = StateLiveData2<List<MessageInfo?>>()
    private val localeApps = MutableLiveData<List<LocaleApp>>()
    private val switchState = MutableLiveData<Boolean>()

    fun loadMultiInstallList(context: Context) {
        ServerManager.log("multi query install:>> request")
        viewModelScope.launch {
            val apps = VirtualApplication.instance.loadLocaleApps()
            ServerManager.log("multi query install:>> origin count:" + apps.size)
            // LiveData.setValue may only be called on the main thread, so off it the list is
            // handed over with postValue, which delivers it later on the main thread.
            if (ThreadChecker.isMainThread()) {
                localeApps.value = apps
            } else {
                localeApps.postValue(apps)
            }
        }
    }

    fun loadMyMessages() {
        viewModelScope.launch {
            messages.value = model?.getMyMsgList(
                uid = UserSession.instance.uid,
                token = UserSession.instance.token,
                pageType = 3
            )
        }
    }

    fun getMessages(): StateLiveData2<List<MessageInfo?>> {
        return messages
    }

    fun getLocaleApps(): MutableLiveData<List<LocaleApp>> {
        return localeApps
    }

    fun getSwitchState(): MutableLiveData<Boolean> {
        return switchState
    }
}
