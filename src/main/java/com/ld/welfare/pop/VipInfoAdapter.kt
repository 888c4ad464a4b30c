/*
 * Binder adapter that renders VipInfoData items through RewardInfoItemDelegate, starting with no
 * data.
 */
package com.ld.welfare.pop

import com.ld.base.rvadapter.BaseBinderAdapter
import app.reward.RewardInfoItemDelegate
import app.reward.VipInfoData

class VipInfoAdapter : BaseBinderAdapter(null) {

    init {
        addItemBinder(VipInfoData::class.java, RewardInfoItemDelegate())
    }
}
