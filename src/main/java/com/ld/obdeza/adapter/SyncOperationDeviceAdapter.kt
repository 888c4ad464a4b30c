package com.ld.obdeza.adapter

import android.view.View
import android.widget.ImageView
import app.util.BusinessKit
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.PhoneRsp
import com.ld.obdeza.R

/**
 * Device cards of the sync screens: in [Mode.SYNC_SELECT] each card shows its selection check, in
 * [Mode.SYNC_RUNNING] it shows the follower state (offline, unauthorized, unavailable, expired).
 * The main (master) device card carries the master tag, and its preview slot while
 * [showMasterPreview] is on.
 */
class SyncOperationDeviceAdapter : BaseQuickAdapter<PhoneRsp.RecordsBean, BaseViewHolder>(
    R.layout.item_sync_operation_device,
    null
) {

    enum class Mode { SYNC_SELECT, SYNC_RUNNING }

    var mode: Mode = Mode.SYNC_SELECT

    /** Id of the main (master) device, or null when none is chosen. */
    var mainDeviceId: Int? = null
        private set

    var offlineIds: Set<Int> = emptySet()
    var unauthorizedIds: Set<Int> = emptySet()
    var unavailableIds: Set<Int> = emptySet()
    var expiredIds: Set<Int> = emptySet()

    /** Compact cards hide the state line, for grids of three columns or fewer. */
    var compactMode: Boolean = false

    var showMasterPreview: Boolean = false

    /** Told when a card is tapped while sync runs: the device and its position. */
    var actionListener: ((PhoneRsp.RecordsBean, Int) -> Unit)? = null

    /** Told when a bound card shows a state other than normal: the device and the state string id. */
    var stateListener: ((PhoneRsp.RecordsBean, Int) -> Unit)? = null

    fun updateMainDeviceId(id: Int?) {
        mainDeviceId = id
    }

    override fun convert(holder: BaseViewHolder, item: PhoneRsp.RecordsBean) {
        holder.setText(R.id.tv_sync_device_name, BusinessKit.getDeviceDisplayName(item))
        BusinessKit.bindDeviceIcon(item, holder.getView<ImageView>(R.id.iv_sync_device_icon))
        val isMain = item.deviceId == mainDeviceId
        holder.setGone(R.id.tv_sync_device_master, !isMain)
        holder.setGone(R.id.fl_sync_device_preview, !(isMain && showMasterPreview && mode == Mode.SYNC_RUNNING))

        val check = holder.getView<ImageView>(R.id.iv_sync_device_check)
        if (mode == Mode.SYNC_SELECT) {
            check.visibility = View.VISIBLE
            check.setImageResource(
                if (item.isSelected) R.drawable.ic_sync_device_check_on else R.drawable.ic_sync_device_check_off
            )
        } else {
            check.visibility = View.GONE
        }

        // The first matching state wins: offline, unauthorized, unavailable, then expired.
        val stateRes = if (mode != Mode.SYNC_RUNNING) 0 else when (item.deviceId) {
            in offlineIds -> R.string.sync_device_state_offline
            in unauthorizedIds -> R.string.sync_device_state_unauthorized
            in unavailableIds -> R.string.sync_device_state_unavailable
            in expiredIds -> R.string.sync_device_state_expired
            else -> 0
        }
        if (stateRes != 0) {
            holder.setText(R.id.tv_sync_device_state, stateRes)
            stateListener?.invoke(item, stateRes)
        }
        holder.setGone(R.id.tv_sync_device_state, stateRes == 0 || compactMode)
        holder.itemView.alpha = if (stateRes != 0) 0.5f else 1f
        if (mode == Mode.SYNC_RUNNING) {
            holder.itemView.setOnClickListener { actionListener?.invoke(item, holder.bindingAdapterPosition) }
        }
    }

    /** Drops the listeners and the cached states, so the adapter holds no page references. */
    fun release() {
        actionListener = null
        stateListener = null
        offlineIds = emptySet()
        unauthorizedIds = emptySet()
        unavailableIds = emptySet()
        expiredIds = emptySet()
        mainDeviceId = null
    }
}
