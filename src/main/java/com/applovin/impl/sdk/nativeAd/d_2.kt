package com.applovin.impl.sdk.nativeAd

import android.view.View
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.obdeza.activity.SyncOperationActivity

// Item click on the sync page's device grid: hands the tapped device and position to the card
// action listener.
class d_2(private val activity: SyncOperationActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val deviceAdapter = activity.deviceAdapter
        deviceAdapter.actionListener?.invoke(deviceAdapter.getItem(position), position)
    }
}
