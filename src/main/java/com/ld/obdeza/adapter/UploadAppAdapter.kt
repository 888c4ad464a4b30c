package com.ld.obdeza.adapter

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.common.bean.UploadFileInfo
import app.buy.price.UploadFileBinder

class UploadAppAdapter : BaseBinderAdapter(null) {
    /** Positions of the checked rows; the page toggles them on tap and the row is drawn checked. */
    val checkedIds = HashSet<Int>()

    init {
        // Only UploadFileInfo items are registered.
        addItemBinder(UploadFileInfo::class.java, UploadFileBinder())
    }
}
