/*
 * A list adapter built with a null initial list, whose only registered item type, GameRecordBean,
 * renders through GameRecordViewBinder.
 */
package com.ld.help.adapter

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.comm.api.bean.game.GameRecordBean
import app.feed.adapter.GameRecordViewBinder

class GamePreAdapter : BaseBinderAdapter(null) {
    init {
        addItemBinder(GameRecordBean::class.java, GameRecordViewBinder())
    }
}
