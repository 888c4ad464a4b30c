/*
 * Keeps a flag for whether sending is in progress and the list of upload file entries.
 */
package com.ld.obdeza.viewmodel

import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.UploadFileInfo
import com.ld.obdeza.model.TransmissionModel

class TransmissionViewModel : BaseViewModel<TransmissionModel>() {
    var sending = false
    var files = arrayListOf<UploadFileInfo>()
}
