/*
 * List adapter that binds LDGameInfo items, its one registered type, with CpiPopAdapter.
 */
package com.ld.welfare.adapter

import com.ld.base.rvadapter.BaseBinderAdapter
import com.ld.device.timer2.LDGameInfo
import welfare.adapter.CpiPopAdapter

class CpiListItemAdapter : BaseBinderAdapter(null) {
    init {
        addItemBinder(LDGameInfo::class.java, CpiPopAdapter())
    }
}
