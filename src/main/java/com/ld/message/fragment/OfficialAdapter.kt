package com.ld.message.fragment

import app.message.ui.OfficialMessageBinder
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.message.bean.OfficialMessage

/**
 * Official message list: each OfficialMessage row is bound by OfficialMessageBinder.
 */
class OfficialAdapter : BaseBinderAdapter(null) {
    init {
        addItemBinder(OfficialMessage::class.java, OfficialMessageBinder())
    }
}
