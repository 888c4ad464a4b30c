/*
 * View model on EmptyModel holding a count that starts at 0 and an enabled flag that starts false.
 */
package com.ld.mine.viewmodel

import com.ld.base.arch.base.android.BaseViewModel
import device.EmptyModel

class NonViewModel : BaseViewModel<EmptyModel>() {
    var count = 0
    var enabled = false
}
