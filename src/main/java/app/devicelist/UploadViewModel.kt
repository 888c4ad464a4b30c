/*
 * Holds the files chosen for upload and a loading flag, backed by an ObdeZaModel.
 */
package app.devicelist

import app.phone.ObdeZaModel
import com.ld.base.arch.base.android.BaseViewModel
import com.ld.common.bean.UploadFileInfo

class UploadViewModel: BaseViewModel<ObdeZaModel>() {

    var uploadFiles = ArrayList<UploadFileInfo>()

    var loading = false
}
