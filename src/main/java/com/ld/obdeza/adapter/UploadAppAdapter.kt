package com.ld.obdeza.adapter

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.common.bean.UploadFileInfo
import app.buy.price.UploadFileBinder

class UploadAppAdapter : BaseBinderAdapter(null) {
    init {
        // Only UploadFileInfo items are registered.
        addItemBinder(UploadFileInfo::class.java, UploadFileBinder())
    }
}
