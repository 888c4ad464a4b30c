/*
 * Routes GameRecordBean items to GameRecordBinder, the only binder registered here.
 */
package com.ld.help.h5game

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.comm.api.bean.game.GameRecordBean

class WebGameAdapter : BaseBinderAdapter(null) {
    init {
        addItemBinder(GameRecordBean::class.java, GameRecordBinder())
    }
}
