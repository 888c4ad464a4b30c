/*
 * A binder adapter that starts with null data and registers ManeuverMessage, rendered by
 * ManeuverMessageBinder.
 */
package com.ld.message.fragment

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.message.bean.ManeuverMessage
import app.message.ui.ManeuverMessageBinder

class WelMsgAdapter : BaseBinderAdapter(null) {
    init {
        addItemBinder(ManeuverMessage::class.java, ManeuverMessageBinder())
    }
}
