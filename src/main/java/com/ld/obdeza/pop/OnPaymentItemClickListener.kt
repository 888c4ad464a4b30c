/*
 * Click callbacks for a payment list, one for each grade type, each receiving the adapter, the
 * clicked bean and its position.
 */
package com.ld.obdeza.pop

import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.comm.api.bean.wallet.SimpleGoogleGrades
import com.ld.comm.api.bean.wallet.ThirdGrades

interface OnPaymentItemClickListener {
    fun onGoogleItemClick(adapter: BaseQuickAdapter<*, *>, bean: SimpleGoogleGrades, pos: Int)
    fun onThirdItemClick(
        adapter: BaseQuickAdapter<*, *>,
        bean: ThirdGrades,
        pos: Int
    )
}
