/*
 * Declares a view model bound to EmptyModel, with no members of its own.
 */
package com.ld.mine.viewmodel

import com.ld.base.arch.base.android.BaseViewModel
import device.EmptyModel

class DeviceInfoViewModel : BaseViewModel<EmptyModel>()
