/*
 * Checks an entered account: a missing one shows a short error toast, and any other opens the
 * transfer-device selection screen.
 */
package com.ld.obdeza.viewmodel

import com.ld.base.arch.base.android.BaseViewModel
import com.ld.base.arch.utils.ToastHelper
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.obdeza.model.InitiateModel
import resource.ResourceStrings

class InitiateViewModel : BaseViewModel<InitiateModel>() {
    fun submitAccount(account: String?) {
        // Null and "" both raise the toast, but whitespace-only text passes and the account itself
        // is not passed on.
        if (account.isNullOrEmpty()) {
            ToastHelper.showShortError(ResourceStrings.getString(R.string.trans_enter_account_hint))
        } else {
            LauncherArouterHelper.launcherSelectTransferDevice()
        }
    }
}
