/*
 * Shows CustomAppBean game rows through a CustomGameItemBinder; selectedPosition starts at -1, and
 * nothing in this class changes it.
 */
package com.ld.obdeza.adapter

import app.buy.price.CustomGameItemBinder
import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.common.bean.CustomAppBean

class GameSelectAdapter : BaseBinderAdapter() {

    var selectedPosition: Int = -1


    init {
        addItemBinder(
            CustomAppBean::class.java,
            CustomGameItemBinder()
        )
    }
}
