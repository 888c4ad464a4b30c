/*
 * Declares a view model bound to PasswordManagementModel, with no members of its own.
 */
package com.ld.mine.viewmodel

import com.ld.base.arch.base.android.BaseViewModel
import com.ld.mine.model.PasswordManagementModel

class PasswordManagementViewModel : BaseViewModel<PasswordManagementModel>()
